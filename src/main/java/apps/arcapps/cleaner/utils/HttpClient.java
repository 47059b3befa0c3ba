package apps.arcapps.cleaner.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ac;
import okhttp3.ad;
import okhttp3.g;

/**
 * Sends GET requests through okhttp and hands the answer to the app's callback type.
 */
public final class HttpClient {
  private static final HttpClient instance = new HttpClient();
  private final OkHttpClient client = new OkHttpClient();

  public static HttpClient getInstance() {
    return instance;
  }

  public void get(String url, final g callback) {
    client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        callback.a(e);
      }

      @Override public void onResponse(Call call, Response response) throws IOException {
        final ac answer;
        try {
          answer = new ac(response.code(), new ad(response.body().string()));
        } catch (IOException e) {
          // A body that can't be read is a failed request.
          callback.a(e);
          return;
        } finally {
          response.close();
        }
        callback.a(answer);
      }
    });
  }
}
