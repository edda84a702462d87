/*
 * Shows every post under "posts" in a plain list with no tap handling. onCreateView sets up the
 * recycler and subscribes a value listener. Each delivery records the post count in
 * Contants.hadishPostID, clears and refills one list, reverses it, and sets a new
 * LatestPostAdapter. The list is shared through Contants.singleHadishDisplayModelsSaved, and
 * onDestroyView removes the listener so each view has one subscription.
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

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.Utils.Contants;
import mivenix.android.firebase.dailyhadish.adapters.LatestPostAdapter;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public class LatestPostFragment extends Fragment
{

    private RecyclerView mRecyclerView;
    /**
     * Typed as a plain adapter because nothing here calls adapter-specific methods.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Scratch model reused for each child during a load.
     */
    SingleHadishDisplayModel singleHadishDisplayModel;
    /**
     * Rows for the adapter, shared through Contants and refilled in place.
     */
    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;
    Firebase ref;
    /**
     * Returned by addValueEventListener and kept for removal in onDestroyView.
     */
    ValueEventListener listener;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.latest_post_fragment,container,false);
        // One list per view, published before any rows exist.
        singleHadishDisplayModels = new ArrayList<>();
        mRecyclerView = view.findViewById(R.id.latestPostRecycler);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        Contants.singleHadishDisplayModelsSaved = singleHadishDisplayModels;

        // Watches the "posts" node under the configured database URL.
        ref = new Firebase(Contants.databaseUrl + "posts");

        // Fires once with the current posts and again whenever they change.
        listener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                System.out.println("There are " + snapshot.getChildrenCount() + " blog posts");
                // Stores the number of children cut to int: a node with 12 posts sets 12, whatever
                // their keys are.
                Contants.hadishPostID = (int) snapshot.getChildrenCount();
                // Clears first because each delivery has every post; otherwise rows would repeat.
                singleHadishDisplayModels.clear();
                for (DataSnapshot postSnapshot: snapshot.getChildren()) {
                    SingleHadishDisplayModel post = postSnapshot.getValue(SingleHadishDisplayModel.class);
                    // Copies the mapped child field by field into a new model per row.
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

                // Reverses the snapshot order, so children a, b, c list as c, b, a.
                Collections.reverse(singleHadishDisplayModels);

                // Built without a click listener, so rows in this list react to no taps from here.
                mAdapter = new LatestPostAdapter(singleHadishDisplayModels);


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
}
