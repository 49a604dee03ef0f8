/*
 * Holds, as a lazily built singleton, the rules of one lottery: how many numbers are tipped and
 * drawn, the largest value in each pool, the number-type codes for main and additional numbers,
 * which extra games and statistics apply, resource ids for the history row layout and data-source
 * text, and the table of winning ranks. The private constructor picks the lottery by comparing the
 * constant package name against known names and fills the fields in that branch. Callers reach the
 * values only through getInstance() and the getters, none of which change them.
 */
package at.melrelin.matthias.lotto.model;

import android.util.Log;

import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.common.LottoConst;

public class ModelLocator {
  // Paketname der Lotterie, fuer die die Einstellungen gewaehlt werden
  private static final String PACKAGE_NAME = "at.melrelin.matthias.euromillionen";

  private static ModelLocator mInstance;
  
  private int dataSourceResId;
  private int historyCursorLayoutId;
  private boolean hasJoker;
  private boolean hasSpiel77;
  private boolean hasSuper6;
  private boolean hasAdditionalStatistics;
  private boolean showStatisticsInfoSupplementary;
  /**
   * Rank table built in the constructor from lottoDrawType and the two number-type codes; it stays
   * null when no branch fills it, as for the plain lotto package name.
   */
  private WinningRankDs winningRank;

  /**
   * Fields below come in pairs, Nr for the main numbers and Add for the additional group: TipCount
   * is how many a player picks, DrawCount how many are drawn, Max the largest number in that pool,
   * and Type the code passed as nrType to addRank.
   */
  private int lottoDrawType;
  private int lottoNrTipCount;
  private int lottoAddTipCount;
  private int lottoNrDrawCount;
  private int lottoAddDrawCount;
  private int lottoNrMax;
  private int lottoAddMax;
  private int lottoNrType;
  private int lottoAddType;
  
