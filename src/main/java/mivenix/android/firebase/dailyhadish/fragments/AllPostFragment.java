/*
 * Shows every post under the database's "posts" node as a list whose rows can be marked.
 * onCreateView sets up the recycler and subscribes a value listener. Each delivery clears and
 * refills one list, reverses it, and wraps it in a fresh AllPostAdapter. Taps from either adapter
 * callback toggle a row, and getSelectedItems maps the current adapter's selected positions back
 * to posts. The same list object is published through Contants.singleHadishDisplayModelsSaved, and
 * onDestroyView detaches the listener.
 */
package mivenix.android.firebase.dailyhadish.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.Utils.Contants;
import mivenix.android.firebase.dailyhadish.adapters.AllPostAdapter;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists every post with row selection. A tap toggles that row in the adapter, and
 * getSelectedItems returns the marked posts.
 */
public class AllPostFragment extends Fragment implements AllPostAdapter.ViewHolder.ClickListener,AllPostAdapter.PostItemClickListener
{

    private RecyclerView mRecyclerView;
    public AllPostAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Scratch reference, set anew for each child in onDataChange; after a load it points at the
     * last post copied.
     */
    SingleHadishDisplayModel singleHadishDisplayModel;
    /**
     * Row source for the adapter. It is made once per view, then cleared and refilled in place, so
     * every holder of this reference sees each reload.
     */
    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;
    Firebase ref;
    /**
     * The listener returned by addValueEventListener, kept so that onDestroyView removes exactly
     * this one.
     */
    ValueEventListener listener;
    int positionClick;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.latest_post_fragment,container,false);
        // A fresh list for each new view; the previous view's list stays with whoever still holds
        // it.
        singleHadishDisplayModels = new ArrayList<>();
        mRecyclerView = view.findViewById(R.id.latestPostRecycler);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Publishes the list reference before any data arrives; it fills later, in place, when
        // onDataChange runs.
        Contants.singleHadishDisplayModelsSaved = singleHadishDisplayModels;



        ref = new Firebase(Contants.databaseUrl + "posts");

        // The listener fires with the node's current data and again on every later change to it.
        listener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                System.out.println("There are " + snapshot.getChildrenCount() + " blog posts");
                // Each delivery carries all posts, so clearing first keeps a second delivery from
                // doubling the rows.
                singleHadishDisplayModels.clear();
                for (DataSnapshot postSnapshot: snapshot.getChildren()) {
                    SingleHadishDisplayModel post = postSnapshot.getValue(SingleHadishDisplayModel.class);
                    // Copies the mapped post field by field into a new model, so each row holds
                    // its own object.
                    singleHadishDisplayModel = new SingleHadishDisplayModel();
                    singleHadishDisplayModel.chapter = post.chapter;
                    singleHadishDisplayModel.topic = post.topic;
                    singleHadishDisplayModel.descriptionBangla = post.descriptionBangla;
                    singleHadishDisplayModel.descriptionEnglish = post.descriptionEnglish;
                    singleHadishDisplayModel.hadishInBangla = post.hadishInBangla;
                    singleHadishDisplayModel.hadishInArabic = post.hadishInArabic;
                    singleHadishDisplayModel.hadishInEnglish = post.hadishInEnglish;
                    singleHadishDisplayModel.date = post.date;
                    singleHadishDisplayModel.book = post.book;
                    singleHadishDisplayModel.postID = post.postID;

                    singleHadishDisplayModels.add(singleHadishDisplayModel);




                }


                // Flips the snapshot's child order, so children a, b, c show as c, b, a; row
                // positions index this reversed list.
                Collections.reverse(singleHadishDisplayModels);

                // A new adapter is built on every delivery, so rows toggled earlier were marked on
                // the previous adapter.
                mAdapter = new AllPostAdapter(singleHadishDisplayModels,AllPostFragment.this);
                mAdapter.postItemClickListener = AllPostFragment.this;


                mRecyclerView.setAdapter(mAdapter);

            }
            @Override
            public void onCancelled(FirebaseError firebaseError) {
                System.out.println("The read failed: " + firebaseError.getMessage());
            }
        });

        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView listens again, for its own view.
        ref.removeEventListener(listener);
    }

    @Override
    public void onItemClicked(int position) {
        // The last tapped row.
        positionClick = position;
        // The position is a row index into the reversed list that the current adapter was built
        // from.
        mAdapter.toggleSelection(position);
        Toast.makeText(getActivity(), String.valueOf(positionClick), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Long presses are left unhandled; the method only returns false.
        return false;
    }

    @Override
    public void onPostItemClicked(int position,SingleHadishDisplayModel singleHadishDisplayModel) {
        // Same effect as onItemClicked, with the toast shown before the toggle rather than after
        // it.
        Toast.makeText(getActivity(), String.valueOf(position), Toast.LENGTH_SHORT).show();
        positionClick = position;
        mAdapter.toggleSelection(position);


    }

    /**
     * Needs mAdapter, so call it only after the first onDataChange. It returns the marked posts,
     * top to bottom.
     */
    public List<SingleHadishDisplayModel> getSelectedItems() {
        ArrayList<SingleHadishDisplayModel> singleHadishDisplayModelSelectedList
                = new ArrayList<>();

        // Positions as the adapter reports them. Each is looked up in the reversed list, so
        // selected [0, 2] returns the first and third rows shown.
        List<Integer> selected = mAdapter.getSelectedItems();
        // The count is read from the adapter on each pass and bounds the index into selected.
        for (int i = 0; i < mAdapter.getSelectedItemCount(); i++) {
            singleHadishDisplayModelSelectedList.add(singleHadishDisplayModels.get(selected.get(i)));
        }

        return singleHadishDisplayModelSelectedList;
    }
}
