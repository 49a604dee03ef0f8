/*
 * Loads the newest EuroJackpot draw in the background and writes it into the given widgets. Each
 * start that carries widget ids launches a GetLottoDrawAsyncTask. Its doInBackground reads the
 * newest draw from the database and rereads it after a web update when the initial database load
 * is done, a connection exists and an update is due. onPostExecute then redraws every widget of
 * that start and stops the service for its start id. The context and widget manager fields are set
 * on each start and shared by all running tasks.
 */
package at.melrelin.matthias.eurojackpot;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.PowerManager;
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

public class LottoEjWidgetService extends Service
{
    /**
     * Overwritten by every start; the tasks use their own copy of the ids instead.
     */
    int[] appWidgetIds;
    AppWidgetManager appWidgetMgr;
	Context ctx = null;
    
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * Intents without EXTRA_APPWIDGET_IDS stop the service at once. Each task keeps the widget ids
     * and start id of its own start.
     */
    @Override
    public void onStart(Intent intent, int startId) 
	{

    	if(intent!=null && intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))
    	{
	    	// Set before the task is launched, because the task reads ctx and appWidgetMgr from
	    	// these fields.
	    	ctx = this.getApplicationContext();
	    	appWidgetMgr = AppWidgetManager.getInstance(this.getApplicationContext());
        	appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			
			GetLottoDrawAsyncTask getLottoDrawAsyncTask = new GetLottoDrawAsyncTask(appWidgetIds, startId);
			// doInBackground ignores the string argument.
			getLottoDrawAsyncTask.execute("");
    	
    	}
    	else
    	{
    		stopSelf(startId);
    	}
        
        super.onStart(intent,startId);
    }
    
    /**
     * Async Task to connect to Web-Service asynchron (no service Lock)
     *
     */
    private class GetLottoDrawAsyncTask extends AsyncTask<Object, Void, LottoDrawDataset>
    {
		private final int[] widgetIds;
		private final int taskStartId;

		GetLottoDrawAsyncTask(int[] widgetIds, int taskStartId)
		{
			this.widgetIds = widgetIds;
			this.taskStartId = taskStartId;
		}

		@Override
		protected LottoDrawDataset doInBackground(Object... params)
		{
			LottoDrawDataset dsLottoDraw = null;
			try
			{
				// get newest LottoDraw
				dsLottoDraw = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_EJ, false, false, false);
				boolean initDatabaseFinished = BasicTools.getIsInitDatabaseFinished(PreferenceManager.getDefaultSharedPreferences(ctx));
				boolean internetConnectionAvailable = BasicTools.getIsInternetConnectionAvailable(ctx);
				// Whether an update is due is judged from the stored newest draw and the draw-time
				// data, both passed to LottoTools.
				boolean isUpdateNecessary = LottoTools.getIsUpdateNecessary(dsLottoDraw, LottoTools.getLottoDrawTimeDs(ctx));
				
				PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
				
				Log.i(this.getClass().getSimpleName(), "-EJ------------------------");
				Log.i(this.getClass().getSimpleName(), "--initDatabaseFinished:        " + initDatabaseFinished);
				Log.i(this.getClass().getSimpleName(), "--internetConnectionAvailable: " + internetConnectionAvailable);
				Log.i(this.getClass().getSimpleName(), "--isUpdateNecessary:           " + isUpdateNecessary);
				// The screen state is only logged; it does not affect the decision below.
				Log.i(this.getClass().getSimpleName(), "--isScreenOn:                  " + pm.isScreenOn());
				Log.i(this.getClass().getSimpleName(), "---------------------------");
				
				// All three must hold; otherwise no web update runs and the stored draw is
				// returned.
				if(initDatabaseFinished && internetConnectionAvailable && isUpdateNecessary)
				{
					
					// If updateData throws, the catch blocks log the error and the draw read
					// before the update is returned.
					LottoDbHandler.getInstance(ctx).updateData(LottoConst.DRAW_TYPE_EJ);
					
					// refresh LottoDraw
					dsLottoDraw = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_EJ, false, false, false);
				}
				
				
			}
			catch(JSONException jex){
				Log.e(this.getClass().getSimpleName(), "JSONException", jex);
			}
			catch(IOException ioex){
				Log.e(this.getClass().getSimpleName(), "IOException", ioex);
			}
			catch(ParseException pex){
				Log.e(this.getClass().getSimpleName(), "ParseException", pex);
			}
			catch(Exception ex){
				// Every Exception is caught and logged, so a failed load still reaches
				// onPostExecute.
				Log.e(this.getClass().getSimpleName(), "Exception", ex);
			}
			return dsLottoDraw;
		}

		@Override
		protected void onPostExecute(LottoDrawDataset result)
		{
			// Runs on the main thread after doInBackground. A null result still hides the progress
			// indicator and sets the click target, leaving the number views unset.
			Log.i(this.getClass().getSimpleName(), "onPostExecute: " + (result==null ? "null" : BasicTools.getDateStringGUIwithDay(result.getDrawDate())) );
	        
			// Loop through the appWidgetIds, only to update.
            Log.i(this.getClass().getSimpleName(), "appWidgetIds (lenght): "+ widgetIds.length);
            for (int appWidgetId : widgetIds) {
        		RemoteViews remoteViews = new RemoteViews(ctx.getPackageName(), R.layout.widget_ej); 
        		
        		if(result != null)
        		{
        			LottoEjTools.updateWidgetText(ctx, remoteViews, result);
        		}
        		
				remoteViews.setViewVisibility(R.id.widget_progress, View.GONE);
                
                // CONFIGURE BUTTON INTENTS
        		Intent startActivityIntent = new Intent(ctx, LottoSplashActivity.class);
            	// Request code 0 with the same target intent gives every widget an equal
            	// PendingIntent.
            	PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, startActivityIntent, PendingIntent.FLAG_IMMUTABLE);
        		remoteViews.setOnClickPendingIntent(R.id.widgetLayout, pendingIntent);
        		
        		
                // APPLY UI CHANGES
                Log.i(this.getClass().getSimpleName(), "updateAppWidget: "+ appWidgetId);
        		appWidgetMgr.updateAppWidget(appWidgetId, remoteViews);
            }
			
			
			Log.i(this.getClass().getSimpleName(), "GetLottoDrawAsyncTask (EJ) finished!");
	                
			// Stop the service, unless a later start is still loading
			stopSelf(taskStartId);
			
		};
	
    	
    }


}