  /**
   * Only one branch runs, chosen by PACKAGE_NAME; with its current value that is the EUROMILLIONEN
   * branch. A name matching no branch, or the plain lotto name, leaves every field at its default
   * (counts 0, flags false, winningRank null), so getWinningRank() would then return null.
   */
  private ModelLocator() {
    if (PACKAGE_NAME.equals("at.melrelin.matthias.lotto")) {
      // fuer dieses Paket werden keine Werte gesetzt
    } else if (PACKAGE_NAME.equals("at.melrelin.matthias.lotto6aus45")) {
      // === OESTERREICHISCHES 6aus45 ===
      lottoDrawType = LottoConst.DRAW_TYPE_AT;
      // Main and additional numbers share the same maximum here, and no additional number is
      // tipped (lottoAddTipCount 0) while one is drawn.
      lottoNrMax = 45;
      lottoAddMax = 45;
      lottoNrTipCount = 6;
      lottoAddTipCount = 0;
      lottoNrType = 1;
      lottoAddType = 2;
      lottoNrDrawCount = 6;
      lottoAddDrawCount = 1;
      historyCursorLayoutId = R.layout.item_lottodraw_at;
      dataSourceResId = R.string.info_text_datasource_at;
      hasJoker = true;
      hasSpiel77 = false;
      hasSuper6 = false;
      hasAdditionalStatistics = true;
      showStatisticsInfoSupplementary = true;
      winningRank = new WinningRankDs(lottoDrawType);
      // Every branch registers its ranks in ascending order, and WinningRankDs keeps them in
      // insertion order, so index i holds rank i+1. Example: addRank(2, 1, 5, 2, 1) stores two
      // items, five matches of type 1 and one of type 2, each with notIn false and greater-than
      // -1.
      winningRank.addRank(1, 1, 6);
      winningRank.addRank(2, 1, 5, 2, 1);
      winningRank.addRank(3, 1, 5);
      winningRank.addRank(4, 1, 4, 2, 1);
      winningRank.addRank(5, 1, 4);
      winningRank.addRank(6, 1, 3, 2, 1);
      winningRank.addRank(7, 1, 3);
      // Seven-argument form: the type-1 item gets equals -1 with greater-than 1, the type-2 item
      // requires one match, and notIn true is stored on both items because addRank passes the same
      // flag to each group.
      winningRank.addRank(8, 1, -1, 1, true, 2, 1);
    } else if (PACKAGE_NAME.equals("at.melrelin.matthias.lotto6aus45ch")) {
      // === SCHWEIZER LOTTO ===
      lottoDrawType = LottoConst.DRAW_TYPE_CH;
      lottoNrMax = 42;
      lottoAddMax = 0;
      lottoNrTipCount = 6;
      lottoAddTipCount = 0;
      lottoNrType = 3;
      lottoAddType = 4;
      lottoNrDrawCount = 6;
      lottoAddDrawCount = 0;
      historyCursorLayoutId = R.layout.item_lottodraw_ch;
      dataSourceResId = R.string.info_text_datasource_ch;
      hasJoker = true;
      hasSpiel77 = false;
      hasSuper6 = false;
      hasAdditionalStatistics = false;
      showStatisticsInfoSupplementary = true;
      winningRank = new WinningRankDs(lottoDrawType);
      // Swiss types are 3 for main numbers and 4 for the additional group; each pair of ranks
      // differs only in whether one type-4 match is also required, e.g. rank 1 is 6 plus 1, rank 2
      // is 6 alone.
      winningRank.addRank(1, 3, 6, 4, 1);
      winningRank.addRank(2, 3, 6);
      winningRank.addRank(3, 3, 5, 4, 1);
      winningRank.addRank(4, 3, 5);
      winningRank.addRank(5, 3, 4, 4, 1);
      winningRank.addRank(6, 3, 4);
      winningRank.addRank(7, 3, 3, 4, 1);
      winningRank.addRank(8, 3, 3);
    } else if (PACKAGE_NAME.equals("at.melrelin.matthias.lotto6aus49")) {
      // === DEUTSCHES LOTTO ===
      lottoDrawType = LottoConst.DRAW_TYPE_DE;
      lottoNrMax = 49;
      lottoAddMax = 0;
      lottoNrTipCount = 6;
      lottoAddTipCount = 1;
      lottoNrType = 7;
      lottoAddType = 9;
      lottoNrDrawCount = 6;
      lottoAddDrawCount = 1;
      historyCursorLayoutId = R.layout.item_lottodraw_de;
      dataSourceResId = R.string.info_text_datasource_de;
      hasJoker = false;
      hasSpiel77 = true;
      hasSuper6 = true;
      hasAdditionalStatistics = false;
      showStatisticsInfoSupplementary = true;
      winningRank = new WinningRankDs(lottoDrawType);
      // Same alternating pattern down to rank 9, which is two main matches plus one match of type
      // 9, the lottoAddType set above.
      winningRank.addRank(1, 7, 6, 9, 1);
      winningRank.addRank(2, 7, 6);
      winningRank.addRank(3, 7, 5, 9, 1);
      winningRank.addRank(4, 7, 5);
      winningRank.addRank(5, 7, 4, 9, 1);
      winningRank.addRank(6, 7, 4);
      winningRank.addRank(7, 7, 3, 9, 1);
      winningRank.addRank(8, 7, 3);
      winningRank.addRank(9, 7, 2, 9, 1);
    } else if (PACKAGE_NAME.equals("at.melrelin.matthias.eurojackpot")) {
      // === EUROJACKPOT ===
      lottoDrawType = LottoConst.DRAW_TYPE_EJ;
      lottoNrMax = 50;
      lottoAddMax = 10;
      lottoNrTipCount = 5;
      lottoAddTipCount = 2;
      lottoNrType = 10;
      lottoAddType = 11;
      lottoNrDrawCount = 5;
      lottoAddDrawCount = 2;
      historyCursorLayoutId = R.layout.item_lottodraw_ej;
      dataSourceResId = R.string.info_text_datasource_ej;
      hasJoker = false;
      hasSpiel77 = false;
      hasSuper6 = false;
      hasAdditionalStatistics = true;
      showStatisticsInfoSupplementary = false;
      winningRank = new WinningRankDs(lottoDrawType);
      // Type 10 counts main numbers and 11 the second group; a rank with fewer main matches can
      // still rank higher when it has more type-11 matches, as rank 11 (1 plus 2) before rank 12
      // (2 plus 1) shows.
      winningRank.addRank(1, 10, 5, 11, 2);
      winningRank.addRank(2, 10, 5, 11, 1);
      winningRank.addRank(3, 10, 5);
      winningRank.addRank(4, 10, 4, 11, 2);
      winningRank.addRank(5, 10, 4, 11, 1);
      winningRank.addRank(6, 10, 4);
      winningRank.addRank(7, 10, 3, 11, 2);
      winningRank.addRank(8, 10, 2, 11, 2);
      winningRank.addRank(9, 10, 3, 11, 1);
      // Rank 8 (2+2) comes before rank 9 (3+1), so the order follows the rank number and not the
      // main-number count.
      winningRank.addRank(10, 10, 3);
      winningRank.addRank(11, 10, 1, 11, 2);
      winningRank.addRank(12, 10, 2, 11, 1);
    } else if (PACKAGE_NAME.equals("at.melrelin.matthias.euromillionen")) {
      // === EUROMILLIONEN ===
      lottoDrawType = LottoConst.DRAW_TYPE_EU;
      lottoNrMax = 50;
      lottoAddMax = 12;
      lottoNrTipCount = 5;
      lottoAddTipCount = 2;
      lottoNrType = 12;
      lottoAddType = 13;
      lottoNrDrawCount = 5;
      lottoAddDrawCount = 2;
      historyCursorLayoutId = R.layout.item_lottodraw_eu;
      dataSourceResId = R.string.info_text_datasource_eu;
      hasJoker = false;
      hasSpiel77 = false;
      hasSuper6 = false;
      hasAdditionalStatistics = true;
      showStatisticsInfoSupplementary = false;
      winningRank = new WinningRankDs(lottoDrawType);
      // Same structure as Eurojackpot with types 12 and 13, plus a thirteenth rank for two main
      // matches alone.
      winningRank.addRank(1, 12, 5, 13, 2);
      winningRank.addRank(2, 12, 5, 13, 1);
      winningRank.addRank(3, 12, 5);
      winningRank.addRank(4, 12, 4, 13, 2);
      winningRank.addRank(5, 12, 4, 13, 1);
      winningRank.addRank(6, 12, 4);
      winningRank.addRank(7, 12, 3, 13, 2);
      winningRank.addRank(8, 12, 2, 13, 2);
      winningRank.addRank(9, 12, 3, 13, 1);
      winningRank.addRank(10, 12, 3);
      winningRank.addRank(11, 12, 1, 13, 2);
      winningRank.addRank(12, 12, 2, 13, 1);
      winningRank.addRank(13, 12, 2);
    } else if (PACKAGE_NAME.equals("at.melrelin.matthias.lotto5aus49fr")) {
      // === FRANZOESISCHES 5 von 49 ===
      lottoDrawType = LottoConst.DRAW_TYPE_FR;
      lottoNrMax = 49;
      lottoAddMax = 10;
      lottoNrTipCount = 5;
      lottoAddTipCount = 1;
      lottoNrType = 14;
      lottoAddType = 15;
      lottoNrDrawCount = 5;
      lottoAddDrawCount = 1;
      historyCursorLayoutId = R.layout.item_lottodraw_fr;
      dataSourceResId = R.string.info_text_datasource_fr;
      hasJoker = false;
      hasSpiel77 = false;
      hasSuper6 = false;
      hasAdditionalStatistics = true;
      showStatisticsInfoSupplementary = false;
      winningRank = new WinningRankDs(lottoDrawType);
      winningRank.addRank(1, 14, 5, 15, 1);
      winningRank.addRank(2, 14, 5);
      winningRank.addRank(3, 14, 4);
      winningRank.addRank(4, 14, 3);
      winningRank.addRank(5, 14, 2);
      // Rank 6 uses the seven-argument form like the Austrian rank 8: notIn true, equals -1 with
      // greater-than 1 for type 14, and one type-15 match.
      winningRank.addRank(6, 14, -1, 1, true, 15, 1);
    } else if (PACKAGE_NAME.equals("at.melrelin.matthias.lotto6aus90")) {
      // === ITALIENISCHES 6aus90 ===
      lottoDrawType = LottoConst.DRAW_TYPE_IT;
      lottoNrMax = 90;
      lottoAddMax = 0;
      lottoNrTipCount = 6;
      lottoAddTipCount = 0;
      lottoNrType = 16;
      lottoAddType = 17;
      lottoNrDrawCount = 6;
      lottoAddDrawCount = 0;
      historyCursorLayoutId = R.layout.item_lottodraw_it;
      dataSourceResId = R.string.info_text_datasource_it;
      hasJoker = false;
      hasSpiel77 = false;
      hasSuper6 = false;
      hasAdditionalStatistics = false;
      showStatisticsInfoSupplementary = true;
      winningRank = new WinningRankDs(lottoDrawType);
      winningRank.addRank(1, 16, 6);
      winningRank.addRank(2, 16, 5, 17, 1);
      winningRank.addRank(3, 16, 5);
      winningRank.addRank(4, 16, 4);
      winningRank.addRank(5, 16, 3);
    } else if (PACKAGE_NAME.equals("at.melrelin.matthias.lotto6aus49uk")) {
      // === BRITISCHES LOTTO ===
      lottoDrawType = LottoConst.DRAW_TYPE_UK;
      lottoNrMax = 59;
      lottoAddMax = 59;
      lottoNrTipCount = 6;
      lottoAddTipCount = 0;
      lottoNrType = 19;
      lottoAddType = 20;
      lottoNrDrawCount = 6;
      lottoAddDrawCount = 1;
      historyCursorLayoutId = R.layout.item_lottodraw_uk;
      dataSourceResId = R.string.info_text_datasource_uk;
      hasJoker = false;
      hasSpiel77 = false;
      hasSuper6 = false;
      hasAdditionalStatistics = true;
      showStatisticsInfoSupplementary = true;
      winningRank = new WinningRankDs(lottoDrawType);
      winningRank.addRank(1, 19, 6);
      winningRank.addRank(2, 19, 5, 20, 1);
      winningRank.addRank(3, 19, 5);
      winningRank.addRank(4, 19, 4);
      winningRank.addRank(5, 19, 3);
    }
  }

