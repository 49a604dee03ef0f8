/*
 * Drives the main screen and its sub-screens from a normal app start while the data service is
 * stopped, so every expected text and count comes from the bundled draws. start() stops the
 * service only around AppDriver.startApp and restarts it in finally, so later tests still find it.
 * mMain keeps the started activity for the tab, store and test code. tab() selects a page without
 * animation and settles the looper before returning the page fragment's view, since that fragment
 * and its data are only ready after that.
 */
package at.melrelin.matthias.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.ui.choose.ChooseNumbersActivity;
import at.melrelin.matthias.lotto.ui.statistics.StatisticsDetailActivity;

/**
 * Each tab and screen, used from the app's start as a user would (data service stopped: the
 * screens show the bundled draws, newest 02.08.2019).
 */
@RunWith(LottoTestRunner.class)
public class ScreensTest {

    /**
     * Set by start(); tab() and store() read it, so each test calls start() first.
     */
    private LottoMainActivity mMain;

    @Before
    public void setUp() throws Exception {
        AppDriver.forgetDatabase();
    }

    private LottoMainActivity start() throws Exception {
        // Stopping the service keeps the start-up update from fetching newer draws. finally
        // restarts it even if the start fails, because LottoTestRunner keeps a single service
        // process for the JVM.
        LottoTestRunner.stopDataService();
        try {
            mMain = AppDriver.startApp();
        } finally {
            LottoTestRunner.startDataService();
        }
        return mMain;
    }

    private View tab(int idx) throws Exception {
        ((ViewPager) mMain.findViewById(R.id.pager)).setCurrentItem(idx, false);
        AppDriver.settle();
        return AppDriver.tabFragment(mMain, idx).getView();
    }

