/*
 * Serves as the story list screen. It reads the raw data resource as text, parses it into Story
 * objects, shows them in a RecyclerView, filters them by title on each keystroke and loads two
 * banner ads. The order in onCreate matters: allocatememory creates storage and binds recstory,
 * GetData then fills fileContent, and JsonParsing needs that text to fill StoryList. StoryList
 * holds the full parsed list. Filtering builds new lists and never changes it.
 */
package garvidex.com.ohenryshortstories;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryContainer extends AppCompatActivity {
    RecyclerView recstory;
    Context ctx = this;
    /**
     * Filled once by JsonParsing and never changed by filtering.
     */
    private ArrayList<Story> StoryList = new ArrayList<Story>();
    private String fileContent;
    EditText txtsearch;
    AdView adbottombanner1, adtopbanner1;
    AdRequest adRequest;
    DataStorage storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_container);
        allocatememory();
        GetData();
        JsonParsing();
        InitAds();
        DisplayData(StoryList);
        LoadAds();
        SetEvents();
    }//end onCreate

    private void InitAds() {
        // Runs before LoadAds requests either banner.
        MobileAds.initialize(this);
    }

    private void LoadAds() {
        adbottombanner1.loadAd(adRequest);
        adtopbanner1.loadAd(adRequest);
    }

    private void SetEvents() {
        txtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }//end beforeTextChanged

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed and lowercased for a case-insensitive substring match; for example "
                // Gift " becomes "gift", which matches "The Gift of the Magi".
                String filter=txtsearch.getText().toString().trim().toLowerCase();
                // An empty or all-space filter restores the full list.
                if(filter.length()==0){
                    DisplayData(StoryList);
                }else{
                    int Totalstories=StoryList.size();
                    ArrayList<Story> FilteredListArray =new ArrayList<Story>();
                    for(int i=0;i<Totalstories;i++){
                        String CurrentTitle=StoryList.get(i).getTitle().toLowerCase();
                        boolean IsCurrentItemMatchWithFilter=CurrentTitle.contains(filter);
                        if(IsCurrentItemMatchWithFilter) {
                            FilteredListArray.add(StoryList.get(i));
                        }//end if
                    }//end for
                    // When nothing matches, the earlier results stay on screen and only a toast
                    // appears; for example, typing "xyz" after "gi" keeps the "gi" matches.
                    if(FilteredListArray.size()>=1){
                        DisplayData(FilteredListArray);
                    }else{
                        Toast.makeText(ctx, "No Story Found"	, Toast.LENGTH_LONG).show();
                    }//end if
                }//end if
            }//end onTextChanged

            @Override
            public void afterTextChanged(Editable s) {
            }//end afterTextChanged
        });
    }//end SetEvents

    /**
     * Called on every keystroke, each time with a fresh adapter and layout manager over the given
     * list.
     */
    private void DisplayData(ArrayList<Story> ListArray) {
        StoryAdapter adapter = new StoryAdapter(ctx, ListArray);
        LinearLayoutManager llm = new LinearLayoutManager(ctx);
        recstory.setLayoutManager(llm);
        recstory.setItemAnimator(new DefaultItemAnimator());
        recstory.setAdapter(adapter);
    }//end DisplayData

    /**
     * Expects a top object whose "features" array holds objects with a "properties" object
     * carrying "Title" and "Detail". level records the last step reached and is logged if parsing
     * throws. Stories added before the failing entry stay in StoryList.
     */
    private void JsonParsing() {
        String level = "";
        try {
            level = "level1";
            JSONObject json = new JSONObject(fileContent);
            level = "level1 key";
            // getString on an array value returns its JSON text, which is then parsed again as a
            // JSONArray.
            String strfeatures = json.getString("features");
            level = "level2 array";
            JSONArray json_features = new JSONArray(strfeatures);
            int TotalCount = json_features.length();
            for (int i = 0; i < TotalCount; i++) {
                level = "level3 object";
                JSONObject json_objects = json_features.getJSONObject(i);
                level = "level3 key";
                String str_properties = json_objects.getString("properties");
                level = "level4 object";
                JSONObject json_properties = new JSONObject(str_properties);
                level = "level4 key";
                String title = json_properties.getString("Title");
                MyLog.p("title = " + title);
                String detail = json_properties.getString("Detail");
                // The minute count is worked out once here and stored in the Story.
                int ReadingTime = GetReadingTimeInMinutes(detail);
                Story currentstory = new Story(title, detail, ReadingTime);
                StoryList.add(currentstory);
            }//end for
        } catch (JSONException e) {
            MyLog.p(level);
            MyLog.p(e.getMessage());
        }//end try catch
    }//end JsonParsing


    private int GetReadingTimeInMinutes(String detail) {
        // Splits on runs of whitespace; leading whitespace adds one empty token to the count.
        // Integer division truncates, so 450 words gives 2 minutes and anything under 200 words
        // gives 0.
        int words = detail.split("\\s+").length;
        return words / 200;
    }//end GetReadingTimeInMinutes

    private void GetData() {
        // The whole resource is read into one string, with each line ending in "\n".
        this.fileContent = storage.ReadFileFromApp(R.raw.data);
    }//end GetData

    private void allocatememory() {
        storage=new DataStorage(ctx);
        recstory = findViewById(R.id.recstory);
        txtsearch = findViewById(R.id.txtsearch);
        adtopbanner1 = findViewById(R.id.adtopbanner1);
        adbottombanner1 = findViewById(R.id.adbottombanner1);
        // A single request is built here and reused for both banners in LoadAds.
        adRequest = new AdRequest.Builder().build();
    }//end allocatememory
}//end StoryContainer
