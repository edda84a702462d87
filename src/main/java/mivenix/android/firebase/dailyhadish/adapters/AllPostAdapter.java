/*
 * Shows a list of hadish posts in a RecyclerView, one all_post_recycler row per model. Topic,
 * chapter and book get text labels, and the texts and descriptions are copied as they are. Row
 * taps and long presses go through the ViewHolder to a ClickListener given at construction. Taps
 * on the heart view go to a separate PostItemClickListener, which callers assign to the public
 * field afterwards. The heart's red or white background follows isSelected from the
 * SelectableAdapter base, so a selection change shows only when the affected row is rebound.
 */
package mivenix.android.firebase.dailyhadish.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AllPostAdapter extends SelectableAdapter<AllPostAdapter.ViewHolder> {

    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;
    /**
     * Caches the row's views once per inflated row and routes clicks on the whole row to the
     * listener. The position it reports is the one the item holds in the adapter at the time of
     * the click.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        private ClickListener clickListener;

        TextView topic;
        TextView hadishArabic;
        TextView hadishBangla;
        TextView hadishEnglish;
        TextView hadishDescriptionEnglish;
        TextView hadishDescriptionBangla;
        TextView date;
        TextView chapter;
        TextView book;
        TextView love;

        public ViewHolder(View itemView,ClickListener clickListener) {
            super(itemView);
            this.clickListener=clickListener;
            topic= itemView.findViewById(R.id.topic);
            hadishArabic= itemView.findViewById(R.id.hadishArrabicBody);
            hadishBangla= itemView.findViewById(R.id.hadishBanglaBody);
            hadishEnglish= itemView.findViewById(R.id.hadishEnglishBody);
            hadishDescriptionEnglish= itemView.findViewById(R.id.hadishEnglishBodyDescription);
            hadishDescriptionBangla= itemView.findViewById(R.id.hadishBanglaBodyDescription);
            date= itemView.findViewById(R.id.datetime);
            chapter= itemView.findViewById(R.id.chapter);
            book= itemView.findViewById(R.id.hadishSource);
            love= itemView.findViewById(R.id.love);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Without a listener it returns false, so the long press is not consumed and the
            // view's normal handling goes on.
            return clickListener != null ? clickListener.onItemLongClicked(getAdapterPosition()):false;
        }

        public interface ClickListener {
            /**
             * Called when the view is clicked.
             *
             * @param position     of the clicked item
             */
            void onItemClicked(int position);

            /**
             * Called when the view is long-clicked.
             *
             * @param position     of the clicked item
             */
            boolean onItemLongClicked(int position);
        }
    }

    public AllPostAdapter.ViewHolder.ClickListener  clickListener;
    /**
     * The constructor does not set this; while it stays null, taps on the heart do nothing.
     */
    public AllPostAdapter.PostItemClickListener postItemClickListener;
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show after
     * a notify call.
     */
    public AllPostAdapter(ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels,AllPostAdapter.ViewHolder.ClickListener  clickListener)
    {
        this.singleHadishDisplayModels=singleHadishDisplayModels;
        this.clickListener=clickListener;

    }

    @Override
    public AllPostAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.all_post_recycler,parent,false);
        AllPostAdapter.ViewHolder vh= new AllPostAdapter.ViewHolder(v,clickListener);

        return vh;
    }

    @Override
    public void onBindViewHolder(final AllPostAdapter.ViewHolder holder, final int position) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        System.out.println(dateFormat.format(cal.getTime()));
        holder.topic.setText(" TOPIC : " +singleHadishDisplayModels.get(position).topic);
        holder.date.setText(singleHadishDisplayModels.get(position).date);
        holder.chapter.setText(" CHAPTER : "+singleHadishDisplayModels.get(position).chapter);
        holder.hadishArabic.setText(singleHadishDisplayModels.get(position).hadishInArabic);
        holder.hadishBangla.setText(singleHadishDisplayModels.get(position).hadishInBangla);
        holder.hadishEnglish.setText(singleHadishDisplayModels.get(position).hadishInEnglish);
        holder.hadishDescriptionEnglish.setText(singleHadishDisplayModels.get(position).descriptionEnglish);
        holder.hadishDescriptionBangla.setText(singleHadishDisplayModels.get(position).descriptionBangla);
        holder.book.setText(" Book : "+singleHadishDisplayModels.get(position).book);

        // Both branches are needed because rows are recycled: a view that showed a red heart must
        // be reset to white when it is rebound to an unselected item.
        if (isSelected(position)) {
            holder.love.setBackgroundResource(R.drawable.love_red);
        } else {
            holder.love.setBackgroundResource(R.drawable.love_white);
        }

        holder.love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  if (postItemClickListener!=null) {
                    // The position is read at tap time rather than taken from the bound position,
                    // so it stays right if items have moved since this row was bound.
                    postItemClickListener.onPostItemClicked(holder.getAdapterPosition(), singleHadishDisplayModels.get(holder.getAdapterPosition()));
                    }
            }
        });


    }

    /**
     * Gives the owner both the position and the model of a heart tap, so it need not look the item
     * up in its own list.
     */
    public interface PostItemClickListener {

        /**
         * singleHadishDisplayModel is the model at the tapped position.
         */
        void onPostItemClicked(int position, SingleHadishDisplayModel singleHadishDisplayModel);
    }


    @Override
    public int getItemCount() {

        // An empty list gives zero rows; a null list would throw NullPointerException here.
        return singleHadishDisplayModels.size();
    }
}
