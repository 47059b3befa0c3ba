/* Part of the Sunmobi ad SDK stand-in (an ad network, not rebuilt here): its Android side. */
package stubs.sunmobi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sun.Platform;

public class AndroidPlatform implements Platform {
    @Override public void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    @Override public void setOnClick(Object view, final Runnable task) {
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                task.run();
            }
        });
    }

    @Override public void openUrl(Object context, String url) {
        ((Context) context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
