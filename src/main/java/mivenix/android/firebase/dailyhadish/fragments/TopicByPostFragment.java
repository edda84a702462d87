/*
 * Shows every post from the database's "posts" node in a RecyclerView, newest first. A value
 * listener added in onCreateView receives the whole node on each change. It rebuilds the list from
 * scratch, reverses it and installs a fresh TopicBasedPostAdapter. onDestroyView removes that
 * listener. The same list object is also published through
 * Contants.singleHadishDisplayModelsSaved, so code holding that reference sees the contents change
 * in place.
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
import mivenix.android.firebase.dailyhadish.adapters.TopicBasedPostAdapter;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public class TopicByPostFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    SingleHadishDisplayModel singleHadishDisplayModel;

    /**
     * Created once per view; the same instance goes to Contants and to every adapter, so it is
     * cleared and refilled, never replaced.
     */
    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;
    Firebase ref;
    ValueEventListener listener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.latest_post_fragment, container, false);

        singleHadishDisplayModels = new ArrayList<SingleHadishDisplayModel>();


        mRecyclerView = view.findViewById(R.id.latestPostRecycler);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Assigned before any data arrives, so the shared reference starts empty and fills when
        // the first snapshot comes in.
        Contants.singleHadishDisplayModelsSaved = singleHadishDisplayModels;


        // Attach a listener to read the data at our posts reference
        ref = new Firebase(Contants.databaseUrl + "posts");
        // The returned callback is kept in listener so onDestroyView can detach exactly this one.
        listener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                System.out.println("There are " + snapshot.getChildrenCount() + " blog posts");

                // the snapshot holds every post, so rebuild the list instead of appending duplicates
                singleHadishDisplayModels.clear();

                // Children arrive ordered by key, and push keys grow with time, so this loop runs
                // from oldest to newest post.
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    SingleHadishDisplayModel post = postSnapshot.getValue(SingleHadishDisplayModel.class);

                    // Each post is copied field by field into a new model; the instance field is
                    // only a scratch slot and ends up holding the last post read.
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

                // Turns oldest-first into newest-first: posts A, B and C pushed in that order are
                // shown as C, B, A.
                Collections.reverse(singleHadishDisplayModels);



                // specify an adapter
                mAdapter = new TopicBasedPostAdapter(singleHadishDisplayModels);
                // A new adapter per snapshot makes the RecyclerView rebind every row.
                mRecyclerView.setAdapter(mAdapter);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                // On a failed read the list keeps whatever the last snapshot put in it.
                System.out.println("The read failed: " + firebaseError.getMessage());
            }
        });

        return view;
    }//ON CREATE VIEW

    @Override
    public void onDestroyView() {
        // Without the removal, the callback would keep updating a list and a RecyclerView that
        // belong to a destroyed view.
        super.onDestroyView();
        // The next onCreateView listens again, for its own view.
        ref.removeEventListener(listener);
    }
}//FRAGMENT CLASS
