/*
 * Application subclass that exposes itself through the static Inst field and pre-initializes Umeng
 * analytics at process start.
 */
package com.sdk;

import android.app.Application;

public class UnityApplication extends Application {

    /**
     * 调试标签
     **/
    private static final String TAG = "UnityApplication";
    public static Application Inst;
    @Override
    public void onCreate() {
        super.onCreate();

        Inst=this;

        UMengSDK.getInst().init();

    }

}
