/*
 * Holds the views of one row from TopVideosAdapter, which can be a video row or an ad row, and
 * starts the Video activity when a video row is tapped. The tapped Item's fields go into six
 * intent extras. Three views get transition names for a shared-element animation launched from the
 * adapter's context.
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

class TopVideosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Gives access at click time to the adapter's current items and context.
     */
    final TopVideosAdapter adapter;
    ImageView imageView;
    TextView titleView;
    TextView artistsView;
    TextView viewsView;
    Context context;

    TopVideosViewHolder(TopVideosAdapter adapter, View itemView, Context context) {
        super(itemView);

        this.adapter = adapter;

        // Find all views ids
        imageView = itemView.findViewById(R.id.imageVideo);
        // Ad rows run the same lookups; these fields are only used for rows that hold an Item.
        titleView = itemView.findViewById(R.id.TitleVideo);
        artistsView = itemView.findViewById(R.id.textView);
        viewsView = itemView.findViewById(R.id.videoViewsText);

        this.context = context;

        itemView.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // The position is read on each tap so the Item matches where the row is now.
        int adapterPosition = getAdapterPosition();
        // The tap is ignored when the row no longer has an adapter position, or is an ad row.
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
            // The extra names are shared with the Video activity, and both sides must use the same
            // strings.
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
            // The adapter must be built with a content activity as its context, because that is
            // what it is cast to here, even though the intent targets Video. The image, title and
            // artists views are shared under names that the target layout's views must also carry.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((content) this.adapter.getContext(), pair1, pair2, pair3);

            // Start activity
            this.adapter.getContext().startActivity(videoIntent, options.toBundle());

        }
    }

}
