package at.melrelin.matthias.lotto.common;

/**
 *
 * constants for the different Lotto games
 */

public class LottoConst {

    /**
     * JSON url - first part
     */
    public static final String JSON_URL_API = "&api=";

    /**
     * Json Url version
     */
    public static final String JSON_URL_VERSION = "&version=";

    // draw types for number tables
    /**
     * Lotto 6aus45 (AT)
     */
    public static final int DRAW_TYPE_AT = 1;

    /**
     * Lotto (CH)
     */
    public static final int DRAW_TYPE_CH = 2;

    /**
     * Lotto 6aus49 (DE)
     */
    public static final int DRAW_TYPE_DE = 3;

    /**
     * EuroJackpot (EJ)
     */
    public static final int DRAW_TYPE_EJ = 4;

    /**
     * EuroMillionen (EU)
     */
    public static final int DRAW_TYPE_EU = 5;

    /**
     * Lotto 5aus49 (FR)
     */
    public static final int DRAW_TYPE_FR = 6;

    /**
     * Lotto 6aus90 (IT)
     */
    public static final int DRAW_TYPE_IT = 7;

    /**
     * Lotto (UK)
     */
    public static final int DRAW_TYPE_UK = 8;

    // database number types
    public static final int NR_TYPE_AT           = 1; // Lotto (AT) main numbers - first index of database table
    /**
     * NR_TYPE values run from 1 to 20 and are unique across all games, so one value names both the
     * game and the kind of number. A new type needs a value not used here.
     */
    public static final int NR_TYPE_AT_ADDON     = 2; // Lotto (AT) additional numbers - second index of database table

    public static final int NR_TYPE_CH           = 3; // Lotto (CH) main numbers - first index of database table
    public static final int NR_TYPE_CH_ADDON     = 4; // Lotto (CH) additional numbers - second index of database table
    public static final int NR_TYPE_CH_PLUS      = 5; // Lotto (CH) Plus numbers (Zusatzzahl) - third index of database table
    public static final int NR_TYPE_CH_REPLAY    = 6; // Lotto (CH) Replay numbers - 4th index of database table

    public static final int NR_TYPE_DE           = 7; // Lotto (DE) main numbers - first index of database table
    public static final int NR_TYPE_DE_ADDON     = 8; // Lotto (DE) additional numbers (Zusatzzahl) - second index of database table
    public static final int NR_TYPE_DE_SUPER     = 9; // Lotto (DE) Super numbers (Superzahl) - third index of database table

    public static final int NR_TYPE_EJ           = 10; // EuroJackpot main numbers - first index of database table
    public static final int NR_TYPE_EJ_EURONR    = 11; // EuroJackpot additional numbers (Eurozahlen) - second index of database table

    public static final int NR_TYPE_EU           = 12; // EuroMillionen main numbers - first index of database table
    public static final int NR_TYPE_EU_STAR      = 13; // EuroMillionen star numbers (Sterne) - second index of database table

    public static final int NR_TYPE_FR           = 14; // Lotto (FR) main numbers - first index of database table
    public static final int NR_TYPE_FR_CHANCE    = 15; // Lotto (FR) additional numbers (Chance-Zahl) - second index of database table

    public static final int NR_TYPE_IT           = 16; // Lotto (IT) main numbers - first index of database table
    public static final int NR_TYPE_IT_JOLLY     = 17; // Lotto (IT) Jolly numbers - second index of database table
    public static final int NR_TYPE_IT_SUPERSTAR = 18; // Lotto (IT) SuperStar numbers - third index of database table

    public static final int NR_TYPE_UK           = 19; // Lotto (UK) main numbers - first index of database table
    public static final int NR_TYPE_UK_ADDON     = 20; // Lotto (UK) bonus numbers - second index of database table

