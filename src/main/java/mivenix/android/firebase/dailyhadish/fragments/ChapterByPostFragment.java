/*
 * Lists every post under "posts" and opens HadishDetails for the row tapped. onCreateView inflates
 * the view, subscribes to the node, and on each delivery rebuilds one reversed list under a new
 * ChapterByPostAdapter that reports taps back here. onItemClicked publishes that list and the row
 * index through Contants before starting the activity, so the two must be set in that order.
 * onDestroyView detaches the listener.
 */
package mivenix.android.firebase.dailyhadish.fragments;

import android.content.Intent;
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
import mivenix.android.firebase.dailyhadish.activity.HadishDetails;
import mivenix.android.firebase.dailyhadish.adapters.ChapterByPostAdapter;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public class ChapterByPostFragment extends Fragment implements ChapterByPostAdapter.ViewHolder.ClickListener {
    private RecyclerView mRecyclerView;
    public ChapterByPostAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Set to a new model for each child in turn; only the loop uses it.
     */
    SingleHadishDisplayModel singleHadishDisplayModel;
    /**
     * The list the adapter shows and Contants shares, refilled in place on each delivery.
     */
    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;
    Firebase ref;
    /**
     * Held so that the very listener added here can be removed in onDestroyView.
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
        // Uses the same layout and recycler id as the short description list.
        View view = inflater.inflate(R.layout.all_post__short_description_fragment, container, false);
        singleHadishDisplayModels = new ArrayList<>();
        mRecyclerView = view.findViewById(R.id.latestPostRecycler);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Hands out the list before it has rows; data arrives later through onDataChange.
        Contants.singleHadishDisplayModelsSaved = singleHadishDisplayModels;


        ref = new Firebase(Contants.databaseUrl + "posts");

        // Delivers the whole node once at the start and again on every change.
        listener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                System.out.println("There are " + snapshot.getChildrenCount() + " blog posts");
                // Every delivery is complete, so old rows are dropped first to avoid duplicates.
                singleHadishDisplayModels.clear();
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    SingleHadishDisplayModel post = postSnapshot.getValue(SingleHadishDisplayModel.class);
                    // Copies each mapped child into its own new model before adding it.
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


                // Row order is the reverse of the snapshot's child order, e.g. a, b, c shows as c,
                // b, a.
                Collections.reverse(singleHadishDisplayModels);

                // Rebuilt per delivery, with this fragment passed in to receive row taps.
                mAdapter = new ChapterByPostAdapter(singleHadishDisplayModels, ChapterByPostFragment.this);
                mRecyclerView.setAdapter(mAdapter);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                System.out.println("The read failed: " + firebaseError.getMessage());
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView listens again, for its own view.
        ref.removeEventListener(listener);
    }

    @Override
    public void onItemClicked(int position) {
        positionClick = position;
        // Points Contants back at this list, in case another fragment replaced it after this view
        // was created.
        Contants.singleHadishDisplayModelsSaved = singleHadishDisplayModels;
        // The tapped row in the reversed list, which HadishDetails reads from Contants.
        Contants.clickPos = position;

        Intent intent = new Intent(getActivity(), HadishDetails.class);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Long presses are not handled; only false is returned.
        return false;
    }


}
