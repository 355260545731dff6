/*
 * Exercises the story reader ViewDetail, opened with a Story in the "story" extra. It covers text
 * zoom with a stored size, switching to the dark theme by restarting itself, reading aloud through
 * TextToSpeech, the share, rate and privacy menu items, and closing. Tests read the "easylearn"
 * preferences to see what the activity stored, and follow started intents by building the next
 * activity from them.
 */
package garvidex.com.ohenryshortstories;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewDetailTest.SpeakingEngine.class)
public class ViewDetailTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = ctx.getSharedPreferences("easylearn", Context.MODE_PRIVATE);
    private final Story story = new Story("The Last Leaf", "One leaf stays on the vine.", 0);

    /** Robolectric's speech engine never reports speaking; this one speaks until stopped. */
    @Implements(TextToSpeech.class)
    public static class SpeakingEngine extends ShadowTextToSpeech {
        /**
         * Speech counts as in progress once any text was spoken and until stop() is called, which
         * the second play click needs.
         */
        @Implementation
        protected boolean isSpeaking() {
            return getLastSpokenText() != null && !isStopped();
        }//end isSpeaking
    }//end SpeakingEngine

    private ViewDetail open(Intent i) {
        return Robolectric.buildActivity(ViewDetail.class, i).setup().get();
    }//end open

    private ViewDetail open(Story s) {
        return open(new Intent(ctx, ViewDetail.class).putExtra("story", s));
    }//end open

    /**
     * Clicks the item and returns the intent it started, or null if none.
     */
    private Intent menu(ViewDetail a, int id) {
        shadowOf(a).clickMenuItem(id);
        return shadowOf(a).getNextStartedActivity();
    }//end menu

    @Test
    public void zoomStepsWithinTenAndThirtySixAndNextStoryUsesSavedSize() {
        ViewDetail a = open(story);
        // Before any zoom the size is 18.
        assertEquals(18f, a.lblstorydetail.getTextSize(), 0);
        // Twenty steps up from 18 would pass 36 without a cap, so the expected 36 shows the upper
        // limit.
        for (int i = 0; i < 20; i++) {
            a.btnzoomin.performClick();
        }//end for
        assertEquals(36f, a.lblstorydetail.getTextSize(), 0);
        // Thirty steps down from 36 would go below 10, so the expected 10 shows the lower limit.
        for (int i = 0; i < 30; i++) {
            a.btnzoomout.performClick();
        }//end for
        assertEquals(10f, a.lblstorydetail.getTextSize(), 0);
        // One step from 10 gives 11, which must be stored as "fontsize" and used by the next story
        // opened.
        a.btnzoomin.performClick();
        assertEquals(11, prefs.getInt("fontsize", 0));
        assertEquals(11f, open(story).lblstorydetail.getTextSize(), 0);
    }//end zoomStepsWithinTenAndThirtySixAndNextStoryUsesSavedSize

    @Test
    public void modeSavesFlagAndReopensSameStoryInDarkThemeThenBack() {
        ViewDetail a = open(story);
        // Toggling stores the flag and finishes; the started intent rebuilds the screen.
        a.btnmode.performClick();
        assertTrue(prefs.getBoolean("isNightModeEnabled", false));
        assertTrue(a.isFinishing());
        ViewDetail night = open(shadowOf(a).getNextStartedActivity());
        assertEquals(R.style.ActivityTheme_Primary_Base_Dark, night.getThemeResId());
        // The title proves the restarted activity received the same story.
        assertEquals("The Last Leaf", night.getSupportActionBar().getTitle());
        night.btnmode.performClick();
        assertFalse(prefs.getBoolean("isNightModeEnabled", true));
        // Toggling back clears the flag and restores the first theme.
        assertEquals(a.getThemeResId(), open(shadowOf(night).getNextStartedActivity()).getThemeResId());
    }//end modeSavesFlagAndReopensSameStoryInDarkThemeThenBack

    @Test
    public void playSpeaksWholeStoryInOrderedChunksAndNextPlayStops() {
        StringBuilder detail = new StringBuilder();
        // The 1000 words make 7,890 characters, enough that the test expects more than one chunk.
        for (int i = 0; i < 1000; i++) {
            detail.append("word").append(i).append(' ');
        }//end for
        ViewDetail a = open(new Story("Long", detail.toString(), 40));
        shadowOf(a).clickMenuItem(R.id.mnuplay);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        List<String> chunks = tts.getSpokenTextList();
        assertTrue(chunks.size() > 1);
        // The first chunk is 128 characters below the engine's input limit.
        assertEquals(TextToSpeech.getMaxSpeechInputLength() - 128, chunks.get(0).length());
        // The joined chunks equal the whole text, heading included, so splitting loses and
        // reorders nothing.
        assertEquals("Story Name Long Story Detail " + detail, String.join("", chunks));
        // QUEUE_ADD makes each chunk follow the last instead of replacing it.
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
        assertFalse(tts.isStopped());
        // A second play while speech is in progress stops the engine.
        shadowOf(a).clickMenuItem(R.id.mnuplay);
        assertTrue(tts.isStopped());
    }//end playSpeaksWholeStoryInOrderedChunksAndNextPlayStops

    @Test
    public void shareSendsMessageWithStoreLink() {
        Intent i = menu(open(story), R.id.mnushare);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://play.google.com/store/apps/details?id=garvidex.com.ohenryshortstories"));
    }//end shareSendsMessageWithStoreLink

    @Test
    public void rateShowsToastAndOpensMarket() {
        Intent i = menu(open(story), R.id.mnurate);
        assertEquals("Please give 5 star rating and write positive review", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=garvidex.com.ohenryshortstories", i.getDataString());
    }//end rateShowsToastAndOpensMarket

    @Test
    public void policyMenuShowsPageOnlyAndSavesNothing() {
        // Preset so the count at the end can show the screen wrote no other key.
        prefs.edit().putBoolean("isAgree", true).commit();
        PrivacyPolicy p = Robolectric.buildActivity(PrivacyPolicy.class, menu(open(story), R.id.mnuprivacypolicy)).setup().get();
        assertEquals("file:///android_res/raw/privacypolicy.html", shadowOf(p.webview1).getLastLoadedUrl());
        // Opened from the menu, lin1 is hidden, and the page neither hands over nor finishes.
        assertEquals(View.GONE, p.lin1.getVisibility());
        assertNull(shadowOf(p).getNextStartedActivity());
        assertFalse(p.isFinishing());
        assertEquals(1, prefs.getAll().size());
    }//end policyMenuShowsPageOnlyAndSavesNothing

    @Test
    public void backClosesStoryWithoutInterstitialAndShutsSpeechDown() {
        ActivityController<ViewDetail> c = Robolectric.buildActivity(ViewDetail.class, new Intent(ctx, ViewDetail.class).putExtra("story", story)).setup();
        // Back is expected to finish the activity directly.
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        // Destroying the activity must shut down its speech engine.
        c.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }//end backClosesStoryWithoutInterstitialAndShutsSpeechDown
}//end ViewDetailTest