    // lotto other
    public static final String NO_JOKER    = "xxxxxx";
    /**
     * Each placeholder is as long as its length constant below: six characters for Joker and
     * Super6, seven for Spiel77. Change both together.
     */
    public static final String NO_SUPER6   = "xxxxxx";
    public static final String NO_SPIEL77  = "xxxxxxx";

    /**
     * Equals the length of NO_JOKER.
     */
    public static final int JOKER_LENGTH   = 6;
    public static final int SUPER6_LENGTH  = 6;
    public static final int SPIEL77_LENGTH = 7;

    // Lotto (AT)
    public static final String LOTTO_AT_JSON_URL = "https://lotto-data.example/lottoat?lastDrawDate=";
    public static final int LOTTO_AT_MAX_NR      = 45;
    public static final int LOTTO_AT_MAIN_NRS_PER_DRAW  = 6;
    public static final int LOTTO_AT_ADD_NRS_PER_DRAW   = 1;
    /**
     * 6 main + 1 additional = 7 numbers per AT draw.
     */
    public static final int LOTTO_AT_ALL_NRS_PER_DRAW   = LOTTO_AT_MAIN_NRS_PER_DRAW + LOTTO_AT_ADD_NRS_PER_DRAW;

    // Lotto (CH)
    public static final String LOTTO_CH_JSON_URL = "https://lotto-data.example/lottoch?lastDrawDate=";
    /**
     * Both CH upper bounds are kept: 45 and 42. Any number valid under 42 is also valid under 45.
     */
    public static final int LOTTO_CH_MAX_NR_OLD   = 45;
    public static final int LOTTO_CH_MAX_NR_NEW   = 42;
    public static final int LOTTO_CH_MAIN_NRS_PER_DRAW = 6;

    /**
     * 6 main + 3 = 9. There is no CH additional count constant; the 3 matches the ADDON, PLUS and
     * REPLAY number types.
     */
    public static final int LOTTO_CH_ALL_NRS_PER_DRAW  = LOTTO_CH_MAIN_NRS_PER_DRAW + 3;

    // Lotto (DE)
    public static final String LOTTO_DE_JSON_URL = "https://lotto-data.example/lottode?lastDrawDate=";
    public static final int LOTTO_DE_MAX_NR           = 49;
    public static final int LOTTO_DE_MAIN_NRS_PER_DRAW = 6;
    public static final int LOTTO_DE_ADD_NRS_PER_DRAW  = 1;
    /**
     * 6 main + 1 additional + 1 = 8. The extra number matches NR_TYPE_DE_SUPER.
     */
    public static final int LOTTO_DE_ALL_NRS_PER_DRAW  = LOTTO_DE_MAIN_NRS_PER_DRAW + LOTTO_DE_ADD_NRS_PER_DRAW + 1;
    /**
     * Upper bound for the DE super number, kept apart from the main range of 49.
     */
    public static final int LOTTO_DE_MAX_NR_SUPER     = 9;

    // EuroJackpot (EJ)
    public static final String LOTTO_EJ_JSON_URL = "https://lotto-data.example/lottoej?lastDrawDate=";
    /**
     * Two upper bounds for the EuroJackpot euro numbers are kept, 8 and 10, apart from the main
     * range of 50.
     */
    public static final int LOTTO_EJ_MAX_NR_EURONR_OLD = 8;
    public static final int LOTTO_EJ_MAX_NR_EURONR_NEW = 10;
    public static final int LOTTO_EJ_MAX_NR      = 50;
    public static final int LOTTO_EJ_MAIN_NRS_PER_DRAW = 5;
    public static final int LOTTO_EJ_ADD_NRS_PER_DRAW  = 2;
    /**
     * 5 main + 2 euro numbers = 7 per EJ draw.
     */
    public static final int LOTTO_EJ_ALL_NRS_PER_DRAW  = LOTTO_EJ_MAIN_NRS_PER_DRAW + LOTTO_EJ_ADD_NRS_PER_DRAW;

