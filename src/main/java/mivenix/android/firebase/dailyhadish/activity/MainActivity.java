/*
 * Builds the app's main screen: a ViewPager whose adapter turns each index into a fragment of the
 * class at that index of PAGES, titled from TITLES. Every page is created up front and kept, so
 * each page's list and database listener exist before the user swipes to it.
 */
package mivenix.android.firebase.dailyhadish.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.fragments.AllPostFragment;
import mivenix.android.firebase.dailyhadish.fragments.AllPostShortDescriptionFragment;
import mivenix.android.firebase.dailyhadish.fragments.ChapterByPostFragment;
import mivenix.android.firebase.dailyhadish.fragments.LatestPostFragment;
import mivenix.android.firebase.dailyhadish.fragments.PostFragment;
import mivenix.android.firebase.dailyhadish.fragments.SearchFragment;
import mivenix.android.firebase.dailyhadish.fragments.TopicByPostFragment;

import com.firebase.client.Firebase;

/**
 * The launcher: shows the screens as the pages of a ViewPager, the latest post first. All pages
 * stay alive, since each list re-points the shared Contants list.
 */
public class MainActivity extends FragmentActivity {

    /**
     * TITLES and PAGES are read at the same index, so they must keep the same length and order;
     * TITLES[0] names PAGES[0], LatestPostFragment.
     */
    static final String[] TITLES = {"Latest", "All posts", "Short", "Chapters", "Topics", "Post", "Search"};
    static final Class<?>[] PAGES = {LatestPostFragment.class, AllPostFragment.class, AllPostShortDescriptionFragment.class,
            ChapterByPostFragment.class, TopicByPostFragment.class, PostFragment.class, SearchFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Firebase client needs the context before the first page creates a reference.
        Firebase.setAndroidContext(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        ViewPager pager = findViewById(R.id.pager);
        // A limit of PAGES.length, seven, with seven pages means no page ever falls outside the
        // limit, so none is torn down when the user swipes away.
        pager.setOffscreenPageLimit(PAGES.length);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for a position with no fragment yet under
                // its switcher tag; instantiate needs each page class to have a public no-argument
                // constructor.
                return Fragment.instantiate(MainActivity.this, PAGES[position].getName());
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }
}
