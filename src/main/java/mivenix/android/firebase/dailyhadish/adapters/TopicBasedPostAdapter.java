/*
 * Widens LatestPostAdapter from a single row to the whole list.
 */
package mivenix.android.firebase.dailyhadish.adapters;

import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import java.util.ArrayList;

/**
 * The rows of LatestPostAdapter, led by the topic, one for every post instead of the first only.
 */
public class TopicBasedPostAdapter extends LatestPostAdapter {

    public TopicBasedPostAdapter(ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels) {
        super(singleHadishDisplayModels);
    }

    @Override
    public int getItemCount() {
        // Reads the size on every call, so a list refilled in place is counted in full; three
        // posts give three rows.
        return singleHadishDisplayModels.size();
    }
}
