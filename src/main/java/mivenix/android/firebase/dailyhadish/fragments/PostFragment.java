/*
 * Builds a form for one post and, when the post button is clicked, copies every field into a
 * SingleHadishDisplayModel, adds a time stamp and a post number, and pushes the model as a new
 * child under "posts" in the database at Contants.databaseUrl. onCreateView looks up the views
 * once. The click listener reads them, so each post holds what the fields contain at click time.
 * The toast shows the key the database generated for the new child.
 */
package mivenix.android.firebase.dailyhadish.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import mivenix.android.firebase.dailyhadish.R;
import mivenix.android.firebase.dailyhadish.Utils.Contants;
import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import com.firebase.client.Firebase;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * post a hadish and save it in the firebase.
 */


public class PostFragment extends Fragment {

    /**
     * Input views bound in onCreateView; they are null until it runs, and the click listener set
     * there is what reads them.
     */
    private EditText mEditTextTopic;
    private EditText mEditTextChapter;
    private EditText mEditTextHadishInBangla;
    private EditText mEditTextHadishInEnglish;
    private EditText mEditTextHadishInArabic;
    private EditText mEditTextHadishInBanglaDescription;
    private EditText mEditTextHadishInEnglishDescription;
    private EditText editTextBook;
    private Button mButton;

    /**
     * Text captured from the inputs; each click overwrites all eight before the model is built.
     */
    String topicString;
    String chapterString;
    String hadishInBanglaString;
    String hadishInEnglishString;
    String hadishInArabicString;
    String hadishDescriptionInBanglaString;
    String hadishDescriptionInEnglishString;
    String bookString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager, not the inflater, adds the returned
        // view to the container.
        View view = inflater.inflate(R.layout.post_fragment, container, false);

        mEditTextTopic = view.findViewById(R.id.editTextTopic);
        mEditTextChapter = view.findViewById(R.id.editTextChapter);
        mEditTextHadishInBangla = view.findViewById(R.id.editTextHadishInBangla);
        mEditTextHadishInArabic= view.findViewById(R.id.editTextHadishInArabic);
        mEditTextHadishInEnglish = view.findViewById(R.id.editTextHadishInEnglish);
        // Resource IDs must match the layout's spelling exactly, including
        // editTextHadishIngBangladescription.
        mEditTextHadishInBanglaDescription = view.findViewById(R.id.editTextHadishIngBangladescription);
        mEditTextHadishInEnglishDescription = view.findViewById(R.id.editTextHadishInEnglishDescription);
        editTextBook= view.findViewById(R.id.editTextBook);
        mButton = view.findViewById(R.id.buttonPost);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field gives an empty string, not null, so every text field of the post
                // is written even when blank.
                topicString = mEditTextTopic.getText().toString();
                chapterString = mEditTextChapter.getText().toString();
                hadishInBanglaString = mEditTextHadishInBangla.getText().toString();
                hadishInEnglishString = mEditTextHadishInEnglish.getText().toString();
                hadishInArabicString = mEditTextHadishInArabic.getText().toString();
                hadishDescriptionInBanglaString = mEditTextHadishInBanglaDescription.getText().toString();
                hadishDescriptionInEnglishString = mEditTextHadishInEnglishDescription.getText().toString();
                bookString=editTextBook.getText().toString();
                // child("posts") puts the write under the same node TopicByPostFragment listens
                // to.
                Firebase ref = new Firebase(Contants.databaseUrl);

                Firebase postsRef = ref.child("posts");
                SingleHadishDisplayModel singleHadishDisplayModel = new SingleHadishDisplayModel();

                singleHadishDisplayModel.topic= topicString;
                singleHadishDisplayModel.chapter=chapterString;
                // Stored as formatted text in the device's default time zone and locale, so
                // readers get it back only as a plain string and cannot order posts by it.
                SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
                Date now = new Date();
                String strDate = sdfDate.format(now);
                singleHadishDisplayModel.date=strDate;
                singleHadishDisplayModel.hadishInArabic=hadishInArabicString;
                singleHadishDisplayModel.hadishInBangla=hadishInBanglaString;
                singleHadishDisplayModel.hadishInEnglish=hadishInEnglishString;
                singleHadishDisplayModel.descriptionBangla=hadishDescriptionInBanglaString;
                singleHadishDisplayModel.descriptionEnglish=hadishDescriptionInEnglishString;
                singleHadishDisplayModel.book=bookString;
                // This is one more than the shared counter, written as text: a counter of 7 gives
                // "8". LatestPostFragment keeps the counter at the number of posts.
                String strHadishPostID=Integer.toString(Contants.hadishPostID + 1);
                singleHadishDisplayModel.postID=strHadishPostID;

                // push() creates a child with a client-generated key that sorts after earlier
                // pushes, so each click adds a post rather than replacing one; setValue writes the
                // model's public fields as that child's values.
                Firebase newPostRef = postsRef.push();
                newPostRef.setValue(singleHadishDisplayModel);
                String postId = newPostRef.getKey();

                // The toast shows the push key, which names the node in the database, not the
                // postID stored inside it.
                Toast.makeText(getActivity(),postId,Toast.LENGTH_SHORT).show();
            }
        });



        return view;
    }
}
