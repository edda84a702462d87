/*
 * Shows a single hadish in the same all_post_recycler row layout that the full list uses. The
 * adapter always reports one row and fills it from the model at the index fixed at construction,
 * ignoring the position RecyclerView passes in. Row taps and long presses reach the ClickListener
 * through the ViewHolder with that row's adapter position, which is 0, not the list index.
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

public class HadishDetailsAdapter extends SelectableAdapter<HadishDetailsAdapter.ViewHolder> {

    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;
    public  ViewHolder.ClickListener  clickListener;
    /**
     * Index into the list of the model to show. It must lie within the list's bounds or binding
     * throws IndexOutOfBoundsException; for example, pos 4 with a list of 5 shows the last model.
     */
    int pos;
    /**
     * The list is kept by reference, and pos is not checked against it here, only when the row is
     * bound.
     */
    public HadishDetailsAdapter(ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels,ViewHolder.ClickListener  clickListener,int pos)
    {
        this.singleHadishDisplayModels=singleHadishDisplayModels;
        this.clickListener=clickListener;
        this.pos=pos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.all_post_recycler,parent,false);
        ViewHolder vh= new ViewHolder(v,clickListener);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        System.out.println(dateFormat.format(cal.getTime()));
        holder.topic.setText(" TOPIC : " +singleHadishDisplayModels.get(pos).topic);
        holder.date.setText(singleHadishDisplayModels.get(pos).date);
        holder.chapter.setText(" CHAPTER : "+singleHadishDisplayModels.get(pos).chapter);
        holder.hadishArabic.setText(singleHadishDisplayModels.get(pos).hadishInArabic);
        holder.hadishBangla.setText(singleHadishDisplayModels.get(pos).hadishInBangla);
        holder.hadishEnglish.setText(singleHadishDisplayModels.get(pos).hadishInEnglish);
        holder.hadishDescriptionEnglish.setText(singleHadishDisplayModels.get(pos).descriptionEnglish);
        holder.hadishDescriptionBangla.setText(singleHadishDisplayModels.get(pos).descriptionBangla);
        holder.book.setText(" Book : "+singleHadishDisplayModels.get(pos).book);

    }

    @Override
    public int getItemCount() {

        // Fixed at one row, so the list size matters only for the pos lookup; an empty list still
        // yields one row and then fails when bound.
        return 1;
    }
    /**
     * Does the same view lookups and click routing as the list adapter's holder but is a separate
     * type, so the two adapters' listeners are not interchangeable.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        private ClickListener listener;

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
            listener=clickListener;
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
            if (listener != null) {
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returns false when no listener is set, leaving the long press unconsumed.
            return listener != null ? listener.onItemLongClicked(getAdapterPosition()):false;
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

}
