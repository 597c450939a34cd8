/*
 * Holds one decoded answer, which Gson fills from the JSON keys items and nextPageToken. A missing
 * key leaves its field null.
 */
package labs.apps.musicvideohits.Models;

import java.util.List;

/**
 * Body of every RequestInterface call. nextPageToken is the offset of the next page, and is
 * absent on the last one.
 */
public class ResponseApi {

    private List<Item> items;
    private String nextPageToken;

    public List<Item> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
