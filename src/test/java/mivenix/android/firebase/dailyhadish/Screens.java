/*
 * Gives the tests a few ways into the running app: start seeds the database and builds
 * MainActivity, page finds a pager page by class, list finds its RecyclerView, and rows waits for
 * and reads the rows on screen.
 */
package mivenix.android.firebase.dailyhadish;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import mivenix.android.firebase.dailyhadish.activity.MainActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts the app after seeding the stand-in, and reads what its pages show.
 */
public final class Screens {

    private Screens() {
    }

    public static MainActivity start(int posts) throws Exception {
        // Seeding comes first, so the pages' first database answer already holds the seeded posts.
        StandIn.seed(posts);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        // Every page is here because MainActivity keeps all pages alive.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Waits until the list shows {@code count} rows, then returns the text of view {@code id} in
     * each row, top to bottom.
     */
    public static List<String> rows(final RecyclerView list, int id, final int count) throws InterruptedException {
        // Counting laid-out children as well as items needs every row on screen, which the tests'
        // tall h2000dp configuration allows.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    public static RecyclerView list(Fragment page) {
        View view = page.getView();
        View list = view.findViewById(R.id.latestPostRecycler);
        // Pages with neither list, such as the Post page, give null.
        return (RecyclerView) (list != null ? list : view.findViewById(R.id.searchRecycler));
    }
}
