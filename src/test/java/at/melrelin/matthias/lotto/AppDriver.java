package at.melrelin.matthias.lotto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.ds.LottoStatisticsNrDataset;

/**
 * Drives the app as a user would, from its launcher activity on (tests and AppStart).
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Each test has a new application; the handler's singleton must not keep the last one's.
     */
    public static void forgetDatabase() throws Exception {
        java.lang.reflect.Field instance = LottoDbHandler.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The fragment of the pager tab at idx.
     */
    static Fragment tabFragment(FragmentActivity activity, int idx) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + idx);
    }

    /**
     * How often the numbers 1..max of a number type were drawn, added up over the statistics.
     */
    static long sumOfCounts(Context context, int nrType, int max) throws Exception {
        long sum = 0;
        for (LottoStatisticsNrDataset ds : LottoDbHandler.getInstance(context).getDataLottoStatisticsNrCount(nrType, -1, false, 1, max)) {
            sum += ds.getCount();
        }
        return sum;
    }

    /**
     * Runs the main looper, and lets background work go on, until the condition holds (10 s at most).
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper for a while, so that loaders and tasks deliver.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Starts the splash screen and follows it to the main screen, whose start-up update has ended.
     */
    static LottoMainActivity startApp() throws Exception {
        final LottoSplashActivity splash = Robolectric.buildActivity(LottoSplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        LottoMainActivity main = Robolectric.buildActivity(LottoMainActivity.class, next).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        return main;
    }

    /**
     * All texts of the view tree, in order, separated by " | ".
     */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collectTexts(view, sb);
        return sb.toString();
    }

    private static void collectTexts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(sb.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /**
     * Draws the activity's window into target/screens/NAME.png.
     */
    static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
