/*
 * Shows the first hadish of a list as the one row of a latest_post_recycler layout. Topic, chapter
 * and book get text labels, and the texts are copied as they are. The adapter reports exactly one
 * row, so binding always reads index 0 and the rest of the list is never shown. There are no click
 * listeners; the row is for display only.
 */
package mivenix.android.firebase.dailyhadish.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class LatestPostAdapter extends RecyclerView.Adapter<LatestPostAdapter.ViewHolder> {

    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;

    Context context;
    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that made it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView topic;
        TextView hadishArabic;
        TextView hadishBangla;
        TextView hadishEnglish;
        TextView hadishDescriptionEnglish;
        TextView hadishDescriptionBangla;
        TextView date;
        TextView chapter;
        TextView book;
        ImageView love;

        public ViewHolder(View itemView) {
            super(itemView);
            topic= itemView.findViewById(R.id.topic);
            hadishArabic= itemView.findViewById(R.id.hadishArrabicBody);
            hadishBangla= itemView.findViewById(R.id.hadishBanglaBody);
            hadishEnglish= itemView.findViewById(R.id.hadishEnglishBody);

            hadishDescriptionEnglish= itemView.findViewById(R.id.hadishEnglishBodyDescription);
            hadishDescriptionBangla= itemView.findViewById(R.id.hadishBanglaBodyDescription);
            date= itemView.findViewById(R.id.datetime);
            chapter= itemView.findViewById(R.id.chapter);
            book= itemView.findViewById(R.id.hadishSource);

        }
    }

    /**
     * Keeps the caller's list by reference; only its first element is ever read.
     */
    public LatestPostAdapter(ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels) {
        this.singleHadishDisplayModels=singleHadishDisplayModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.latest_post_recycler,parent,false);
        ViewHolder vh= new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        System.out.println(dateFormat.format(cal.getTime()));
        // Each label is prefixed with a space and followed by a colon, so a topic of Prayer shows
        // as " TOPIC : Prayer".
        holder.topic.setText(" TOPIC : " +singleHadishDisplayModels.get(position).topic);
        holder.date.setText(singleHadishDisplayModels.get(position).date);
        holder.chapter.setText(" CHAPTER : "+singleHadishDisplayModels.get(position).chapter);
        holder.hadishArabic.setText(singleHadishDisplayModels.get(position).hadishInArabic);
        holder.hadishBangla.setText(singleHadishDisplayModels.get(position).hadishInBangla);
        holder.hadishEnglish.setText(singleHadishDisplayModels.get(position).hadishInEnglish);
        holder.hadishDescriptionEnglish.setText(singleHadishDisplayModels.get(position).descriptionEnglish);
        holder.hadishDescriptionBangla.setText(singleHadishDisplayModels.get(position).descriptionBangla);
        holder.book.setText(" Book : "+singleHadishDisplayModels.get(position).book);


    }

    @Override
    public int getItemCount() {

        // Always one row, even for an empty list, which then fails when onBindViewHolder reads
        // index 0.
        return 1;
    }
}
