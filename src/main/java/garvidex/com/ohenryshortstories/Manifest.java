/*
 * Holds a permission-name string constant under a nested permission class.
 */
package garvidex.com.ohenryshortstories;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "garvidex.com.ohenryshortstories.permission.C2D_MESSAGE";
    }
}
