/*
 * Stand-in for NetEase quick login's prefetch callback.
 */
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String yourId, String mobileNumber);

    void onGetMobileNumberError(String yourId, String error);
}
