/*
 * Stand-in for the CSJ ad SDK's ad loader. A load answers on the main thread with an ad whose
 * material has loaded, and one second later tells that its video is cached.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdNative {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        Log.i("TTAdSdk", "loadRewardVideoAd " + slot.codeId);
        final TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
        handler.post(() -> listener.onRewardVideoAdLoad(ad));
        handler.postDelayed(() -> {
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }, 1000);
    }
}
