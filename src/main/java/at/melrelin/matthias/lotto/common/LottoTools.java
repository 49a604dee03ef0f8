/*
 * Static helpers for the lottery widgets. The app's package name selects a draw schedule, made of
 * draw times stored as day-of-week/hour/minute arrays. Those times are used to walk a Calendar
 * forward to the next draw, which decides both whether the shown dataset is out of date and when
 * an AlarmManager broadcast should refresh the widgets. Scheduled alarm times are kept in the
 * default SharedPreferences under keys built from the widget id list, so repeated calls for the
 * same widgets skip rescheduling until the stored time has passed. Smaller helpers pad numbers,
 * join lists, build cache keys, store the user's numbers and pick a drawable for a number type.
 */
package at.melrelin.matthias.lotto.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.db.ds.BasicDrawDataset;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public abstract class LottoTools {

    /**
     * Picks the draw schedule by exact package-name match: up to three draw times, with unused
     * slots null, plus the broadcast action that setAlarmManager later puts on its Intent. An
     * unknown or null package name returns null, so callers must handle a missing schedule.
     */
    public static LottoDrawTimeDs getLottoDrawTimeDs(Context context) {
        if (context.getPackageName() != null) {
            if (context.getPackageName().equals("com.example.apps.lotto6aus45")) {
                return new LottoDrawTimeDs(
                        LottoDrawTime.AT_SUNDAY_RESULT_APP,
                        LottoDrawTime.AT_WEDNESDAY_RESULT_APP,
                        null,
                        "LOTTO_AT_WIDGET_UPDATE");
            }
            else if (context.getPackageName().equals("com.example.apps.lotto6aus45ch")) {
                return new LottoDrawTimeDs(
                        LottoDrawTime.CH_WEDNESDAY_RESULT_APP,
                        LottoDrawTime.CH_SATURDAY_RESULT_APP,
                        null,
                        "LOTTO_CH_WIDGET_UPDATE");
            }
            else if (context.getPackageName().equals("com.example.apps.lotto6aus49")) {
                return new LottoDrawTimeDs(
                        LottoDrawTime.DE_WEDNESDAY_RESULT_APP,
                        LottoDrawTime.DE_SATURDAY_RESULT_APP,
                        null,
                        "LOTTO_DE_WIDGET_UPDATE");
            }
            else if (context.getPackageName().equals("com.example.apps.eurojackpot")) {
                return new LottoDrawTimeDs(
                        LottoDrawTime.EJ_FRIDAY_RESULT_APP,
                        null,
                        null,
                        "LOTTO_EJ_WIDGET_UPDATE");
            }
            else if (context.getPackageName().equals("com.example.apps.euromillionen")) {
                return new LottoDrawTimeDs(
                        LottoDrawTime.EU_TUESDAY_RESULT_APP,
                        LottoDrawTime.EU_FRIDAY_RESULT_APP,
                        null,
                        "LOTTO_EU_WIDGET_UPDATE");
            }
            else if (context.getPackageName().equals("com.example.apps.lotto5aus49fr")) {
                return new LottoDrawTimeDs(
                        LottoDrawTime.FR_MONDAY_RESULT_APP,
                        LottoDrawTime.FR_WEDNESDAY_RESULT_APP,
                        LottoDrawTime.FR_SATURDAY_RESULT_APP,
                        "LOTTO_FR_WIDGET_UPDATE");
            }
            else if (context.getPackageName().equals("com.example.apps.lotto6aus90")) {
                return new LottoDrawTimeDs(
                        LottoDrawTime.IT_TUESDAY_RESULT_APP,
                        LottoDrawTime.IT_THURSDAY_RESULT_APP,
                        LottoDrawTime.IT_SATURDAY_RESULT_APP,
                        "LOTTO_IT_WIDGET_UPDATE");
            }
            else if (context.getPackageName().equals("com.example.apps.lotto6aus49uk")) {
                return new LottoDrawTimeDs(
                        LottoDrawTime.UK_WEDNESDAY_RESULT_APP,
                        LottoDrawTime.UK_SATURDAY_RESULT_APP,
                        null,
                        "LOTTO_UK_WIDGET_UPDATE");
            }
        }

        return null;
    }

    /**
     * Reports true when the first scheduled draw after the dataset's draw day has already started.
     * Example: a Wednesday draw date with Wednesday and Saturday slots. The walk skips Wednesday
     * itself, finds no slot on Thursday or Friday, and lands on Saturday at that slot's hour and
     * minute; the result is true once the current time is after that.
     */
    public static boolean getIsUpdateNecessary(BasicDrawDataset dataset, LottoDrawTimeDs lottoDrawTimeDs) {
        // without a dataset or draw-date no update is reported
        if (dataset == null || dataset.getDrawDate() == null)
            return false;

        Calendar current = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.setTime(dataset.getDrawDate().getTime());
        // getNextUpdateTime moves last in place; if no slot matches within seven days it returns
        // false and no update is reported.
        if (getNextUpdateTime(last, lottoDrawTimeDs) && current.after(last)) {
            return true;
        }

        return false;
    }

    /**
     * Advances the calendar one day at a time, for at most seven days, and on the first day whose
     * weekday matches a slot sets that slot's time; slots are tried in the order 01, 02, 03.
     * Because a day is added before checking, a draw later on the starting day is never found. The
     * calendar is changed in place even when nothing matches, ending seven days later with its
     * time of day unchanged.
     */
    private static boolean getNextUpdateTime(Calendar calendar, LottoDrawTimeDs lottoDrawTimeDs) {
        boolean result = false;
        for (int i=0; i<7; i++) {
            // Checked before adding a day, so a date that has just matched is not moved past.
            if (result)
                    break;
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            if (lottoDrawTimeDs.getDrawTime01() != null && result == false)
                result = setCalendarTime(calendar, lottoDrawTimeDs.getDrawTime01());
            if (lottoDrawTimeDs.getDrawTime02() != null && result == false)
                result = setCalendarTime(calendar, lottoDrawTimeDs.getDrawTime02());
            if (lottoDrawTimeDs.getDrawTime03() != null && result == false)
                result = setCalendarTime(calendar, lottoDrawTimeDs.getDrawTime03());
        }                
        return result;
    }

    /**
     * drawTime holds a Calendar day-of-week constant, the hour and the minute at indices 0 to 2.
     * On a weekday match, seconds and milliseconds are zeroed so the result is exactly the draw
     * start.
     */
    private static boolean setCalendarTime(Calendar calendar, int[] drawTime) {
        if (calendar == null)
            return false;

        if (calendar.get(Calendar.DAY_OF_WEEK) == drawTime[0]) {
            calendar.set(Calendar.HOUR_OF_DAY, drawTime[1]);
            calendar.set(Calendar.MINUTE, drawTime[2]);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return true;
        }

        return false;
    }

    /**
     * Schedules one widget-update broadcast. With onlyIfNotSetAndCurrentTimeInPast, the alarm goes
     * about ten minutes from now if the stored immediate time has passed. Otherwise it goes at the
     * next draw after now if the stored draw time has passed. A stored time still in the future
     * leaves the existing alarm alone, while a missing key reads as 0 (the epoch), which is always
     * in the past.
     */
    public static void setAlarmManager(Context context, int[] appWidgetIds, LottoDrawTimeDs lottoDrawTime, boolean onlyIfNotSetAndCurrentTimeInPast) {
        boolean setAlarm = false;

        Calendar current = Calendar.getInstance();

        long milliSecondsImmediate = getNextAlarmImmediate(PreferenceManager.getDefaultSharedPreferences(context), appWidgetIds);
        Calendar calImmediate = Calendar.getInstance();
        calImmediate.setTimeInMillis(milliSecondsImmediate);
        long milliSecondsDraw = getNextAlarmDraw(PreferenceManager.getDefaultSharedPreferences(context), appWidgetIds);
        Calendar calDraw = Calendar.getInstance();
        calDraw.setTimeInMillis(milliSecondsDraw);

        Calendar calTmp = Calendar.getInstance();
        if (onlyIfNotSetAndCurrentTimeInPast) {
            // only set alarm manager if it is not already set and it is necessary to update the widget (depending on time)
            // -> set immediate
            if (calImmediate.before(current)) {
                setAlarm = true;
                calTmp.add(Calendar.MINUTE, 10);
            }
        } else {
            if (calDraw.before(current)) {
                setAlarm = true;
                // Starting a day back lets the walk, which adds a day first, land on today. If
                // today's slot has already passed (now Saturday 20:00, draw Saturday 18:00), the
                // second walk from Saturday 18:00 moves on to the following draw day.
                calTmp.add(Calendar.DAY_OF_YEAR, -1);
                getNextUpdateTime(calTmp, lottoDrawTime);
                if (!calTmp.after(current))
                    getNextUpdateTime(calTmp, lottoDrawTime);
            }
        }

        // generate a random start time +1sec to +5mins after hour/minutes
        Random rand = new Random();
        // Adds 1 to 299 seconds plus 1 to 999 ms after the target time, so updates do not all
        // start on the exact minute.
        int min = rand.nextInt(299)+1;
        int milliSec = rand.nextInt(999)+1;
        calTmp.add(Calendar.SECOND, min);
        calTmp.add(Calendar.MILLISECOND, milliSec);

        if (setAlarm) {
            Intent intent = new Intent();
            intent.setAction(lottoDrawTime.getAction());
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Request code 0 with the same action matches an earlier PendingIntent, so
            // FLAG_UPDATE_CURRENT replaces its widget ids and cancel drops any pending alarm
            // before the new one is set. RTC does not wake a sleeping device.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            alarmManager.set(AlarmManager.RTC, calTmp.getTimeInMillis(), pendingIntent);
            // The chosen time is stored under the key for this mode, so the next call with the
            // same widget ids skips until that time has passed.
            if (onlyIfNotSetAndCurrentTimeInPast)
                setNextAlarmImmediate(PreferenceManager.getDefaultSharedPreferences(context), appWidgetIds, calTmp.getTimeInMillis());
            else
                setNextAlarmDraw(PreferenceManager.getDefaultSharedPreferences(context), appWidgetIds, calTmp.getTimeInMillis());
        }
    }


    private static long getNextAlarmImmediate(SharedPreferences prefs, int[] appWidgetIds) {
        // The key depends on id order, so {3,7} and {7,3} read different entries.
        String keyName = "LOTTO_NEXT_UPDATE_IMMEDIATE-" + getAppWidgetIdsString(appWidgetIds);
        return prefs.getLong(keyName, 0);
    }

    private static void setNextAlarmImmediate(SharedPreferences prefs, int[] appWidgetIds, long milliSecs) {
        SharedPreferences.Editor editor = prefs.edit();
        String keyName = "LOTTO_NEXT_UPDATE_IMMEDIATE-" + getAppWidgetIdsString(appWidgetIds);
        editor.putLong(keyName, milliSecs);
        editor.commit();
    }

    private static long getNextAlarmDraw(SharedPreferences prefs, int[] appWidgetIds) {
        String keyName = "LOTTO_NEXT_UPDATE_DRAW-" + getAppWidgetIdsString(appWidgetIds);
        return prefs.getLong(keyName, 0);
    }

    private static void setNextAlarmDraw(SharedPreferences prefs, int[] appWidgetIds, long milliSecs) {
        SharedPreferences.Editor editor = prefs.edit();
        String keyName = "LOTTO_NEXT_UPDATE_DRAW-" + getAppWidgetIdsString(appWidgetIds);
        editor.putLong(keyName, milliSecs);
        editor.commit();
    }

    /**
     * Joins the ids with '-': for example, {3,7} gives "3-7". An empty array gives "", so the key
     * is then just the prefix ending in its dash.
     */
    private static String getAppWidgetIdsString(int[] appWidgetIds) {
        String name = "";
        for (int i=0; i<appWidgetIds.length; i++) {
            name += appWidgetIds[i];
            if (i+1 < appWidgetIds.length)
                name += "-";
        }
        return name;
    }

    /**
     * Left-pads with zeros to length: for example, ("7", 2) gives "07". A null, empty or longer
     * value gives length 'x' characters instead, for example "xx".
     */
    public static String getZeroPrefixedStringWithLength(String value, int length) {
        String result = "";
        if (value != null && value.length() != 0 && value.length() <= length) {
            for (int i=value.length(); i<length; i++) {
                result += "0";
            }
            result += value;
        } else {
            for (int i=0; i<length; i++) {
                result += "x";
            }
        }
        return result;
    }

    /**
     * Joins position and year with an underscore: for example, position 3 and year "99" give
     * "3_99".
     */
    public static String getCacheLottoNrKey(int position, String year) {
        return position + "_" + year;
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static String getMyNumbers(SharedPreferences prefs, String mynumbers_key) {
        return prefs.getString(mynumbers_key, null);
    }

    public static void setMyNumbers(SharedPreferences prefs, String mynumbers_key, String mynumbers) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(mynumbers_key, mynumbers);
        editor.commit();
    }

    /**
     * Joins the values with commas: for example, [1, 22, 3] gives "1,22,3". An empty list gives an
     * empty string.
     */
    public static String getCommaSeperatedValues(ArrayList<Long> value) {
        String result = "";
        for (int i=0; i<value.size(); i++) {
            long number = value.get(i).longValue();
            if (result.length() > 0)
                result += ",";
            result += String.valueOf(number);
        }
        return result;
    }

    /**
     * Maps a number-type code to a drawable. Types 2, 4, 8 and 17 share one image, 15 and 20 share
     * another, and 11 or any unlisted code falls back to the default.
     */
    public static int getBackgroundRessourceForType(int type) {
        int ressourceId = R.drawable.lottonr;
        if (type == 2)
            ressourceId = R.drawable.lottonr_addon;
        else if (type == 4)
            ressourceId = R.drawable.lottonr_addon;
        else if (type == 5)
            ressourceId = R.drawable.lottonr_plus;
        else if (type == 6)
            ressourceId = R.drawable.lottonr_replay;
        else if (type == 8)
            ressourceId = R.drawable.lottonr_addon;
        else if (type == 9)
            ressourceId = R.drawable.lottonr_super;
        else if (type == 10)
            ressourceId = R.drawable.lottonr_euro2;
        else if (type == 11)
            ressourceId = R.drawable.lottonr;
        else if (type == 13)
            ressourceId = R.drawable.lottonr_star;
        else if (type == 15)
            ressourceId = R.drawable.lottonr_bonus;
        else if (type == 17)
            ressourceId = R.drawable.lottonr_addon;
        else if (type == 18)
            ressourceId = R.drawable.lottonr_superstar;
        else if (type == 20)
            ressourceId = R.drawable.lottonr_bonus;

        return ressourceId;
    }

}
