/*
 * Drives the launcher activity PrivacyPolicy under Robolectric and checks its three outcomes. A
 * first run shows the bundled policy page with agree and disagree buttons. Agreeing stores a flag
 * in the "easylearn" preferences and hands over to StoryContainer. Disagreeing ends the process
 * with status 1 and stores nothing.
 */
package garvidex.com.ohenryshortstories;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Same preferences file the activity writes, so tests can read back what a click saved.
     */
    private final SharedPreferences prefs = ctx.getSharedPreferences("easylearn", Context.MODE_PRIVATE);

    private PrivacyPolicy launch() {
        Intent i = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // Fails early if the manifest names another launcher, since every later assertion assumes
        // PrivacyPolicy.
        assertEquals(PrivacyPolicy.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(PrivacyPolicy.class, i).setup().get();
    }//end launch

    /**
     * A hand-over is two steps: the next started intent targets StoryContainer, and the activity
     * has called finish.
     */
    private void assertOpensStoryContainerAndFinishes(PrivacyPolicy a) {
        assertEquals(StoryContainer.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }//end assertOpensStoryContainerAndFinishes

    @Test
    public void firstLaunchShowsPolicyPageWithBothButtons() {
        PrivacyPolicy a = launch();
        assertEquals("file:///android_res/raw/privacypolicy.html", shadowOf(a.webview1).getLastLoadedUrl());
        assertTrue(new DataStorage(ctx).ReadFileFromApp(R.raw.privacypolicy).contains("font size"));
        assertTrue(a.btnagree.isShown() && a.btndisagree.isShown());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }//end firstLaunchShowsPolicyPageWithBothButtons

    @Test
    public void agreeSavesFlagOpensListAndLaterLaunchesSkipPolicy() {
        PrivacyPolicy a = launch();
        a.btnagree.performClick();
        assertTrue(prefs.getBoolean("isAgree", false));
        assertOpensStoryContainerAndFinishes(a);
        // A second launch in the same test sees the saved flag, so it must skip the page and hand
        // over at once.
        assertOpensStoryContainerAndFinishes(launch());
    }//end agreeSavesFlagOpensListAndLaterLaunchesSkipPolicy

    @Test
    public void disagreeQuitsTheAppWithStatusOne() {
        PrivacyPolicy a = launch();
        final int[] status = {0};
        SecurityManager old = System.getSecurityManager();
        // Lets every permission through except process exit, so the click can run without stopping
        // the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }//end checkPermission

            @Override
            public void checkExit(int code) {
                // Records the requested status, then throws so System.exit returns control to the
                // test as a SecurityException.
                status[0] = code;
                throw new SecurityException("exit refused by the test");
            }//end checkExit
        });
        try {
            assertThrows(SecurityException.class, a.btndisagree::performClick);
        } finally {
            // Restored in finally so a failed assertion cannot leave exit blocked for later tests.
            System.setSecurityManager(old);
        }//end try finally
        assertEquals(1, status[0]);
        assertFalse(prefs.contains("isAgree"));
    }//end disagreeQuitsTheAppWithStatusOne
}//end PrivacyPolicyTest
