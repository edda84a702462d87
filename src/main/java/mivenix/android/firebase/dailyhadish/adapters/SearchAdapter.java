/*
 * Lists hadish topics for search and narrows them as the user types. Two lists back it: the shown,
 * filtered list and a static copy of the full list that the constructor makes. The filter searches
 * that static copy, and every instance shares it, so building a new adapter replaces the source
 * for all the others. Filtering runs through getFilter, whose results replace the shown list and
 * trigger a full refresh. Tapping a row turns the item's postID into an index, stores it in
 * Contants.clickPos, then opens HadishDetails.
 */
package mivenix.android.firebase.dailyhadish.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.Utils.Contants;
import mivenix.android.firebase.dailyhadish.activity.HadishDetails;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends SelectableAdapter<SearchAdapter.ViewHolder> implements Filterable {


    /**
     * The list actually displayed. It starts as the caller's own list and is later swapped for the
     * filter results.
     */
    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModelsFilter;
    static ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;
    Context context;
    public SearchAdapter(ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels)
    {
        this.singleHadishDisplayModelsFilter=singleHadishDisplayModels;
        if (singleHadishDisplayModels != null) {
            // A copy, so later changes to the caller's list do not alter what the filter searches.
            SearchAdapter.singleHadishDisplayModels = new ArrayList<>(singleHadishDisplayModels);
        } else {
            SearchAdapter.singleHadishDisplayModels = null;
        }
    }


    public SearchAdapter.ViewHolder.ClickListener clickListener;

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.search_adapter,parent,false);
        SearchAdapter.ViewHolder vh= new SearchAdapter.ViewHolder(v,clickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, final int position) {
        holder.topic.setText(singleHadishDisplayModelsFilter.get(position).topic);
        // This replaces the listener the holder set on itemView in its constructor, so taps go
        // here rather than to clickListener; long presses still reach the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String postid= singleHadishDisplayModelsFilter.get(position).postID;
                int total= singleHadishDisplayModels.size();
                int clicked= Integer.parseInt(postid);
                // Converts postID into a full-list index counted from the end: with 10 posts,
                // postID 3 gives 7. A postID that is not a number makes parseInt throw
                // NumberFormatException.
                int pos=total-clicked;
                Contants.clickPos=pos;
                Intent intent= new Intent(context,HadishDetails.class);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return singleHadishDisplayModelsFilter.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        private ClickListener listener;
        TextView topic;



        public ViewHolder(View itemView,ClickListener clickListener) {
            super(itemView);
            listener=clickListener;
            topic= itemView.findViewById(R.id.topic_search);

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

    @Override
    public long getItemId(int i) {
        int itemID;
        if (singleHadishDisplayModels == null) {
            itemID = i;
        } else {
            // indexOf returns the first element equal to element i, so the result is i unless an
            // earlier element is equal to it. An i beyond the full list's size throws.
            itemID = singleHadishDisplayModels.indexOf(singleHadishDisplayModels.get(i));
        }
        return itemID;
    }


    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                // An empty query returns the full list object itself, not a copy, so after
                // publishing, the shown list and the static list are the same object.
                if (constraint.length() == 0) {
                    //no filter implemented we return all the list
                    filterResults.values = singleHadishDisplayModels;

                } else {

                    //we perform filtering operation
                    String searchString = constraint.toString().toLowerCase();
                    List<SingleHadishDisplayModel> filteredList = new ArrayList<>();
                    filterResults.values = filteredList;
                    for (SingleHadishDisplayModel singleHadishDisplayModel : singleHadishDisplayModels) {

                        // The match is a case-insensitive substring test on topic only,
                        // lower-casing both sides with the default locale: a query of "pray"
                        // matches "Prayer Times".
                        if ((singleHadishDisplayModel.topic.toLowerCase().contains( searchString))) {

                            filteredList.add(singleHadishDisplayModel);

                        }

                    }


                }

                return filterResults;

            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Filter runs performFiltering on a worker thread and delivers the results here on
                // the UI thread, so the list is swapped and refreshed where the RecyclerView can
                // take it.
                singleHadishDisplayModelsFilter = (ArrayList<SingleHadishDisplayModel>) results.values;
                notifyDataSetChanged();


            }

        };
        return filter;
    }
}
