package garvidex.com.ohenryshortstories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (host's part only): runs the launcher activity on Robolectric's phone and prints
 * what its screen shows. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent i = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> launcher = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(launcher, i).setup().get();
        System.out.println("Activity: " + a.getClass().getName() + " \"" + a.getTitle() + "\"");
        print(a.getWindow().getDecorView());
    }//end start

    private void print(View v) {
        if (!v.isShown()) {
            return;
        }//end if
        if (v instanceof WebView) {
            System.out.println("Page: " + shadowOf((WebView) v).getLastLoadedUrl());
        } else if (v instanceof TextView) {
            System.out.println("Text: " + ((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                print(((ViewGroup) v).getChildAt(c));
            }//end for
        }//end if
    }//end print
}//end Launch
