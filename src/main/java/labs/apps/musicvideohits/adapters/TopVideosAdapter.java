/*
 * Fills a list in which each Item gets a row_grid_horizontal_top row and each null entry gets an
 * ad row holding a NativeExpressAdView. getItemViewType sends null entries to the ad branch of
 * onCreateViewHolder. onBindViewHolder skips nulls, so an ad row is built once per holder and
 * never rebound. TopVideosViewHolder handles taps on both kinds.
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

import java.text.NumberFormat;
import java.util.List;

import labs.apps.musicvideohits.Models.Item;
import labs.apps.musicvideohits.R;
import labs.apps.musicvideohits.musicvideohits;

public class TopVideosAdapter extends RecyclerView.Adapter<TopVideosViewHolder> {

    private Context context;
    List<Item> items;
    /**
     * These are the type codes, 0 for ads and 1 for items; they only need to differ.
     */
    private int adViewType = 0;
    private int itemViewType = 1;

    public TopVideosAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    final Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(TopVideosViewHolder holder, int position) {
        // A null entry marks an ad position, whose view was filled when it was created, so there
        // is nothing to bind.
        if (items.get(position) != null) {
            Item item = items.get(position);

            holder.titleView.setText(item.getSongName());
            holder.artistsView.setText(item.getSongArtists());

            // Get views count of video and turn grouping commas into periods
            String viewsCount = NumberFormat.getInstance().format(item.getVideoViews());
            // For example, 25000 formats as "25,000" in a comma-grouping locale and is shown as
            // "25.000".
            viewsCount = viewsCount.replace(",", ".");

            // Show text with views count
            holder.viewsView.setText(viewsCount);

            // This clears a recycled row's picture before the new load.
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
    public TopVideosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == adViewType) {
            View adView = inflater.inflate(R.layout.ad_native_express, parent, false);

            // The ad width is the parent's width passed through pxToDp, less 20, and the height is
            // fixed at 90. A result of 360 gives an ad size of 340 by 90. The parent needs to be
            // laid out already, since getWidth is 0 before layout.
            int el_width = musicvideohits.pxToDp(parent.getWidth(), context);
            el_width = el_width - 20;

            NativeExpressAdView mAdView = new NativeExpressAdView(context);
            mAdView.setAdSize(new AdSize(el_width, 90));
            mAdView.setAdUnitId( context.getResources().getString(R.string.idBannerNATIVE_XPRESS) );

            // Each ad holder requests its own ad as soon as it is created.
            mAdView.loadAd(new AdRequest.Builder().build());


            FrameLayout nativeExpressAdContainer = adView.findViewById(R.id.AdView);
            nativeExpressAdContainer.addView(mAdView);

            return new TopVideosViewHolder(this, adView, parent.getContext());
        } else {
            View rowView = inflater.inflate(R.layout.row_grid_horizontal_top, parent, false);

            return new TopVideosViewHolder(this, rowView, parent.getContext());
        }
    }
}
