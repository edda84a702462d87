/*
 * Holds one post as ten public text fields. PostFragment writes this shape with setValue and
 * TopicByPostFragment reads it back with getValue, so the field names are also the database keys
 * inside each post.
 */
package mivenix.android.firebase.dailyhadish.models;

public class SingleHadishDisplayModel {


    public String topic;
    public String chapter;
    public String hadishInBangla;
    public String hadishInEnglish;
    public String hadishInArabic;
    public String descriptionBangla;
    public String descriptionEnglish;
    public String date;
    public String book;
    public String postID;


    /**
     * The database mapper builds instances through this no-argument constructor before filling the
     * fields, so getValue needs it.
     */
    public SingleHadishDisplayModel() {
    }



    /**
     * Lists all ten fields in declaration order, printing null for unset ones, for logging.
     */
    @Override
    public String toString() {
        return "SingleHadishDisplayModel{" +
                "topic='" + topic + '\'' +
                ", chapter='" + chapter + '\'' +
                ", hadishInBangla='" + hadishInBangla + '\'' +
                ", hadishInEnglish='" + hadishInEnglish + '\'' +
                ", hadishInArabic='" + hadishInArabic + '\'' +
                ", descriptionBangla='" + descriptionBangla + '\'' +
                ", descriptionEnglish='" + descriptionEnglish + '\'' +
                ", date='" + date + '\'' +
                ", book='" + book + '\'' +
                ", postID='" + postID + '\'' +
                '}';
    }
}
