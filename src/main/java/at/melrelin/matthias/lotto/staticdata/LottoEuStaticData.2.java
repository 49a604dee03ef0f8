package at.melrelin.matthias.lotto.staticdata;

import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinEuDs;

import java.util.ArrayList;

/**
 * Holds draw results as fixed values in the source rather than loading them from elsewhere.
 * Changing the data means editing the rows and keeping their newest-first weekly order.
 */
public class LottoEuStaticData {

    /**
     * Returns 307 weekly draws, from 13.02.2004 up to 25.12.2009, newest first. The result is
     * never null and never empty. Each call builds and fills a new list, so a caller may sort,
     * filter or clear what it gets back without changing the result of later calls. The price is
     * that all 307 rows are created again on every call.
     */
    public static ArrayList<LotteryWinEuDs> getLotteryWinData2000(){
        // A fresh list for each call, so no caller shares or changes another caller's copy. It
        // starts at the default capacity and grows while the rows are added below.
        final ArrayList<LotteryWinEuDs> aLotteryWinDs = new ArrayList<>();

        // Rows are listed newest first, so index 0 holds the 25.12.2009 draw and each later index
        // is exactly one week earlier. Each row passes a date string, a weekday string, five
        // numbers and then two more numbers. In every row here the five numbers rise strictly and
        // lie between 1 and 50, and the last two rise strictly and lie between 1 and 9. A new row
        // must keep this layout, since its position in the list is its only link to its
        // neighbours.
        aLotteryWinDs.add(new LotteryWinEuDs("25.12.2009", "Freitag", 4, 5, 14, 17, 34, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("18.12.2009", "Freitag", 14, 30, 32, 35, 49, 3, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("11.12.2009", "Freitag", 20, 41, 43, 44, 46, 2, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("04.12.2009", "Freitag", 18, 19, 25, 30, 44, 1, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("27.11.2009", "Freitag", 5, 8, 13, 15, 33, 8, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("20.11.2009", "Freitag", 5, 9, 28, 43, 47, 2, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("13.11.2009", "Freitag", 13, 15, 25, 26, 32, 3, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("06.11.2009", "Freitag", 11, 19, 34, 43, 45, 5, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("30.10.2009", "Freitag", 9, 33, 35, 38, 40, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("23.10.2009", "Freitag", 6, 18, 20, 29, 31, 2, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("16.10.2009", "Freitag", 12, 23, 30, 31, 47, 3, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("09.10.2009", "Freitag", 7, 11, 29, 46, 50, 4, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("02.10.2009", "Freitag", 22, 23, 24, 29, 44, 1, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("25.09.2009", "Freitag", 6, 17, 18, 21, 34, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("18.09.2009", "Freitag", 6, 16, 30, 38, 41, 2, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("11.09.2009", "Freitag", 12, 15, 35, 42, 43, 4, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("04.09.2009", "Freitag", 6, 9, 20, 38, 39, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("28.08.2009", "Freitag", 8, 36, 37, 41, 49, 5, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("21.08.2009", "Freitag", 4, 7, 16, 31, 42, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("14.08.2009", "Freitag", 5, 8, 24, 30, 49, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("07.08.2009", "Freitag", 10, 20, 22, 24, 31, 2, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("31.07.2009", "Freitag", 5, 9, 20, 21, 26, 3, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("24.07.2009", "Freitag", 14, 15, 25, 35, 47, 5, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("17.07.2009", "Freitag", 2, 8, 17, 32, 50, 3, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("10.07.2009", "Freitag", 6, 16, 20, 42, 46, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("03.07.2009", "Freitag", 21, 29, 34, 46, 47, 6, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("26.06.2009", "Freitag", 6, 11, 21, 30, 39, 2, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("19.06.2009", "Freitag", 4, 16, 17, 20, 29, 5, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("12.06.2009", "Freitag", 6, 14, 16, 34, 50, 4, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("05.06.2009", "Freitag", 11, 19, 26, 35, 40, 2, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("29.05.2009", "Freitag", 2, 5, 30, 37, 47, 3, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("22.05.2009", "Freitag", 4, 13, 14, 33, 43, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("15.05.2009", "Freitag", 8, 18, 19, 20, 42, 5, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("08.05.2009", "Freitag", 4, 23, 24, 29, 31, 8, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("01.05.2009", "Freitag", 5, 19, 31, 38, 47, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("24.04.2009", "Freitag", 4, 14, 21, 24, 41, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("17.04.2009", "Freitag", 4, 7, 21, 44, 47, 1, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("10.04.2009", "Freitag", 9, 14, 16, 37, 46, 2, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("03.04.2009", "Freitag", 2, 20, 24, 32, 46, 1, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("27.03.2009", "Freitag", 25, 33, 36, 38, 42, 6, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("20.03.2009", "Freitag", 12, 16, 23, 31, 35, 4, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("13.03.2009", "Freitag", 12, 24, 26, 36, 42, 1, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("06.03.2009", "Freitag", 13, 17, 19, 25, 35, 5, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("27.02.2009", "Freitag", 5, 9, 37, 44, 45, 6, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("20.02.2009", "Freitag", 9, 12, 13, 14, 48, 1, 2));
        aLotteryWinDs.add(new LotteryWinEuDs("13.02.2009", "Freitag", 22, 33, 36, 40, 42, 1, 2));
        aLotteryWinDs.add(new LotteryWinEuDs("06.02.2009", "Freitag", 10, 20, 30, 36, 40, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("30.01.2009", "Freitag", 4, 29, 34, 35, 46, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("23.01.2009", "Freitag", 32, 33, 36, 40, 49, 2, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("16.01.2009", "Freitag", 3, 17, 22, 49, 50, 3, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("09.01.2009", "Freitag", 7, 15, 22, 28, 48, 1, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("02.01.2009", "Freitag", 29, 30, 36, 37, 48, 1, 6));
        // First row of the previous year. The dates are day-first strings, so text order is not
        // date order. For example, "02.01.2009" sorts before "26.12.2008" as text even though it
        // is the later date. Sorting or comparing by date needs the strings parsed as dd.MM.yyyy
        // first.
        aLotteryWinDs.add(new LotteryWinEuDs("26.12.2008", "Freitag", 1, 2, 26, 44, 50, 1, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("19.12.2008", "Freitag", 28, 29, 40, 46, 50, 5, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("12.12.2008", "Freitag", 2, 19, 28, 42, 49, 2, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("05.12.2008", "Freitag", 4, 8, 21, 35, 45, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("28.11.2008", "Freitag", 8, 11, 16, 25, 41, 2, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("21.11.2008", "Freitag", 9, 14, 21, 49, 50, 3, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("14.11.2008", "Freitag", 8, 10, 14, 21, 26, 3, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("07.11.2008", "Freitag", 1, 9, 12, 17, 18, 3, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("31.10.2008", "Freitag", 3, 18, 25, 34, 41, 2, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("24.10.2008", "Freitag", 7, 15, 16, 17, 45, 6, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("17.10.2008", "Freitag", 3, 10, 12, 42, 50, 1, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("10.10.2008", "Freitag", 4, 15, 22, 31, 41, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("03.10.2008", "Freitag", 4, 13, 19, 23, 38, 2, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("26.09.2008", "Freitag", 14, 29, 31, 33, 37, 1, 2));
        aLotteryWinDs.add(new LotteryWinEuDs("19.09.2008", "Freitag", 14, 16, 19, 20, 31, 6, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("12.09.2008", "Freitag", 19, 23, 33, 37, 50, 3, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("05.09.2008", "Freitag", 7, 12, 16, 17, 39, 3, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("29.08.2008", "Freitag", 2, 20, 25, 37, 39, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("22.08.2008", "Freitag", 7, 27, 29, 39, 50, 5, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("15.08.2008", "Freitag", 11, 17, 18, 26, 31, 5, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("08.08.2008", "Freitag", 4, 5, 15, 16, 45, 4, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("01.08.2008", "Freitag", 1, 22, 25, 40, 50, 1, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("25.07.2008", "Freitag", 7, 11, 15, 24, 29, 2, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("18.07.2008", "Freitag", 10, 14, 16, 29, 44, 5, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("11.07.2008", "Freitag", 9, 11, 13, 19, 37, 3, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("04.07.2008", "Freitag", 7, 19, 22, 27, 48, 5, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("27.06.2008", "Freitag", 5, 20, 26, 44, 50, 5, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("20.06.2008", "Freitag", 8, 11, 36, 37, 45, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("13.06.2008", "Freitag", 13, 16, 37, 44, 50, 1, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("06.06.2008", "Freitag", 7, 19, 21, 40, 50, 2, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("30.05.2008", "Freitag", 5, 7, 14, 20, 49, 2, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("23.05.2008", "Freitag", 5, 9, 19, 21, 38, 1, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("16.05.2008", "Freitag", 6, 9, 15, 25, 38, 4, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("09.05.2008", "Freitag", 8, 9, 40, 42, 45, 6, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("02.05.2008", "Freitag", 2, 26, 37, 45, 48, 4, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("25.04.2008", "Freitag", 4, 19, 26, 27, 30, 3, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("18.04.2008", "Freitag", 3, 6, 7, 27, 50, 5, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("11.04.2008", "Freitag", 6, 25, 30, 45, 50, 5, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("04.04.2008", "Freitag", 11, 13, 18, 37, 47, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("28.03.2008", "Freitag", 5, 9, 17, 29, 39, 3, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("21.03.2008", "Freitag", 2, 10, 18, 22, 36, 4, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("14.03.2008", "Freitag", 13, 21, 25, 35, 48, 4, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("07.03.2008", "Freitag", 2, 7, 14, 17, 35, 1, 6));
        // Leap day. It sits one week after 22.02.2008 and one week before 07.03.2008, as the
        // weekly steps require. Date code that adds seven days to a date, or parses these strings,
        // has to handle 29.02 here.
        aLotteryWinDs.add(new LotteryWinEuDs("29.02.2008", "Freitag", 12, 37, 40, 47, 49, 2, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("22.02.2008", "Freitag", 4, 27, 32, 46, 50, 8, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("15.02.2008", "Freitag", 12, 27, 29, 45, 46, 4, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("08.02.2008", "Freitag", 17, 28, 30, 38, 44, 1, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("01.02.2008", "Freitag", 22, 30, 45, 47, 49, 4, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("25.01.2008", "Freitag", 2, 6, 9, 19, 45, 7, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("18.01.2008", "Freitag", 14, 16, 23, 40, 46, 4, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("11.01.2008", "Freitag", 8, 24, 36, 49, 50, 4, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("04.01.2008", "Freitag", 10, 12, 24, 25, 41, 3, 5));
        // Year step from 04.01.2008 back to 28.12.2007. The seven-day spacing holds across the
        // turn of the year here, as it does at every other year boundary in this list.
        aLotteryWinDs.add(new LotteryWinEuDs("28.12.2007", "Freitag", 20, 21, 22, 31, 45, 7, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("21.12.2007", "Freitag", 7, 9, 28, 37, 44, 6, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("14.12.2007", "Freitag", 8, 25, 30, 36, 44, 3, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("07.12.2007", "Freitag", 2, 4, 32, 43, 48, 1, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("30.11.2007", "Freitag", 12, 19, 20, 30, 38, 7, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("23.11.2007", "Freitag", 2, 10, 22, 29, 48, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("16.11.2007", "Freitag", 9, 18, 23, 33, 37, 1, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("09.11.2007", "Freitag", 5, 14, 22, 25, 36, 5, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("02.11.2007", "Freitag", 3, 16, 18, 19, 40, 1, 2));
        aLotteryWinDs.add(new LotteryWinEuDs("26.10.2007", "Freitag", 7, 20, 38, 40, 43, 1, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("19.10.2007", "Freitag", 7, 18, 34, 35, 40, 7, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("12.10.2007", "Freitag", 21, 32, 36, 46, 47, 3, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("05.10.2007", "Freitag", 11, 20, 27, 35, 44, 2, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("28.09.2007", "Freitag", 22, 30, 34, 35, 44, 4, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("21.09.2007", "Freitag", 1, 17, 32, 35, 37, 1, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("14.09.2007", "Freitag", 5, 9, 11, 29, 33, 7, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("07.09.2007", "Freitag", 2, 3, 33, 34, 42, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("31.08.2007", "Freitag", 6, 18, 22, 23, 37, 5, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("24.08.2007", "Freitag", 1, 3, 16, 42, 48, 2, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("17.08.2007", "Freitag", 2, 3, 13, 38, 42, 7, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("10.08.2007", "Freitag", 23, 40, 42, 43, 49, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("03.08.2007", "Freitag", 10, 30, 33, 37, 41, 1, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("27.07.2007", "Freitag", 1, 4, 21, 29, 41, 7, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("20.07.2007", "Freitag", 10, 21, 25, 26, 50, 4, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("13.07.2007", "Freitag", 9, 13, 15, 31, 48, 3, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("06.07.2007", "Freitag", 4, 5, 19, 39, 41, 8, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("29.06.2007", "Freitag", 8, 12, 28, 33, 45, 1, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("22.06.2007", "Freitag", 11, 16, 17, 22, 34, 5, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("15.06.2007", "Freitag", 5, 7, 14, 21, 40, 3, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("08.06.2007", "Freitag", 1, 15, 17, 25, 45, 2, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("01.06.2007", "Freitag", 6, 22, 37, 41, 42, 6, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("25.05.2007", "Freitag", 25, 26, 29, 49, 50, 7, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("18.05.2007", "Freitag", 26, 34, 37, 39, 49, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("11.05.2007", "Freitag", 7, 12, 26, 29, 49, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("04.05.2007", "Freitag", 6, 17, 35, 41, 45, 1, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("27.04.2007", "Freitag", 7, 18, 27, 36, 44, 1, 2));
        aLotteryWinDs.add(new LotteryWinEuDs("20.04.2007", "Freitag", 23, 26, 32, 41, 45, 3, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("13.04.2007", "Freitag", 7, 20, 25, 38, 41, 3, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("06.04.2007", "Freitag", 15, 23, 29, 41, 48, 3, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("30.03.2007", "Freitag", 9, 17, 19, 41, 46, 1, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("23.03.2007", "Freitag", 5, 13, 17, 40, 43, 1, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("16.03.2007", "Freitag", 4, 14, 31, 45, 49, 4, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("09.03.2007", "Freitag", 2, 3, 25, 43, 48, 6, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("02.03.2007", "Freitag", 3, 16, 34, 38, 48, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("23.02.2007", "Freitag", 2, 15, 18, 20, 22, 2, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("16.02.2007", "Freitag", 8, 19, 20, 39, 50, 6, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("09.02.2007", "Freitag", 14, 16, 30, 36, 46, 2, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("02.02.2007", "Freitag", 14, 23, 27, 30, 36, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("26.01.2007", "Freitag", 11, 15, 23, 30, 38, 4, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("19.01.2007", "Freitag", 5, 13, 27, 33, 42, 2, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("12.01.2007", "Freitag", 8, 11, 14, 19, 25, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("05.01.2007", "Freitag", 17, 19, 29, 36, 45, 5, 6));
        // Year step from 05.01.2007 back to 29.12.2006, again exactly seven days.
        aLotteryWinDs.add(new LotteryWinEuDs("29.12.2006", "Freitag", 6, 9, 13, 14, 35, 3, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("22.12.2006", "Freitag", 9, 11, 20, 38, 43, 2, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("15.12.2006", "Freitag", 9, 23, 35, 37, 42, 3, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("08.12.2006", "Freitag", 16, 17, 18, 36, 47, 1, 2));
        aLotteryWinDs.add(new LotteryWinEuDs("01.12.2006", "Freitag", 4, 8, 16, 37, 41, 2, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("24.11.2006", "Freitag", 5, 8, 17, 25, 40, 1, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("17.11.2006", "Freitag", 12, 22, 32, 33, 36, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("10.11.2006", "Freitag", 14, 21, 27, 30, 36, 2, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("03.11.2006", "Freitag", 11, 13, 24, 44, 49, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("27.10.2006", "Freitag", 3, 4, 8, 44, 50, 7, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("20.10.2006", "Freitag", 10, 19, 34, 45, 47, 3, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("13.10.2006", "Freitag", 2, 25, 32, 38, 41, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("06.10.2006", "Freitag", 5, 11, 22, 35, 38, 7, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("29.09.2006", "Freitag", 1, 3, 6, 18, 24, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("22.09.2006", "Freitag", 10, 29, 30, 45, 49, 3, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("15.09.2006", "Freitag", 6, 10, 16, 26, 49, 7, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("08.09.2006", "Freitag", 1, 10, 12, 32, 33, 1, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("01.09.2006", "Freitag", 3, 7, 25, 45, 50, 6, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("25.08.2006", "Freitag", 10, 28, 40, 47, 48, 6, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("18.08.2006", "Freitag", 12, 37, 39, 40, 50, 1, 2));
        aLotteryWinDs.add(new LotteryWinEuDs("11.08.2006", "Freitag", 27, 28, 31, 46, 47, 2, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("04.08.2006", "Freitag", 1, 14, 15, 26, 32, 3, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("28.07.2006", "Freitag", 3, 8, 12, 29, 43, 6, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("21.07.2006", "Freitag", 2, 4, 9, 38, 50, 6, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("14.07.2006", "Freitag", 1, 7, 17, 31, 36, 2, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("07.07.2006", "Freitag", 7, 9, 18, 35, 43, 5, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("30.06.2006", "Freitag", 6, 15, 16, 40, 43, 1, 2));
        aLotteryWinDs.add(new LotteryWinEuDs("23.06.2006", "Freitag", 9, 21, 30, 43, 44, 1, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("16.06.2006", "Freitag", 1, 16, 26, 30, 36, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("09.06.2006", "Freitag", 3, 12, 15, 34, 39, 4, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("02.06.2006", "Freitag", 7, 8, 27, 41, 48, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("26.05.2006", "Freitag", 2, 12, 21, 41, 49, 3, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("19.05.2006", "Freitag", 3, 5, 25, 34, 49, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("12.05.2006", "Freitag", 5, 20, 23, 34, 50, 1, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("05.05.2006", "Freitag", 4, 8, 14, 16, 50, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("28.04.2006", "Freitag", 5, 10, 17, 22, 33, 5, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("21.04.2006", "Freitag", 1, 20, 22, 37, 46, 1, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("14.04.2006", "Freitag", 16, 26, 34, 35, 49, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("07.04.2006", "Freitag", 12, 13, 29, 44, 50, 4, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("31.03.2006", "Freitag", 3, 20, 31, 45, 50, 6, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("24.03.2006", "Freitag", 17, 28, 33, 35, 47, 4, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("17.03.2006", "Freitag", 5, 32, 44, 45, 50, 1, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("10.03.2006", "Freitag", 1, 21, 33, 45, 49, 4, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("03.03.2006", "Freitag", 3, 5, 8, 10, 44, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("24.02.2006", "Freitag", 1, 11, 18, 19, 47, 3, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("17.02.2006", "Freitag", 4, 23, 24, 26, 38, 2, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("10.02.2006", "Freitag", 5, 6, 38, 48, 50, 6, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("03.02.2006", "Freitag", 9, 21, 30, 39, 50, 1, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("27.01.2006", "Freitag", 9, 15, 21, 40, 49, 1, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("20.01.2006", "Freitag", 12, 15, 33, 44, 50, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("13.01.2006", "Freitag", 8, 12, 19, 33, 34, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("06.01.2006", "Freitag", 2, 6, 9, 14, 26, 4, 5));
        // Year step from 06.01.2006 back to 30.12.2005, again exactly seven days.
        aLotteryWinDs.add(new LotteryWinEuDs("30.12.2005", "Freitag", 8, 16, 19, 43, 45, 1, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("23.12.2005", "Freitag", 15, 31, 36, 37, 42, 1, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("16.12.2005", "Freitag", 2, 3, 15, 18, 32, 6, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("09.12.2005", "Freitag", 11, 18, 35, 38, 42, 1, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("02.12.2005", "Freitag", 1, 9, 20, 23, 30, 4, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("25.11.2005", "Freitag", 1, 6, 27, 39, 47, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("18.11.2005", "Freitag", 17, 18, 25, 34, 48, 2, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("11.11.2005", "Freitag", 15, 16, 36, 41, 42, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("04.11.2005", "Freitag", 26, 36, 37, 38, 42, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("28.10.2005", "Freitag", 14, 36, 44, 47, 50, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("21.10.2005", "Freitag", 1, 14, 19, 29, 33, 1, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("14.10.2005", "Freitag", 10, 11, 19, 20, 23, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("07.10.2005", "Freitag", 2, 13, 21, 26, 44, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("30.09.2005", "Freitag", 6, 11, 47, 48, 50, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("23.09.2005", "Freitag", 1, 26, 31, 34, 47, 4, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("16.09.2005", "Freitag", 12, 13, 19, 21, 38, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("09.09.2005", "Freitag", 8, 12, 19, 31, 50, 6, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("02.09.2005", "Freitag", 3, 4, 14, 43, 50, 3, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("26.08.2005", "Freitag", 9, 29, 35, 40, 41, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("19.08.2005", "Freitag", 11, 24, 29, 31, 41, 1, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("12.08.2005", "Freitag", 15, 23, 30, 37, 40, 7, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("05.08.2005", "Freitag", 2, 11, 21, 22, 30, 4, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("29.07.2005", "Freitag", 3, 19, 26, 49, 50, 4, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("22.07.2005", "Freitag", 3, 14, 41, 48, 49, 1, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("15.07.2005", "Freitag", 1, 11, 12, 23, 42, 3, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("08.07.2005", "Freitag", 35, 36, 42, 46, 49, 2, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("01.07.2005", "Freitag", 4, 5, 23, 25, 28, 3, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("24.06.2005", "Freitag", 6, 8, 14, 15, 45, 7, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("17.06.2005", "Freitag", 4, 8, 10, 18, 21, 1, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("10.06.2005", "Freitag", 6, 7, 32, 37, 47, 1, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("03.06.2005", "Freitag", 3, 8, 11, 17, 50, 1, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("27.05.2005", "Freitag", 2, 24, 31, 48, 50, 4, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("20.05.2005", "Freitag", 6, 7, 13, 28, 47, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("13.05.2005", "Freitag", 12, 17, 31, 32, 40, 2, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("06.05.2005", "Freitag", 7, 12, 21, 26, 44, 6, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("29.04.2005", "Freitag", 3, 9, 35, 39, 42, 1, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("22.04.2005", "Freitag", 3, 10, 13, 24, 47, 5, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("15.04.2005", "Freitag", 6, 28, 31, 38, 42, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("08.04.2005", "Freitag", 7, 11, 25, 31, 50, 1, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("01.04.2005", "Freitag", 25, 26, 41, 44, 47, 3, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("25.03.2005", "Freitag", 4, 29, 33, 37, 38, 6, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("18.03.2005", "Freitag", 6, 23, 39, 43, 48, 5, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("11.03.2005", "Freitag", 8, 12, 23, 40, 43, 1, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("04.03.2005", "Freitag", 12, 24, 32, 37, 39, 7, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("25.02.2005", "Freitag", 3, 27, 30, 43, 44, 4, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("18.02.2005", "Freitag", 20, 21, 26, 32, 46, 8, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("11.02.2005", "Freitag", 11, 13, 25, 32, 50, 4, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("04.02.2005", "Freitag", 1, 8, 11, 30, 40, 7, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("28.01.2005", "Freitag", 7, 21, 26, 43, 45, 5, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("21.01.2005", "Freitag", 10, 12, 14, 24, 26, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("14.01.2005", "Freitag", 6, 11, 14, 19, 29, 1, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("07.01.2005", "Freitag", 3, 23, 27, 47, 50, 2, 3));
        // Year step from 07.01.2005 back to 31.12.2004, again exactly seven days.
        aLotteryWinDs.add(new LotteryWinEuDs("31.12.2004", "Freitag", 7, 8, 24, 25, 47, 8, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("24.12.2004", "Freitag", 3, 4, 27, 29, 37, 5, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("17.12.2004", "Freitag", 15, 19, 22, 46, 49, 2, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("10.12.2004", "Freitag", 1, 3, 13, 16, 43, 2, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("03.12.2004", "Freitag", 1, 11, 15, 42, 49, 3, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("26.11.2004", "Freitag", 1, 4, 24, 34, 36, 6, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("19.11.2004", "Freitag", 1, 18, 29, 34, 37, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("12.11.2004", "Freitag", 4, 11, 12, 13, 32, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("05.11.2004", "Freitag", 6, 19, 25, 42, 49, 1, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("29.10.2004", "Freitag", 1, 8, 32, 35, 38, 4, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("22.10.2004", "Freitag", 1, 9, 23, 25, 40, 3, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("15.10.2004", "Freitag", 14, 21, 22, 37, 43, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("08.10.2004", "Freitag", 1, 10, 12, 16, 48, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("01.10.2004", "Freitag", 12, 20, 21, 45, 48, 5, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("24.09.2004", "Freitag", 21, 26, 27, 44, 48, 1, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("17.09.2004", "Freitag", 15, 18, 29, 39, 41, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("10.09.2004", "Freitag", 5, 25, 33, 36, 38, 2, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("03.09.2004", "Freitag", 8, 12, 14, 15, 34, 6, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("27.08.2004", "Freitag", 1, 11, 22, 28, 44, 1, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("20.08.2004", "Freitag", 6, 9, 10, 27, 35, 6, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("13.08.2004", "Freitag", 20, 27, 41, 43, 50, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("06.08.2004", "Freitag", 5, 15, 24, 35, 44, 5, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("30.07.2004", "Freitag", 9, 10, 19, 37, 50, 1, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("23.07.2004", "Freitag", 7, 10, 27, 31, 34, 3, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("16.07.2004", "Freitag", 24, 26, 31, 38, 50, 5, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("09.07.2004", "Freitag", 2, 5, 12, 19, 44, 8, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("02.07.2004", "Freitag", 4, 23, 24, 28, 34, 1, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("25.06.2004", "Freitag", 3, 21, 30, 34, 35, 1, 2));
        aLotteryWinDs.add(new LotteryWinEuDs("18.06.2004", "Freitag", 2, 23, 28, 40, 43, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("11.06.2004", "Freitag", 2, 7, 8, 10, 47, 1, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("04.06.2004", "Freitag", 9, 13, 34, 41, 42, 3, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("28.05.2004", "Freitag", 6, 11, 35, 41, 44, 5, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("21.05.2004", "Freitag", 15, 29, 37, 39, 49, 4, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("14.05.2004", "Freitag", 1, 3, 21, 32, 39, 2, 6));
        aLotteryWinDs.add(new LotteryWinEuDs("07.05.2004", "Freitag", 15, 16, 21, 36, 38, 1, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("30.04.2004", "Freitag", 5, 6, 16, 23, 27, 6, 7));
        aLotteryWinDs.add(new LotteryWinEuDs("23.04.2004", "Freitag", 6, 10, 21, 45, 49, 3, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("16.04.2004", "Freitag", 14, 15, 28, 35, 40, 1, 3));
        aLotteryWinDs.add(new LotteryWinEuDs("09.04.2004", "Freitag", 1, 4, 10, 19, 23, 2, 8));
        aLotteryWinDs.add(new LotteryWinEuDs("02.04.2004", "Freitag", 4, 12, 24, 27, 36, 2, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("26.03.2004", "Freitag", 3, 4, 10, 23, 43, 2, 4));
        aLotteryWinDs.add(new LotteryWinEuDs("19.03.2004", "Freitag", 33, 36, 37, 42, 45, 4, 9));
        aLotteryWinDs.add(new LotteryWinEuDs("12.03.2004", "Freitag", 15, 24, 28, 44, 47, 4, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("05.03.2004", "Freitag", 4, 7, 33, 37, 39, 1, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("27.02.2004", "Freitag", 14, 18, 19, 31, 37, 4, 5));
        aLotteryWinDs.add(new LotteryWinEuDs("20.02.2004", "Freitag", 7, 13, 39, 47, 50, 2, 5));
        // This is the oldest row and the last one added, so it ends up at index 306. The span
        // checks out: 13.02.2004 to 25.12.2009 is 2142 days, which is 306 weeks, and 306 gaps need
        // 307 rows. That matches the count of rows here, so there is no missing week and no week
        // listed twice. Adding a row in the middle, or dropping one, breaks the rule that adjacent
        // indices are seven days apart.
        aLotteryWinDs.add(new LotteryWinEuDs("13.02.2004", "Freitag", 16, 29, 32, 36, 41, 7, 9));

        // The list is handed over as is, still mutable and still newest first. Any sorting,
        // slicing or copying is left to the caller.
        return aLotteryWinDs;
    }

}
