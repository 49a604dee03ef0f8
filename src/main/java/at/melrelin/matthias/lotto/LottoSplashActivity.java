/*
 * Runs the start screen: it picks the splash image, then on each resume chooses between filling
 * the database from the static win lists, checking the stored data, or going straight to the main
 * view. ThreadInit does the filling and starts when dialog 0 is created. It works through the
 * per-country lists in steps of 25, then updates statistics for each cached number, and reports
 * remaining and maximum counts to handlerInit on the UI thread. The handler moves the progress
 * bar. Once the remaining count reaches 0, it stops the thread, stores the init and check flags
 * and opens the main view. CheckDataTask and GoToMainViewTask reach the same end through their
 * onPostExecute callbacks.
 */
package at.melrelin.matthias.lotto;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.model.ModelLocator;
import at.melrelin.matthias.lotto.staticdata.LottoAtStaticData;
import at.melrelin.matthias.lotto.staticdata.LottoChStaticData;
import at.melrelin.matthias.lotto.staticdata.LottoDeStaticData1950;
import at.melrelin.matthias.lotto.staticdata.LottoDeStaticData1980;
import at.melrelin.matthias.lotto.staticdata.LottoDeStaticData1990;
import at.melrelin.matthias.lotto.staticdata.LottoDeStaticData2000;
import at.melrelin.matthias.lotto.staticdata.LottoEjStaticData;
import at.melrelin.matthias.lotto.staticdata.LottoEuStaticData;
import at.melrelin.matthias.lotto.staticdata.LottoFrStaticData;
import at.melrelin.matthias.lotto.staticdata.LottoItStaticData;
import at.melrelin.matthias.lotto.staticdata.LottoUkStaticData;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinAtDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinChDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinDeDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinEjDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinEuDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinFrDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinItDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinUkDs;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * LottoSplashActivity-Class of <<<app_name_short>>>-App.<br>
 * This class implements the functionality for starting the app: Init static-data if the app is started for the first time, check data and finally goto the main-view.
 * 
 */
public class LottoSplashActivity extends AppCompatActivity {

    /**
     * One list per country of static win records, filled by setAllWins. A list left null counts as
     * 0 in getAllWinsSize, and its loop in ThreadInit is skipped.
     */
    private ArrayList<LotteryWinAtDs> mAllWinsAt;
    private ArrayList<LotteryWinChDs> mAllWinsCh;
    private ArrayList<LotteryWinDeDs> mAllWinsDe;
    private ArrayList<LotteryWinEjDs> mAllWinsEj;
    private ArrayList<LotteryWinEuDs> mAllWinsEu;
    private ArrayList<LotteryWinFrDs> mAllWinsFr;
    private ArrayList<LotteryWinItDs> mAllWinsIt;
    private ArrayList<LotteryWinUkDs> mAllWinsUk;

    private ProgressDialog initDialog;
    /**
     * Worker started together with the progress dialog; handlerInit sets it to STATE_DONE to stop
     * its loops.
     */
    private ThreadInit initThread;

