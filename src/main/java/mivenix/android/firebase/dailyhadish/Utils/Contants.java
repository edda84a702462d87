package mivenix.android.firebase.dailyhadish.Utils;

import mivenix.android.firebase.dailyhadish.models.SingleHadishDisplayModel;

import java.util.ArrayList;

/**
 * Static fields shared between screens. SearchAdapter sets clickPos before it starts
 * HadishDetails.
 */
public class Contants {
   public static int hadishPostID;
   public static String postID;
   public  static int clickPos;
   public static ArrayList<SingleHadishDisplayModel> singleHadishDisplayModelsSaved;
   /**
    * The one database that every screen reads and writes. The system property
    * dailyhadish.database replaces it, e.g. with a stand-in on this machine.
    */
   public static String databaseUrl = System.getProperty("dailyhadish.database", "https://sample-db.example/");


}