    // EuroMillionen (EU)
    public static final String LOTTO_EU_JSON_URL = "https://lotto-data.example/lottoeu?lastDrawDate=";
    /**
     * Two upper bounds for the EuroMillionen stars are kept, 11 and 12, apart from the main range
     * of 50.
     */
    public static final int LOTTO_EU_MAX_NR_STAR_OLD = 11;
    public static final int LOTTO_EU_MAX_NR_STAR_NEW = 12;
    public static final int LOTTO_EU_MAX_NR      = 50;
    public static final int LOTTO_EU_MAIN_NRS_PER_DRAW = 5;
    public static final int LOTTO_EU_ADD_NRS_PER_DRAW  = 2;
    /**
     * 5 main + 2 stars = 7 per EU draw.
     */
    public static final int LOTTO_EU_ALL_NRS_PER_DRAW  = LOTTO_EU_MAIN_NRS_PER_DRAW + LOTTO_EU_ADD_NRS_PER_DRAW;

    // Lotto (FR)
    public static final String LOTTO_FR_JSON_URL = "https://lotto-data.example/lottofr?lastDrawDate=";
    public static final int LOTTO_FR_MAX_NR        = 49;
    /**
     * The chance number has its own upper bound of 10, apart from the main range of 49.
     */
    public static final int LOTTO_FR_MAX_NR_CHANCE = 10;
    public static final int LOTTO_FR_MAIN_NRS_PER_DRAW  = 5;
    public static final int LOTTO_FR_ADD_NRS_PER_DRAW   = 1;
    /**
     * 5 main + 1 chance = 6 per FR draw.
     */
    public static final int LOTTO_FR_ALL_NRS_PER_DRAW   = LOTTO_FR_MAIN_NRS_PER_DRAW + LOTTO_FR_ADD_NRS_PER_DRAW;

    // Lotto (IT)
    public static final String LOTTO_IT_JSON_URL  = "https://lotto-data.example/lottoit?lastDrawDate=";
    public static final int LOTTO_IT_MAX_NR       = 90;
    public static final int LOTTO_IT_MAIN_NRS_PER_DRAW = 6;
    /**
     * 6 main + 2 = 8. The 2 matches the Jolly and SuperStar number types.
     */
    public static final int LOTTO_IT_ALL_NRS_PER_DRAW  = LOTTO_IT_MAIN_NRS_PER_DRAW + 2;

    // Lotto (UK)
    public static final String LOTTO_UK_JSON_URL = "https://lotto-data.example/lottouk?lastDrawDate=";
    /**
     * Two UK upper bounds are kept, 49 and 59.
     */
    public static final int LOTTO_UK_MAX_NR_OLD   = 49;
    public static final int LOTTO_UK_MAX_NR_NEW   = 59;
    public static final int LOTTO_UK_MAIN_NRS_PER_DRAW = 6;
    public static final int LOTTO_UK_ADD_NRS_PER_DRAW  = 1;
    /**
     * 6 main + 1 bonus = 7 per UK draw.
     */
    public static final int LOTTO_UK_ALL_NRS_PER_DRAW  = LOTTO_UK_MAIN_NRS_PER_DRAW + LOTTO_UK_ADD_NRS_PER_DRAW;

    // actions for update widgets, JobService, AlarmManager, ...
    public static final String LOTTO_NEXT_UPDATE_IMMEDIATE = "LOTTO_NEXT_UPDATE_IMMEDIATE";
    /**
     * Each action string equals its constant's name. Senders and receivers match on this text, so
     * a value may be changed only here.
     */
    public static final String LOTTO_NEXT_UPDATE_DRAW      = "LOTTO_NEXT_UPDATE_DRAW";
    public static final String LOTTO_AT_WIDGET_UPDATE      = "LOTTO_AT_WIDGET_UPDATE";
    public static final String LOTTO_CH_WIDGET_UPDATE      = "LOTTO_CH_WIDGET_UPDATE";
    public static final String LOTTO_DE_WIDGET_UPDATE      = "LOTTO_DE_WIDGET_UPDATE";
    public static final String LOTTO_EJ_WIDGET_UPDATE      = "LOTTO_EJ_WIDGET_UPDATE";
    public static final String LOTTO_EU_WIDGET_UPDATE      = "LOTTO_EU_WIDGET_UPDATE";
    public static final String LOTTO_FR_WIDGET_UPDATE      = "LOTTO_FR_WIDGET_UPDATE";
    public static final String LOTTO_IT_WIDGET_UPDATE      = "LOTTO_IT_WIDGET_UPDATE";
    public static final String LOTTO_UK_WIDGET_UPDATE      = "LOTTO_UK_WIDGET_UPDATE";

