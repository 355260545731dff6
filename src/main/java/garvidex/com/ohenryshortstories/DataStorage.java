/*
 * Wraps one private SharedPreferences file in typed write overloads and a single read that picks
 * its getter by a type code. It also has a helper that reads a raw resource into a string. One
 * Editor is created in the constructor and reused by every write, and each write commits
 * synchronously. read returns boxed values, which callers turn back into primitives through
 * toString and a parse call.
 */
package garvidex.com.ohenryshortstories;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DataStorage {
    /**
     * Every DataStorage instance opens this same file, so a value written from one activity can be
     * read from another.
     */
    private static final String FILENAME = "easylearn";
    private SharedPreferences pref;
    private SharedPreferences.Editor DataWriter;
    private Context ctx;
    /**
     * Type codes for read; the code must match the type the key was stored with, or the
     * SharedPreferences getter throws ClassCastException.
     */
    public static int INTEGER = 1;
    public static int FLOAT = 2;
    public static int LONG = 3;
    public static int BOOLEAN = 4;
    public static int STRING = 5;

    public DataStorage(Context context) {
        this.ctx = context;
        pref = ctx.getSharedPreferences(FILENAME,
                Context.MODE_PRIVATE);
        DataWriter = pref.edit();
    }//end DataStorage

    public void write(String Key, int value){
        DataWriter.putInt(Key,value);
        // commit writes to disk before returning; its boolean result is ignored.
        DataWriter.commit();
    }//end write

    public void write(String Key, float value){
        DataWriter.putFloat(Key,value);
        DataWriter.commit();
    }//end write

    public void write(String Key, String value){
        DataWriter.putString(Key,value);
        DataWriter.commit();
    }//end write

    public void write(String Key, long value){
        DataWriter.putLong(Key,value);
        DataWriter.commit();
    }//end write

    public void write(String Key, boolean value){
        DataWriter.putBoolean(Key,value);
        DataWriter.commit();
    }//end write

    /**
     * Missing keys give 0, "" or false. A code outside 1 to 5, such as 6, returns the plain Object
     * from the first line.
     */
    public Object read(String Key, int Type){
        Object o=new Object();
        if(Type==INTEGER)
        {
            o= pref.getInt(Key,0);
        }
        else if(Type==STRING)
        {
            o= pref.getString(Key,"");
        }
        else if(Type==FLOAT)
        {
            o= pref.getFloat(Key,0);
        }
        else if(Type==BOOLEAN)
        {
            o= pref.getBoolean(Key,false);
        }
        else if(Type==LONG)
        {
            o= pref.getLong(Key,0);
        }
        return o;
    }//end read

    /**
     * Reads a raw resource. Each line gets a trailing "\n", even the last one. On an
     * IOException, the text read so far is returned.
     */
    public String ReadFileFromApp(int RawResourceId){
        // 8192 is only the starting capacity, and the buffer grows for larger files.
        StringBuffer fileContent = new StringBuffer(8192);

        InputStream ins = ctx.getResources().openRawResource(RawResourceId);
        InputStreamReader inputreader = new InputStreamReader(ins);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line="";

        try {
            while (( line = buffreader.readLine()) != null) {
                // readLine strips "\n" and "\r\n" endings, so every line comes out ending in a
                // single "\n".
                fileContent.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                buffreader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileContent.toString();
    }//end ReadFileFromApp






}//end DataStorage
