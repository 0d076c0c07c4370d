/*
 * Stand-in for NetEase quick login's UI helper: only the callback of a custom view.
 */
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

public class LoginUiHelper {

    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
