/*
 * Refreshes home-screen widgets with the newest draw of the DRAW_TYPE_DE type. onStart reads the
 * widget ids from the "appWidgetIds" extra and starts a background task. The task reads the newest
 * stored draw and, when the database is initialised, a connection exists and an update is judged
 * necessary, downloads new data and reads the draw again. It then fills each widget on the main
 * thread. The service stops itself for that start id once the widgets are updated, or at once when
 * the intent carries no ids.
 */
package at.melrelin.matthias.lotto6aus49;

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

public class LottoDeWidgetService extends Service {

	/**
	 * Set in onStart before the task is executed; tasks read ctx and appWidgetMgr from the outer
	 * instance, so a later start reassigns them for tasks still running.
	 */
	Context ctx = null;
	AppWidgetManager appWidgetMgr;
	int[] appWidgetIds;
		
	@Override
	public void onStart(Intent intent, int startId) {
		// The task is started only when the extra is present; otherwise the service stops at once.
		if (intent != null) {  
            if (intent.hasExtra("appWidgetIds")){  
                ctx = getApplicationContext();
        		appWidgetMgr = AppWidgetManager.getInstance(getApplicationContext());
                appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
                
                // Ids and start id go into the task itself, so each task updates and stops exactly
                // the widgets and start it was given; the empty string argument is not read by
                // doInBackground.
                new GetLottoDrawAsyncTask(appWidgetIds, startId).execute("");                
            } else {
                stopSelf(startId);
            }
        } else {
            stopSelf(startId);
        }
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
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
			LottoDrawDataset nextNewDraw = null;

			try {
				// Reading the stored draw first means the widget still gets data when the update
				// below is skipped or throws, because nextNewDraw is only replaced after
				// updateData returns.
				nextNewDraw = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_DE, false,
						true, true);
				boolean isInitDbData = BasicTools.getIsInitDatabaseFinished(PreferenceManager.getDefaultSharedPreferences(ctx));
				boolean isInternetAvailable = BasicTools.getIsInternetConnectionAvailable(ctx);
		        boolean isUpdateNecessary = LottoTools.getIsUpdateNecessary(nextNewDraw, LottoTools.getLottoDrawTimeDs(ctx));
				// All three checks must pass; without an initialised database, a connection or a
				// due draw, the stored draw is shown unchanged.
				if (isInitDbData && isInternetAvailable && isUpdateNecessary) {
					LottoDbHandler.getInstance(ctx).updateData(LottoConst.DRAW_TYPE_DE);
					nextNewDraw = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_DE, false, true, true);
				}
			} catch (JSONException e) {
    			// Failures are only logged; the task still returns the draw read before the
    			// failure, which may be null.
    			Log.e(this.getClass().getSimpleName(), "JSONException", e);
			} catch (IOException e) {
    			Log.e(this.getClass().getSimpleName(), "IOException", e);
			} catch (ParseException e) {
    			Log.e(this.getClass().getSimpleName(), "ParseException", e);
			} catch (Exception e) {
    			Log.e(this.getClass().getSimpleName(), "Exception", e);
			}

			return nextNewDraw;
		}	

		@Override
		protected void onPostExecute(LottoDrawDataset result) {
			// obtain the widget
			for (int widgetId : widgetIds) {				
		        RemoteViews widget = new RemoteViews(ctx.getPackageName(), R.layout.widget_de);	
		        // With a null result the number fields keep their layout text, but the progress
		        // view is still hidden and the click target still set.
		        if (result != null) {
		        	LottoDeTools.updateWidgetText(ctx, widget, result);
		        }
		        
				widget.setViewVisibility(R.id.widget_progress, View.GONE);
				
				Intent intent = new Intent(ctx, LottoSplashActivity.class);
				// Tapping any widget opens LottoSplashActivity; request code 0 is shared by all
				// widget ids.
				PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);		
				widget.setOnClickPendingIntent(R.id.widgetLayout, pendingIntent);
			    
			    appWidgetMgr.updateAppWidget(widgetId, widget);
		    }
			
			// Runs only after every widget id has been updated, and keeps a later start running.
			stopSelf(taskStartId);
		}
	}	
	
}
