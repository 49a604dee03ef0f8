/*
 * Service that loads the newest draw of type DRAW_TYPE_FR off the main thread, refreshing it from
 * the network when needed, and writes it into each requested widget. onStart keeps the context and
 * AppWidgetManager in fields and hands the widget ids and start id to a GetLottoDrawAsyncTask. The
 * task's doInBackground reads and possibly updates the database. Its onPostExecute, on the main
 * thread, builds fresh RemoteViews for every widget and stops the service for that start id.
 */
package at.melrelin.matthias.lotto5aus49fr;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.LottoSplashActivity;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class LottoFrWidgetService extends Service {

    /**
     * Set in onStart and read by the task. Each new start overwrites them, while each task keeps
     * its own copy of the ids and start id.
     */
    Context ctx = null;
    AppWidgetManager mgr;
    int[] appWidgetIds;

    @Override
    public void onStart(Intent intent, int startId) {

        // Without widget ids there is nothing to update, so no task is started and the service
        // stops.
        if (intent != null && intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {
            ctx = getApplicationContext();

            mgr = AppWidgetManager.getInstance(getApplicationContext());
            appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

            // execute task onBackground
            new GetLottoDrawAsyncTask(appWidgetIds, startId).execute("");
        } else {
            stopSelf(startId);
        }

        super.onStart(intent, startId);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return(null);
    }

    /**
     * Load new lotto data
     * */
    private class GetLottoDrawAsyncTask extends AsyncTask<Object, Void, LottoDrawDataset> { //Param 1, param 2, param 3 (return type)

        /**
         * Held per task, so a later start cannot change which widgets this run updates or which
         * start id it stops.
         */
        private final int[] widgetIds;
        private final int taskStartId;

        GetLottoDrawAsyncTask(int[] widgetIds, int taskStartId) {
            this.widgetIds = widgetIds;
            this.taskStartId = taskStartId;
        }

        @Override
        protected LottoDrawDataset doInBackground(Object... args) {
            LottoDrawDataset lottoDs = null;

            try {
                // The stored draw is read first, so a result exists even when the update is
                // skipped or fails.
                lottoDs = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_FR, false, false, false);
                boolean initDbFinished = BasicTools.getIsInitDatabaseFinished( PreferenceManager.getDefaultSharedPreferences(ctx) );
                boolean isConnectionAvailable = BasicTools.getIsInternetConnectionAvailable(ctx);
                boolean isUpdateNeccessary = LottoTools.getIsUpdateNecessary(
                        lottoDs, LottoTools.getLottoDrawTimeDs(ctx));

                // Updates only when all three conditions hold. For example, with no connection the
                // stored draw is shown unchanged.
                if (initDbFinished && isConnectionAvailable && isUpdateNeccessary) {
                    LottoDbHandler.getInstance(ctx).updateData(LottoConst.DRAW_TYPE_FR);
                    // Reloads after updateData so the widgets show the newly fetched draw.
                    lottoDs = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_FR, false, false, false);
                }

            } catch (JSONException je) {
                Log.e(this.getClass().getSimpleName(), "JSONException", je);
            } catch (IOException ioe) {
                Log.e(this.getClass().getSimpleName(), "IOException", ioe);
            } catch (ParseException pe) {
                Log.e(this.getClass().getSimpleName(), "ParseException", pe);
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), "Exception", e);
            }

            return lottoDs;
        }

        @Override
        protected void onPostExecute(LottoDrawDataset lottoDs) {
            RemoteViews updateViews;

            for (int widgetId : widgetIds) {
                // A new RemoteViews for each widget; updateAppWidget replaces that widget's views
                // with it.
                updateViews = new RemoteViews(ctx.getPackageName(), R.layout.widget_fr);

                //Set text
                if (lottoDs!=null) {
                    LottoFrTools.updateWidgetText(ctx, updateViews, lottoDs);
                }

                //Deactivate progress bar
                updateViews.setViewVisibility(R.id.widget_progress, View.GONE);

                //Set OnClickPendingIntent
                Intent activityIntent = new Intent(ctx, LottoSplashActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE);
                updateViews.setOnClickPendingIntent(R.id.widgetLayout, pendingIntent);

                //update widget
                mgr.updateAppWidget(widgetId, updateViews);
            }
            // Stops once all widgets are updated, so the service does not keep running, unless a
            // later start is still loading.
            stopSelf(taskStartId);
        }
    }

}
