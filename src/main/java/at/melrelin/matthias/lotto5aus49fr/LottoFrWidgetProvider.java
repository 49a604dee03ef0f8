/*
 * Home-screen widget provider that redraws every instance of its widget with a tap target opening
 * LottoSplashActivity. Below API 26 it also starts LottoFrWidgetService to fill in the draw.
 * onReceive routes the LOTTO_FR_WIDGET_UPDATE broadcast and connectivity changes into onUpdate for
 * all of this provider's widget ids.
 */
package at.melrelin.matthias.lotto5aus49fr;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import at.melrelin.matthias.lotto.LottoSplashActivity;
import at.melrelin.matthias.lotto.R;

public class LottoFrWidgetProvider extends AppWidgetProvider {

	@Override
	public void onReceive(Context ctx, Intent intent)
	{
		super.onReceive(ctx, intent);

		// Either action is ignored when the intent carries no extras.
		if (("LOTTO_FR_WIDGET_UPDATE".equals(intent.getAction()) ||
				"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))
				&& intent.getExtras() != null) {

			AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
			ComponentName cn = new ComponentName(ctx.getPackageName(), LottoFrWidgetProvider.class.getName());
			onUpdate(ctx, mgr, mgr.getAppWidgetIds(cn));
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// On API 26 and above the progress view is hidden and no service is started, so this path
		// sets only the click target.
		boolean showProgress = (Build.VERSION.SDK_INT < 26);

		for (int widgetId : appWidgetIds) {
			RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_fr);
			if (showProgress) {
				updateViews.setViewVisibility(R.id.widget_progress, View.VISIBLE);
			} else {
				updateViews.setViewVisibility(R.id.widget_progress, View.GONE);
			}

			Intent activityIntent = new Intent(context, LottoSplashActivity.class);
			// Every widget gets the same intent with request code 0, so they all share one
			// PendingIntent.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE);
			updateViews.setOnClickPendingIntent(R.id.widgetLayout, pendingIntent);

			appWidgetManager.updateAppWidget(widgetId, updateViews);
		}

		Intent svc = new Intent(context.getApplicationContext(), LottoFrWidgetService.class);
		svc.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
		if (showProgress) {
			context.startService(svc);
		}
	}
}
