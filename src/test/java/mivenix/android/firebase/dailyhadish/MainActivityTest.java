/*
 * Checks the reading side of the app: each test seeds three posts, starts MainActivity and reads
 * its pages through Screens. The tests cover newest-first order on each list, taps that open
 * HadishDetails, the heart mark, case-insensitive search, and that a destroyed screen no longer
 * rebuilds its lists.
 */
package mivenix.android.firebase.dailyhadish;

import static mivenix.android.firebase.dailyhadish.Screens.list;
import static mivenix.android.firebase.dailyhadish.Screens.page;
import static mivenix.android.firebase.dailyhadish.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import mivenix.android.firebase.dailyhadish.activity.HadishDetails;
import mivenix.android.firebase.dailyhadish.activity.MainActivity;
import mivenix.android.firebase.dailyhadish.fragments.AllPostFragment;
import mivenix.android.firebase.dailyhadish.fragments.AllPostShortDescriptionFragment;
import mivenix.android.firebase.dailyhadish.fragments.ChapterByPostFragment;
import mivenix.android.firebase.dailyhadish.fragments.LatestPostFragment;
import mivenix.android.firebase.dailyhadish.fragments.SearchFragment;
import mivenix.android.firebase.dailyhadish.fragments.TopicByPostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reading jobs, through MainActivity's pages, against the stand-in seeded with three posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {

    /**
     * The three seeded posts' topic rows, newest first, with the label prefix the rows add.
     */
    static final List<String> NEWEST_FIRST = Arrays.asList(" TOPIC : Prayer", " TOPIC : Kindness", " TOPIC : Intention");

    MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = Screens.start(3);
    }

    @Test
    public void firstPageShowsTheNewestPost() throws Exception {
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView latest = list(page(activity, LatestPostFragment.class));
        // The latest page shows one row, the newest post, even though three are stored.
        assertEquals(Arrays.asList(" TOPIC : Prayer"), rows(latest, R.id.topic, 1));
        assertEquals(Arrays.asList("Prayer at its proper time."), rows(latest, R.id.hadishEnglishBody, 1));
    }

    @Test
    public void shortChapterAndTopicListsShowEveryPostNewestFirst() throws Exception {
        for (Class<? extends Fragment> type : Arrays.asList(AllPostShortDescriptionFragment.class,
                ChapterByPostFragment.class, TopicByPostFragment.class)) {
            // The page's class name is the failure message, so a failing loop turn names its page.
            assertEquals(type.getSimpleName(), NEWEST_FIRST, rows(list(page(activity, type)), R.id.topic, 3));
        }
    }

    @Test
    public void tapOnShortOrChapterRowOpensThatPost() throws Exception {
        for (Class<? extends Fragment> type : Arrays.asList(AllPostShortDescriptionFragment.class, ChapterByPostFragment.class)) {
            RecyclerView list = list(page(activity, type));
            rows(list, R.id.topic, 3);
            // Row 1 is the second newest post, Kindness, which the details screen must then show.
            list.getChildAt(1).performClick();
            assertDetailsShow(" TOPIC : Kindness");
        }
    }

    @Test
    public void heartMarksAndUnmarksAPost() throws Exception {
        AllPostFragment all = page(activity, AllPostFragment.class);
        RecyclerView list = list(all);
        rows(list, R.id.topic, 3);
        // Two taps on the heart of row 0 mark and then unmark it, red then white.
        list.getChildAt(0).findViewById(R.id.love).performClick();
        assertEquals(R.drawable.love_red, heart(list, 0));
        list.getChildAt(0).findViewById(R.id.love).performClick();
        assertEquals(R.drawable.love_white, heart(list, 0));
        // A tap on the row itself, not its heart, also marks it.
        list.getChildAt(2).performClick();
        assertEquals(R.drawable.love_red, heart(list, 2));
        // The adapter reports positions, here [2]; the fragment's getSelectedItems gives the post
        // at that position, the oldest, Intention.
        assertEquals(Arrays.asList(2), all.mAdapter.getSelectedItems());
        assertEquals("Intention", all.getSelectedItems().get(0).topic);
        assertEquals(1, all.getSelectedItems().size());
        assertEquals(R.drawable.love_red, heart(list, 2));
    }

    @Test
    public void closedScreenStopsFollowingThePosts() throws Exception {
        // A second screen is built and fully shown, and its adapters are recorded before it is
        // destroyed.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        Map<RecyclerView, RecyclerView.Adapter> shown = new HashMap<>();
        for (Fragment page : closed.get().getSupportFragmentManager().getFragments()) {
            RecyclerView list = list(page);
            if (list != null) {
                StandIn.waitFor(() -> list.getAdapter() != null);
                shown.put(list, list.getAdapter());
            }
        }
        // Seven pages, but the Post page has no list, so six lists are recorded.
        assertEquals(6, shown.size());
        closed.pause().stop().destroy();
        // Reseeding with two posts changes the posts node, and waiting for the new screen's topic
        // page to show two rows proves the change reached the app.
        rows(list(page(Screens.start(2), TopicByPostFragment.class)), R.id.topic, 2);
        for (Map.Entry<RecyclerView, RecyclerView.Adapter> entry : shown.entrySet()) {
            // A page that sets a new adapter on each change, as SearchFragment does, would fail
            // here if its listener still ran after the destroy.
            assertSame(entry.getValue(), entry.getKey().getAdapter());
        }
    }

    @Test
    public void searchKeepsMatchingTopicsInAnyCaseAndOpensAHit() throws Exception {
        SearchFragment search = page(activity, SearchFragment.class);
        RecyclerView list = list(search);
        rows(list, R.id.topic_search, 3);
        EditText box = search.getView().findViewById(R.id.editTextSearch);
        // Mixed case "kIND" still matches Kindness, and search rows show the bare topic without a
        // label.
        box.setText("kIND");
        assertEquals(Arrays.asList("Kindness"), rows(list, R.id.topic_search, 1));
        list.getChildAt(0).performClick();
        assertDetailsShow(" TOPIC : Kindness");
        box.setText("");
        assertEquals(Arrays.asList("Prayer", "Kindness", "Intention"), rows(list, R.id.topic_search, 3));
    }

    int heart(RecyclerView list, int row) throws Exception {
        // Idle first so any pending rebind has run before the heart's background is read.
        shadowOf(Looper.getMainLooper()).idle();
        View love = list.getChildAt(row).findViewById(R.id.love);
        return shadowOf(love.getBackground()).getCreatedFromResId();
    }

    void assertDetailsShow(String topic) throws Exception {
        // Takes the intent the tap started off Robolectric's queue, so each call sees only the
        // latest tap's intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HadishDetails.class.getName(), intent.getComponent().getClassName());
        // HadishDetails uses nothing from the intent but its class; it shows the post Contants
        // points to, so this checks that the tap left Contants on the tapped post.
        HadishDetails details = Robolectric.buildActivity(HadishDetails.class, intent).setup().get();
        RecyclerView list = details.findViewById(R.id.latestPostRecycler);
        assertEquals(Arrays.asList(topic), rows(list, R.id.topic, 1));
    }
}
