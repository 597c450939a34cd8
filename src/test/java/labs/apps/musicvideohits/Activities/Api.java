/*
 * A JUnit rule that runs MockWebServer on the host and port of the app's api_url, so activities
 * under test reach it unchanged. Tests register JSON bodies by exact request path, query included,
 * before starting an activity. Any other path gets a 500, which the app handles as a failure.
 * Every path except images is recorded in arrival order for request counting. The static helpers
 * wait on the main looper, read row text and check the extras a tap sends to Video.
 */
package labs.apps.musicvideohits.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import labs.apps.musicvideohits.Models.Item;
import labs.apps.musicvideohits.R;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** The video API for the tests: MockWebServer at the api_url setting, answering each path given. */
class Api extends ExternalResource {

    /**
     * Already encoded, because it is matched against raw request paths such as
     * /getTops-pop%20hits.
     */
    static final String LIST = "pop%20hits";

    final MockWebServer server = new MockWebServer();
    final Map<String, String> answers = new HashMap<>();
    /**
     * Synchronized because the dispatcher adds to it on the server's threads while the test thread
     * reads it.
     */
    final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @Override
    protected void before() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Image loads are left out, so the counts cover API calls only.
                if (!request.getPath().startsWith("/img/")) {
                    paths.add(request.getPath());
                }
                String body = answers.get(request.getPath());
                // A path with no registered body gets a 500, which enqueue turns into the error
                // toast.
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        HttpUrl url = HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.api_url));
        // Binds to api_url's own host and port before the activity starts, because getService
        // reads the same setting.
        server.start(InetAddress.getByName(url.host()), url.port());
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException e) {
            // after() can't throw a checked exception, so a failed shutdown becomes an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * A null token makes the app treat the answer as the last page.
     */
    void answer(String path, String nextPageToken, Item... items) {
        Map<String, Object> body = new HashMap<>();
        body.put("items", Arrays.asList(items));
        body.put("nextPageToken", nextPageToken);
        answers.put(path, new Gson().toJson(body));
    }

    /**
     * All fields come from name. For example, item("Shown", 1) gives key-Shown as videoId, "Video
     * Shown" as title and "Shown" as song name. The image URL is on this server under /img/, which
     * has no registered body.
     */
    Item item(String name, int views) {
        return new Item("id-" + name, "key-" + name, "Video " + name, server.url("/img/" + name).toString(),
                "Album " + name, "Artists " + name, null, name, views);
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs up to 300 rounds of a 10 ms real sleep plus 20 ms of main-looper time, about 3 s
        // real and 6 s of looper time. It stops early once done holds and never fails by itself,
        // so callers assert afterwards. idleUntil(() -> false) just waits the whole time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when no holder is bound at that position, for example before layout, so tests can
        // poll it.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    static void assertOpens(Item item, Intent intent) {
        // Checks the started class and every extra Video reads.
        assertEquals(Video.class.getName(), intent.getComponent().getClassName());
        assertEquals(item.getVideoId(), intent.getStringExtra("keyYoutube"));
        assertEquals(item.getVideoTitle(), intent.getStringExtra("TitleYoutube"));
        assertEquals(item.getSongArtists(), intent.getStringExtra("songArtists"));
        assertEquals(item.getSongAlbum(), intent.getStringExtra("songAlbum"));
        assertEquals(item.getSongName(), intent.getStringExtra("songName"));
        assertEquals(item.getVideoImg(), intent.getStringExtra("songImg"));
    }
}
