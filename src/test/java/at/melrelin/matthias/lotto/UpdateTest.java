/*
 * Checks what new draws from the data service started by LottoTestRunner change. This covers the
 * main screen's start-up update and its repeat, the error path with the service stopped, and the
 * widget service filling a placed widget. It also checks the topic subscription on a new push
 * token. setUp resets the database handler singleton and places one widget of
 * LottoEuWidgetProvider; widgetText reads that widget back by its id. ShadowWidgetHost lets
 * updates addressed to the provider reach the widget.
 */
package at.melrelin.matthias.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.euromillionen.LottoEuWidgetProvider;
import at.melrelin.matthias.euromillionen.LottoEuWidgetService;
import at.melrelin.matthias.lotto.db.LottoDbHandler;

/**
 * New draws from the lottery data service (its stand-in has the draws 06.08.2019 to 11.10.2019),
 * the home-screen widget and push messages.
 */
@RunWith(LottoTestRunner.class)
@Config(shadows = ShadowWidgetHost.class)
public class UpdateTest {

    /**
     * The shadow of the application's widget manager, which acts as the home screen.
     */
    private ShadowAppWidgetManager mWidgets;
    private int mWidgetId;

    @Before
    public void setUp() throws Exception {
        AppDriver.forgetDatabase();
        mWidgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        mWidgetId = mWidgets.createWidget(LottoEuWidgetProvider.class, R.layout.widget_eu);
    }

    /**
     * Joins the widget's date, first number and second star with spaces; for the newest fetched
     * draw the text ends in "5 4".
     */
    private String widgetText() {
        View widget = mWidgets.getViewFor(mWidgetId);
        return ((TextView) widget.findViewById(R.id.widget_date)).getText() + " " + ((TextView) widget.findViewById(R.id.widget_lottonr01)).getText()
                + " " + ((TextView) widget.findViewById(R.id.widget_lottonrStar02)).getText();
    }

    @Test
    public void theMainScreenFetchesTheNewerDrawsOnce() throws Exception {
        LottoMainActivity main = AppDriver.startApp();
        assertEquals(main.getString(R.string.toastUpdate), ShadowToast.getTextOfLatestToast());
        LottoDbHandler db = LottoDbHandler.getInstance(main);
        // 1258 draws: the 1238 bundled ones plus 20 fetched from the service.
        assertEquals(1258, db.getLottoDrawCount(5, false, false, false));
        assertEquals("2019-10-11", BasicTools.getDateStringDB(db.getDataNewest(5, false, false, false).getDrawDate()));
        // Each draw has two stars of type 13 in 1..12, so their counts add up to 2 × 1258 = 2516.
        assertEquals(2 * 1258, AppDriver.sumOfCounts(main, 13, 12));
        // The widget shows the same newest draw: first number 5, second star 4, as in the main tab
        // line below.
        assertEquals("Fri, Oct 11, 2019 5 4", widgetText());
        Fragment mainTab = AppDriver.tabFragment(main, LottoMainPagerAdapter.IDX_TAB_MAIN);
        assertTrue(AppDriver.texts(mainTab.getView()).contains("Fri, Oct 11, 2019 | 5 | 22 | 34 | 42 | 46 | 3 | 4"));

        // The toast is reset so the wait ends on the second update's toast.
        ShadowToast.reset();
        // A second update finds nothing newer. It gives the no-update toast and leaves the draw
        // count and star counts unchanged.
        main.updateData();
        AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.toastNoUpdate), ShadowToast.getTextOfLatestToast());
        assertEquals(1258, db.getLottoDrawCount(5, false, false, false));
        assertEquals(2 * 1258, AppDriver.sumOfCounts(main, 13, 12));
    }

    @Test
    public void withoutTheServiceTheErrorToastComesAndNothingChanges() throws Exception {
        // With no service, the start-up update ends in the I/O error toast. finally restarts the
        // service for the other tests.
        LottoTestRunner.stopDataService();
        try {
            LottoMainActivity main = AppDriver.startApp();
            assertEquals(main.getString(R.string.toastErrorIO), ShadowToast.getTextOfLatestToast());
            // Only the bundled draws are present, and the widget shows the newest of them.
            assertEquals(1238, LottoDbHandler.getInstance(main).getLottoDrawCount(5, false, false, false));
            assertEquals("Fri, Aug 2, 2019 13 5", widgetText());
        } finally {
            LottoTestRunner.startDataService();
        }
    }

    @Test
    public void theWidgetServiceFillsAPlacedWidgetWithTheNewestDraw() throws Exception {
        // the database is in place once the app has started
        LottoTestRunner.stopDataService();
        try {
            // The start copies the database but fetches no draws, leaving the newer ones for the
            // widget service.
            AppDriver.startApp();
        } finally {
            LottoTestRunner.startDataService();
        }
        // The singleton is reset, so the service below opens the database through a new handler.
        AppDriver.forgetDatabase();
        // The intent names the one placed widget in EXTRA_APPWIDGET_IDS.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LottoEuWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {mWidgetId});
        // create() followed by startCommand(flags 0, start id 1) runs the service for a single
        // start.
        Robolectric.buildService(LottoEuWidgetService.class, intent).create().startCommand(0, 1);
        // The test waits until the widget shows the newest draw fetched from the service.
        AppDriver.idleUntil(() -> widgetText().startsWith("Fri, Oct 11, 2019"));
        assertEquals("Fri, Oct 11, 2019 5 4", widgetText());

        // a tap opens the app
        mWidgets.getViewFor(mWidgetId).findViewById(R.id.widgetLayout).performClick();
        // The widget's click intent is recorded on the application, and it opens the splash
        // screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LottoSplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aNewPushTokenSubscribesToTheTopic() {
        ShadowLog.clear();
        // onNewToken is called directly on a service built by Robolectric, and the subscription is
        // checked only through its log entry.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token");
        boolean subscribed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            // Any INFO entry with exactly this message counts.
            subscribed |= item.type == Log.INFO && item.msg.equals("subscribeToTopic: friendly_engage");
        }
        assertTrue(subscribed);
    }
}
