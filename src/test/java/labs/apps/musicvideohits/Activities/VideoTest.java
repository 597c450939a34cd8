/*
 * Robolectric tests for Video, started with the extras a row sends for an Api item. One checks the
 * views, title, transition name and the YouTube URL the player loads. The other answers the tops
 * call, waits for its single row, and checks that tapping it starts Video again with that row's
 * extras.
 */
package labs.apps.musicvideohits.Activities;

import static labs.apps.musicvideohits.Activities.Api.LIST;
import static labs.apps.musicvideohits.Activities.Api.idleUntil;
import static labs.apps.musicvideohits.Activities.Api.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import labs.apps.musicvideohits.Models.Item;
import labs.apps.musicvideohits.R;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Rule
    public final Api api = new Api();
    private Video activity;

    private void start(Item item) {
        // The extras as the rows put them in
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video.class)
                .putExtra("keyYoutube", item.getVideoId())
                .putExtra("TitleYoutube", item.getVideoTitle())
                .putExtra("songArtists", item.getSongArtists())
                .putExtra("songAlbum", item.getSongAlbum())
                .putExtra("songName", item.getSongName())
                .putExtra("songImg", item.getVideoImg());
        activity = Robolectric.buildActivity(Video.class, intent).setup().get();
    }

    private String shown(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheExtrasAndPlaysTheVideo() throws Exception {
        // No tops answer is registered, so that call gets a 500, and nothing asserted here depends
        // on it.
        start(api.item("Shown", 1));

        assertEquals("Video Shown", activity.getTitle().toString());
        assertEquals("Shown", shown(R.id.TitleVideo));
        assertEquals("Artists Shown", shown(R.id.textView));
        assertEquals("Album Shown", shown(R.id.songAlbum));
        // onCreate doesn't set this name, so it has to come from the layout.
        assertEquals("imageTransition", activity.findViewById(R.id.imageVideo).getTransitionName());
        WebView player = activity.findViewById(R.id.player);
        // The shadow records the last loadUrl, which pins the embed URL built from keyYoutube.
        assertEquals("https://www.youtube.com/embed/key-Shown", shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void listsTheTopsAndATapOpensTheNextVideo() throws Exception {
        // 2500000 views should show as 2.500.000, with dots between groups.
        Item top = api.item("Top", 2500000);
        api.answer("/getTops-" + LIST, null, top);
        start(api.item("Shown", 1));
        final RecyclerView tops = activity.findViewById(R.id.topsList);
        // One child only, because Video adds no ad slot after the tops.
        idleUntil(() -> tops.getChildCount() == 1);

        assertEquals("Top", text(tops, 0, R.id.TitleVideo));
        assertEquals("2.500.000", text(tops, 0, R.id.videoViewsText));
        // performClick runs the row's listener at once, and getNextStartedActivity returns the
        // Intent it started.
        tops.getChildAt(0).performClick();
        Api.assertOpens(top, shadowOf(activity).getNextStartedActivity());
    }
}
