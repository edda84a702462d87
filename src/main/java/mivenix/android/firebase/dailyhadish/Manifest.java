/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package mivenix.android.firebase.dailyhadish;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE="mivenix.android.firebase.dailyhadish.permission.C2D_MESSAGE";
    }

}
