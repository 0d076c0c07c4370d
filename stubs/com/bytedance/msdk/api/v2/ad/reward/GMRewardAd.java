/*
 * Stand-in for one GroMore reward video. A load answers on the main thread that the ad has loaded
 * and its video is cached, or, for an empty ad unit id, that no ad could be filled. Showing a ready ad plays it through at once: show, video complete,
 * reward verify and close, told to the listener in that order; an ad that is not ready fails to
 * show. Each loaded ad plays once.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.List;

public class GMRewardAd {
    private final String adUnitId;
    private final List<String> loadInfos = new ArrayList<>();
    private boolean ready;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                callback.onRewardVideoLoadFail(new AdError(20001, "no ad to fill"));
                return;
            }
            ready = true;
            loadInfos.add("stand-in " + adUnitId + " loaded");
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        Log.i("GMRewardAd", "showRewardAd " + adUnitId + " ready=" + ready);
        if (!ready) {
            listener.onRewardedAdShowFail(new AdError(-1, "ad not ready"));
            return;
        }
        ready = false;
        listener.onRewardedAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(new RewardItem() {
        });
        listener.onRewardedAdClosed();
    }
}
