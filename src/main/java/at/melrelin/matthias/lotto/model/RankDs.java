package at.melrelin.matthias.lotto.model;

import java.util.ArrayList;

/**
 * One winning rank: its number, its name and the counting conditions that a draw must meet.
 */
public class RankDs {
  private int rank;
  private String name;
  private ArrayList<RankItemDs> items = new ArrayList<RankItemDs>();

  public void setRank(int rank) {
    this.rank = rank;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void addItem(int nrType, boolean notIn, int havingCountEquals, int havingCountGreaterThan) {
    items.add(new RankItemDs(nrType, notIn, havingCountEquals, havingCountGreaterThan));
  }

  public int getItemCount() {
    return items.size();
  }

  public RankItemDs getItem(int idx) {
    return items.get(idx);
  }
}
