/*
 * Refreshes the UK lottery home-screen widgets off the main thread. onStart stores the application
 * context, widget manager and widget ids in fields, then starts a background task. The task reads
 * the newest stored draw of type 8 and, when needed and possible, downloads newer data first. Its
 * onPostExecute builds one RemoteViews per widget id, fills the draw text when a result exists,
 * hides the progress view, sets a click that opens the splash activity and pushes the views. Each
 * task then stops the service with its own start id.
 */
package at.melrelin.matthias.lotto6aus49uk;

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
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class LottoUkWidgetService extends Service {

	/**
	 * Set in onStart; ctx and appWidgetMgr are read by the background task through the outer
	 * instance, and a later start overwrites them while an earlier task may still be running.
	 */
	AppWidgetManager appWidgetMgr;
	int[] appWidgetIds;
	Context ctx						= null;
	
	@Override
	public void onStart(Intent intent, int startId) {

		// Only a start carrying widget ids runs a load, which stops the service from its
		// onPostExecute; any other start stops it at once.
		if (intent != null && intent.hasExtra("appWidgetIds")) {
			
			this.ctx				= getApplicationContext();
			this.appWidgetMgr		= AppWidgetManager.getInstance(getApplicationContext());
			this.appWidgetIds		= intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
		    
			// The ids and start id are copied into the task, so an overlapping start cannot change
			// which widgets or which start this task finishes.
			new GetLottoDrawAsyncTask(appWidgetIds, startId).execute("");
		} else {
			stopSelf(startId);
		}
	    
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private class GetLottoDrawAsyncTask extends AsyncTask<Object, Void, LottoDrawDataset> {
		
		private final int[] widgetIds;
		private final int taskStartId;

		GetLottoDrawAsyncTask(int[] widgetIds, int taskStartId) {
			this.widgetIds = widgetIds;
			this.taskStartId = taskStartId;
		}

		@Override
		protected LottoDrawDataset doInBackground(Object... params) {
			
			LottoDrawDataset ds								= null;
			
			try {
				
				// Read first, so the widgets get stored data even when the update below is skipped
				// or throws.
				ds											= LottoDbHandler.getInstance(ctx).getDataNewest(
																	8,
																	false,
																	false,
																	false);
				
				boolean isInitDbFinished					= BasicTools.getIsInitDatabaseFinished(
																	PreferenceManager.getDefaultSharedPreferences(ctx)
																	);
				
				boolean isInternetAvailable					= BasicTools.getIsInternetConnectionAvailable(
																	ctx
																	);
				
				boolean isUpdateNecessary					= LottoTools.getIsUpdateNecessary(ds,
																	LottoTools.getLottoDrawTimeDs(
																	ctx
																	));
				
				// Downloads only once the initial database setup has finished, a connection exists
				// and the stored draw is judged out of date; otherwise the first read stands.
				if(isInitDbFinished == true && isInternetAvailable == true && isUpdateNecessary == true) {
					
					LottoDbHandler.getInstance(ctx).updateData(
							8);
					
					ds							= LottoDbHandler.getInstance(ctx).getDataNewest(
														8,
														false,
														false,
														false);
				}
				
			} catch (JSONException e) {
				// Failures are only logged: ds keeps the last successful read, or stays null when
				// the first read failed.
				Log.e(this.getClass().getSimpleName(), "JSONException", e);
			} catch (IOException e) {
				Log.e(this.getClass().getSimpleName(), "IOException", e);
			} catch (ParseException e) {
				Log.e(this.getClass().getSimpleName(), "ParseException", e);
			} catch (Exception e) {
				Log.e(this.getClass().getSimpleName(), "Exception", e);
			}
			
			return ds;
		}
		
		@Override
		protected void onPostExecute(LottoDrawDataset result) {
			
			for (int appWidgetId : widgetIds) {
				
				RemoteViews views			= new RemoteViews(
													ctx.getPackageName(), 
													R.layout.widget_uk);
				
				// A null result leaves the layout's own texts in place, but the progress view is
				// still hidden and the click is still set.
				if(result != null) {

					LottoUkTools.updateWidgetText(
							ctx, 
							views, 
							result);
				}
				
				views.setViewVisibility(
						R.id.widget_progress,
						View.GONE);
				
				Intent clickIntent			= new Intent(
													ctx, 
													LottoSplashActivity.class);
				clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				views.setOnClickPendingIntent(
								R.id.widgetLayout, 
								PendingIntent.getActivity(
										ctx, 
										0, 
										clickIntent, 
										PendingIntent.FLAG_IMMUTABLE));
	            
				appWidgetMgr.updateAppWidget(
						appWidgetId, 
						views);
			}
			
			// stopSelf(int) ends the service only if taskStartId is the newest start, so a task
			// that finishes while a later start is pending leaves the service running.
			stopSelf(taskStartId);
		}
	}

}
