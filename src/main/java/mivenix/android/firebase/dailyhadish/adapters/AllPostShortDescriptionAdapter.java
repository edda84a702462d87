package mivenix.android.firebase.dailyhadish.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import java.util.ArrayList;

/**
 * Binds each post to a short row: topic, chapter, book and date, without the texts. A tap on a
 * row reaches the listener's onItemClicked.
 */
public class AllPostShortDescriptionAdapter extends SelectableAdapter<AllPostShortDescriptionAdapter.ViewHolder> {

    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;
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
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SingleHadishDisplayModel post = singleHadishDisplayModels.get(position);
        holder.topic.setText(" TOPIC : " + post.topic);
        holder.chapter.setText(" CHAPTER : " + post.chapter);
        holder.book.setText(" Book : " + post.book);
        holder.date.setText(post.date);
    }

    @Override
    public int getItemCount() {
        return singleHadishDisplayModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ClickListener listener;

        TextView topic;
        TextView chapter;
        TextView book;
        TextView date;

        public ViewHolder(View itemView, ClickListener clickListener) {
            super(itemView);
            listener = clickListener;
            topic = (TextView) itemView.findViewById(R.id.topic);
            chapter = (TextView) itemView.findViewById(R.id.chapter);
            book = (TextView) itemView.findViewById(R.id.hadishSource);
            date = (TextView) itemView.findViewById(R.id.datetime);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return listener != null ? listener.onItemLongClicked(getAdapterPosition()) : false;
        }

        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }
}
