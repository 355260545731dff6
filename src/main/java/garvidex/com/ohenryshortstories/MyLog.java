/*
 * Holds level constants and a tag beside three p overloads whose bodies are empty, so calls to p
 * produce no output.
 */
package garvidex.com.ohenryshortstories;

class MyLog
{
    public static final int DEBUG = 1;
    public static final int ERROR = 3;
    public static final int INFO = 4;
    public static final int ISDEBUG = 0;
    public static final String TAG = "GUJARAT";
    public static final int WARNING = 2;
    public static final int WTF = 5;

    MyLog()
    {
    }

    public static void p(String msg)
    {
    }

    public static void p(int type, String msg)
    {
    }

    public static void p(String tag, String msg)
    {
    }
}
