/*
 * Displays one post on its own screen by reusing the latest-post layout and its RecyclerView, and
 * handing a HadishDetailsAdapter the shared list and tapped position from Contants; nothing is
 * fetched here.
 */
package mivenix.android.firebase.dailyhadish.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.Utils.Contants;
import mivenix.android.firebase.dailyhadish.adapters.HadishDetailsAdapter;

/**
 * Shows the post at Contants.clickPos of Contants.singleHadishDisplayModelsSaved. The caller sets
 * both before it starts this screen.
 */
public class HadishDetails extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reusing this layout gives the list the id latestPostRecycler, which the tests look up.
        setContentView(R.layout.latest_post_fragment);
        RecyclerView recyclerView = findViewById(R.id.latestPostRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HadishDetailsAdapter(Contants.singleHadishDisplayModelsSaved, null, Contants.clickPos));
    }
}
