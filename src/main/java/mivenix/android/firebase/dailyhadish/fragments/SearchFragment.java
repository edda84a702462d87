/*
 * Builds the search page: it creates an empty list, shares it through Contants, and follows the
 * posts node in the database. Each change rebuilds the list newest first and puts a fresh
 * SearchAdapter on it, and typing in the box hands the text to that adapter's filter. The listener
 * is removed when the view goes away.
 */
package mivenix.android.firebase.dailyhadish.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.Utils.Contants;
import mivenix.android.firebase.dailyhadish.adapters.SearchAdapter;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Search by topic: the text box's text filters the SearchAdapter as the user types, and a tap on
 * a hit opens HadishDetails.
 */
public class SearchFragment extends Fragment {

    private RecyclerView mRecyclerView;
    /**
     * Null until the first database answer arrives; the text watcher checks this.
     */
    public SearchAdapter mAdapter;
    ArrayList<SingleHadishDisplayModel> singleHadishDisplayModels;
    Firebase ref;
    ValueEventListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, container, false);
        // A new list for each view, so a recreated view never shows rows left from an earlier one.
        singleHadishDisplayModels = new ArrayList<>();
        mRecyclerView = view.findViewById(R.id.searchRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // SearchAdapter's taps index this list, newest first, through Contants.
        Contants.singleHadishDisplayModelsSaved = singleHadishDisplayModels;

        EditText editTextSearch = view.findViewById(R.id.editTextSearch);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before the first answer is not filtered, because there is no adapter
                // yet.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
            }
        });

        ref = new Firebase(Contants.databaseUrl + "posts");
        listener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each answer carries the whole posts node, so the list is emptied before
                // refilling; without this every change would append duplicates.
                singleHadishDisplayModels.clear();
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    singleHadishDisplayModels.add(postSnapshot.getValue(SingleHadishDisplayModel.class));
                }
                // Snapshot children come in key order, so reversing puts the last key first; posts
                // A, B, C show as C, B, A.
                Collections.reverse(singleHadishDisplayModels);

                // The same list object is kept, so Contants still points at what the new adapter
                // shows.
                mAdapter = new SearchAdapter(singleHadishDisplayModels);
                mRecyclerView.setAdapter(mAdapter);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                // A failed read is only printed; the list keeps what it last showed.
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
}
