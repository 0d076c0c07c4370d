/*
 * Stand-in for NetEase's quick-login client, a sign-in service; no carrier is asked. A prefetch
 * answers with a masked number it makes, and onePass answers with a token and an access code it
 * makes. No login page is shown.
 */
package com.netease.nis.quicklogin;

import android.content.Context;
import android.util.Log;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLogin {
    private static QuickLogin instance;
    private final String businessId;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) {
            instance = new QuickLogin(businessId);
        }
        return instance;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        Log.i("QuickLogin", "prefetchMobileNumber " + businessId);
        listener.onGetMobileNumberSuccess(UUID.randomUUID().toString(), "138****" + (1000 + (int) (Math.random() * 9000)));
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void onePass(QuickLoginTokenListener listener) {
        Log.i("QuickLogin", "onePass " + businessId);
        listener.onGetTokenSuccess(UUID.randomUUID().toString(), UUID.randomUUID().toString().replace("-", ""));
    }

    public void quitActivity() {
        Log.i("QuickLogin", "quitActivity");
    }
}
