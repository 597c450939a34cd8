/*
 * Robolectric tests for the home screen against Api bodies keyed by exact path. They cover the
 * tops row format and its trailing ad slot, and paging from offset 0 in steps of 10 until a page
 * comes without a token. They also check that a search replaces the pages and stops paging, and
 * that an empty search reloads the first page. Further tests cover a failed call keeping the list
 * and showing the error toast, and a tap opening Video. Request counts come from api.paths, which
 * leaves out image loads.
 */
package labs.apps.musicvideohits.Activities;

import static labs.apps.musicvideohits.Activities.Api.LIST;
import static labs.apps.musicvideohits.Activities.Api.idleUntil;
import static labs.apps.musicvideohits.Activities.Api.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import labs.apps.musicvideohits.Models.Item;
import labs.apps.musicvideohits.R;

@RunWith(RobolectricTestRunner.class)
public class contentTest {

    /**
     * Must match loadPage's first request exactly: the offset comes from the starting token "0"
     * and the limit from PAGE_SIZE.
     */
    private static final String FIRST_PAGE = "/getList-" + LIST + "?offset=0&limit=10";

    @Rule
    public final Api api = new Api();
    private content activity;
    private RecyclerView videos;

    private void start() {
        activity = Robolectric.buildActivity(content.class).setup().get();
        videos = activity.findViewById(R.id.videosList);
    }

    private Item[] page(String name) {
        // A full page of ten items makes the list long enough to scroll. Their views run from 0 to
        // 9.
        Item[] page = new Item[10];
        for (int i = 0; i < page.length; i++) {
            page[i] = api.item(name + " " + i, i);
        }
        return page;
    }

    private void search(String query) {
        EditText field = activity.findViewById(R.id.search);
        field.setText(query);
        // Fires the editor action as the keyboard's search key would, and content searches for any
        // action ID.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void topsShowTheFormattedViewsCountThenAnAd() throws Exception {
        api.answer("/getTops-" + LIST, null, api.item("One", 1234567));
        start();
        final RecyclerView tops = activity.findViewById(R.id.topsList);
        // Two children: the one top and the null ad slot that show appends.
        idleUntil(() -> tops.getChildCount() == 2);

        assertEquals("One", text(tops, 0, R.id.TitleVideo));
        assertEquals("Artists One", text(tops, 0, R.id.textView));
        assertEquals("1.234.567", text(tops, 0, R.id.videoViewsText));
        // The views count's parent holds an icon TextView first. Its typeface must differ from the
        // default, which shows the icon font was applied.
        TextView icon = (TextView) ((ViewGroup) tops.getChildAt(0).findViewById(R.id.videoViewsText).getParent()).getChildAt(0);
        assertNotEquals(Typeface.DEFAULT, icon.getTypeface());
        assertTrue(((ViewGroup) tops.getChildAt(1)).getChildAt(0) instanceof NativeExpressAdView);
        // A tap on the ad row must start nothing.
        tops.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageUntilTheLast() throws Exception {
        api.answer(FIRST_PAGE, "10", page("Song"));
        api.answer("/getList-" + LIST + "?offset=10&limit=10", null, api.item("Last", 1));
        start();
        // 11 is 10 items plus the ad slot. Also waiting for children makes sure layout ran before
        // the scroll.
        idleUntil(() -> videos.getAdapter().getItemCount() == 11 && videos.getChildCount() > 0);
        // Scroll callbacks during layout must not repeat the first page while it is still out.
        assertEquals(1, Collections.frequency(api.paths, FIRST_PAGE));

        videos.scrollBy(0, 100000);
        // 13 is the 11 rows plus the Last item and a second ad slot.
        idleUntil(() -> videos.getAdapter().getItemCount() == 13);
        assertEquals(13, videos.getAdapter().getItemCount());

        int asked = api.paths.size();
        // The Last answer had no token, so nextPageToken is null and this scroll asks for nothing.
        videos.scrollBy(0, 100000);
        // Waits the full time, so any stray request would have been recorded.
        idleUntil(() -> false);
        assertEquals(asked, api.paths.size());
    }

    @Test
    public void searchShowsItsResultsInPlaceOfThePages() throws Exception {
        api.answer(FIRST_PAGE, "10", page("Song"));
        // The trimmed " love me " reaches the server encoded as love%20me.
        api.answer("/getSearch-" + LIST + "?query=love%20me", null, page("Love"));
        start();
        idleUntil(() -> videos.getAdapter().getItemCount() == 11 && videos.getChildCount() > 0);

        search(" love me ");
        idleUntil(() -> "Love 0".equals(text(videos, 0, R.id.TitleVideo)));
        assertEquals("Love 0", text(videos, 0, R.id.TitleVideo));
        // 10 results plus one ad slot; the 11 paged rows were cleared, not kept.
        assertEquals(11, videos.getAdapter().getItemCount());

        videos.scrollBy(0, 100000);
        idleUntil(() -> false);
        // Three paths: tops, the first page and the search. Scrolling to the end while searching
        // asks for no page.
        assertEquals(3, api.paths.size());
    }

    @Test
    public void anEmptySearchBringsTheFirstPageBack() throws Exception {
        api.answer(FIRST_PAGE, null, api.item("Paged", 1));
        start();
        // One item and its ad slot.
        idleUntil(() -> videos.getChildCount() == 2);

        search("  ");
        // The blank search clears the list and asks for FIRST_PAGE a second time.
        idleUntil(() -> Collections.frequency(api.paths, FIRST_PAGE) == 2 && "Paged".equals(text(videos, 0, R.id.TitleVideo)));
        assertEquals("Paged", text(videos, 0, R.id.TitleVideo));
        // Tops and the first page twice; a blank search sends no search call.
        assertEquals(3, api.paths.size());
    }

    @Test
    public void aFailedAnswerShowsTheMessageAndKeepsTheList() throws Exception {
        api.answer(FIRST_PAGE, "10", api.item("Paged", 1));
        start();
        idleUntil(() -> videos.getChildCount() == 2);
        // Clears the toast left by the tops call, which has no body here and got a 500.
        ShadowToast.reset();

        // No body is registered for this search path, so it gets a 500.
        search("nothing answers this");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_api), ShadowToast.getTextOfLatestToast());
        // searching is set only on a good answer, so the paged rows stay.
        assertEquals("Paged", text(videos, 0, R.id.TitleVideo));
    }

    @Test
    public void aTapOpensVideoWithTheRowsDetails() throws Exception {
        Item item = api.item("Tapped", 7);
        api.answer(FIRST_PAGE, null, item);
        start();
        idleUntil(() -> videos.getChildCount() == 2);

        // The ad row is tapped first, so if it started anything, that Intent would be the one
        // returned below.
        videos.getChildAt(1).performClick();
        videos.getChildAt(0).performClick();
        Api.assertOpens(item, shadowOf(activity).getNextStartedActivity());
    }
}
