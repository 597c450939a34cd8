/*
 * Runs the home screen. A horizontal tops list is loaded once, and a vertical videos list either
 * pages through the whole list or shows one set of search results. Paging goes through loadPage,
 * called from onCreate and the scroll listener and gated by the loading and searching flags and a
 * null nextPageToken. A search answer replaces the videos and turns paging off, and an empty query
 * turns it back on from offset 0. Every answer goes through show, which appends the items and one
 * null ad slot.
 */
package labs.apps.musicvideohits.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import labs.apps.musicvideohits.Interfaces.RequestInterface;
import labs.apps.musicvideohits.Models.ResponseApi;
import labs.apps.musicvideohits.Models.Item;
import labs.apps.musicvideohits.R;
import labs.apps.musicvideohits.adapters.TopVideosAdapter;
import labs.apps.musicvideohits.adapters.VideoAdapter;
import labs.apps.musicvideohits.musicvideohits;

/**
 * Home screen: the tops, and all videos a page at a time or the results of a search. Every answer
 * put into a list is followed by a null entry, which the adapters show as an ad row.
 */
public class content extends AppCompatActivity {

    /**
     * Sent as the limit of each page call, with nextPageToken as the offset, so the first page
     * asks offset=0&limit=10.
     */
    private static final String PAGE_SIZE = "10";

    private RequestInterface service;
    private String idList;
    private final List<Item> tops = new ArrayList<>();
    private final List<Item> videos = new ArrayList<>();
    private TopVideosAdapter topVideosAdapter;
    private VideoAdapter videoAdapter;
    // Offset of the next page; null once the last page is in
    private String nextPageToken = "0";
    /**
     * True while a page request is out, so repeated scroll events at the bottom don't ask for the
     * same offset twice.
     */
    private boolean loading;
    /**
     * Set from the first good search answer until an empty search. While it is set, loadPage does
     * nothing and late page answers are dropped.
     */
    private boolean searching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        service = musicvideohits.getService(this);
        idList = getString(R.string.id_list);

        topVideosAdapter = new TopVideosAdapter(this, tops);
        RecyclerView topsList = findViewById(R.id.topsList);
        topsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topsList.setAdapter(topVideosAdapter);

        videoAdapter = new VideoAdapter(this, videos);
        RecyclerView videosList = findViewById(R.id.videosList);
        videosList.setLayoutManager(new LinearLayoutManager(this));
        videosList.setAdapter(videoAdapter);
        videosList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list, ask for the next page
                if (!recyclerView.canScrollVertically(1)) {
                    // onScrolled fires repeatedly at the bottom, including after layouts, so
                    // loadPage's guards turn the extra calls into no-ops.
                    loadPage();
                }
            }
        });

        ((EditText) findViewById(R.id.search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is trimmed, so " love me " searches for "love me" and a field of only
                // spaces counts as empty. Returning true handles every action ID, not just the
                // search key.
                search(v.getText().toString().trim());
                return true;
            }
        });

        // Tops are asked for only once, and a failure leaves them empty.
        musicvideohits.enqueue(this, service.getTopsService(idList), new musicvideohits.Answer() {
            @Override
            public void onAnswer(ResponseApi body) {
                show(body, tops, topVideosAdapter);
            }
        });
        loadPage();
    }

    private void loadPage() {
        // A null token means the last page is already in. For example, a first answer with token
        // "10" lets one more call go out at offset 10, and an answer without a token ends paging.
        if (loading || searching || nextPageToken == null) {
            return;
        }
        // Set before the call is queued, so scroll events before the answer are ignored.
        loading = true;
        musicvideohits.enqueue(this, service.getItemsService(idList, nextPageToken, PAGE_SIZE), new musicvideohits.Answer() {
            @Override
            public void onAnswer(ResponseApi body) {
                // Cleared even when the answer is dropped, so paging can resume after an empty
                // search.
                loading = false;
                if (!searching) {
                    nextPageToken = body.getNextPageToken();
                    show(body, videos, videoAdapter);
                }
            }

            @Override
            public void onFailure() {
                // nextPageToken is unchanged, so the next scroll to the end retries the same
                // offset.
                loading = false;
            }
        });
    }

    private void search(String query) {
        if (query.isEmpty()) {
            // Back to all videos, from the first page
            searching = false;
            // Paging restarts from offset 0, and the list is cleared first so the old search
            // results don't stay above the new pages.
            nextPageToken = "0";
            videos.clear();
            videoAdapter.notifyDataSetChanged();
            loadPage();
            return;
        }
        // searching is set only when results arrive, so a failed search leaves the paged rows and
        // paging as they were.
        musicvideohits.enqueue(this, service.getSearchService(idList, query), new musicvideohits.Answer() {
            @Override
            public void onAnswer(ResponseApi body) {
                searching = true;
                // Clearing drops the earlier rows and their ad slots, so 10 results give 11 rows,
                // not 22.
                videos.clear();
                show(body, videos, videoAdapter);
            }
        });
    }

    // Puts an answer into a list, followed by its ad slot
    private static void show(ResponseApi body, List<Item> list, RecyclerView.Adapter<?> adapter) {
        // getItems() is not null here, because enqueue calls onAnswer only when it isn't.
        list.addAll(body.getItems());
        // One slot is added per answer. A 10-item page gives 11 rows, and a further 1-item page
        // gives 11 + 1 + 1 = 13.
        list.add(null);
        adapter.notifyDataSetChanged();
    }
}
