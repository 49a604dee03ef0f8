package at.melrelin.matthias.lotto.model;

import java.util.ArrayList;

/**
 * Ordered list of a lottery's winning ranks. Rank numbers are not checked for order or duplicates,
 * and getRank(idx) fails outside 0..getRankCount()-1.
 */
public class WinningRankDs {
  private int lottoDrawType;
  private ArrayList<RankDs> ranks;

  public WinningRankDs(int lottoDrawType) {
    this.lottoDrawType = lottoDrawType;
    this.ranks = new ArrayList<RankDs>();
  }

  public int getLottoDrawType() {
    return lottoDrawType;
  }

  public int getRankCount() {
    return ranks.size();
  }

  public RankDs getRank(int idx) {
    return ranks.get(idx);
  }

  /**
   * 
   * @param rank Rang der Gewinnklasse
   * @param nrType Die Nummer bei der gezaehlt wird
   * @param havingCountEquals Die Anzahl, wieviele Zahlen uebereinstimmen muessen
   */
  public void addRank(int rank, int nrType, int havingCountEquals) {
    // Passing -1 and false marks the threshold, notIn and second group as unused. The nrType2 > 0
    // check below then skips the second item.
    addRank(rank, nrType, havingCountEquals, -1, false, -1, -1);
  }

  /**
   * 
   * @param rank Rang der Gewinnklasse
   * @param nrType Die Nummer bei der gezaehlt wird
   * @param havingCountEquals Die Anzahl, wieviele Zahlen uebereinstimmen muessen
   * @param nrType2 Die zweite Nummer bei der gezaehlt wird
   * @param havingCountEquals2 Die Anzahl, wieviele Zahlen bei der zweiten Gruppe uebereinstimmen muessen
   */
  public void addRank(int rank, int nrType, int havingCountEquals,
                      int nrType2, int havingCountEquals2) {
    addRank(rank, nrType, havingCountEquals, -1, false, nrType2, havingCountEquals2);
  }

  /**
   * 
   * @param rank Rang der Gewinnklasse
   * @param nrType Die Nummer bei der gezaehlt wird
   * @param havingCountEquals Die Anzahl, wieviele Zahlen uebereinstimmen muessen
   * @param havingCountGreaterThan Die Anzahl, die ueberschritten werden muss (-1 wenn nicht verwendet)
   * @param notIn Wenn "auch nicht" gefragt ist dann notIn auf true; gilt fuer beide Gruppen
   * @param nrType2 Die zweite Nummer bei der gezaehlt wird
   * @param havingCountEquals2 Die Anzahl, wieviele Zahlen bei der zweiten Gruppe uebereinstimmen muessen
   */
  public void addRank(int rank, int nrType, int havingCountEquals, 
                      int havingCountGreaterThan, boolean notIn,
                      int nrType2, int havingCountEquals2) {
    RankDs r = new RankDs();
    r.setRank(rank);
    r.setName("Rang " + rank);
    // A type of 0 or less adds no item, so a rank can end up with one condition or none.
    if (nrType > 0) {
      r.addItem(nrType, notIn, havingCountEquals, havingCountGreaterThan);
    }
    if (nrType2 > 0) {
      // The second group never gets a threshold, and it always shares notIn with the first group.
      r.addItem(nrType2, notIn, havingCountEquals2, -1);
    }
    ranks.add(r);
  }
}