  /**
   * synchronized makes the null check and construction atomic, so concurrent first calls still
   * build exactly one instance. The log banner is written only when the instance is created.
   */
  public synchronized static ModelLocator getInstance() {
    if (mInstance == null) {
      mInstance = new ModelLocator();
      Log.i(ModelLocator.class.getSimpleName(), "--------------------------------");
      Log.i(ModelLocator.class.getSimpleName(), "-- ModelLocator.getInstance() --");
      Log.i(ModelLocator.class.getSimpleName(), "--------------------------------");
    }
    return mInstance;
  }
  
  public void clearInstance() {
  }

  public boolean getHasJoker() {
    return hasJoker;
  }
  
  public boolean getHasSpiel77() {
    return hasSpiel77;
  }
  
  public boolean getHasSuper6() {
    return hasSuper6;
  }
  
  public boolean getHasAdditionalStatistics() {
    return hasAdditionalStatistics;
  }

  public int getDataSourceResId() {
    return dataSourceResId;
  }
  
  public int getLottoNrType() {
    return lottoNrType;
  }
  
  public int getLottoAddType() {
    return lottoAddType;
  }
  
  public int getLottoDrawType() {
    return lottoDrawType;
  }
 
  public int getHistoryCursorLayoutId() {
    return historyCursorLayoutId;
  }
  
  public boolean getShowStatisticsInfoSupplementary() {
    return showStatisticsInfoSupplementary;
  }
  
  public int getLottoNrTipCount() {
    return lottoNrTipCount;
  }

  public int getLottoAddTipCount() {
    return lottoAddTipCount;
  }
  
  public int getLottoNrDrawCount() {
    return lottoNrDrawCount;
  }

  public int getLottoAddDrawCount() {
    return lottoAddDrawCount;
  }
  
  public int getLottoNrMax() {
    return lottoNrMax;
  }
  
  public int getLottoAddMax() {
    return lottoAddMax;
  }

  /**
   * Returns the same shared table each time, so an addRank() call on it would change the rules
   * seen by every user of the singleton.
   */
  public WinningRankDs getWinningRank() {
    return winningRank;
  }
}