    // user settings (preference keys)
    public static final String PREF_MY_NUMBERS_01 = "myLottoNumbers";   // Lotto (AT) - although variable name is Lotto, preferences stored here are LottoAtMain!
    /**
     * These key values are persisted in the user's preferences. Changing one leaves numbers
     * already saved under the old key unread. The first key has no numeric suffix; the numbered
     * series starts at 02.
     */
    public static final String PREF_MY_NUMBERS_02 = "myLottoNumbers02"; // Lotto (AT) - Additional!
    public static final String PREF_MY_NUMBERS_03 = "myLottoNumbers03"; // Lotto (AT) - Joker!
    public static final String PREF_MY_NUMBERS_04 = "myLottoNumbers04"; // Lotto (AT) - Super6!
    public static final String PREF_MY_NUMBERS_05 = "myLottoNumbers05"; // Lotto (AT) - Spiel77!
    public static final String PREF_MY_NUMBERS_06 = "myLottoNumbers06"; // Lotto (CH)
    public static final String PREF_MY_NUMBERS_07 = "myLottoNumbers07"; // Lotto (CH) - Additional!
    public static final String PREF_MY_NUMBERS_08 = "myLottoNumbers08"; // Lotto (DE)
    public static final String PREF_MY_NUMBERS_09 = "myLottoNumbers09"; // Lotto (DE) - Additional!
    public static final String PREF_MY_NUMBERS_10 = "myLottoNumbers10"; // Lotto (DE) - Super!
    public static final String PREF_MY_NUMBERS_11 = "myLottoNumbers11"; // EuroJackpot
    public static final String PREF_MY_NUMBERS_12 = "myLottoNumbers12"; // EuroJackpot - Additional!
    public static final String PREF_MY_NUMBERS_13 = "myLottoNumbers13"; // EuroMillionen
    public static final String PREF_MY_NUMBERS_14 = "myLottoNumbers14"; // EuroMillionen - Additional!
    public static final String PREF_MY_NUMBERS_15 = "myLottoNumbers15"; // Lotto (FR)
    public static final String PREF_MY_NUMBERS_16 = "myLottoNumbers16"; // Lotto (FR) - Additional!
    public static final String PREF_MY_NUMBERS_17 = "myLottoNumbers17"; // Lotto (IT)
    public static final String PREF_MY_NUMBERS_18 = "myLottoNumbers18"; // Lotto (IT) - Additional!
    public static final String PREF_MY_NUMBERS_19 = "myLottoNumbers19"; // Lotto (IT) - Additional!
    public static final String PREF_MY_NUMBERS_20 = "myLottoNumbers20"; // Lotto (UK)
    public static final String PREF_MY_NUMBERS_21 = "myLottoNumbers21"; // Lotto (UK) - Additional!
    /**
     * Keys 22 to 24 hold check data, not numbers entered by the user.
     */
    public static final String PREF_MY_NUMBERS_22 = "myLottoNumbers22"; // Lotto (AT) - first check date!
    public static final String PREF_MY_NUMBERS_23 = "myLottoNumbers23"; // Lotto (AT) - second check date!
    public static final String PREF_MY_NUMBERS_24 = "myLottoNumbers24"; // check for new version #!

}
