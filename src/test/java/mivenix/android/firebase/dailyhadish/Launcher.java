/*
 * Runs the whole app once under Robolectric and dumps what each page shows. It starts
 * MainActivity, lets the database answer, then visits every pager page in turn and prints the
 * non-empty texts and hints of its view tree.
 */
package mivenix.android.firebase.dailyhadish;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mivenix.android.firebase.dailyhadish.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Not a test: starts the app under Robolectric, its host here, against the stand-in seeded with
 * stubs/seed.json, and prints the text that each page shows. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class Launcher {

    @Test
    public void run() throws Exception {
        // Reading StandIn.ADDRESS runs StandIn's static setup, which starts the server and sets
        // the database property, so this line must come before the activity is built.
        System.out.println("Database: " + StandIn.ADDRESS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            // Idling the main looper lets the page switch and any pending binds run before the
            // page is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("===== " + pager.getAdapter().getPageTitle(i) + " =====");
            // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and
            // position, so this finds page i.
            print(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView());
        }
    }

    /**
     * Lets the database answer for two seconds.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0 || text.getHint() != null) {
                // An empty field with a hint prints the hint in brackets; an empty one without a
                // hint prints nothing.
                System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
