/*
 * Refreshes the UK widget on the custom LOTTO_UK_WIDGET_UPDATE action or a connectivity change
 * that carries extras, by re-running onUpdate for all of this provider's widget ids. onUpdate sets
 * each widget's click target and progress view. Below API 26 it starts LottoUkWidgetService with
 * the ids so the draw data is filled in asynchronously.
 */
package at.melrelin.matthias.lotto6aus49uk;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import at.melrelin.matthias.lotto.LottoSplashActivity;
import at.melrelin.matthias.lotto.R;

public class LottoUkWidgetProvider extends AppWidgetProvider {

	@Override
	public void onReceive(Context ctx, Intent intent) {
		super.onReceive(ctx, intent);
		
		if ("LOTTO_UK_WIDGET_UPDATE".equals(intent.getAction()) || "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
			Bundle bundle = intent.getExtras();
			// Broadcasts without extras are ignored.
			if (bundle != null) {
				AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
				ComponentName me = new ComponentName(ctx.getPackageName(), LottoUkWidgetProvider.class
						.getName());
				onUpdate(ctx, mgr, mgr.getAppWidgetIds(me));
			}
		}
	}

	@Override
	public void onUpdate(Context ctx, AppWidgetManager pAppWidgetManager, int[] appWidgetIds) {
		boolean widgetAsyncRefresh = false;
		// From API 26 the service is not started, so the progress view is hidden rather than left
		// showing.
		if (Build.VERSION.SDK_INT < 26) {
			widgetAsyncRefresh = true;
		}

		for (int widgetId : appWidgetIds) {
			// obtain the widget
			RemoteViews widget = new RemoteViews(ctx.getPackageName(), R.layout.widget_uk);
			if (widgetAsyncRefresh) {
				widget.setViewVisibility(R.id.widget_progress, View.VISIBLE);
			} else {
				widget.setViewVisibility(R.id.widget_progress, View.GONE);
			}

			Intent intent = new Intent(ctx, LottoSplashActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);		
			widget.setOnClickPendingIntent(R.id.widgetLayout, pendingIntent);
		    
		    pAppWidgetManager.updateAppWidget(widgetId, widget);
		}
		
		// The intent is built on every update but started only when widgetAsyncRefresh is true.
		Intent updateService = new Intent(ctx.getApplicationContext(), LottoUkWidgetService.class);
        updateService.putExtra("appWidgetIds", appWidgetIds);
        if (widgetAsyncRefresh) {		
        	ctx.startService(updateService);
        }
	}
}
