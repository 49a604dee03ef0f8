/*
 * Runs the data-layer queries of LottoDbHandler against the bundled database under Robolectric and
 * checks each result against totals recomputed from the two LottoEuStaticData draw lists. setUp
 * calls AppDriver.forgetDatabase before it fetches the handler, so every test starts from that
 * reset. The winnings test builds number ids with idCsv from getLottoNrCursor, narrows them per
 * rank through rankDrawIds, and then passes the ids to getMyNumbersResults.
 */
package at.melrelin.matthias.lotto.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.AppDriver;
import at.melrelin.matthias.lotto.LottoTestRunner;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.db.ds.LottoStatisticsNrDataset;
import at.melrelin.matthias.lotto.model.ModelLocator;
import at.melrelin.matthias.lotto.model.RankDs;
import at.melrelin.matthias.lotto.model.WinningRankDs;
import at.melrelin.matthias.lotto.staticdata.LottoEuStaticData;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinEuDs;

/**
 * The queries of the data layer on the bundled database.
 */
@RunWith(LottoTestRunner.class)
public class LottoDbHandlerTest {

    private Context mContext;
    private LottoDbHandler mDb;

    @Before
    public void setUp() throws Exception {
        AppDriver.forgetDatabase();
        mContext = RuntimeEnvironment.getApplication();
        mDb = LottoDbHandler.getInstance(mContext);
    }

    /**
     * Joins both static parts, the 2010 list first, into the reference set; every expected count
     * below comes from it, so a database draw found in neither list would break those assertions.
     */
    private static ArrayList<LotteryWinEuDs> staticDraws() {
        ArrayList<LotteryWinEuDs> all = LottoEuStaticData.getLotteryWinData2010();
        all.addAll(LottoEuStaticData.getLotteryWinData2000());
        return all;
    }

    @Test
    public void newestAndOldestDrawAreTheEndsOfTheStaticData() throws Exception {
        // The newest row has seven numbers in all, five plus two, joined by colons; a first
        // argument of 4 finds no row and returns null instead of throwing.
        LottoDrawDataset newest = mDb.getDataNewest(5, false, false, false);
        assertEquals("2019-08-02", BasicTools.getDateStringDB(newest.getDrawDate()));
        assertEquals("Fr", newest.getDayOfWeek());
        assertEquals("13:22:33:44:50:2:5", newest.getDrawNrsSeperated());
        assertEquals(7, newest.getDrawNumbers().size());
        assertEquals("2004-02-13", BasicTools.getDateStringDB(mDb.getDataOldest(5, false, false, false).getDrawDate()));
        assertEquals(null, mDb.getDataNewest(4, false, false, false));
    }

    @Test
    public void historyOfAYearListsItsDrawsNewestFirst() {
        // Static dates are dd.MM.yyyy, so the suffix .2018 picks that year's draws; cursor column
        // 2 holds yyyy-MM-dd, and a first row of 28 December with a last row of 2 January shows
        // descending order.
        int expected = 0;
        for (LotteryWinEuDs ds : staticDraws()) {
            expected += ds.getDate().endsWith(".2018") ? 1 : 0;
        }
        Cursor cursor = mDb.getDataHistory(5, 2018, false, false, false);
        assertEquals(expected, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("2018-12-28", cursor.getString(2));
        cursor.moveToLast();
        assertEquals("2018-01-02", cursor.getString(2));
        cursor.close();
    }

    @Test
    public void statisticsCountWhatTheDrawsHold() throws Exception {
        ArrayList<LotteryWinEuDs> draws = staticDraws();
        // Tallies how often each of the five main numbers appears; with N draws the tallies sum to
        // 5N, which the loop over max checks again from the query side.
        HashMap<String, Integer> counts = new HashMap<>();
        for (LotteryWinEuDs ds : draws) {
            for (String nr : new String[] {ds.getNr01(), ds.getNr02(), ds.getNr03(), ds.getNr04(), ds.getNr05()}) {
                counts.merge(nr, 1, Integer::sum);
            }
        }
        assertEquals(draws.size(), mDb.getLottoDrawCount(5, false, false, false));
        assertEquals(0, mDb.getLottoDrawCount(5, true, false, false));

        // A limit of 50 over the range 1 to 50 gives one row per number, sorted by count
        // descending; the ascending call with limit 5 must start at the count the descending list
        // ends with.
        ArrayList<LottoStatisticsNrDataset> max = mDb.getDataLottoStatisticsNrCount(12, 50, false, 1, 50);
        assertEquals(50, max.size());
        int sum = 0;
        for (LottoStatisticsNrDataset ds : max) {
            assertEquals((int) counts.get(ds.getLottoNr()), ds.getCount());
            sum += ds.getCount();
        }
        assertEquals(5 * draws.size(), sum);
        assertTrue(max.get(0).getCount() >= max.get(49).getCount());
        assertEquals(max.get(0).getCount(), mDb.getMaxLottoStatisticsCount(12));

        ArrayList<LottoStatisticsNrDataset> min = mDb.getDataLottoStatisticsNrCount(12, 5, true, 1, 50);
        assertEquals(max.get(49).getCount(), min.get(0).getCount());
        // the stars 1 to 12
        assertEquals(12, mDb.getDataLottoStatisticsNrCount(13, -1, false, 1, 12).size());
        // the number out longest comes first
        ArrayList<LottoStatisticsNrDataset> absent = mDb.getDataLottoStatisticsNrLastDrawDate(12, 50, 1, 50);
        assertTrue(absent.get(0).getLastDrawDate().before(absent.get(49).getLastDrawDate()));
    }

    /**
     * As the winnings tab does: each item of a rank narrows the draws that the one before found.
     */
    private ArrayList<Long> rankDrawIds(String idCsv, int rankIdx) {
        RankDs rank = ModelLocator.getInstance().getWinningRank().getRank(rankIdx);
        // ids starts as null and each call receives the previous result, so a draw survives only
        // if every item of the rank matches it; a rank with no items returns null.
        ArrayList<Long> ids = null;
        for (int j = 0; j < rank.getItemCount(); j++) {
            ids = mDb.getMyNumbersResultIds(5, 2016, idCsv, ids, rank.getItem(j));
        }
        return ids;
    }

    private String idCsv(int[] nrs, int[] stars) {
        // Column 0 holds the id and column 1 the number; rows whose column 3 is 12 are matched
        // against nrs and all others against stars, and each matched id is appended with a comma
        // between ids.
        Cursor cursor = mDb.getLottoNrCursor(12, 13, null);
        StringBuilder sb = new StringBuilder();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int[] wanted = cursor.getInt(3) == 12 ? nrs : stars;
            for (int nr : wanted) {
                if (nr == cursor.getInt(1)) {
                    sb.append(sb.length() > 0 ? "," : "").append(cursor.getLong(0));
                }
            }
        }
        cursor.close();
        return sb.toString();
    }

