/*
 * One number-group condition of a winning rank: the counted number type, a required match count or
 * a count to exceed (-1 when unused), and the notIn flag; values are set only by the constructor.
 */
package at.melrelin.matthias.lotto.model;

public class RankItemDs {
  private int nrType;
  private boolean notIn;
  private int havingCountEquals;
  private int havingCountGreaterThan;

  public RankItemDs(int nrType, boolean notIn,
                    int havingCountEquals, int havingCountGreaterThan) {
    this.nrType = nrType;
    this.notIn = notIn;
    this.havingCountEquals = havingCountEquals;
    this.havingCountGreaterThan = havingCountGreaterThan;
  }
  
  public int getNrType() {
    return nrType;
  }

  public int getHavingCountEquals() {
    return havingCountEquals;
  }

  public int getHavingCountGreaterThan() {
    return havingCountGreaterThan;
  }
  
  public boolean getNotIn() {
    return notIn;
  }
  
}
