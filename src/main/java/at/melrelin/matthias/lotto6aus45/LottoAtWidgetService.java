/*
 * Background service that fills the lotto widgets after LottoAtWidgetProvider starts it with an
 * "appWidgetIds" extra. onStart hands the ids and its start id to an AsyncTask, which reads the
 * newest DRAW_TYPE_AT draw from the database and may first update it from the web. It re-reads the
 * draw after an update and then, on the main thread, writes it to every widget. The task stops the
 * service only for its own start id. onStart sets the fields, and the task reads them later.
 */
package at.melrelin.matthias.lotto6aus45;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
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

public class LottoAtWidgetService extends Service {
	/**
	 * Set in onStart and used by the task; a later start overwrites appWidgetIds, but each task
	 * keeps its own copy of the ids.
	 */
	Context ctx;
	AppWidgetManager appWidgetMgr;
	int[] appWidgetIds;
	
	public LottoAtWidgetService(){
		super();
		this.ctx=null;
	}
	@Override
	public void onStart(Intent intent, int startId) {
		// Starts without widget ids have nothing to update, so the service stops at once.
		if(intent!=null && intent.hasExtra("appWidgetIds")){
			this.ctx = getApplicationContext();
			this.appWidgetMgr = AppWidgetManager.getInstance(getApplicationContext());
			this.appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
			// Each task is bound to its start's ids and start id, so overlapping starts each
			// update their own widgets and stop only their own start.
			new GetLottoDrawAsyncTask(this.appWidgetIds, startId).execute("");
		} else {
			stopSelf(startId);
		}
		super.onStart(intent, startId);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// The service only supports being started, so binding returns no binder.
		return null;
	}

	private class GetLottoDrawAsyncTask extends AsyncTask<Object, Void, LottoDrawDataset> {
	
		private final int[] widgetIds;
		private final int taskStartId;

		public GetLottoDrawAsyncTask(int[] widgetIds, int taskStartId){
			super();
			this.widgetIds = widgetIds;
			this.taskStartId = taskStartId;
		}
		protected LottoDrawDataset doInBackground(Object... params) {
			LottoDrawDataset ds=null;
			try{
				// The stored draw is read before any update, so the widget still has data when the
				// web update is skipped or fails.
				ds = LottoDbHandler.getInstance(LottoAtWidgetService.this.ctx).getDataNewest(LottoConst.DRAW_TYPE_AT,true,false,false);
				boolean isInitDatabaseFinished = BasicTools.getIsInitDatabaseFinished(PreferenceManager.getDefaultSharedPreferences(LottoAtWidgetService.this.ctx));
				boolean isInternetAvailable = BasicTools.getIsInternetConnectionAvailable(LottoAtWidgetService.this.ctx);
				boolean isNecessary = LottoTools.getIsUpdateNecessary(ds, LottoTools.getLottoDrawTimeDs(ctx));
				// Updating from the web needs all three: finished database setup, an available
				// connection and a draw that the draw-time check considers due.
				if(isInitDatabaseFinished && isInternetAvailable && isNecessary){
					LottoDbHandler.getInstance(LottoAtWidgetService.this.ctx).updateData(LottoConst.DRAW_TYPE_AT);
					// Re-read after the update so the widget shows the newly stored draw.
					ds = LottoDbHandler.getInstance(LottoAtWidgetService.this.ctx).getDataNewest(LottoConst.DRAW_TYPE_AT,true,false,false);
				}
			} catch (JSONException e) {
				Log.e(getClass().getSimpleName(),"JSONException", e);
			} catch (IOException e) {
				Log.e(getClass().getSimpleName(),"IOException", e);
			} catch (ParseException e) {
				Log.e(getClass().getSimpleName(),"ParseException", e);
			} catch (Exception e) {
				Log.e(getClass().getSimpleName(),"Exception", e);
			}
			return ds;
	    }
	  
	    protected void onPostExecute(LottoDrawDataset result) {
	    	RemoteViews rv;
	    	Intent startActivityIntent;
	    	PendingIntent pendingIntent;
	    	
	    	for(int appWidgetId : this.widgetIds){
	    		rv = new RemoteViews(LottoAtWidgetService.this.ctx.getPackageName(),R.layout.widget_at);
	    		// With no draw, the layout's default texts remain, but the progress view is still
	    		// hidden and the tap target still set.
	    		if(result!=null){
		    		LottoAtTools.updateWidgetText(LottoAtWidgetService.this.ctx,rv,result);
	    		}
	    		rv.setViewVisibility(R.id.widget_progress, android.view.View.GONE);
	    		
	    		startActivityIntent = new Intent(LottoAtWidgetService.this.ctx, LottoSplashActivity.class);
	    		pendingIntent = PendingIntent.getActivity(LottoAtWidgetService.this.ctx, 0,startActivityIntent, PendingIntent.FLAG_IMMUTABLE);	    		
	    		rv.setOnClickPendingIntent(R.id.widgetLayout, pendingIntent);
	    		LottoAtWidgetService.this.appWidgetMgr.updateAppWidget(appWidgetId, rv);
	    	}
	    	// Called after all widgets are updated, on the main thread where onPostExecute runs. A
	    	// later start that is still loading keeps the service running.
	    	LottoAtWidgetService.this.stopSelf(this.taskStartId);
	    }
	}
	  
	
}
