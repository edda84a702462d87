/*
 * Adapts a list of posts into compact rows naming each post's topic, chapter, book and date. The
 * list is held by reference and read on every bind and count, and each new holder is wired to
 * whatever listener the adapter holds at that moment; subclasses change only the row layout.
 */
package mivenix.android.firebase.dailyhadish.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import java.util.ArrayList;

/**
 * Binds each post to a short row: topic, chapter, book and date, without the texts. A tap on a
 * row reaches the listener's onItemClicked.
 */
public class AllPostShortDescriptionAdapter extends SelectableAdapter<AllPostShortDescriptionAdapter.ViewHolder> {

    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;
    /**
     * Read when each holder is created, so replacing it later reaches only rows inflated
     * afterwards.
     */
    public ViewHolder.ClickListener clickListener;
    /**
     * The row layout. ChapterByPostAdapter swaps in one led by the chapter.
     */
    int layout = R.layout.short_post_recycler;

    public AllPostShortDescriptionAdapter(ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels, ViewHolder.ClickListener clickListener) {
        this.singleHadishDisplayModels = singleHadishDisplayModels;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // layout is read here, not in the constructor, so a subclass that sets it after super()
        // still gets its own rows; attachToRoot is false because RecyclerView adds the view
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SingleHadishDisplayModel post = singleHadishDisplayModels.get(position);
        // The label prefixes are part of the shown text, so a row for topic Prayer reads " TOPIC :
        // Prayer", which the tests compare exactly.
        holder.topic.setText(" TOPIC : " + post.topic);
        holder.chapter.setText(" CHAPTER : " + post.chapter);
        holder.book.setText(" Book : " + post.book);
        holder.date.setText(post.date);
    }

    @Override
    public int getItemCount() {
        return singleHadishDisplayModels.size();
    }

    /**
     * The holder of HadishDetailsAdapter, whose row taps reach the listener. A short row lacks the
     * hadith texts and the heart, so those fields stay null.
     */
    public static class ViewHolder extends HadishDetailsAdapter.ViewHolder {

        public ViewHolder(View itemView, ClickListener clickListener) {
            super(itemView, clickListener);
        }
    }
}
