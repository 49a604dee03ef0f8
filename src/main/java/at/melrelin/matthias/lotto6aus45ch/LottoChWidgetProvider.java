/*
 * Sets up the home-screen widget's click target and progress indicator and, below API 26, starts
 * LottoChWidgetService with the widget ids. onReceive turns a custom update action or a
 * connectivity change into an onUpdate call that covers every widget of this provider. onUpdate
 * rebuilds each widget's RemoteViews from R.layout.widget_ch and then starts the service when the
 * platform version allows.
 */
package at.melrelin.matthias.lotto6aus45ch;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import at.melrelin.matthias.lotto.LottoSplashActivity;
import at.melrelin.matthias.lotto.R;

public class LottoChWidgetProvider extends AppWidgetProvider {


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if ("LOTTO_CH_WIDGET_UPDATE".equals(intent.getAction()) ||
            ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // Intents of these two actions that carry no extras are ignored.
            if (intent.getExtras() != null) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // Uses every widget id registered for this provider, not ids carried in the
                // intent.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                        new ComponentName(context.getPackageName(), LottoChWidgetProvider.class.getName()));
                onUpdate(context, appWidgetManager, appWidgetIds);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        boolean isService = false;
        // Below API 26 the progress bar is shown and the service is started. From API 26 on, the
        // bar is hidden and no service is started from here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            isService = true;
        }

        for (int widgetId : appWidgetIds) {

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_ch);

            // DISPLAY progress bar
            if(isService) {
                remoteViews.setViewVisibility(R.id.widget_progress, View.VISIBLE);
            }
            else{
                remoteViews.setViewVisibility(R.id.widget_progress, View.GONE);
            }

            // Register an onClickListener
            Intent clickIntent = new Intent(context, LottoSplashActivity.class);

            // With the same request code and the same target intent, every widget shares one
            // PendingIntent that opens LottoSplashActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    clickIntent, PendingIntent.FLAG_IMMUTABLE);

            remoteViews.setOnClickPendingIntent(R.id.widgetLayout, pendingIntent);

            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
        Intent intent = new Intent(context.getApplicationContext(), LottoChWidgetService.class);
        // The service receives the same widget id array that this method was called with.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        if(isService) {
            context.startService(intent);
        }
    }
}
