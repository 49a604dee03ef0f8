/*
 * Runs the app's tabbed main screen: a ViewPager of fragments with a sliding tab strip, a banner
 * ad row, and an options menu. On each start it reads the newest stored draw, downloads new data
 * when one is due, refreshes the home-screen widget, and can repaint the main, statistics and
 * history fragments. The download and the per-number statistics recalculation each run on a worker
 * thread behind a non-cancelable progress dialog. The worker thread starts when showDialog makes
 * the activity build the dialog in onCreateDialog. Each worker posts Bundles to a Handler on the
 * main thread, which closes the dialog, shows a toast and calls updateMainViewData again with the
 * update check turned off.
 */
package at.melrelin.matthias.lotto;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.eurojackpot.LottoEjTools;
import at.melrelin.matthias.eurojackpot.LottoEjWidgetProvider;
import at.melrelin.matthias.euromillionen.LottoEuTools;
import at.melrelin.matthias.euromillionen.LottoEuWidgetProvider;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.model.ModelLocator;
import at.melrelin.matthias.lotto.ui.MainFragment;
import at.melrelin.matthias.lotto.ui.StatisticsFragment;
import at.melrelin.matthias.lotto.ui.common.SlidingTabLayout;
import at.melrelin.matthias.lotto.ui.history.HistoryFragment;
import at.melrelin.matthias.lotto5aus49fr.LottoFrTools;
import at.melrelin.matthias.lotto5aus49fr.LottoFrWidgetProvider;
import at.melrelin.matthias.lotto6aus45.LottoAtTools;
import at.melrelin.matthias.lotto6aus45.LottoAtWidgetProvider;
import at.melrelin.matthias.lotto6aus45ch.LottoChTools;
import at.melrelin.matthias.lotto6aus45ch.LottoChWidgetProvider;
import at.melrelin.matthias.lotto6aus49.LottoDeTools;
import at.melrelin.matthias.lotto6aus49.LottoDeWidgetProvider;
import at.melrelin.matthias.lotto6aus49uk.LottoUkTools;
import at.melrelin.matthias.lotto6aus49uk.LottoUkWidgetProvider;
import at.melrelin.matthias.lotto6aus90.LottoItTools;
import at.melrelin.matthias.lotto6aus90.LottoItWidgetProvider;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public class LottoMainActivity extends AppCompatActivity {
    /**
     * Supplies the tab fragments; its page count also sets how many pages the ViewPager keeps
     * alive.
     */
    private LottoMainPagerAdapter mPagerAdapter;
    private GoogleApiClient mGoogleApiClient;

    private ViewPager mViewPager;
    private Toolbar mToolbar;

    /**
     * Created in onCreateDialog before recalcThread starts, so it already exists when
     * handlerRecalc handles the thread's first progress message.
     */
    private ProgressDialog recalcDialog;
    private ThreadRecalc recalcThread;
    /**
     * Spinner dialog for a download; it is closed through removeDialog in handlerUpdate once the
     * download thread reports back.
     */
    private ProgressDialog updateDialog;
    private ThreadUpdate updateThread;

    private AdView mAdView;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Analytics event names: one for every widget refresh attempt, one when at least one widget
     * instance is placed on the home screen.
     */
    private static final String ANALYTICS_EVENT_WIDGET_UPDATE_CALLED = "widget_update_called";
    private static final String ANALYTICS_EVENT_WIDGET_UPDATE_SUCCESS = "widget_update_success";

    /**
     * One analytics event per tab, logged from onPageSelected when the user switches pages.
     */
    private static final String ANALYTICS_EVENT_TAB_MAIN = "tab_main";
    private static final String ANALYTICS_EVENT_TAB_MYWINNINGS = "tab_mywinnings";
    private static final String ANALYTICS_EVENT_TAB_MYNUMBERS = "tab_mynumbers";
    private static final String ANALYTICS_EVENT_TAB_RANDOM = "tab_random";
    private static final String ANALYTICS_EVENT_TAB_STATISTICS = "tab_statistics";
    private static final String ANALYTICS_EVENT_TAB_HISTORY = "tab_history";
    private static final String ANALYTICS_EVENT_TAB_INFO = "tab_info";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(getClass().getSimpleName(), "onCreate!");

        // The layout must be set before any of the findViewById calls below, or they would return
        // null.
        this.setContentView(R.layout.activity_main);

        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        mToolbar.setSubtitle(R.string.text_top_nowarranty);
        setSupportActionBar(mToolbar);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mPagerAdapter = new LottoMainPagerAdapter(getSupportFragmentManager(), this);

        mViewPager = (ViewPager) this.findViewById(R.id.pager);
        // Keeps every page alive by setting the limit to the page count, so the fragment lookups
        // by tag in updateMainViewData can find fragments that are not on screen.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            // Maps the selected position to its tab event; a position that matches none of the
            // IDX_TAB constants logs nothing.
            public void onPageSelected(int position) {
                if (position == LottoMainPagerAdapter.IDX_TAB_MAIN) {
                    mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_TAB_MAIN, null);
                } else if (position == LottoMainPagerAdapter.IDX_TAB_MYWINNINGS) {
                    mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_TAB_MYWINNINGS, null);
                } else if (position == LottoMainPagerAdapter.IDX_TAB_MYNUMBERS) {
                    mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_TAB_MYNUMBERS, null);
                } else if (position == LottoMainPagerAdapter.IDX_TAB_RANDOM) {
                    mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_TAB_RANDOM, null);
                } else if (position == LottoMainPagerAdapter.IDX_TAB_STATISTICS) {
                    mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_TAB_STATISTICS, null);
                } else if (position == LottoMainPagerAdapter.IDX_TAB_HISTORY) {
                    mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_TAB_HISTORY, null);
                } else if (position == LottoMainPagerAdapter.IDX_TAB_INFO) {
                    mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_TAB_INFO, null);
                }
            }
            public void onPageScrollStateChanged(int state) { }
        });

        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) this.findViewById(R.id.tabs);
        slidingTabLayout.setViewPager(mViewPager);

        //bottom view
        final View vwBottom = this.findViewById(R.id.vwBottom);

        // gets the previously created AdView
        this.mAdView = (AdView) this.findViewById(R.id.adView);

        // Ads are set up only when the banner id resource is non-empty; otherwise the bottom row
        // is hidden so it takes no space.
        final String adId = this.getResources().getString(R.string.admob_banner_id_main);
        if (adId != null && !adId.isEmpty()) {
            // Start the initialization of the mobile ads library.
            // After initialization is complete, you can set up ads and load them
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(final InitializationStatus initializationStatus) {
                    String TEST_DEVICE_ID = "B3EEABB8EE11C2BE770B684D95219ECB";

                    // request non-personalized ads
                    final Bundle extras = new Bundle();
                    extras.putString("npa", "1");

                    // Devices listed with addTestDevice receive test ads instead of live ones; the
                    // non-personalized flag goes to the AdMob adapter as a network extras bundle.
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .addTestDevice(TEST_DEVICE_ID)
                            .addTestDevice("4D01465ABE3B0CF8D3A6FEC9AD6CB22D")
                            .addTestDevice("7B6FBB34B3566AEF9B22D466BE1E50DB")
                            .addTestDevice("2B917BA925469FA7930AA42179D6FA53")
                            .build();
                    // Start loading the ad in the background.
                    LottoMainActivity.this.mAdView.loadAd(adRequest);
                }
            });
        } else {
            vwBottom.setVisibility(View.GONE);
        }

        // Runs before the flags below are reset; it shows a dialog at most once, when its
        // conditions hold.
        showLottoCheckerDialog();

        //set default state
        BasicTools.setUpdateInProgressApp(getSharedPreferences(), false);
        BasicTools.setUpdateInProgressWidget(getSharedPreferences(), false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible: the update check is allowed here, but
        // fragments are not repainted.
        this.updateMainViewData(true, false);
    }

    @Override
    public void onPause() {
        // The banner is paused, resumed and destroyed along with the activity; the null checks
        // cover a layout without an adView.
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Finds the history fragment by the tag the pager adapter registers it under (pager id plus
     * tab index); returns null when no fragment with that tag exists yet.
     */
    private HistoryFragment getHistoryFragment() {
        return (HistoryFragment)this.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + LottoMainPagerAdapter.IDX_TAB_HISTORY);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly; every other key goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        this.finish();
        return true;
    }

    /**
     * Offers the separate receipt-checker app, only when the network is available, the API level
     * is 15 or higher, and the running package is the lotto6aus45 build.
     */
    private void showLottoCheckerDialog() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isNet = BasicTools.getIsInternetConnectionAvailable(this);
        // ICE_CREAM_SANDWICH is API 14, so the strict comparison admits API 15 and higher.
        boolean isApi = (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH);
        boolean isLtoAt = this.getPackageName().equalsIgnoreCase("com.example.apps.lotto6aus45");
        if (isNet && isApi && isLtoAt) {
            boolean isRecommOld = BasicTools.getIsRecommendationScreenShown(preferences, this.getPackageManager(), this.getPackageName());
            boolean isRecomm = BasicTools.getIsPackageInstalled(this.getPackageManager(), "com.example.apps.lotto.checker");
            // Shown only if the recommendation was not shown before and the checker package is not
            // installed.
            if (!isRecommOld && !isRecomm) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Quittungsprüfer");
                builder.setInverseBackgroundForced(true);

                LinearLayout layout =  new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                TextView dialogInformation =  new TextView(this);
                // Top padding comes from the mainPadding dimension, converted to whole pixels.
                dialogInformation.setPadding(0, (int)(this.getResources().getDimension(R.dimen.mainPadding)), 0, 0);
                dialogInformation.setText("Möchten Sie Ihre Gewinne mittels Quittungsnummer prüfen?");
                dialogInformation.setGravity(Gravity.CENTER);

                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.lotto_checker_256);

                layout.addView(dialogInformation);
                layout.addView(imageView);

                builder.setView(layout);
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The positive answer cancels the dialog and opens the store page for the
                        // checker package.
                        LottoMainActivity.this.startActivity(BasicTools.getGoToMarketIntent("com.example.apps.lotto.checker"));
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();

                // The shown flag is stored as soon as the dialog opens, whichever button is
                // pressed, so the offer is not repeated.
                BasicTools.setRecommendationScreenShown(preferences, this.getPackageManager(), this.getPackageName());
            }
        }
    }

    private SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Does nothing until database initialization has both started and finished. The first call
     * after that marks the database as checked and skips the update check for that call only.
     * Later calls with doUpdateCheck true may start a download. Fragments are repainted only when
     * doViewRepaint is true, which handlerUpdate and handlerRecalc pass once their work completes.
     */
    private void updateMainViewData(boolean doUpdateCheck, boolean doViewRepaint) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            if (BasicTools.getIsInitDatabaseStarted(preferences) && BasicTools.getIsInitDatabaseFinished(preferences)) {
                if (!BasicTools.getIsDatabaseChecked(preferences, this.getPackageManager(), this.getPackageName())) {
                    BasicTools.setDatabaseChecked(preferences, this.getPackageManager(), this.getPackageName());
                    doUpdateCheck = false;
                }

                // The draw type comes from the shared ModelLocator singleton and selects which
                // game's rows the database query reads.
                int type = ModelLocator.getInstance().getLottoDrawType();
                LottoDrawDataset entryMax = LottoDbHandler.getInstance(this).getDataNewest(type, false, false, false);

                // LottoTools decides from the newest stored entry and the configured draw time
                // whether an update is due. updateData only opens the dialog and starts the
                // thread, so the download finishes later and handlerUpdate calls this method
                // again.
                if (doUpdateCheck && LottoTools.getIsUpdateNecessary(entryMax, LottoTools.getLottoDrawTimeDs(this))) {
                    this.updateData();

                    entryMax = LottoDbHandler.getInstance(this).getDataNewest(type, false, false, false);
                }

                // The widget is refreshed on every call that gets this far, with whatever entry
                // was read, including null.
                this.updateWidgetText(entryMax);

                // repaint the fragments with the newest data
                if (doViewRepaint) {
                    MainFragment mf = (MainFragment)this.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + LottoMainPagerAdapter.IDX_TAB_MAIN);
                    if (entryMax != null && mf != null) {
                        mf.buildListViewCursor();
                    }
                    StatisticsFragment sf = (StatisticsFragment)this.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + LottoMainPagerAdapter.IDX_TAB_STATISTICS);
                    if (entryMax != null && sf != null) {
                        sf.showLottoDrawText(entryMax);
                        sf.showTabStatistics();
                    }
                    HistoryFragment hf = this.getHistoryFragment();
                    if (entryMax != null && hf != null) {
                        hf.buildListViewCursor(0);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the widget layout, provider class and per-game helper by exact package name. A
     * package that matches none of the branches leaves remoteViews null, so nothing is pushed.
     * Updating by ComponentName applies the views to every placed instance of that provider. The
     * success event is logged only when at least one instance exists.
     */
    private void updateWidgetText(LottoDrawDataset entry) {
        mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_WIDGET_UPDATE_CALLED, null);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        RemoteViews remoteViews = null;
        ComponentName widgetComponent = null;
        if (this.getPackageName()!= null) {
            if (this.getPackageName().equals("com.example.apps.lotto6aus45")) {
                remoteViews = new RemoteViews(getPackageName(), R.layout.widget_at);
                widgetComponent = new ComponentName(this, LottoAtWidgetProvider.class);
                LottoAtTools.updateWidgetText(this, remoteViews, entry);
            } else if (this.getPackageName().equals("com.example.apps.lotto6aus45ch")) {
                remoteViews = new RemoteViews(getPackageName(), R.layout.widget_ch);
                widgetComponent = new ComponentName(this, LottoChWidgetProvider.class);
                LottoChTools.updateWidgetText(this, remoteViews, entry);
            } else if (this.getPackageName().equals("com.example.apps.lotto6aus49")) {
                remoteViews = new RemoteViews(getPackageName(), R.layout.widget_de);
                widgetComponent = new ComponentName(this, LottoDeWidgetProvider.class);
                LottoDeTools.updateWidgetText(this, remoteViews, entry);
            } else if (this.getPackageName().equals("com.example.apps.eurojackpot")) {
                remoteViews = new RemoteViews(getPackageName(), R.layout.widget_ej);
                widgetComponent = new ComponentName(this, LottoEjWidgetProvider.class);
                LottoEjTools.updateWidgetText(this, remoteViews, entry);
            } else if (this.getPackageName().equals("com.example.apps.euromillionen")) {
                remoteViews = new RemoteViews(getPackageName(), R.layout.widget_eu);
                widgetComponent = new ComponentName(this, LottoEuWidgetProvider.class);
                LottoEuTools.updateWidgetText(this, remoteViews, entry);
            } else if (this.getPackageName().equals("com.example.apps.lotto5aus49fr")) {
                remoteViews = new RemoteViews(getPackageName(), R.layout.widget_fr);
                widgetComponent = new ComponentName(this, LottoFrWidgetProvider.class);
                LottoFrTools.updateWidgetText(this, remoteViews, entry);
            } else if (this.getPackageName().equals("com.example.apps.lotto6aus90")) {
                remoteViews = new RemoteViews(getPackageName(), R.layout.widget_it);
                widgetComponent = new ComponentName(this, LottoItWidgetProvider.class);
                LottoItTools.updateWidgetText(this, remoteViews, entry);
            } else if (this.getPackageName().equals("com.example.apps.lotto6aus49uk")) {
                remoteViews = new RemoteViews(getPackageName(), R.layout.widget_uk);
                widgetComponent = new ComponentName(this, LottoUkWidgetProvider.class);
                LottoUkTools.updateWidgetText(this, remoteViews, entry);
            }
        }
        if (appWidgetManager != null && remoteViews != null && widgetComponent != null) {
            appWidgetManager.updateAppWidget(widgetComponent, remoteViews);

            int appWidgetIds[] = appWidgetManager.getAppWidgetIds(widgetComponent);
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_WIDGET_UPDATE_SUCCESS, null);
            }
        }
    }

    /**
     * Switches tabs with the smooth page scroll animation.
     */
    public void goToTab(int tabIndex) {
        mViewPager.setCurrentItem(tabIndex, true);
    }

    /**
     * Without a connection only a toast appears; no dialog opens and no thread starts.
     */
    public void updateData() {
        if (BasicTools.getIsInternetConnectionAvailable(this)) {
            showDialog(DIALOG_UPDATE);
        } else {
            Toast.makeText(this, R.string.toastErrorInternetConnection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the recalculation dialog; onCreateDialog starts the worker thread.
     */
    private void recalcData() {
        showDialog(DIALOG_RECALC);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The single menu item is added in code rather than inflated from a menu resource.
        menu.add(Menu.NONE, R.id.menu_recalc, Menu.NONE, R.string.menu_recalc);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The recalc item is consumed here; every other item goes to the default handling.
        if (item.getItemId() == R.id.menu_recalc) {
            recalcData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void deleteData() {
     }

    /* STATIC MEMBERS */
    private static final int DIALOG_UPDATE  = 1;
    private static final int DIALOG_RECALC  = 2;

    /* HANDLERS AND THREADS */
    final Handler handlerUpdate = new Handler() {
        public void handleMessage(Message msg) {
            removeDialog(DIALOG_UPDATE);
            updateThread.setState(ThreadUpdate.STATE_DONE);

            // The worker sends a string resource id, not text; it is shown as a short toast.
            int toastID = msg.getData().getInt("thread_toast_value");
            Toast.makeText(getApplicationContext(), toastID, Toast.LENGTH_SHORT).show();
            // The update check is off here, so a finished download does not immediately start
            // another one.
            updateMainViewData(false, true);
        }
    };
    /**
     * Performs one download for the current draw type and reports the result as a toast resource
     * id. toastNoUpdate is the default, and each caught exception type maps to its own error
     * string.
     */
    private class ThreadUpdate extends Thread {
        static final int STATE_RUNNING = 0;
        static final int STATE_DONE = 1;

        Handler msgHandler;
        int threadState, toastValue;

        ThreadUpdate(Handler h) {
            msgHandler = h;
        }
        public void run() {
            threadState = STATE_RUNNING;
            toastValue = R.string.toastNoUpdate;
            try {
                if (threadState == STATE_RUNNING) {
                    int type = ModelLocator.getInstance().getLottoDrawType();
                    // updateData returns true when new draw data was stored, which selects the
                    // success toast.
                    boolean isNewData = LottoDbHandler.getInstance(getApplicationContext()).updateData(type);

                    if (isNewData) {
                        toastValue = R.string.toastUpdate;
                    } else {
                        toastValue = R.string.toastNoUpdate;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                toastValue = R.string.toastErrorJSON;
            } catch (IOException e) {
                e.printStackTrace();
                toastValue = R.string.toastErrorIO;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                toastValue = R.string.toastErrorParse;
            } catch (ParseException e) {
                e.printStackTrace();
                toastValue = R.string.toastErrorParse;
            }
            // The message is sent after the try/catch on both the success and the caught-error
            // paths, so the dialog is removed either way.
            Message msg = msgHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("thread_toast_value", toastValue);
            msg.setData(b);
            msgHandler.sendMessage(msg);
        }
        /**
         * Called from handlerUpdate on the main thread once the result has been handled.
         */
        public void setState(int state) {
            threadState = state;
        }
    }

    /**
     * Each message carries the total, the count still remaining and a toast id. The total replaces
     * the dialog maximum only when it is positive and differs from it. The bar shows work done,
     * total minus remaining. For example, a total of 50 with 20 remaining sets the bar to 30. When
     * remaining reaches 0 the dialog closes, the toast shows and the fragments repaint. With an
     * empty cache this happens on the first message.
     */
    final Handler handlerRecalc = new Handler() {
        public void handleMessage(Message msg) {
            int progressValueMax = msg.getData().getInt("thread_progress_max_value");
            if (progressValueMax > 0 && progressValueMax != recalcDialog.getMax()) {
                recalcDialog.setMax(progressValueMax);
            }
            int progressValue = msg.getData().getInt("thread_progress_value");
            recalcDialog.setProgress(progressValueMax - progressValue);
            if (progressValue <= 0) {
                removeDialog(DIALOG_RECALC);
                recalcThread.setState(ThreadRecalc.STATE_DONE);
                int toastValue = msg.getData().getInt("thread_toast_value");
                Toast.makeText(getApplicationContext(), toastValue, Toast.LENGTH_SHORT).show();
                updateMainViewData(false, true);
            }
        }
    };
    /**
     * Fills the number cache, then runs one statistics step per cached number, counting down. It
     * sends one progress message before the loop and one after each step. It vacuums the database
     * last.
     */
    private class ThreadRecalc extends Thread {
        static final int STATE_RUNNING = 0;
        static final int STATE_DONE = 1;

        Handler msgHandler;
        int progressValue, progressMaxValue, threadState, toastValue;

        ThreadRecalc(Handler h) {
            msgHandler = h;
        }
        public void run() {
            LottoDbHandler.getInstance(getApplicationContext()).doFillCacheLottoNr();

            // state
            threadState = ThreadRecalc.STATE_RUNNING;
            //progress
            ArrayList<Long> cache = LottoDbHandler.getInstance(getApplicationContext()).getCachedLottoNrs();
            // Both counters start at the cache size; only progressValue counts down, so the
            // handler can derive the number of steps done.
            progressValue = cache.size();
            progressMaxValue = cache.size();
            toastValue = R.string.toastRecalc;
            this.sendHandlerMsg();

            // Ends when every cached number has been processed, or earlier if setState(STATE_DONE)
            // is called while it runs.
            while (threadState == STATE_RUNNING && progressValue > 0) {
                //recalc
                LottoDbHandler.getInstance(getApplicationContext()).doUpdateLottoStatisticsNrStep(cache.get(progressValue - 1));
                //progress
                toastValue = R.string.toastRecalc;
                // The decrement comes before the message, so the final message carries 0 and tells
                // the handler to close the dialog.
                --progressValue;
                this.sendHandlerMsg();
            }
            //vacuum
            LottoDbHandler.getInstance(getApplicationContext()).vacuum();
        }

        /**
         * Packs the current total, remaining count and toast id into a new Message for the
         * main-thread handler.
         */
        private void sendHandlerMsg() {
            // progress
            Message msg = msgHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("thread_progress_max_value", progressMaxValue);
            b.putInt("thread_progress_value", progressValue);
            b.putInt("thread_toast_value", toastValue);
            msg.setData(b);
            msgHandler.sendMessage(msg);
        }

        /**
         * Called from handlerRecalc on the main thread when the remaining count reaches zero.
         */
        public void setState(int state) {
            threadState = state;
        }
    }
    /**
     * Called by showDialog only when no dialog with that id is cached. Each call builds the dialog
     * and starts its worker thread, so each creation starts exactly one run. Both dialogs are
     * non-cancelable, so the user cannot dismiss them while the thread works.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
            case DIALOG_UPDATE:
                updateDialog = new ProgressDialog(this);
                updateDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                updateDialog.setTitle(R.string.progressWait);
                updateDialog.setMessage(getResources().getText(R.string.progressUpdate));
                updateDialog.setIndeterminate(true);
                updateDialog.setCancelable(false);

                updateThread = new ThreadUpdate(handlerUpdate);
                updateThread.start();

                dialog = updateDialog;
                break;
            case DIALOG_RECALC:
                recalcDialog = new ProgressDialog(this);
                recalcDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                recalcDialog.setTitle(R.string.progressWait);
                recalcDialog.setMessage(getResources().getText(R.string.progressRecalc));
                recalcDialog.setIndeterminate(false);
                recalcDialog.setCancelable(false);
                // The initial maximum comes from ModelLocator; the first progress message replaces
                // it with the cache size when that size is positive.
                recalcDialog.setMax(ModelLocator.getInstance().getLottoNrMax());

                recalcThread = new ThreadRecalc(handlerRecalc);
                recalcThread.start();

                dialog = recalcDialog;
                break;
            default:
                // An unknown id yields no dialog.
                dialog = null;
        }
        return dialog;
    }
}
