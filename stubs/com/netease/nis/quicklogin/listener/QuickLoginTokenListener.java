/*
 * Stand-in for NetEase quick login's token callback.
 */
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String yourId, String accessCode);

    void onGetTokenError(String yourId, String error);
}
