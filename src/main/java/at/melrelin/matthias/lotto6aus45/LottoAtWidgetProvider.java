/*
 * Home-screen widget provider that refreshes its widgets on the custom "LOTTO_AT_WIDGET_UPDATE"
 * broadcast and on connectivity changes by rerunning onUpdate for all of its widget ids. onUpdate
 * gives each widget a tap target that opens LottoSplashActivity. Below Android O it also shows the
 * progress view and starts LottoAtWidgetService with the ids, and that service fills in the draw.
 * From O on the progress view is hidden and no service is started.
 */
package at.melrelin.matthias.lotto6aus45;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.widget.RemoteViews;

import at.melrelin.matthias.lotto.LottoSplashActivity;
import at.melrelin.matthias.lotto.R;

public class LottoAtWidgetProvider extends AppWidgetProvider {
    @Override
    public void onReceive(Context context, Intent intent) {
    	super.onReceive(context, intent);
    	
    	if("LOTTO_AT_WIDGET_UPDATE".equals(intent.getAction()) ||
    			ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
      			){
    		// Broadcasts without extras are ignored, so only intents carrying extras trigger a
    		// refresh.
    		if(intent.getExtras()!=null){
    			AppWidgetManager mgr = AppWidgetManager.getInstance(context); 
    			ComponentName cn = new ComponentName(context.getPackageName(), LottoAtWidgetProvider.class.getName());
    			onUpdate(context, mgr, mgr.getAppWidgetIds(cn)); 
    		}
    	}
    }	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
		int[] appWidgetIds) {
		int N;
		boolean hasConnection;
		RemoteViews remoteViews;
		
		N=appWidgetIds.length;
		hasConnection=false;
		// hasConnection depends only on the SDK level and never checks the network; it is true
		// only below Android O.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
			hasConnection=true;
		}
	    for (int i=0; i<N; i++) {
	    	remoteViews = new RemoteViews(context.getPackageName(),R.layout.widget_at);
	    	
	    	if(hasConnection){
	    		remoteViews.setViewVisibility(R.id.widget_progress, android.view.View.VISIBLE);
	    	}
	    	else{
	    		remoteViews.setViewVisibility(R.id.widget_progress, android.view.View.GONE);
	    	}

    		Intent runSplashActivity = new Intent(context, LottoSplashActivity.class);
    		PendingIntent pending = PendingIntent.getActivity(context, 0,runSplashActivity, PendingIntent.FLAG_IMMUTABLE);	    	
    		remoteViews.setOnClickPendingIntent(R.id.widgetLayout, pending);
    		appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);	    	
	    } 
	    
		Intent intent = new Intent(context.getApplicationContext(), LottoAtWidgetService.class);
		// The key "appWidgetIds" must match the one LottoAtWidgetService reads, or the service
		// stops without updating.
		intent.putExtra("appWidgetIds", appWidgetIds);
		if(hasConnection){
			context.startService(intent);
		}
	}
	
}
