package garvidex.com.ohenryshortstories;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows one story received as the "story" Parcelable. Font size and night mode are persisted
 * through DataStorage. It also handles text-to-speech, sharing, rating and ads.
 */
public class ViewDetail extends AppCompatActivity {
	Story CurrentStory;
	Context ctx = this;
	TextView lblstorydetail;
	FloatingActionButton btnmode, btnzoomin, btnzoomout;
	int FontSize = 18;
	DataStorage storage;
	boolean isNightModeEnabled = false;
	String SelectedTitle;
	String detail;
	private TextToSpeech tts;
	boolean isStoryReading = false;
	private InterstitialAd mInterstitialAd;
	private AdView topbanner2;
	private String Progress;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuinf = getMenuInflater();
		menuinf.inflate(R.menu.myoptionmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}//end onCreateOptionsMenu

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int mid = item.getItemId();
		if (mid == R.id.mnuplay) {
			PlayStory();
		} else if (mid == R.id.mnushare) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi I am Reading Amazing short stories written by O Henry, and I thought you will also like to read it, you should definitely try this app \n " + " https://play.google.com/store/apps/details?id=" + getPackageName());
			shareIntent.setType("text/plain");
			startActivity(shareIntent);
		} else if (mid == R.id.mnurate) {
			Toast.makeText(ctx, "Please give 5 star rating and write positive review", Toast.LENGTH_LONG).show();
			Intent marketrating = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
			startActivity(marketrating);
		} else if (mid == R.id.mnuprivacypolicy) {
			Intent i = new Intent(ctx, PrivacyPolicy.class);
			i.putExtra("isViewOnly", true);
			startActivity(i);
		}//end if
		return super.onOptionsItemSelected(item);
	}//end onOptionsItemSelected

	/**
	 * Works as a toggle: the first call queues the whole story and the next call stops speech;
	 * once the story has been spoken to its end, the next call queues it again.
	 * QUEUE_ADD keeps the chunks in order behind any speech already queued.
	 */
	private void PlayStory() {
		if (!isStoryReading || !tts.isSpeaking()) {
			isStoryReading = true;
			String storyText = "Story Name " + CurrentStory.getTitle() + " Story Detail " + CurrentStory.getDetail();
			// split into chunks that fit the engine's input limit and queue them in order
			ArrayList<String> splitedstory = splitStringBySize(storyText, TextToSpeech.getMaxSpeechInputLength() - 128);
			for (int i = 0; i < splitedstory.size(); i++) {
				tts.speak(splitedstory.get(i), TextToSpeech.QUEUE_ADD, null);
			}//end for
		} else {
			isStoryReading = false;
			if (tts.isSpeaking()) {
				tts.stop();
			}//end if
		}//end if
	}//end PlayStory

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		storage = new DataStorage(ctx);
		// The theme is applied before setContentView so the layout inflates with it. The stored
		// flag defaults to false, which means the light theme.
		isNightModeEnabled = Boolean.parseBoolean(storage.read("isNightModeEnabled", DataStorage.BOOLEAN).toString());
		if (isNightModeEnabled) {
			setTheme(R.style.ActivityTheme_Primary_Base_Dark);
		}//end if
		setContentView(R.layout.activity_view_detail);
		allocatememory();
		//Story Object from Previous Page
		Bundle aBundle = getIntent().getExtras();
		// Relies on the launching intent carrying "story", as StoryAdapter and the mode toggle
		// both do.
		CurrentStory = aBundle.getParcelable("story");
		//Read Font Size From Where Last Story Viewed

		FontSize = Integer.parseInt(storage.read("fontsize", DataStorage.INTEGER).toString());

		// read returns 0 when no size has been saved yet, so 18 is used then.
		if (FontSize == 0) {
			FontSize = 18;
		}//end if
		lblstorydetail.setTextSize(FontSize);
		lblstorydetail.setText(CurrentStory.getDetail());
		getSupportActionBar().setTitle(CurrentStory.getTitle());
		SetEvents();
		InitAds();
		LoadAds();

	}//end onCreate

	protected void LoadAds() {
		AdRequest adRequest = new AdRequest.Builder().build();
		topbanner2.loadAd(adRequest);
		mInterstitialAd.loadAd(adRequest);
	}//end LoadAds

	/**
	 * The interstitial's ad unit id must be set before LoadAds calls loadAd. The interstitial
	 * itself is created in allocatememory, so the order must be allocatememory, then InitAds, then
	 * LoadAds.
	 */
	protected void InitAds() {
		MobileAds.initialize(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullscreenad));
	}//end InitAds

	private void SetEvents() {
		btnzoomin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bound is checked before the step, so the size can reach 36 here and drop to
				// 10 below. Each change is saved for the next story opened.
				if (FontSize <= 35) {
					FontSize++;
					lblstorydetail.setTextSize(FontSize);
					storage.write("fontsize", FontSize);
				}//end if
			}//end onClick
		});//end btnzoomin.setOnClickListener
		btnzoomout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FontSize >= 11) {
					FontSize--;
					lblstorydetail.setTextSize(FontSize);
					storage.write("fontsize", FontSize);
				}//end if
			}//end onClick
		});
		// A theme only takes effect during onCreate, so toggling saves the flag and restarts this
		// activity with the same story.
		btnmode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isNightModeEnabled) {
					isNightModeEnabled = true;
				} else {
					isNightModeEnabled = false;
				}//end if
				storage.write("isNightModeEnabled", isNightModeEnabled);
				Intent i = new Intent(ctx, ViewDetail.class);
				i.putExtra("story", CurrentStory);
				startActivity(i);
				finish();
			}//end onClick
		});
	}//end SetEvents

	/**
	 * Slices by character count and ignores word boundaries; size must be positive. For example, a
	 * length of 10 with size 4 gives [0,4), [4,8) and [8,10).
	 */
	private ArrayList<String> splitStringBySize(String str, int size) {
		ArrayList<String> split = new ArrayList<String>();
		for (int i = 0; i <= str.length() / size; i++) {
			split.add(str.substring(i * size, Math.min((i + 1) * size, str.length())));
		}//end for
		return split;
	}//end splitStringBySize

	private void allocatememory() {
		lblstorydetail = findViewById(R.id.lblstorydetail);
		btnmode = findViewById(R.id.btnmode);
		btnzoomin = findViewById(R.id.btnzoomin);
		btnzoomout = findViewById(R.id.btnzoomout);

		// onInit runs later on the engine's callback. Only on SUCCESS is the language set to US
		// English; otherwise just a toast is shown.
		tts = new TextToSpeech(ctx, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					int result = tts.setLanguage(Locale.US);
					if (result == TextToSpeech.LANG_MISSING_DATA ||
							result == TextToSpeech.LANG_NOT_SUPPORTED) {
						Toast.makeText(getApplicationContext(), "This language is not supported", Toast.LENGTH_SHORT).show();
					} else {
						Log.v("storyreader", "onInit succeeded");
					}//end if
				} else {
					Toast.makeText(getApplicationContext(), "Initialization failed", Toast.LENGTH_SHORT).show();
				}//end if
			}//end onInit
		});

		topbanner2 = findViewById(R.id.adtopbanner2);

		mInterstitialAd = new InterstitialAd(this);
	}//end allocatememory

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The interstitial is shown after the default back handling, and only if it has finished
		// loading.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			Log.d("TAG", "The interstitial wasn't loaded yet.");
		}//end if
	}//end onBackPressed

	@Override
	protected void onDestroy() {
		// Stops any queued speech and releases the engine's service connection.
		tts.shutdown();
		super.onDestroy();
	}//end onDestroy
}//end ViewDetail
