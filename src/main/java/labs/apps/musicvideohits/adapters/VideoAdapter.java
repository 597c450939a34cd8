/*
 * Fills a two-type list: Items get row_grid_videos rows with the song name, artists and image, and
 * null entries get a NativeExpressAdView row. No view count is shown in this list. Binding skips
 * nulls, so an ad's content is set only when its holder is made. VideoViewHolder handles taps.
 */
package labs.apps.musicvideohits.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.util.List;

import labs.apps.musicvideohits.Models.Item;
import labs.apps.musicvideohits.R;
import labs.apps.musicvideohits.musicvideohits;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    private Context context;
    List<Item> items;
    /**
     * 0 marks ad rows and 1 marks item rows, chosen by whether the list entry is null.
     */
    private int adViewType = 0;
    private int itemViewType = 1;

    public VideoAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    final Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Null entries are ad rows and have nothing to bind.
        if (items.get(position) != null) {
            Item item = items.get(position);

            holder.titleView.setText(item.getSongName());
            holder.artistsView.setText(item.getSongArtists());

            // This clears the old picture of a recycled row before Picasso fills it.
            holder.imageView.setImageResource(0);
            Picasso.with(context)
                    .load(item.getVideoImg())
                    .into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null)
            return adViewType;
        return itemViewType;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == adViewType) {
            View adView = inflater.inflate(R.layout.ad_native_express, parent, false);

            // The ad is the width in dp minus 20, by 90 high. A result of 400 gives an ad of 380
            // by 90.
            int el_width = musicvideohits.pxToDp(parent.getWidth(), context);
            el_width = el_width - 20;

            NativeExpressAdView mAdView = new NativeExpressAdView(context);
            mAdView.setAdSize(new AdSize(el_width, 90));
            mAdView.setAdUnitId( context.getResources().getString(R.string.idBannerNATIVE_XPRESS) );

            mAdView.loadAd(new AdRequest.Builder().build());


            FrameLayout nativeExpressAdContainer = adView.findViewById(R.id.AdView);
            nativeExpressAdContainer.addView(mAdView);

            return new VideoViewHolder(this, adView, parent.getContext());
        } else {
            View rowView = inflater.inflate(R.layout.row_grid_videos, parent, false);
            // Each row is at least half as tall as the list is wide; a list 1080 pixels wide gives
            // rows at least 540 pixels tall. An unmeasured parent makes this minimum 0.
            rowView.setMinimumHeight(parent.getMeasuredWidth() / 2);

            return new VideoViewHolder(this, rowView, parent.getContext());
        }
    }
}
