/*
 * Checks the app's first start. With no database file present, the splash screen shows its image,
 * copies a database of more than 100000 bytes, and records in the default preferences that the
 * data was checked. It then starts the main activity and finishes itself. A second splash start,
 * with the database already in place, also leads to the main activity.
 */
package at.melrelin.matthias.lotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import at.melrelin.matthias.basic.common.BasicTools;

@RunWith(LottoTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        // The handler singleton is cleared before each test, so getInstance builds a handler for
        // this test's application.
        AppDriver.forgetDatabase();
    }

    @Test
    public void firstStartCopiesTheDatabaseChecksTheDataAndOpensTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is the precondition of a first start: the database file does not exist yet.
        assertFalse(context.getDatabasePath("lotto.db").exists());

        LottoSplashActivity splash = Robolectric.buildActivity(LottoSplashActivity.class).setup().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable());
        AppDriver.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LottoMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Only the size is checked. More than 100000 bytes shows the database was filled, not just
        // created empty.
        assertTrue(context.getDatabasePath("lotto.db").length() > 100000);
        assertTrue(BasicTools.getIsDatabaseChecked(PreferenceManager.getDefaultSharedPreferences(context),
                context.getPackageManager(), context.getPackageName()));

        // a later start goes straight on
        LottoSplashActivity again = Robolectric.buildActivity(LottoSplashActivity.class).setup().get();
        AppDriver.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // The later start has to reach the same main activity.
        assertEquals(LottoMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
