package apps.arcapps.cleaner.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends GET requests through okhttp and hands the answer, its body read, to the callback.
 */
public final class HttpClient {
  private static final HttpClient instance = new HttpClient();
  private final OkHttpClient client = new OkHttpClient();

  public static HttpClient getInstance() {
    return instance;
  }

  public void get(String url, final Callback callback) {
    client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        callback.onFailure(call, e);
      }

      @Override public void onResponse(Call call, Response response) throws IOException {
        final Response answer;
        try {
          answer = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build();
        } catch (IOException e) {
          // A body that can't be read is a failed request.
          callback.onFailure(call, e);
          return;
        } finally {
          response.close();
        }
        callback.onResponse(call, answer);
      }
    });
  }
}
