/*
 * Checks the story list screen: its RecyclerView holds three cards, each with a title and reading
 * time; the search box filters them; and a tap opens ViewDetail with the chosen story. JUnit makes
 * a new test instance per method, so each test gets its own freshly set-up StoryContainer in field
 * a.
 */
package garvidex.com.ohenryshortstories;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoryContainerTest {
    private final StoryContainer a = Robolectric.buildActivity(StoryContainer.class).setup().get();

    private View card(int position) {
        // Runs pending main-looper work so the adapter's latest data is laid out; otherwise the
        // view holder can be null.
        shadowOf(Looper.getMainLooper()).idle();
        return a.recstory.findViewHolderForAdapterPosition(position).itemView;
    }//end card

    private String text(int position) {
        View c = card(position);
        // Joins the title and time labels as "title | time" so one comparison checks both.
        return ((TextView) c.findViewById(R.id.lbltitle)).getText() + " | " + ((TextView) c.findViewById(R.id.lbltime)).getText();
    }//end text

    private int count() {
        return a.recstory.getAdapter().getItemCount();
    }//end count

    @Test
    public void listShowsEveryStoryWithReadingTimeBetweenBanners() {
        assertEquals(3, count());
        assertEquals("The Gift of the Magi | 1 Minutes Read", text(0));
        assertEquals("The Last Leaf | 0 Minutes Read", text(1));
        assertEquals("The Ransom of Red Chief | 0 Minutes Read", text(2));
        assertTrue(a.adtopbanner1.isShown() && a.adbottombanner1.isShown());
    }//end listShowsEveryStoryWithReadingTimeBetweenBanners

    @Test
    public void searchFiltersTitlesAndKeepsCardsWhenNothingMatches() {
        // Padding and upper case still match "The Last Leaf", so matching is expected to be
        // trimmed and case-insensitive.
        a.txtsearch.setText("  LAST ");
        assertEquals(1, count());
        assertEquals("The Last Leaf | 0 Minutes Read", text(0));
        a.txtsearch.setText("zebra");
        assertEquals("No Story Found", ShadowToast.getTextOfLatestToast());
        // With no match a toast appears and the previous filtered list stays, hence still one
        // card.
        assertEquals(1, count());
        a.txtsearch.setText("");
        assertEquals(3, count());
    }//end searchFiltersTitlesAndKeepsCardsWhenNothingMatches

    @Test
    public void tappingCardOpensThatStoryAfterParcelling() {
        card(1).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        Parcel p = Parcel.obtain();
        started.writeToParcel(p, 0);
        // Rewinds before reading; the round trip makes Story's write order and CREATOR read order
        // matter.
        p.setDataPosition(0);
        ViewDetail d = Robolectric.buildActivity(ViewDetail.class, Intent.CREATOR.createFromParcel(p)).setup().get();
        assertEquals("The Last Leaf", d.getSupportActionBar().getTitle());
        assertTrue(d.lblstorydetail.getText().toString().startsWith("Two young painters share a studio."));
    }//end tappingCardOpensThatStoryAfterParcelling
}//end StoryContainerTest
