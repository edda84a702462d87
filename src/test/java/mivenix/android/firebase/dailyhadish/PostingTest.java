/*
 * Checks the posting side: each test seeds two posts, starts MainActivity, fills the Post page's
 * form and presses its button. The results are read both from the app's lists and straight from
 * the server through StandIn.storedPosts.
 */
package mivenix.android.firebase.dailyhadish;

import static mivenix.android.firebase.dailyhadish.Screens.list;
import static mivenix.android.firebase.dailyhadish.Screens.page;
import static mivenix.android.firebase.dailyhadish.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import mivenix.android.firebase.dailyhadish.activity.MainActivity;
import mivenix.android.firebase.dailyhadish.fragments.AllPostFragment;
import mivenix.android.firebase.dailyhadish.fragments.AllPostShortDescriptionFragment;
import mivenix.android.firebase.dailyhadish.fragments.ChapterByPostFragment;
import mivenix.android.firebase.dailyhadish.fragments.PostFragment;
import mivenix.android.firebase.dailyhadish.fragments.TopicByPostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The posting job, through MainActivity's Post page, against the stand-in seeded with two posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PostingTest {

    /**
     * The form fields in the order post() fills them: topic, chapter, Arabic, Bangla and English
     * text, Bangla and English descriptions, then book.
     */
    static final int[] FIELDS = {R.id.editTextTopic, R.id.editTextChapter, R.id.editTextHadishInArabic,
            R.id.editTextHadishInBangla, R.id.editTextHadishInEnglish, R.id.editTextHadishIngBangladescription,
            R.id.editTextHadishInEnglishDescription, R.id.editTextBook};

    MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = Screens.start(2);
        // Waits until the two seeded posts have reached the app before any test posts.
        rows(list(page(activity, AllPostFragment.class)), R.id.topic, 2);
    }

    void post(String... texts) {
        View form = page(activity, PostFragment.class).getView();
        // With no texts every field is set to empty, which posts an all-empty form; otherwise
        // texts must hold one value per field.
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(texts.length > 0 ? texts[i] : "");
        }
        form.findViewById(R.id.buttonPost).performClick();
    }

    @Test
    public void postedHadithShowsOnceInEveryListNewestFirst() throws Exception {
        post("Charity", "Zakat", "الصدقة", "সদকা", "Charity does not decrease wealth.", "দান", "Give freely.", "Sahih Muslim 2588");
        // The new post comes first, ahead of the two seeded posts newest first; exactly three rows
        // means it was not added twice.
        List<String> expected = Arrays.asList(" TOPIC : Charity", " TOPIC : Kindness", " TOPIC : Intention");
        for (Class<? extends Fragment> type : Arrays.asList(AllPostFragment.class, AllPostShortDescriptionFragment.class,
                ChapterByPostFragment.class, TopicByPostFragment.class)) {
            assertEquals(type.getSimpleName(), expected, rows(list(page(activity, type)), R.id.topic, 3));
        }
    }

    @Test
    public void newPostGetsTheNextIdAndADateEvenWithEmptyFields() throws Exception {
        post("Charity", "Zakat", "الصدقة", "সদকা", "Charity does not decrease wealth.", "দান", "Give freely.", "Sahih Muslim 2588");
        StandIn.waitFor(() -> stored().size() == 3);
        // The third entry, in the order the server's answer lists the posts, is taken as the new
        // one.
        Map<String, String> third = stored().values().toArray(new Map[0])[2];
        assertEquals("Charity", third.get("topic"));
        // Two posts are already stored, so the new one is numbered 3.
        assertEquals("3", third.get("postID"));
        // The date is two digits, two digits and four digits split by hyphens, then hours, minutes
        // and seconds split by colons.
        assertTrue(third.get("date"), third.get("date").matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));

        post();
        StandIn.waitFor(() -> stored().size() == 4);
        String key = stored().keySet().toArray(new String[0])[3];
        // The confirmation toast shows the key the new post was stored under.
        assertEquals(key, ShadowToast.getTextOfLatestToast());
        // An empty topic is stored as an empty string.
        assertEquals("", stored().get(key).get("topic"));
    }

    static Map<String, Map<String, String>> stored() {
        try {
            // Wraps the checked exceptions as AssertionError so this can be called inside the
            // BooleanSupplier that waitFor takes.
            return StandIn.storedPosts();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
