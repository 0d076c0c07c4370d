/*
 * Stand-in for the Hume channel reader, which reads a channel packed into the installed APK by the
 * store's packaging tool. Nothing packs one here, so it finds none and answers "".
 */
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return "";
    }
}
