/*
 * Launches the home screen under Robolectric, with native graphics at 360 by 720 dp, against
 * whatever server answers at api_url. It prints each list's visible rows and saves a PNG of the
 * window. First it waits for rows whose thumbnails have loaded, then scrolls each list to its last
 * entry. After waiting again, it lets a further second of looper time pass before drawing the
 * decor view into a bitmap.
 */
package labs.apps.musicvideohits.Activities;

import static labs.apps.musicvideohits.Activities.Api.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import labs.apps.musicvideohits.R;

/**
 * The README's start: the launcher screen under Robolectric against the API stand-in. It prints
 * the rows shown and writes target/screenshot.png. Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the tops and
        // first-page calls are already out when it returns.
        content activity = Robolectric.buildActivity(content.class).setup().get();
        RecyclerView tops = activity.findViewById(R.id.topsList);
        RecyclerView videos = activity.findViewById(R.id.videosList);
        // If nothing arrives in time, idleUntil just returns and the lists print empty.
        idleUntil(() -> shown(tops) && shown(videos));

        print("Tops", tops);
        print("Videos", videos);
        // Bring each list's ad slot into view, and let the thumbnails fade in
        tops.scrollToPosition(tops.getAdapter().getItemCount() - 1);
        videos.scrollToPosition(videos.getAdapter().getItemCount() - 1);
        idleUntil(() -> shown(tops) && shown(videos));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out decor view's size, so it covers the whole window.
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // Rows are in, with their thumbnails
    private static boolean shown(RecyclerView list) {
        // Only rows with an imageVideo view are checked, so ad rows count as ready.
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.imageVideo);
            if (image != null && image.getDrawable() == null) {
                return false;
            }
        }
        // An empty list is never ready, so waiting goes on until rows exist.
        return list.getChildCount() > 0;
    }

    private static void print(String name, RecyclerView list) {
        System.out.println(name + ":");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder line = new StringBuilder("  ");
            for (int id : new int[] {R.id.TitleVideo, R.id.textView, R.id.videoViewsText}) {
                TextView text = row.findViewById(id);
                // A missing view adds nothing. Ad rows have none of the three, so only the
                // two-space indent is left, and that prints as [Ad].
                line.append(text == null ? "" : text.getText() + " | ");
            }
            System.out.println(line.length() > 2 ? line : "  [Ad]");
        }
    }
}
