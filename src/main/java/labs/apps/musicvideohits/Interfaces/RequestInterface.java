/*
 * A Retrofit service with three GET calls that each put id_list into the path and return an
 * unexecuted Call of ResponseApi for the caller to run.
 */
package labs.apps.musicvideohits.Interfaces;

import retrofit2.Call;

import labs.apps.musicvideohits.Models.ResponseApi;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RequestInterface {

    /**
     * encoded = true puts id_list into the path exactly as given, without percent-encoding it.
     */
    @GET("getTops-{id_list}")
    public Call<ResponseApi> getTopsService(@Path(value = "id_list", encoded = true) String id_list);

    @GET("getList-{id_list}")
    public Call<ResponseApi> getItemsService(@Path(value = "id_list", encoded = true) String id_list, @Query("offset") String nextPageToken, @Query("limit") String limit);

    @GET("getSearch-{id_list}")
    public Call<ResponseApi> getSearchService(@Path(value = "id_list", encoded = true) String id_list, @Query("query") String query);
}
