/*
 * Binds a list of Items to row_grid_horizontal_top rows, each showing the song name, artists, a
 * formatted view count and the video image loaded by Picasso. Taps are handled by
 * HorizontalTopViewHolder, which reads items and getContext back from this adapter.
 */
package labs.apps.musicvideohits.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.List;

import labs.apps.musicvideohits.Models.Item;
import labs.apps.musicvideohits.R;

public class HorizontalTopAdapter extends RecyclerView.Adapter<HorizontalTopViewHolder> {

    private Context context;
    /**
     * This is package-private so the view holder can read the tapped Item. The caller's list
     * reference is kept as given.
     */
    List<Item> items;

    public HorizontalTopAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    final Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(HorizontalTopViewHolder holder, int position) {

            Item item = items.get(position);

            holder.titleView.setText(item.getSongName());
            holder.artistsView.setText(item.getSongArtists());

            // Get views count of video and turn grouping commas into periods
            String viewsCount = NumberFormat.getInstance().format(item.getVideoViews());
            // For 1234567 in a locale that groups with commas, format gives "1,234,567" and this
            // gives "1.234.567". Grouping by other characters is left as it is.
            viewsCount = viewsCount.replace(",", ".");

            // Show text with views count
            holder.viewsView.setText(viewsCount);

            // Clearing the image first stops a recycled row from showing the previous item's
            // picture while Picasso loads.
            holder.imageView.setImageResource(0);
            Picasso.with(context)
                    .load(item.getVideoImg())
                    .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public HorizontalTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_grid_horizontal_top, parent, false);

        // Inflating with the parent but not attaching still gives the view layout params from that
        // parent, so params is non-null here. The width is then forced to fill the parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);

        return new HorizontalTopViewHolder(this, view, parent.getContext());
    }
}
