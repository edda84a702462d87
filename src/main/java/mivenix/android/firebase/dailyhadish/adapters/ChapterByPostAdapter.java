/*
 * Reuses the short post rows with a different row layout.
 */
package mivenix.android.firebase.dailyhadish.adapters;

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import java.util.ArrayList;

/**
 * The short rows of AllPostShortDescriptionAdapter, each led by its chapter.
 */
public class ChapterByPostAdapter extends AllPostShortDescriptionAdapter {

    public ChapterByPostAdapter(ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels, ViewHolder.ClickListener clickListener) {
        super(singleHadishDisplayModels, clickListener);
        // Set after super() returns, which is in time because AllPostShortDescriptionAdapter reads
        // layout only when it creates a holder.
        layout = R.layout.chapter_post_recycler;
    }
}
