/*
 * Stand-in for the Arrkii native ad SDK (an ad network, not rebuilt here). Its inventory is empty
 * until a test's own addCampaign call fills it; an empty inventory answers "no fill". Answers come
 * on the main thread; a click opens the campaign's click URL.
 */
package com.arrkii.nativesdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class SDK {
    private static final ConcurrentLinkedQueue<Campaign> inventory = new ConcurrentLinkedQueue<>();
    private static SDK instance;
    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SDK(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context, String appId, String publisherId, Object options) {
        getInstance(context);
    }

    public static synchronized SDK getInstance(Context context) {
        if (instance == null) {
            instance = new SDK(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static void addCampaign(Campaign campaign) {
        inventory.add(campaign);
    }

    public void preLoadAd(String appId, String key, Object options, final AdListener listener) {
        final Campaign campaign = inventory.poll();
        mainHandler.post(new Runnable() {
            @Override public void run() {
                if (campaign == null) {
                    listener.onLoadFailed("no fill");
                } else {
                    listener.onPreLoadFinish(campaign);
                }
            }
        });
    }

    public void clickAd(Campaign campaign, boolean jump, ClickListener listener) {
        if (campaign == null) {
            listener.onAdClickFailed(null, "no campaign");
            return;
        }
        if (jump) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getClickUrl()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        listener.onAdClicked(campaign, campaign.getClickUrl(), 0);
    }
}