    private ImageView ivSplash;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * creating the activity, the UI thread; messages from ThreadInit are therefore handled where
     * the dialog may be touched.
     */
    final Handler handlerInit = new Handler() {
        public void handleMessage(Message msg) {
            int max = msg.getData().getInt("thread_progress_max_value");

            // A max of 0 is ignored, so the dialog keeps its previous maximum; the maximum is only
            // reset when a phase reports a different total, as when the statistics phase starts.
            if(max > 0 && max != initDialog.getMax()){
                initDialog.setMax(max);
            }

            int prog = msg.getData().getInt("thread_progress_value");
            // The bar shows work done, not work left: with max 100 and 75 remaining it is set to
            // 25.
            initDialog.setProgress(max - prog);

            // Remaining 0 means completion. It comes from the statistics phase, whose last step
            // sends 0, or from a phase whose starting total is already 0, since the country loops
            // never send 0 themselves.
            if (prog <= 0) {

                SharedPreferences sp = getSharedPreferences();

                LottoDbHandler.getInstance(getApplicationContext()).vacuum();

                // Closes dialog 0 and drops it, so a later showDialog(0) would run onCreateDialog
                // again and start a new thread.
                removeDialog(0);
                // Ends the thread's loops, which test threadState before every step.
                initThread.setState(ThreadInit.STATE_DONE);
                // The toast text is the resource id the thread stored last: the init text, or an
                // error text if the last country step threw.
                int toastValue = msg.getData().getInt("thread_toast_value");
                Toast.makeText(getApplicationContext(), toastValue, Toast.LENGTH_SHORT).show();

                // Marks init as finished and the data as checked, the conditions onResume tests,
                // before the screen is left.
                BasicTools.setInitDatabaseFinished(sp);
                BasicTools.setDatabaseChecked(sp, getPackageManager(), getPackageName());
                BasicTools.setVersionInfoShown(sp, getPackageManager(), getPackageName());
                goToMainView();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ModelLocator.getInstance(); // create instance
        this.ivSplash = (ImageView) findViewById(R.id.iv_splash);

        // Both sides are string literals, so the result is fixed: only the branch whose right-hand
        // literal equals the left one runs, here the one setting splash_eu, and setAllWins is
        // called only in the first branch.
        if ("com.example.euromillionen".equals("com.example.lotto")) {
            this.ivSplash.setImageResource(R.drawable.ic_launcher);
            setAllWins(true, true, true, true, true, true, true, true);
        } else if ("com.example.euromillionen".equals("com.example.lotto6aus45")) {
            this.ivSplash.setImageResource(R.drawable.splash_at);
        } else if ("com.example.euromillionen".equals("com.example.lotto6aus45ch")) {
            this.ivSplash.setImageResource(R.drawable.splash_ch);
        } else if ("com.example.euromillionen".equals("com.example.lotto6aus49")) {
            this.ivSplash.setImageResource(R.drawable.splash_de);
        } else if ("com.example.euromillionen".equals("com.example.eurojackpot")) {
            this.ivSplash.setImageResource(R.drawable.splash_ej);
        } else if ("com.example.euromillionen".equals("com.example.euromillionen")) {
            this.ivSplash.setImageResource(R.drawable.splash_eu);
        } else if ("com.example.euromillionen".equals("com.example.lotto5aus49fr")) {
            this.ivSplash.setImageResource(R.drawable.splash_fr);
        } else if ("com.example.euromillionen".equals("com.example.lotto6aus90")) {
            this.ivSplash.setImageResource(R.drawable.splash_it);
        } else if ("com.example.euromillionen".equals("com.example.lotto6aus49uk")) {
            this.ivSplash.setImageResource(R.drawable.splash_uk);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // the init-flags are always set, so the database init is skipped
        BasicTools.setInitDatabaseStarted(getSharedPreferences());
        BasicTools.setInitDatabaseFinished(getSharedPreferences());

        SharedPreferences sp = getSharedPreferences();
        // With both flags just set, only the database-checked flag decides: if it is set,
        // GoToMainViewTask waits briefly and opens the main view; otherwise CheckDataTask runs
        // first.
        if (BasicTools.getIsInitDatabaseStarted(sp) && BasicTools.getIsInitDatabaseFinished(sp)) {
            if (BasicTools.getIsDatabaseChecked(sp, getPackageManager(), getPackageName())) {
                new GoToMainViewTask().execute("");
            } else {
                new CheckDataTask().execute("");
            }
        } else {
            // Reached only when an init flag is unset; the fill starts through the dialog created
            // by showDialog(0).
            initData();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gets the shared preferences.
     *
     * @return SharedPreferences
     */
    private SharedPreferences getSharedPreferences() {
        // Uses the app's default preferences store, the same one every BasicTools flag in this
        // class is read from and written to.
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Starts Init-Programm.
     */
    private void initData() {
        Log.i(this.getClass().getSimpleName(), "initData");
        BasicTools.setInitDatabaseStarted(getSharedPreferences());
        // On the first show for id 0, showDialog calls onCreateDialog(0), which builds the
        // progress dialog and starts ThreadInit; the started flag is written before that, so it is
        // stored even if the fill never finishes.
        showDialog(0);
    }

    /**
     * Starts the MainView and finishes this activity.
     */
    private void goToMainView() {

        // Same fixed literal comparison as in onCreate; with these strings LottoMainActivity is
        // opened.
        if ("com.example.euromillionen".equals("com.example.lotto")) {

            Intent i = new Intent(LottoSplashActivity.this, OverviewActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the target
            // instead of stacking a second copy.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        } else {

            Intent i = new Intent(LottoSplashActivity.this, LottoMainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }

        // Finishing removes the splash screen from the back stack, so Back from the main view does
        // not return here.
        finish();
    }

    /**
     * Each true flag loads one country's list from its static-data classes; lists for false flags
     * keep their current value, null unless loaded earlier.
     */
    private void setAllWins(boolean countryAt, boolean countryCh, boolean countryDe, boolean countryEj, boolean countryEu, boolean countryFr, boolean countryIt, boolean countryUk) {

        if (countryAt) {
            mAllWinsAt = new ArrayList<>();
            mAllWinsAt.addAll(LottoAtStaticData.getLotteryWinData2010(false));
            mAllWinsAt.addAll(LottoAtStaticData.getLotteryWinData2000());
            mAllWinsAt.addAll(LottoAtStaticData.getLotteryWinData1990());
            mAllWinsAt.addAll(LottoAtStaticData.getLotteryWinData1980());
            // Blocks are appended newest decade first and the whole list is then reversed, which
            // puts the oldest decade's block first and also inverts the order inside each block:
            // blocks [2010s][2000s] become reversed 2000s followed by reversed 2010s.
            Collections.reverse(mAllWinsAt);
        }

        if (countryCh) {
            mAllWinsCh = new ArrayList<>();
            mAllWinsCh.addAll(LottoChStaticData.getLotteryWinData2010());
            mAllWinsCh.addAll(LottoChStaticData.getLotteryWinData2000());
            mAllWinsCh.addAll(LottoChStaticData.getLotteryWinData1990());
            mAllWinsCh.addAll(LottoChStaticData.getLotteryWinData1980());
            mAllWinsCh.addAll(LottoChStaticData.getLotteryWinData1970());
            Collections.reverse(mAllWinsCh);
        }

        if (countryDe) {
            mAllWinsDe = new ArrayList<>();
            mAllWinsDe.addAll(LottoDeStaticData2000.getLotteryWinData2010());
            mAllWinsDe.addAll(LottoDeStaticData2000.getLotteryWinData2000());
            mAllWinsDe.addAll(LottoDeStaticData1990.getLotteryWinData1990());
            mAllWinsDe.addAll(LottoDeStaticData1980.getLotteryWinData1980());
            mAllWinsDe.addAll(LottoDeStaticData1950.getLotteryWinData1970());
            mAllWinsDe.addAll(LottoDeStaticData1950.getLotteryWinData1960());
            mAllWinsDe.addAll(LottoDeStaticData1950.getLotteryWinData1950());
            Collections.reverse(mAllWinsDe);
        }

        if (countryEj) {
            mAllWinsEj = new ArrayList<>();
            mAllWinsEj.addAll(LottoEjStaticData.getLotteryWinEuroJackpotData());
            Collections.reverse(mAllWinsEj);
        }

        if (countryEu) {
            mAllWinsEu = new ArrayList<>();
            mAllWinsEu.addAll(LottoEuStaticData.getLotteryWinData2010());
            mAllWinsEu.addAll(LottoEuStaticData.getLotteryWinData2000());
            Collections.reverse(mAllWinsEu);
        }

        if (countryFr) {
            mAllWinsFr = new ArrayList<>();
            mAllWinsFr.addAll(LottoFrStaticData.getLotteryWinData());
            Collections.reverse(mAllWinsFr);
        }

        if (countryIt) {
            mAllWinsIt = new ArrayList<>();
            mAllWinsIt.addAll(LottoItStaticData.getLotteryWinData2010());
            mAllWinsIt.addAll(LottoItStaticData.getLotteryWinData2000());
            Collections.reverse(mAllWinsIt);
        }

        if (countryUk) {
            mAllWinsUk = new ArrayList<>();
            mAllWinsUk.addAll(LottoUkStaticData.getLotteryWinData2010());
            mAllWinsUk.addAll(LottoUkStaticData.getLotteryWinData2000());
            mAllWinsUk.addAll(LottoUkStaticData.getLotteryWinData1990());
            Collections.reverse(mAllWinsUk);
        }

        getAllWinsSize();

    }

    /**
     * Total entries left across all lists, a null list counting 0; for example 40 entries in
     * mAllWinsAt and 15 in mAllWinsEu, with the rest null, give 55. ThreadInit calls it after each
     * step to get the remaining count, and onCreateDialog uses it as the first maximum.
     */
    private int getAllWinsSize() {
        int res = 0;

        res += mAllWinsAt == null ? 0 : mAllWinsAt.size();
        res += mAllWinsCh == null ? 0 : mAllWinsCh.size();
        res += mAllWinsDe == null ? 0 : mAllWinsDe.size();
        res += mAllWinsEj == null ? 0 : mAllWinsEj.size();
        res += mAllWinsEu == null ? 0 : mAllWinsEu.size();
        res += mAllWinsFr == null ? 0 : mAllWinsFr.size();
        res += mAllWinsIt == null ? 0 : mAllWinsIt.size();
        res += mAllWinsUk == null ? 0 : mAllWinsUk.size();

        return res;
    }

    /**
     * Managed-dialog callback: id 0 builds the progress dialog and starts ThreadInit; any other id
     * returns null, so no dialog is shown.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                initDialog = new ProgressDialog(LottoSplashActivity.this);
                initDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                initDialog.setTitle(R.string.progressWait);
                initDialog.setMessage(getResources().getText(R.string.progressInit));
                initDialog.setIndeterminate(false);
                // Not cancelable, so the dialog cannot be dismissed while the thread is still
                // writing.
                initDialog.setCancelable(false);
                initDialog.setMax(getAllWinsSize());

                // The thread starts only after initDialog is assigned, and messages are handled on
                // the UI thread after this method returns, so the first message always finds a
                // dialog.
                initThread = new ThreadInit(handlerInit);
                initThread.start();
                return initDialog;
            default:
                return null;
        }
    }

    /**
     * Thread filling the database with the static data and updating the statistics.<br>
     * The progress is reported to the given handler.
     * 
     */
    private class ThreadInit extends Thread {
        /**
         * Any non-zero threadState stops the loops; handlerInit sets this value once completion is
         * reported.
         */
        private static final int STATE_DONE = 1;
        /**
         * 0 while running; written by the UI thread through setState and read by this thread
         * before each step.
         */
        private int threadState;
        /**
         * Entries or numbers still to process in the current phase, sent as thread_progress_value.
         */
        private int progressValue;
        /**
         * Total for the current phase, replaced when the statistics phase begins.
         */
        private int progressMaxValue;

        private Handler msgHandler;
        /**
         * String resource id for the handler's final toast; each step overwrites it with the init
         * text or an error text.
         */
        private int toastValue;

        ThreadInit(Handler handler) {
            msgHandler = handler;
        }

        /**
         * Phase one drains the country lists one after another in the order of the loops below;
         * phase two updates statistics per cached number. Progress in phase one is the total left
         * over all lists, so the maximum stays the grand total while moving from one country to
         * the next.
         */
        public void run() {
            threadState = 0;
            progressValue = getAllWinsSize();
            progressMaxValue = getAllWinsSize();
            sendHandlerMsg();

            // Fills the number cache before the country steps; phase two reads it back with
            // getCachedLottoNrs.
            LottoDbHandler.getInstance(getApplicationContext()).doFillCacheLottoNr();

            // Runs while not stopped, while anything is left in total, and while this list is
            // non-null and non-empty; after each step of 25 the remaining total is recomputed from
            // every list's size.
            while (threadState == 0 && progressValue > 0 && mAllWinsAt != null && mAllWinsAt.size() > 0) {

                try {
                    LottoDbHandler.getInstance(getApplicationContext()).doInitDatabaseStepAt(mAllWinsAt, 25);
                    progressValue = getAllWinsSize();
                    toastValue = R.string.toastInit;
                } catch (IOException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorIO;
                } catch (ParseException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorParse;
                }

                // A 0 is never sent from here, so emptying the lists does not end the screen;
                // completion comes from the statistics phase.
                if (progressValue > 0) {
                    sendHandlerMsg();
                }

            }

            // The remaining loops repeat the same pattern for the other countries, each running
            // only while the overall total is above 0.
            while (threadState == 0 && progressValue > 0 && mAllWinsCh != null && mAllWinsCh.size() > 0) {

                try {
                    LottoDbHandler.getInstance(getApplicationContext()).doInitDatabaseStepCh(mAllWinsCh, 25);
                    progressValue = getAllWinsSize();
                    toastValue = R.string.toastInit;
                } catch (IOException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorIO;
                } catch (ParseException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorParse;
                }

                if (progressValue > 0) {
                    sendHandlerMsg();
                }

            }

            while (threadState == 0 && progressValue > 0 && mAllWinsDe != null && mAllWinsDe.size() > 0) {

                try {
                    LottoDbHandler.getInstance(getApplicationContext()).doInitDatabaseStepDe(mAllWinsDe, 25);
                    progressValue = getAllWinsSize();
                    toastValue = R.string.toastInit;
                } catch (IOException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorIO;
                } catch (ParseException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorParse;
                }

                if (progressValue > 0) {
                    sendHandlerMsg();
                }

            }

            while (threadState == 0 && progressValue > 0 && mAllWinsEj != null && mAllWinsEj.size() > 0) {

                try {
                    LottoDbHandler.getInstance(getApplicationContext()).doInitDatabaseStepEj(mAllWinsEj, 25);
                    progressValue = getAllWinsSize();
                    toastValue = R.string.toastInit;
                } catch (IOException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorIO;
                } catch (ParseException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorParse;
                }

                if (progressValue > 0) {
                    sendHandlerMsg();
                }

            }

            while (threadState == 0 && progressValue > 0 && mAllWinsEu != null && mAllWinsEu.size() > 0) {

                try {
                    LottoDbHandler.getInstance(getApplicationContext()).doInitDatabaseStepEu(mAllWinsEu, 25);
                    progressValue = getAllWinsSize();
                    toastValue = R.string.toastInit;
                } catch (IOException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorIO;
                } catch (ParseException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorParse;
                }

                if (progressValue > 0) {
                    sendHandlerMsg();
                }

            }

            while (threadState == 0 && progressValue > 0 && mAllWinsFr != null && mAllWinsFr.size() > 0) {

                try {
                    LottoDbHandler.getInstance(getApplicationContext()).doInitDatabaseStepFr(mAllWinsFr, 25);
                    progressValue = getAllWinsSize();
                    toastValue = R.string.toastInit;
                } catch (IOException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorIO;
                } catch (ParseException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorParse;
                }

                if (progressValue > 0) {
                    sendHandlerMsg();
                }

            }

            while (threadState == 0 && progressValue > 0 && mAllWinsIt != null && mAllWinsIt.size() > 0) {

                try {
                    LottoDbHandler.getInstance(getApplicationContext()).doInitDatabaseStepIt(mAllWinsIt, 25);
                    progressValue = getAllWinsSize();
                    toastValue = R.string.toastInit;
                } catch (IOException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorIO;
                } catch (ParseException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorParse;
                }

                if (progressValue > 0) {
                    sendHandlerMsg();
                }

            }

            while (threadState == 0 && progressValue > 0 && mAllWinsUk != null && mAllWinsUk.size() > 0) {

                try {
                    LottoDbHandler.getInstance(getApplicationContext()).doInitDatabaseStepUk(mAllWinsUk, 25);
                    progressValue = getAllWinsSize();
                    toastValue = R.string.toastInit;
                } catch (IOException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorIO;
                } catch (ParseException e) {
                    e.printStackTrace();
                    toastValue = R.string.toastErrorParse;
                }

                if (progressValue > 0) {
                    sendHandlerMsg();
                }

            }

            // Phase two restarts the progress: max and remaining both become the number of cached
            // numbers, so the handler resets the bar's maximum. If the cache is empty, this
            // message carries 0 and already completes the screen.
            ArrayList<Long> cachedLottoNrs = LottoDbHandler.getInstance(getApplicationContext()).getCachedLottoNrs();
            progressValue = cachedLottoNrs.size();
            progressMaxValue = cachedLottoNrs.size();
            sendHandlerMsg();

            while (threadState == 0 && progressValue > 0) {
                // Works from the last cached number to the first: with 3 numbers it handles
                // indices 2, 1 and 0 and sends 2, 1 and 0, the final 0 triggering completion in
                // the handler.
                LottoDbHandler.getInstance(getApplicationContext()).doUpdateLottoStatisticsNrStep(cachedLottoNrs.get(progressValue - 1));
                toastValue = R.string.toastInit;
                progressValue--;
                sendHandlerMsg();
            }
        }

        /**
         * Packs the current values under the keys handlerInit reads; the key strings on both sides
         * must match, since Bundle.getInt returns 0 for a missing key and the handler would treat
         * that as completion.
         */
        private void sendHandlerMsg() {
            Message msg = msgHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("thread_progress_max_value", progressMaxValue);
            b.putInt("thread_progress_value", progressValue);
            b.putInt("thread_toast_value", toastValue);
            msg.setData(b);
            msgHandler.sendMessage(msg);
        }

        /**
         * Called from the UI thread by handlerInit to stop the loops.
         */
        public void setState(int state) {
            threadState = state;
        }
    }

    /**
     * Waits 500 ms on a background thread, then opens the main view from onPostExecute on the UI
     * thread; used when the data was already checked.
     */
    private class GoToMainViewTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "goToMainView";
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            goToMainView();
        }
    }

    /**
     * AsyncTask checking data in database...<br>
     * Unused data is deleted; if this happens the app-flags are set accordingly.
     * 
     */
    private class CheckDataTask extends AsyncTask<String, String, String> {

        /**
         * Database work runs here on the background thread; the activity switch waits for
         * onPostExecute on the UI thread.
         */
        @Override
        protected String doInBackground(String... arr) {

            // A true result sets the thank-you flag and runs vacuum; false skips both.
            if (LottoDbHandler.getInstance(getApplicationContext()).deleteUnusedData()) {
                BasicTools.setThankYouScreenShown(getSharedPreferences(), getPackageManager(), getPackageName());
                LottoDbHandler.getInstance(getApplicationContext()).vacuum();
            }

            // Marked as checked in both cases, so the next onResume goes through GoToMainViewTask
            // instead of repeating the check.
            BasicTools.setDatabaseChecked(getSharedPreferences(), getPackageManager(), getPackageName());

            return "finished";
        }

        @Override
        protected void onProgressUpdate(String... arr) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground returns, so the main view opens only
            // after the check is done.
            goToMainView();
        }
    }

}
