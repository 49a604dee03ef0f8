/*
 * Refreshes the app's home-screen widgets for the IT draw type in the background. onStart reads
 * the widget ids from the intent, stores the context and widget manager in fields, and hands the
 * ids and start id to an AsyncTask. On a worker thread, the task reads the newest stored draw and
 * refreshes it from the network only when the database is initialized, a connection exists and an
 * update is due. On the main thread, it then rebuilds each widget's view and stops the service for
 * that start id.
 */
package at.melrelin.matthias.lotto6aus90;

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

/**
 * Background Worker Service to load and refresh the widget data.
 */
public class LottoItWidgetService extends Service {

	/**
	 * Stays null until an intent carrying widget ids arrives; the task reads it on both its worker
	 * and main threads.
	 */
	Context ctx = null;
	AppWidgetManager appWidgetMgr;
	/**
	 * Holds only the latest batch of ids; each task gets its own reference, so overlapping starts
	 * keep their own ids.
	 */
	int[] appWidgetIds;
	
	@Override
	public void onStart ( Intent intent, int startId ) {

		if (intent != null) {
			if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {
				
				ctx = getApplicationContext();
				appWidgetMgr = AppWidgetManager.getInstance(getApplicationContext());
				appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
				
				// Start AsyncTask to load widget data
				new GetLottoDrawAsyncTask(appWidgetIds, startId).execute("");
			} else {
				// There are no widget ids to update, so this start is ended at once.
				stopSelf(startId);
			}
		} else {
			stopSelf(startId);
		}
		
		super.onStart(intent, startId);
	}
	
	@Override
	public IBinder onBind ( Intent intent ) {
		// Returning null means the service cannot be bound and runs only through start requests.
		return null;
	}

	
    private class GetLottoDrawAsyncTask extends AsyncTask <Object, Void, LottoDrawDataset> {

    	private final int[] widgetIds;
    	/**
    	 * Kept so that stopSelf(taskStartId) stops the service only when no later start arrived;
    	 * with starts 1 and 2, stopSelf(1) leaves it running for task 2.
    	 */
    	private final int taskStartId;

    	GetLottoDrawAsyncTask ( int[] widgetIds, int taskStartId ) {
    		this.widgetIds = widgetIds;
    		this.taskStartId = taskStartId;
    	}

    	protected LottoDrawDataset doInBackground (Object... params) {
    		LottoDrawDataset lottoDs = null;
    		
			try {
				// Reading before any update means the widget still shows stored data when the
				// update is skipped or fails.
				lottoDs = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_IT, false, false, false);

				boolean isInitialized = BasicTools.getIsInitDatabaseFinished(
						PreferenceManager.getDefaultSharedPreferences(ctx));
				boolean isOnline = BasicTools.getIsInternetConnectionAvailable(ctx);
				boolean updateNeeded = LottoTools.getIsUpdateNecessary(lottoDs, LottoTools.getLottoDrawTimeDs(ctx));

				if (   isInitialized
					&& isOnline
					&& updateNeeded) {
					
					LottoDbHandler.getInstance(ctx).updateData(LottoConst.DRAW_TYPE_IT);
					// Re-read so the widgets show the row the update just wrote.
					lottoDs = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_IT, false, false, false);
				}

			} catch (JSONException je) {
				Log.e(getClass().getSimpleName(), "JSONException", je);
			} catch (IOException ie) {
				Log.e(getClass().getSimpleName(), "IOException", ie);
			} catch (ParseException pe) {
				Log.e(getClass().getSimpleName(), "ParseException", pe);
			} catch (Exception e) {
				Log.e(getClass().getSimpleName(), "Exception", e);
			}
			
			// This is null if the first read threw; if only the update threw, it is the earlier
			// stored row.
			return lottoDs;
		}

    	protected void onPostExecute ( LottoDrawDataset lottoDs ) {
			for (int item : widgetIds) {
				
				// A fresh view per widget, because updateAppWidget replaces the whole widget view.
				RemoteViews rViewsAppWidget = new RemoteViews(ctx.getPackageName(), R.layout.widget_it);
				
				// Update Widget when we have data
				if (lottoDs != null)
					LottoItTools.updateWidgetText(ctx, rViewsAppWidget, lottoDs);

				// Hide progress bar
				rViewsAppWidget.setViewVisibility(R.id.widget_progress, View.GONE);
				
				// Click on the widget opens the splash activity
				Intent intAct = new Intent(ctx, LottoSplashActivity.class);
				intAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 0 with an equal intent yields the same PendingIntent for every
				// widget.
				PendingIntent pintAct = PendingIntent.getActivity(ctx, 0, intAct, PendingIntent.FLAG_IMMUTABLE);
				rViewsAppWidget.setOnClickPendingIntent(R.id.widgetLayout, pintAct);

				appWidgetMgr.updateAppWidget(item, rViewsAppWidget);
			}
			
			// We have to stop this service!
			stopSelf(taskStartId);
    	}
    }
}
