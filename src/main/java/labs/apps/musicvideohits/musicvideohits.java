/*
 * Shared helpers for the activities: a Retrofit client for the video API, one way to run its
 * calls, and a px-to-dp conversion. getService builds a new client on every call. enqueue sends
 * every result through Answer, and treats HTTP errors and bodies without items the same as network
 * failures.
 */
package labs.apps.musicvideohits;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import labs.apps.musicvideohits.Interfaces.RequestInterface;
import labs.apps.musicvideohits.Models.ResponseApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class musicvideohits {

    /**
     * Callers must supply onAnswer. onFailure is optional and runs after the error message is
     * shown.
     */
    public abstract static class Answer {
        public abstract void onAnswer(ResponseApi body);

        public void onFailure() {
        }
    }

    public static int pxToDp(int px, Context context) {
        // Divides by the screen density and rounds, so 300 px at density 2.0 gives 150 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    // The video API at the api_url setting, answering on the main thread
    public static RequestInterface getService(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_url))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RequestInterface.class);
    }

    // Hands a good answer on, on the main thread; any failure shows a short message instead.
    public static void enqueue(final Context context, Call<ResponseApi> call, final Answer answer) {
        call.enqueue(new Callback<ResponseApi>() {
            @Override
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                // A 2xx answer whose body or items list is null counts as a failure, so onAnswer
                // can rely on getItems() being non-null.
                if (response.isSuccessful() && response.body() != null && response.body().getItems() != null) {
                    answer.onAnswer(response.body());
                } else {
                    // Reuses the failure path with a null Throwable, which that path never reads.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseApi> call, Throwable t) {
                Toast.makeText(context, R.string.error_api, Toast.LENGTH_SHORT).show();
                answer.onFailure();
            }
        });
    }
}
