/*
 * Drives NetEase quick login. activityInit creates the QuickLogin client and prefetches the phone
 * number, and onePass rebuilds the authorization page and then requests a token. The page is a
 * dialog whose width is 85 percent of the screen width in dp, computed by the pixel and dp helpers
 * at the bottom. On success the login page is closed and the token and access code are sent on as
 * JSON through Utils.callc. On failure only a toast and a log line appear.
 */
package com.sdk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.csj_ad.R;
import com.google.gson.JsonObject;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.utils.LoginUiHelper;
import com.sdk.ad.Utils;
import com.unity3d.player.UnityPlayer;

public class YDSDK  {
    private static YDSDK _inst;
    private static String TAG="YDSDK";
    public static YDSDK getInst(){
        if(_inst==null){
            _inst=new YDSDK();
        }
        return _inst;
    }


    private String businessId = "YOUR_BUSINESS_ID";
    private QuickLogin quickLogin;
    private UnifyUiConfig uiConfig;
    /**
     * Set to true when the number prefetch succeeds; it starts false and nothing resets it.
     */
    private Boolean prefetchResult = false;

    public void applicationInit(){

    }

    public void activityInit(){
        quickLogin = QuickLogin.getInstance(UnityPlayer.currentActivity, businessId);
        QuickLogin.getInstance(UnityPlayer.currentActivity, businessId).prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String yourId, String mobileNumber) {
                prefetchResult = true;
                Log.e("Unity-yd","预取号成功");
            }
            @Override
            public void onGetMobileNumberError(String yourId, String error) {
                Log.e("Unity-yd","预取号失败:" + error);
            }
        });
    }
    int X_OFFSET = 0;
    int BOTTOM_OFFSET = 0;
    public void onePass(){
        Log.e("Unity-yd","预取号授权页");

        // quickLogin is assigned only in activityInit, so that must have run before onePass. The
        // UI config is rebuilt and reapplied on every call.
        initLoginPage();
        quickLogin.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String yourId, String accessCode) {
                Log.e("Unity-yd","授权页成功");
                Log.e("Unity-yd","易盾Token:=>***");
                Log.e("Unity-yd","获取的手机号码掩码:=>"+accessCode);
                // The authorization page is closed first, then the result goes out as
                // {"YDToken":yourId,"accessCode":accessCode}.
                quickLogin.quitActivity();
                JsonObject obj = new JsonObject();
                obj.addProperty("YDToken",yourId);
                obj.addProperty("accessCode",accessCode);
                Utils.callc("onOnePass",obj.toString());
            }

            @Override
            public void onGetTokenError(String yourId, String error) {
                // Failure only shows a toast and logs, and nothing is forwarded through
                // Utils.callc.
                Toast.makeText(UnityPlayer.currentActivity,"登录失败,请检查SIM卡,和移动数据环是否开启。",Toast.LENGTH_SHORT).show();
                Log.e("Unity-yd","code="+yourId+"     授权页失败:" + error);
            }
        });
    }

    public void initLoginPage(){

        // Close button laid out in raw pixels, 65 by 65 with 30 px top and right margins. Its
        // click closes the login page through the custom view listener.
        ImageView closeIv = new ImageView(UnityPlayer.currentActivity);
        closeIv.setImageResource(R.drawable.close);
        closeIv.setScaleType(ImageView.ScaleType.FIT_XY);
        closeIv.setBackgroundColor(android.graphics.Color.argb(0,0,0,0));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(65,65);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.CENTER_VERTICAL);
        lp.topMargin = 30;
        lp.rightMargin = 30;
        closeIv.setLayoutParams(lp);


        // Width in dp for the dialog. For example, a 1080 px wide screen at density 3.0 gives 360
        // dp, and 360 * 0.85 = 306.
        int w = (int) (YDSDK.getScreenDpWidth(UnityPlayer.currentActivity) * 0.85);
        YDSDK.getScreenDpHeight(UnityPlayer.currentActivity);


        // Dialog mode takes w and a height of nine tenths of it, so 306 gives (int) 275.4 = 275.
        // Logo, number mask, slogan and login button are stacked by top offsets 30, 120, 140 and
        // 170.
        uiConfig = new UnifyUiConfig.Builder()
                .setBackgroundImage("yd_login_bg")
                .setHideNavigation(false)
                .setLogoIconName("icon")			// 设置应用的logo图标名
                .setLogoWidth(70)						// 设置应用logo宽度（dp）
                .setLogoHeight(70)						// 设置应用的logo高度（dp）
                .setLogoXOffset(X_OFFSET)
                .setLogoTopYOffset(30)
                .setHideLogo(false)						// 设置是否隐藏logo
                .setMaskNumberTopYOffset(120)
                .setSloganTopYOffset(140)
                .setLoginBtnText("本机号码一键登录")
                .setLoginBtnTextColor(android.graphics.Color.WHITE)
                .setLoginBtnBackgroundRes("btn_shape_login_onepass")
                .setLoginBtnWidth(200)
                .setLoginBtnHeight(40)
                .setLoginBtnTopYOffset(170)
                .setPrivacyTextGravityCenter(true)
                .setPrivacyMarginRight(50)
                .setPrivacyMarginLeft(50)

                .addCustomView(closeIv, "close_btn", 0, new LoginUiHelper.CustomViewListener() {
                            @Override
                            public void onClick(Context context, View view) {
                                quickLogin.quitActivity();
                            }
                        }
                )

                .setDialogMode(true,w,(int)(w*0.9),0,0,false)
                .build(UnityPlayer.currentActivity);

        // Stores the config on the client so the onePass call that follows shows this layout.
        quickLogin.setUnifyUiConfig(uiConfig);
    }


    /**
     * 返回 x:dp
     */
    public static int getScreenDpWidth(Context context) {
        // The cast truncates the float that px2dip has already shifted by 0.5, giving the nearest
        // whole dp.
        return (int) px2dip(context, getScreenPxWidth(context));
    }

    /**
     * 返回 y:dp
     */
    public static int getScreenDpHeight(Context context) {
        return (int) px2dip(context, getScreenPxHeight(context));
    }

    /**
     * 返回 x:px
     */
    public static int getScreenPxWidth(Context context) {
        // Fills a fresh DisplayMetrics from the default display of the window service and returns
        // its pixel width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 返回 y:px
     */
    public static int getScreenPxHeight(Context context) {
        // Same lookup as getScreenPxWidth, returning the pixel height.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }



    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float px2dip(Context context, float pxValue) {
        // Divides by the display density and adds 0.5 so a later int cast rounds to nearest. For
        // example, 1080 px at density 2.75 is 392.7, plus 0.5 is 393.2, and the cast gives 393.
        float scale = context.getResources().getDisplayMetrics().density;
        return pxValue / scale + 0.5f;
    }
}
