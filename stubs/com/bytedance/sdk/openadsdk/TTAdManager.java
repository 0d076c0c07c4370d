/*
 * Stand-in for the CSJ ad SDK's ad manager: it hands out ad loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