    private void store(String key, String idCsv) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mMain);
        // commit returns only after the write has finished, so the stored set is in place before a
        // tab reads it.
        prefs.edit().putString(key, idCsv).commit();
    }

    @Test
    public void everyTabShowsItsData() throws Exception {
        start();
        assertEquals(7, ((ViewPager) mMain.findViewById(R.id.pager)).getAdapter().getCount());
        View mainTab = tab(LottoMainPagerAdapter.IDX_TAB_MAIN);
        // The main tab shows the newest bundled draw, five numbers followed by two stars.
        assertTrue(AppDriver.texts(mainTab).contains("Aug 2, 2019 | 13 | 22 | 33 | 44 | 50 | 2 | 5"));
        mainTab.findViewById(R.id.btn_img_lotto_at).performClick();
        // The button's intent is recorded rather than launched, so its data string can be read
        // back.
        assertEquals("market://details?id=com.example.lotto6aus45", shadowOf(mMain).getNextStartedActivity().getDataString());

        // a tap on a tab's title selects its page and marks it
        ViewGroup strip = (ViewGroup) ((ViewGroup) mMain.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(LottoMainPagerAdapter.IDX_TAB_HISTORY).performClick();
        assertEquals(LottoMainPagerAdapter.IDX_TAB_HISTORY, ((ViewPager) mMain.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(strip.getChildAt(LottoMainPagerAdapter.IDX_TAB_HISTORY).isSelected());
        assertFalse(strip.getChildAt(LottoMainPagerAdapter.IDX_TAB_MAIN).isSelected());
        assertTrue(AppDriver.texts(tab(LottoMainPagerAdapter.IDX_TAB_MYNUMBERS)).contains("Meine Zahlen 24"));

        View random = tab(LottoMainPagerAdapter.IDX_TAB_RANDOM);
        LinearLayout line = random.findViewById(R.id.vwRandom01);
        assertEquals(7, line.getChildCount());
        // The numbers are random, so only the line's view count is compared before and after the
        // refresh.
        random.findViewById(R.id.btnRefresh).performClick();
        assertEquals(7, line.getChildCount());

        String statistics = AppDriver.texts(tab(LottoMainPagerAdapter.IDX_TAB_STATISTICS));
        // The text is passed as the message, so a failure prints what the tab really showed. 1238
        // is the number of bundled draws.
        assertTrue(statistics, statistics.contains("Erste Ziehung | Fri, Feb 13, 2004 | Letzte Ziehung | Fri, Aug 2, 2019 | Anzahl Ziehungen | 1238"));
        assertEquals(7, ((LinearLayout) mMain.findViewById(R.id.llNrsMax)).getChildCount());

        View info = tab(LottoMainPagerAdapter.IDX_TAB_INFO);
        // The info text opens with this lottery's data-source string from the resources.
        assertTrue(AppDriver.texts(info).startsWith(mMain.getString(R.string.info_text_datasource_eu)));
        info.findViewById(R.id.btn_privacyPolicy).performClick();
        assertEquals("http://www.privacy.example/datenschutz/datenschutzerklaerung.html", shadowOf(mMain).getNextStartedActivity().getDataString());
        info.findViewById(R.id.btn_voteForApp).performClick();
        assertEquals("market://details?id=com.example.apps.euromillionen", shadowOf(mMain).getNextStartedActivity().getDataString());
        info.findViewById(R.id.btn_emailToAuthor).performClick();
        // The e-mail button wraps its intent in a chooser, so only the action is checked.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(mMain).getNextStartedActivity().getAction());
    }

    @Test
    public void chosenNumbersAreSavedAndShownInTheirSlot() throws Exception {
        start();
        tab(LottoMainPagerAdapter.IDX_TAB_MYNUMBERS).findViewById(R.id.btnEdit).performClick();
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals("myLottoNumbers", intent.getStringExtra("preference_key"));

        // Built from the recorded intent, so the chooser gets the same preference key.
        ChooseNumbersActivity chooser = Robolectric.buildActivity(ChooseNumbersActivity.class, intent).setup().get();
        GridView grid = chooser.findViewById(R.id.gvNumbers);
        // 62 cells: the numbers 1..50 at positions 0..49 and 12 stars from position 50 on, so
        // position 52 is star 3.
        assertEquals(62, grid.getAdapter().getCount());
        // numbers 1..6 (the sixth is not taken), 7 in and out again, stars 3, 4 and 5 (no third star)
        for (int position : new int[] {0, 1, 2, 3, 4, 5, 6, 6, 52, 53, 54}) {
            // Order matters here. Number 6 is refused because five numbers are already chosen when
            // it is tapped, and star 5 is refused because stars 3 and 4 come first.
            grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
        }
        chooser.findViewById(R.id.btnSave).performClick();
        // Saving finishes the chooser.
        assertTrue(chooser.isFinishing());

        String stored = PreferenceManager.getDefaultSharedPreferences(mMain).getString("myLottoNumbers", null);
        // The preference holds ids, not numbers. getMyNumbers maps them back, and its draw-number
        // csv lists only the five numbers, giving 1,2,3,4,5. The two star ids make the seven
        // entries counted next.
        assertEquals(LottoDbHandler.getInstance(mMain).getMyNumbers(stored, false).getNrCsvDrawNrs(), "1,2,3,4,5");
        assertEquals(7, stored.split(",").length);

        Fragment myNumbers = AppDriver.tabFragment(mMain, LottoMainPagerAdapter.IDX_TAB_MYNUMBERS);
        // onResume is called by hand because building the chooser separately never paused the main
        // activity. Afterwards slot 1 shows 1 2 3 4 5 with stars 3 4, followed by the title of
        // slot 2.
        myNumbers.onResume();
        assertTrue(AppDriver.texts(myNumbers.getView()).startsWith("Meine Zahlen 1 | 1 | 2 | 3 | 4 | 5 | 3 | 4 | Meine Zahlen 2"));
    }

    @Test
    public void myWinningsListTheDrawsAStoredSetWon() throws Exception {
        start();
        View winnings = tab(LottoMainPagerAdapter.IDX_TAB_MYWINNINGS);
        // With no set stored, the winnings tab offers a button that switches to the my-numbers
        // tab.
        assertEquals(View.VISIBLE, winnings.findViewById(R.id.btnMyNumbers).getVisibility());
        winnings.findViewById(R.id.btnMyNumbers).performClick();
        assertEquals(LottoMainPagerAdapter.IDX_TAB_MYNUMBERS, ((ViewPager) mMain.findViewById(R.id.pager)).getCurrentItem());

        // the numbers of 02.08.2019 (13 22 33 44 50, stars 2 5)
        android.database.Cursor c = LottoDbHandler.getInstance(mMain).getDataNewestCursor(5, false, false, false);
        // Column 0 of the newest draw's first row is taken as the draw id; the cursor is closed
        // right after reading it.
        c.moveToFirst();
        long drawId = c.getLong(0);
        c.close();
        StringBuilder ids = new StringBuilder();
        // The lotto-number ids of the newest draw, joined by commas, form a stored set equal to
        // that draw, so the draw must appear among the winnings.
        for (at.melrelin.matthias.lotto.db.ds.LottoDrawNrDataset nr : LottoDbHandler.getInstance(mMain).getDataNewest(5, false, false, false).getDrawNumbers()) {
            ids.append(ids.length() > 0 ? "," : "").append(nr.getLottoNrId());
        }
        assertTrue(drawId > 0);
        store("myLottoNumbers05", ids.toString());
        winnings = tab(LottoMainPagerAdapter.IDX_TAB_MYWINNINGS);
        // onResume is called by hand so the fragment reads the set just stored.
        AppDriver.tabFragment(mMain, LottoMainPagerAdapter.IDX_TAB_MYWINNINGS).onResume();
        // The test waits until the winnings list becomes visible, which marks the end of loading.
        AppDriver.idleUntil(() -> mMain.findViewById(R.id.lvTabMyWinnings).getVisibility() == View.VISIBLE);
        ListView list = winnings.findViewById(R.id.lvTabMyWinnings);
        assertTrue(list.getAdapter().getCount() >= 1);
        // Row 0 is the newest bundled draw itself, with all five numbers and both stars.
        assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).startsWith("Fri, Aug 2, 2019 | 13 | 22 | 33 | 44 | 50 | 2 | 5"));
        // Once a set is stored, the button to the my-numbers tab is hidden.
        assertEquals(View.GONE, winnings.findViewById(R.id.btnMyNumbers).getVisibility());
    }

    @Test
    public void historyListsTheYearChosenInTheFilterMenu() throws Exception {
        start();
        View history = tab(LottoMainPagerAdapter.IDX_TAB_HISTORY);
        ListView list = history.findViewById(R.id.lvTabHistory);
        // the current year has no draws: the date button is there to choose another
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.btnDate).getVisibility());

        history.findViewById(R.id.btnDate).performClick();

        // the year filter of the action bar, from this year down to 2004
        SubMenu filter = findFilter(((Toolbar) mMain.findViewById(R.id.toolbar)).getMenu());
        MenuItem year2018 = null;
        for (int i = 0; i < filter.size(); i++) {
            // The loop keeps the last item whose title equals the year, and null if none does.
            year2018 = "2018".equals(filter.getItem(i).getTitle()) ? filter.getItem(i) : year2018;
        }
        // Item 0, the current year, starts checked, which matches the empty list above.
        assertTrue(filter.getItem(0).isChecked());
        assertEquals("2004", filter.getItem(filter.size() - 1).getTitle());
        // performIdentifierAction runs the item's menu handling as a tap would; 0 passes no flags.
        filter.performIdentifierAction(year2018.getItemId(), 0);
        assertTrue(year2018.isChecked());
        // Choosing the year fills the list and hides the date button.
        assertEquals(104, list.getAdapter().getCount());
        assertEquals(View.GONE, history.findViewById(R.id.btnDate).getVisibility());
        // The list is newest first, so row 0 is that year's last draw.
        assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).startsWith("Fri, Dec 28, 2018"));
    }

    /**
     * Returns the submenu of the first toolbar item that has one, or null if no item does.
     */
    private static SubMenu findFilter(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).hasSubMenu()) {
                return menu.getItem(i).getSubMenu();
            }
        }
        return null;
    }

    @Test
    public void statisticsButtonOpensTheDetailScreenWithSixTabs() throws Exception {
        start();
        tab(LottoMainPagerAdapter.IDX_TAB_STATISTICS).findViewById(R.id.btn_statistics).performClick();
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(StatisticsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, since Robolectric does not launch it.
        StatisticsDetailActivity detail = Robolectric.buildActivity(StatisticsDetailActivity.class, intent).setup().get();
        AppDriver.settle();
        ViewPager pager = detail.findViewById(R.id.pager);
        assertEquals(6, pager.getAdapter().getCount());
        // Three tabs for the numbers and the same three for the stars.
        assertEquals("ZAHL | ANZAHL | DATUM | STERNE ZAHL | STERNE ANZAHL | STERNE DATUM", AppDriver.texts(detail.findViewById(R.id.tabs)));
        ListView numbers = detail.findViewById(R.id.lvTabStatisticsList);
        // One row per number 1..50.
        assertEquals(50, numbers.getAdapter().getCount());
        // Paging to the last tab and back builds the first tab's list view anew.
        pager.setCurrentItem(5, false);
        AppDriver.settle();
        pager.setCurrentItem(0, false);
        AppDriver.settle();
        // The list is looked up again through tab 0's fragment, since the earlier ListView was
        // replaced.
        numbers = AppDriver.tabFragment(detail, 0).getView().findViewById(R.id.lvTabStatisticsList);
        assertEquals(50, numbers.getAdapter().getCount());
    }

    @Test
    public void recalculationFromTheMenuEndsWithTheSameCounts() throws Exception {
        start();
        // Number type 12 is the one summed at the end: the numbers 1..50.
        long before = LottoDbHandler.getInstance(mMain).getMaxLottoStatisticsCount(12);
        // The toast is reset so the wait below ends on the recalculation's toast, not the start-up
        // one.
        ShadowToast.reset();
        // performIdentifierAction returns true when the menu handled the item.
        assertTrue(((Toolbar) mMain.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_recalc, 0));
        AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(mMain.getString(R.string.toastRecalc), ShadowToast.getTextOfLatestToast());
        assertEquals(before, LottoDbHandler.getInstance(mMain).getMaxLottoStatisticsCount(12));
        // Each bundled draw has five numbers of type 12, so the counts add up to 1238 × 5 = 6190.
        assertEquals(1238 * 5, AppDriver.sumOfCounts(mMain, 12, 50));
    }

    @Test
    public void overviewShowsTheNewestDrawOfEachLottery() throws Exception {
        start();
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        String texts = AppDriver.texts(overview.getWindow().getDecorView());
        // The text is passed as the message, so a failure shows the whole overview. Loto shows a
        // dash.
        assertTrue(texts, texts.contains("EuroMillionen | Fri, Aug 2, 2019 | 13 | 22 | 33 | 44 | 50 | 2 | 5 | Loto | -"));
        assertNotNull(overview.findViewById(R.id.dataLayout_numbers_last_eu));
    }
}
