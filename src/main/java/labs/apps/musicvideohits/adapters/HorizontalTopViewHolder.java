/*
 * Holds the views of one top row and turns a tap into a start of the Video activity. The Item at
 * the holder's current adapter position supplies six string extras. Three views are paired with
 * transition names for a shared-element animation. The adapter's context serves as both the
 * intent's source and the activity the animation is built from.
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
import labs.apps.musicvideohits.Models.Item;
import labs.apps.musicvideohits.R;

class HorizontalTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Gives access at click time to the adapter's items and context, so the row's current position
     * picks the Item.
     */
    final HorizontalTopAdapter adapter;
    ImageView imageView;
    TextView titleView;
    TextView artistsView;
    TextView viewsView;
    Context context;

    HorizontalTopViewHolder(HorizontalTopAdapter adapter, View itemView, Context context) {
        super(itemView);

        this.adapter = adapter;

        // Find all views ids
        imageView = itemView.findViewById(R.id.imageVideo);
        titleView = itemView.findViewById(R.id.TitleVideo);
        artistsView = itemView.findViewById(R.id.textView);
        viewsView = itemView.findViewById(R.id.videoViewsText);

        this.context = context;

        itemView.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // The position is read at tap time rather than stored at bind time, because the row may
        // have moved since it was bound.
        int adapterPosition = getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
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
            // These extra keys are what the receiving activity has to read. Renaming one here
            // drops that value on the other side.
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
            // The cast needs the adapter's context to be a Video activity; any other context
            // throws ClassCastException here. The target's views must carry the same transition
            // names for the image and texts to animate across.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Video) this.adapter.getContext(), pair1, pair2, pair3);

            // Start activity
            this.adapter.getContext().startActivity(videoIntent, options.toBundle());

        }
    }

}
