/*
 * Stand-in for NetEase quick login's login-page config. The stand-in shows no login page, so the
 * builder takes each setting and keeps none.
 */
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

public class UnifyUiConfig {

    public static class Builder {
        public Builder setBackgroundImage(String name) {
            return this;
        }

        public Builder setHideNavigation(boolean hide) {
            return this;
        }

        public Builder setLogoIconName(String name) {
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoXOffset(int offset) {
            return this;
        }

        public Builder setLogoTopYOffset(int offset) {
            return this;
        }

        public Builder setHideLogo(boolean hide) {
            return this;
        }

        public Builder setMaskNumberTopYOffset(int offset) {
            return this;
        }

        public Builder setSloganTopYOffset(int offset) {
            return this;
        }

        public Builder setLoginBtnText(String text) {
            return this;
        }

        public Builder setLoginBtnTextColor(int color) {
            return this;
        }

        public Builder setLoginBtnBackgroundRes(String name) {
            return this;
        }

        public Builder setLoginBtnWidth(int width) {
            return this;
        }

        public Builder setLoginBtnHeight(int height) {
            return this;
        }

        public Builder setLoginBtnTopYOffset(int offset) {
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean center) {
            return this;
        }

        public Builder setPrivacyMarginRight(int margin) {
            return this;
        }

        public Builder setPrivacyMarginLeft(int margin) {
            return this;
        }

        /**
         * The listener is never kept or called here, so no onClick ever arrives; the real SDK adds
         * the view to its login page and calls onClick when the view is tapped.
         */
        public Builder addCustomView(View view, String viewId, int type, LoginUiHelper.CustomViewListener listener) {
            return this;
        }

        public Builder setDialogMode(boolean isDialog, int width, int height, int x, int y, boolean isBottom) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
