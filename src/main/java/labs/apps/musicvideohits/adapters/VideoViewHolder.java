/*
 * Holds one row from VideoAdapter. When a non-ad row is tapped, it starts the Video activity with
 * the tapped Item's fields as six extras and a shared-element animation over the image, title and
 * artists views. It has no view-count field, in line with VideoAdapter, which binds no count.
 */
package labs.apps.musicvideohits.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import labs.apps.musicvideohits.Activities.Video;
import labs.apps.musicvideohits.Activities.content;
import labs.apps.musicvideohits.Models.Item;
import labs.apps.musicvideohits.R;

class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final VideoAdapter adapter;
    ImageView imageView;
    TextView titleView;
    TextView artistsView;
    /**
     * This is the parent's context from creation, and it is used below as the activity for the
     * animation.
     */
    Context context;

    VideoViewHolder(VideoAdapter adapter, View itemView, Context context) {
        super(itemView);

        this.adapter = adapter;

        // Find all views ids
        imageView = itemView.findViewById(R.id.imageVideo);
        // Ad rows run the same lookups; these fields are read only for rows that hold an Item.
        titleView = itemView.findViewById(R.id.TitleVideo);
        artistsView = itemView.findViewById(R.id.textView);

        this.context = context;

        itemView.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        int adapterPosition = getAdapterPosition();
        // NO_POSITION comes back when the row is no longer tied to a list position, for example
        // after removal. The tap is then ignored, as it is on an ad row (a null item).
        if (adapterPosition != RecyclerView.NO_POSITION && this.adapter.items.get(adapterPosition) != null) {
            // Get current Item
            Item itemVideo = this.adapter.items.get(adapterPosition);

            // Get Video ID
            String youtubeKey = itemVideo.getVideoId();

            // Get basic info
            String title = itemVideo.getVideoTitle();
            String artists = itemVideo.getSongArtists();
            String album = itemVideo.getSongAlbum();
            String nameSong = itemVideo.getSongName();
            String image = itemVideo.getVideoImg();

            // Create VideoIntent
            Intent videoIntent = new Intent(this.adapter.getContext(), Video.class);
            // The Video activity must read these six values under the same key names.
            videoIntent.putExtra("keyYoutube", youtubeKey);
            videoIntent.putExtra("TitleYoutube", title);
            videoIntent.putExtra("songArtists", artists);
            videoIntent.putExtra("songAlbum", album);
            videoIntent.putExtra("songName", nameSong);
            videoIntent.putExtra("songImg", image);


            // create the transition animation
            Pair<View, String> pair1 =  Pair.create(imageView , "imageTransition");
            Pair<View, String> pair2 =  Pair.create(titleView , "textTransition");
            Pair<View, String> pair3 =  Pair.create(artistsView , "ArtistsTransition");
            // Here the holder's own context is cast, not the adapter's; it must be a content
            // activity or the cast throws ClassCastException. The three transition names must also
            // be set on the matching views in the target's layout.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((content) context, pair1, pair2, pair3);

            // Start activity
            this.adapter.getContext().startActivity(videoIntent, options.toBundle());

        }
    }

}
