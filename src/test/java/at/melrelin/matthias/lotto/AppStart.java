/*
 * Walks once through the app under Robolectric with native graphics, printing what each screen
 * shows rather than asserting it. A home-screen widget is placed first. The run then follows the
 * splash screen to the main screen and waits for the start-up update's toast. It visits every main
 * tab and picks a year in the history filter. Finally it opens the statistics detail, number
 * chooser and overview screens, saving each screen as a PNG through AppDriver.
 */
package at.melrelin.matthias.lotto;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import at.melrelin.matthias.euromillionen.LottoEuWidgetProvider;
import at.melrelin.matthias.lotto.ui.choose.ChooseNumbersActivity;
import at.melrelin.matthias.lotto.ui.statistics.StatisticsDetailActivity;

/**
 * Starts the app under Robolectric as Android would (see README): follows the splash screen to the
 * main screen, prints what each tab and the home-screen widget show and writes a PNG of each screen
 * to target/screens/.
 */
@RunWith(LottoTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowWidgetHost.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // the widget placed on the home screen
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The widget is created before the app starts, so the update sent during start-up finds
        // this widget id. ShadowWidgetHost passes on updates addressed to the provider.
        int widgetId = home.createWidget(LottoEuWidgetProvider.class, R.layout.widget_eu);

        LottoSplashActivity splash = Robolectric.buildActivity(LottoSplashActivity.class).setup().get();
        System.out.println("screen: splash " + AppDriver.screenshot(splash, "00-splash"));
        // The splash screen starts the main activity after its background work. This waits until
        // that start intent has been recorded.
        AppDriver.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric records started intents without launching them, so the main activity is
        // built from the recorded intent by hand.
        LottoMainActivity main = Robolectric.buildActivity(LottoMainActivity.class, next).setup().get();
        // The start-up update ends with a toast, so the texts below are read only after the data
        // is final.
        AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("widget: " + AppDriver.texts(home.getViewFor(widgetId)));

        ViewPager pager = main.findViewById(R.id.pager);
        // Each tab is selected without animation, and the looper is settled so its fragment's data
        // arrives before the texts and screenshot are taken. The file name combines the tab number
        // with the lowercased title, spaces turned into dashes: tab 0 titled "My Tab" gives
        // "01-my-tab".
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab, false);
            AppDriver.settle();
            // The fragment is found by the tag the pager adapter gives each tab fragment.
            Fragment fragment = AppDriver.tabFragment(main, tab);
            View view = fragment.getView();
            String title = String.valueOf(pager.getAdapter().getPageTitle(tab));
            System.out.println("tab " + title + ": " + AppDriver.texts(view));
            System.out.println("screen: " + AppDriver.screenshot(main, "0" + (tab + 1) + "-" + title.toLowerCase().replace(' ', '-')));
        }

        // the history of 2019, chosen in the action bar's year filter
        pager.setCurrentItem(LottoMainPagerAdapter.IDX_TAB_HISTORY, false);
        AppDriver.settle();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // Every toolbar item is checked for a submenu; items without one give null and skip the
        // inner loop. Any submenu item titled with the wanted year is performed as a tap would.
        for (int i = 0; i < menu.size(); i++) {
            SubMenu filter = menu.getItem(i).getSubMenu();
            for (int y = 0; filter != null && y < filter.size(); y++) {
                // getTitle returns a CharSequence, so contentEquals compares its characters.
                if ("2019".contentEquals(filter.getItem(y).getTitle())) {
                    filter.performIdentifierAction(filter.getItem(y).getItemId(), 0);
                }
            }
        }
        AppDriver.settle();
        ListView history = main.findViewById(R.id.lvTabHistory);
        // getView(0, null, ...) builds the first row off screen to read its texts. This needs the
        // chosen year to have at least one draw.
        System.out.println("history 2019: " + history.getAdapter().getCount() + " draws, first: " + AppDriver.texts(history.getAdapter().getView(0, null, history)));
        System.out.println("screen: " + AppDriver.screenshot(main, "06-archiv-2019"));

        // The detail screen is started on its own, without the statistics button's intent. settle
        // lets its first tab load.
        StatisticsDetailActivity detail = Robolectric.buildActivity(StatisticsDetailActivity.class).setup().get();
        AppDriver.settle();
        System.out.println("statistics detail: " + AppDriver.texts(detail.findViewById(R.id.tabs)));
        System.out.println("screen: " + AppDriver.screenshot(detail, "08-statistics-detail"));

        // The chooser needs the preference key under which it saves the chosen numbers.
        // myLottoNumbers is the key the my-numbers tab passes.
        Intent choose = new Intent(main, ChooseNumbersActivity.class).putExtra("preference_key", "myLottoNumbers");
        ChooseNumbersActivity chooser = Robolectric.buildActivity(ChooseNumbersActivity.class, choose).setup().get();
        AppDriver.settle();
        System.out.println("screen: " + AppDriver.screenshot(chooser, "09-choose-numbers"));

        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The overview's texts are read straight after setup.
        System.out.println("overview: " + AppDriver.texts(overview.getWindow().getDecorView()));
        System.out.println("screen: " + AppDriver.screenshot(overview, "10-overview"));
    }
}
