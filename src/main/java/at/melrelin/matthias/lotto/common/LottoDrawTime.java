/*
 * Holds the fixed times at which each lottery's draw results come out, one int triple per draw
 * day: a Calendar weekday constant, an hour on the 24-hour clock and a minute.
 */
package at.melrelin.matthias.lotto.common;

import java.util.Calendar;

/**
 * When the results of each lottery's draws are out: {Calendar weekday, hour, minute}.
 */
public class LottoDrawTime {

    /**
     * Index 0 uses the Calendar day constants (SUNDAY is 1, SATURDAY is 7), so it can be compared
     * with Calendar.get(Calendar.DAY_OF_WEEK); indexes 1 and 2 fit HOUR_OF_DAY and MINUTE, e.g. 19
     * and 0 mean 19:00.
     */
    public static final int[] AT_WEDNESDAY_RESULT_APP = { Calendar.WEDNESDAY, 19, 0 };
    public static final int[] AT_SUNDAY_RESULT_APP    = { Calendar.SUNDAY, 19, 30 };

    /**
     * A lottery with two draw days gets one triple per day; here both are 20:00.
     */
    public static final int[] CH_WEDNESDAY_RESULT_APP = { Calendar.WEDNESDAY, 20, 0 };
    public static final int[] CH_SATURDAY_RESULT_APP  = { Calendar.SATURDAY, 20, 0 };

    public static final int[] DE_WEDNESDAY_RESULT_APP = { Calendar.WEDNESDAY, 19, 0 };
    public static final int[] DE_SATURDAY_RESULT_APP  = { Calendar.SATURDAY, 20, 0 };

    /**
     * This lottery has one draw day in this class, so it has a single triple.
     */
    public static final int[] EJ_FRIDAY_RESULT_APP    = { Calendar.FRIDAY, 21, 30 };

    public static final int[] EU_TUESDAY_RESULT_APP   = { Calendar.TUESDAY, 22, 0 };
    public static final int[] EU_FRIDAY_RESULT_APP    = { Calendar.FRIDAY, 22, 0 };

    public static final int[] FR_MONDAY_RESULT_APP    = { Calendar.MONDAY, 21, 0 };
    public static final int[] FR_WEDNESDAY_RESULT_APP = { Calendar.WEDNESDAY, 21, 0 };
    public static final int[] FR_SATURDAY_RESULT_APP  = { Calendar.SATURDAY, 21, 0 };

    public static final int[] IT_TUESDAY_RESULT_APP   = { Calendar.TUESDAY, 20, 30 };
    public static final int[] IT_THURSDAY_RESULT_APP  = { Calendar.THURSDAY, 20, 30 };
    public static final int[] IT_SATURDAY_RESULT_APP  = { Calendar.SATURDAY, 20, 30 };

    public static final int[] UK_WEDNESDAY_RESULT_APP = { Calendar.WEDNESDAY, 21, 0 };
    public static final int[] UK_SATURDAY_RESULT_APP  = { Calendar.SATURDAY, 21, 0 };
}
