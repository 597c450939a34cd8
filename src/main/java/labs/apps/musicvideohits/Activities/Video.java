/*
 * Builds the screen for one video from the Intent extras a row sends: the title, thumbnail and
 * song details go straight into views, and the YouTube embed page for keyYoutube loads in a
 * WebView. Below it, a horizontal tops list starts empty. It fills in when the tops call answers
 * on the main thread, after which the adapter is told to redraw.
 */
package labs.apps.musicvideohits.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import labs.apps.musicvideohits.Models.Item;
import labs.apps.musicvideohits.Models.ResponseApi;
import labs.apps.musicvideohits.R;
import labs.apps.musicvideohits.adapters.HorizontalTopAdapter;
import labs.apps.musicvideohits.musicvideohits;

/**
 * Shows the video a row was tapped for, plays it, and lists the tops below it.
 */
public class Video extends AppCompatActivity {

    /**
     * Filled in place by the tops answer, and the adapter is notified after each change.
     */
    private final List<Item> tops = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // Read the extras the rows put in
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("TitleYoutube"));
        Picasso.with(this)
                .load(intent.getStringExtra("songImg"))
                .into((ImageView) findViewById(R.id.imageVideo));
        ((TextView) findViewById(R.id.TitleVideo)).setText(intent.getStringExtra("songName"));
        ((TextView) findViewById(R.id.textView)).setText(intent.getStringExtra("songArtists"));
        ((TextView) findViewById(R.id.songAlbum)).setText(intent.getStringExtra("songAlbum"));

        // Play the video in YouTube's embedded player
        WebView player = findViewById(R.id.player);
        // The YouTube embed page needs JavaScript to run its player.
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl("https://www.youtube.com/embed/" + intent.getStringExtra("keyYoutube"));

        final HorizontalTopAdapter horizontalTopAdapter = new HorizontalTopAdapter(this, tops);
        RecyclerView topsList = findViewById(R.id.topsList);
        topsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topsList.setAdapter(horizontalTopAdapter);

        // The answer arrives on the main thread through getService's executor, so it can touch
        // tops and the adapter directly. A failed call only shows the error message and leaves the
        // list empty, since Answer's onFailure does nothing here.
        musicvideohits.enqueue(this, musicvideohits.getService(this).getTopsService(getString(R.string.id_list)), new musicvideohits.Answer() {
            @Override
            public void onAnswer(ResponseApi body) {
                // No null ad slot is appended here, unlike the home screen, so every row is a
                // video.
                tops.addAll(body.getItems());
                horizontalTopAdapter.notifyDataSetChanged();
            }
        });
    }
}
