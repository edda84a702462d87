/*
 * Lists every post under "posts" and opens a detail screen for the tapped one. onCreateView
 * subscribes a value listener that clears, refills and reverses a single list, then wraps it in a
 * new AllPostShortDescriptionAdapter with this fragment as its click listener. A tap hands the
 * list and the row position to HadishDetails through static fields of Contants, then starts that
 * activity. onDestroyView removes the listener.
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
import mivenix.android.firebase.dailyhadish.adapters.AllPostShortDescriptionAdapter;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public class AllPostShortDescriptionFragment extends Fragment implements AllPostShortDescriptionAdapter.ViewHolder.ClickListener
{

    private RecyclerView mRecyclerView;
    public AllPostShortDescriptionAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Scratch reference reused for each child copied in onDataChange.
     */
    SingleHadishDisplayModel singleHadishDisplayModel;
    /**
     * Rows for the adapter, cleared and refilled in place on every delivery.
     */
    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;
    Firebase ref;
    /**
     * Kept so onDestroyView can detach this exact listener from ref.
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
        View view = inflater.inflate(R.layout.all_post__short_description_fragment,container,false);
        // A new list per view, which is also the one published to Contants just below.
        singleHadishDisplayModels = new ArrayList<>();
        mRecyclerView = view.findViewById(R.id.latestPostRecycler);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Shares the still-empty list; it fills in place once data arrives.
        Contants.singleHadishDisplayModelsSaved = singleHadishDisplayModels;


        ref = new Firebase(Contants.databaseUrl + "posts");

        // Runs once with the current posts and again after any change under the node.
        listener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                System.out.println("There are " + snapshot.getChildrenCount() + " blog posts");
                // Without the clear, each change would append a full second copy of every post.
                singleHadishDisplayModels.clear();
                for (DataSnapshot postSnapshot: snapshot.getChildren()) {
                    SingleHadishDisplayModel post = postSnapshot.getValue(SingleHadishDisplayModel.class);
                    // Each row gets its own new model, copied field by field from the mapped
                    // child.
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



                // Reverses the snapshot order: children a, b, c become rows c, b, a.
                Collections.reverse(singleHadishDisplayModels);

                // A fresh adapter per delivery, with this fragment receiving its row taps.
                mAdapter = new AllPostShortDescriptionAdapter(singleHadishDisplayModels,AllPostShortDescriptionFragment.this);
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
        positionClick = position;
        // Republishes this fragment's list, because another fragment may have put its own list
        // there since this view was built.
        Contants.singleHadishDisplayModelsSaved = singleHadishDisplayModels;
        // Row index into the reversed list. Tapping the top row of children a, b, c stores 0,
        // which is c there.
        Contants.clickPos = position;

        // HadishDetails receives no extras; the list and position travel only through Contants.
        Intent intent = new Intent(getActivity(),HadishDetails.class);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Long presses do nothing here beyond returning false.
        return false;
    }


}