    @Test
    public void myNumbersFindTheRankOfAMatchingDrawOnly() throws Exception {
        // The target is the newest draw: the exact set reaches rank index 0 but not 1, and four
        // numbers plus one star reach index 4 but not 0, so a draw falls only into the rank of its
        // exact match count.
        long newestId = mDb.getDataNewest(5, false, false, false).getId();
        WinningRankDs ranks = ModelLocator.getInstance().getWinningRank();
        assertEquals(13, ranks.getRankCount());

        // 02.08.2019: 13 22 33 44 50, stars 2 5
        String jackpot = idCsv(new int[] {13, 22, 33, 44, 50}, new int[] {2, 5});
        assertTrue(rankDrawIds(jackpot, 0).contains(newestId));
        assertFalse(rankDrawIds(jackpot, 1).contains(newestId));
        // four numbers and one star: rank 5
        String fourPlusOne = idCsv(new int[] {13, 22, 33, 44, 1}, new int[] {2, 7});
        assertTrue(rankDrawIds(fourPlusOne, 4).contains(newestId));
        assertFalse(rankDrawIds(fourPlusOne, 0).contains(newestId));
        // a set that never won the jackpot
        assertTrue(rankDrawIds(idCsv(new int[] {1, 2, 3, 4, 5}, new int[] {1, 2}), 0).isEmpty());

        // Exactly one draw matches the jackpot set, and its first number is flagged as one of my
        // numbers.
        ArrayList<LottoDrawDataset> results = mDb.getMyNumbersResults(rankDrawIds(jackpot, 0), mDb.getMyNumbers(jackpot, true));
        assertEquals(1, results.size());
        assertTrue(results.get(0).getDrawNumbers().get(0).getIsInMyNumbers());
    }

    @Test
    public void anUpdateIsDueOnlyAfterTheResultTimeOfTheNextDraw() throws Exception {
        // A draw dated today needs no update, the 2019 draw does, and a null current draw yields
        // false.
        Calendar today = Calendar.getInstance();
        LottoDrawDataset current = new LottoDrawDataset(-1, 5, BasicTools.getDateStringDB(today), "yyyy-MM-dd");
        assertFalse(LottoTools.getIsUpdateNecessary(current, LottoTools.getLottoDrawTimeDs(mContext)));
        LottoDrawDataset old = new LottoDrawDataset(-1, 5, "2019-08-02", "yyyy-MM-dd");
        assertTrue(LottoTools.getIsUpdateNecessary(old, LottoTools.getLottoDrawTimeDs(mContext)));
        assertFalse(LottoTools.getIsUpdateNecessary(null, LottoTools.getLottoDrawTimeDs(mContext)));
    }
}
