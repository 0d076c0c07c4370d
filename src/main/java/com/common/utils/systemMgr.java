/*
 * Gathers device queries and launch helpers: vibration, network and carrier state, build and
 * version strings, screen size, device identifiers, and opening a browser, other apps or file
 * URIs. Most methods are static and stateless, reading system services from the given context on
 * each call. The only shared state is m_Handler, bound to the main looper so that openBrowser's
 * startActivity runs on the main thread whichever thread calls it. Several queries reach hidden
 * platform methods by reflection and fall back to false or an empty string when those calls fail.
 */
package com.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.common.CommonMgr;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class systemMgr {
    public static String TAG = "systemMgr";
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    
    public static systemMgr _Inst = null;
    /**
     * getUriFromFile and runCount belong to the instance; everything else is static.
     */
    public static systemMgr getInst() {
        if(_Inst == null) {
            _Inst = new systemMgr();
        }
        return _Inst;
    }
    public int runCount = 0;

    //振动
    public static void vibrator(Activity activity, int time){
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // time is the vibration length in milliseconds, widened to long for Vibrator.vibrate.
        vib.vibrate(time);
    }

    /**
     * 判断当前网络是否可用，已链接并且连上网
     *
     * @param ctx 上下文
     * @return true：可用，false：不可用
     */
    public static boolean existAvailableNetwork(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports both available and connected; with
        // no active network it gives false without throwing.
        return (connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isAvailable() && connectivity.getActiveNetworkInfo().isConnected());
    }

    //获取手机品牌
    public static String getBrand() {
        return Build.BRAND;
    }

    //获取手机型号
    public static String getModel() {
        return Build.MODEL;
    }

    //获取手机操作系统版本号
    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getNetworkType(Activity activity) {
        // The result stays NONE for active networks that are neither Wi-Fi nor mobile, such as
        // Ethernet, because only those two branches assign a label.
        String strNetworkType = "NONE";

        ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {
            strNetworkType = "NONE";
            return strNetworkType;
        }

        int type = networkInfo.getType();

        if (type == ConnectivityManager.TYPE_WIFI) {
            strNetworkType = "WIFI";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            // The mobile subtype picks the generation label. For LTE, EVDO_0 and CDMA a roaming
            // device reports NO DISPLAY instead, while HSDPA, UMTS, EDGE, GPRS and NR are
            // labelled without a roaming check.
            int networkType = networkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    if (!telephonyManager.isNetworkRoaming()) {
                        strNetworkType = "4G";
                    } else {
                        strNetworkType = "NO DISPLAY";
                    }
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    if (!telephonyManager.isNetworkRoaming()) {
                        strNetworkType = "3G";
                    } else {
                        strNetworkType = "NO DISPLAY";
                    }
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    strNetworkType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    if (!telephonyManager.isNetworkRoaming()) {
                        strNetworkType = "2G";
                    } else {
                        strNetworkType = "NO DISPLAY";
                    }
                    break;
                case TelephonyManager.NETWORK_TYPE_NR:
                    strNetworkType = "5G";
                    break;
                // Any other subtype, such as HSPA or EVDO_A, falls through to here and reports NO
                // DISPLAY.
                default:
                    strNetworkType = "NO DISPLAY";
                    break;
            }
        }
        return strNetworkType;
    }

    public static String getAppVersionName(Activity activity) {
        String versionName = "";
        try {
            // Flags 0 asks only for basic package info. A missing or empty versionName, or any
            // exception, leaves an empty string.
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    //设备的屏幕高度——单位px
    public static float getScreenHeight() {
        // Uses the system-wide display metrics rather than the activity's, and returns the integer
        // pixel count widened to float.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        Log.d("systemMgr", "expressAd screenHeight: " + displayMetrics.heightPixels);
        return displayMetrics.heightPixels;
    }

    //设备的屏幕宽度——单位px
    public static float getScreenWidth() {
        // Same source as getScreenHeight; returns the width in pixels as a float.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        Log.d("systemMgr", "expressAd screenWidth: " + displayMetrics.widthPixels);

        return displayMetrics.widthPixels;
    }

    public static String getCellularOperatorType(Activity activity) {
        // The checks run in order: no SIM, then mobile data off, then the operator code. Each
        // earlier check returns its own label before the next one runs.
        String operatorType = "无sim卡";

        if (!hasSim(activity)) {//判断手机有没有sim卡
            return operatorType;
        }
        // If the reflective query fails it reports false, so a device where that call is
        // unavailable is labelled as having mobile data disabled.
        if (!isMobileDataEnabled(activity)) {
            operatorType = "移动数据已禁用";
            return operatorType;
        }
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorCode = telephonyManager.getSimOperator();
        // getSimOperator returns the operator code as a string, which is compared against fixed
        // lists that each map to one name. Any code outside the lists gives the unknown label.
        if ("46001".equals(operatorCode) || "46006".equals(operatorCode) || "46009".equals(operatorCode)) {
            operatorType = "中国联通";
        } else if ("46000".equals(operatorCode) || "46002".equals(operatorCode)|| "46004".equals(operatorCode) || "46007".equals(operatorCode)) {
            operatorType = "中国移动";
        } else if ("46003".equals(operatorCode) || "46005".equals(operatorCode)|| "46011".equals(operatorCode)) {
            operatorType = "中国电信";
        } else {
            operatorType = "未知";
        }
        return operatorType;
    }

    /**
     * 判断手机是否移动数据已打开
     *
     * @param context context
     * @return 手机移动数据是否已打开
     */
    public static boolean isMobileDataEnabled(Context context) {
        // Calls the hidden getMobileDataEnabled on ConnectivityManager by reflection. Any
        // Throwable, including a missing method or a security error, is logged and yields false.
        boolean isMobileDataEnable = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Class<?> clz = ConnectivityManager.class;
            Method method = clz.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            isMobileDataEnable = (boolean) method.invoke(cm);
        } catch (Throwable e) {
            Log.d("isMobileDataEnabled", "Check mobile data encountered exception");
        }
        return isMobileDataEnable;
    }

    /**
     * 检查手机是否有sim卡
     */
    private static boolean hasSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A SIM counts as present only when getSimOperator returns a non-empty string; a null
        // result also counts as absent.
        return !TextUtils.isEmpty(telephonyManager.getSimOperator());
    }


    //获取IMEI
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {

        String deviceId = "";

        // Picks the source by API level: below Lollipop it uses getDeviceId, on API 21 and 22 a
        // reflective getImei, from Marshmallow through Pie JudgeSIM, and on Q or later an
        // immediate empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    deviceId = tm.getDeviceId();
                } else {
                    Method method = tm.getClass().getMethod("getImei");
                    deviceId = (String) method.invoke(tm);
                }
            } catch (Exception e) {
                e.printStackTrace();
                deviceId = "";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        } else {
            try {
                deviceId = JudgeSIM(context);
            } catch (SecurityException e) {
                // Subscription queries need the phone-state permission; without it the id stays "".
                e.printStackTrace();
            }
        }
        // Normalizes the result: null or an empty string becomes "", and anything non-empty is
        // kept, so callers never receive null.
        if (deviceId == "" || deviceId == null) {
            deviceId = "";
        } else if (deviceId == null || deviceId.length() > 0) {
            deviceId = deviceId;
        } else {
            deviceId = "";
        }
        Log.e("imei=1=>","=>" + deviceId);
        return deviceId;
    }

    public static String JudgeSIM(Context context)  {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The slot count and the active subscription count are only logged.
        int phoneCount=tm.getPhoneCount();//获取卡槽数量
        String imei = "";
        SubscriptionManager sm = SubscriptionManager.from(context);
        int count=sm.getActiveSubscriptionInfoCount();//获取当前手机中sim卡数量

        List<SubscriptionInfo> li =sm.getActiveSubscriptionInfoList();
        // A null subscription list returns an empty string at once.
        if (li == null) return "";// 对于个别sim为空情况处理
        // Queries getImei for each active subscription's slot. Each success overwrites imei, so
        // with two SIMs the last slot's value is returned, and a failed call keeps the previous
        // value.
        for (SubscriptionInfo info:li) {
            Log.e(TAG,"sim卡槽位置："+info.getSimSlotIndex());
            try {
                Method getImei = tm.getClass().getMethod("getImei", int.class);
                imei = (String) getImei.invoke(tm,info.getSimSlotIndex());
                Log.e(TAG,"sim卡imei："+imei);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        Log.e("imei=2=>",imei);
        Log.e(TAG,"卡槽数量："+phoneCount);
        Log.e(TAG,"当前SIM卡数量："+count);
        return imei;
    }


    //打开浏览器
    public static void openBrowser(final Activity activity,final String message) {
        Log.e(TAG,"openBrowser  " + message);
        // Posting moves parsing and launch to the main thread, so this returns before the browser
        // opens, and JSON errors are only logged there.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // message must be a JSON object holding a url key. A malformed message or a
                    // missing key raises JSONException, which is logged and opens nothing.
                    JSONObject json = new JSONObject(message);
                    //获取到url参数
                    String url = json.getString("url");
                    Log.e(TAG, "url:" + url);
                    Intent intent= new Intent();
                    // ACTION_VIEW with the parsed URI lets the system pick a handler for its
                    // scheme.
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    activity.startActivity(intent);
                } catch (JSONException e) {
                    Log.e(TAG, "jsbridge_openBrowser message error  " + e);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "jsbridge_openBrowser no app for url  " + e);
                }
            }
        });
    }

    private void initPhotoError() {
    }

    /**
     * 文件转Uri
     */
    public Uri getUriFromFile(File file){
        Uri uri = null;
        // Returns null unless the file exists and is a regular file, so a directory or a null
        // argument gives null.
        if (file != null && file.exists() && file.isFile()){
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /*
     * 跳转外部应用TikTok
     * activity 当前所在的activity
     * json 传递参数 demo:{ "userId" : "123456" } userId是要跳转到的页面的参数，不同app可能不同
     * */
    public static void jumpExternalAppTikTok(Activity activity, String json) {
        // 判断APP是否存在
        String packageName = "com.ss.android.ugc.aweme";
        // The JSON is parsed only when the target package is installed; otherwise a toast asks the
        // user to install it and nothing is launched.
        Boolean appInstalled = checkAppInstalled(activity, packageName);
        if (appInstalled) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String userId = jsonObject.getString("userId");
                // An empty userId launches nothing, and a missing userId or malformed JSON throws
                // JSONException, which is logged. For userId 123456 the link ends in
                // user/profile/123456.
                if (userId.length() > 0) {
                    String appUrl = "snssdk1128://user/profile/" + userId;
                    jumpExternalApp(activity,Uri.parse(appUrl));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("systemMgr", "跳转app失败: 数据解析失败");
            }
        } else {
            CommonMgr.showToast("请先安装抖音");
        }
    }

    /*
     * 跳转外部应用TapTap
     * activity 当前所在的activity
     * json 传递参数 demo:{ "userId" : "123456" } userId是要跳转到的页面的参数，不同app可能不同
     * */
    public static void jumpExternalAppTapTap(Activity activity, String json) {
        // 判断APP是否存在
        String packageName = "com.taptap";
        // Same flow as the method above with another package; here the id is appended as the
        // app_id query value, e.g. app_id=123456.
        Boolean appInstalled = checkAppInstalled(activity, packageName);
        if (appInstalled) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String userId = jsonObject.getString("userId");
                if (userId.length() > 0) {
                    String appUrl = "taptap://taptap.com/app?app_id=" + userId;
                    jumpExternalApp(activity,Uri.parse(appUrl));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("systemMgr", "跳转app失败: 数据解析失败");
            }
        } else {
            CommonMgr.showToast("请先安装TapTap");
        }
    }

    /*
     * 跳转外部应用WeiBo
     * activity 当前所在的activity
     * json 传递参数 demo:{ "userId" : "123456" } userId是要跳转到的页面的参数，不同app可能不同
     * */
    public static void jumpExternalAppWeiBo(Activity activity, String json) {
        // 判断APP是否存在
        String packageName = "com.sina.weibo";
        // Same flow again; here the id fills the uid query parameter, e.g. uid=123456.
        Boolean appInstalled = checkAppInstalled(activity, packageName);
        if (appInstalled) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String userId = jsonObject.getString("userId");
                if (userId.length() > 0) {
                    String appUrl = "sinaweibo://userinfo?uid=" + userId;
                    jumpExternalApp(activity,Uri.parse(appUrl));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("systemMgr", "跳转app失败: 数据解析失败");
            }
        } else {
            CommonMgr.showToast("请先安装微博");
        }
    }

    /*
     * 执行跳转外部应用操作
     * activity 当前所在的activity
     * url 要跳转的外部App地址 demo : "snssdk1128://user/profile/123456"
     * */
    public static void jumpExternalApp(Activity activity,Uri url) {
        // Sets only the data URI, with no action or component, and starts it in a new task. The
        // helpers above call this only after checkAppInstalled confirms that the package is
        // present.
        Intent intent = new Intent();
        intent.setData(url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /*
     * 检测应用是否安装
     * context 当前所在的activity
     * packageName 移动端应用包名
     * return true:已安装 false:未安装
     * */
    public static boolean checkAppInstalled(Context context, String packageName) {
        // Null or empty names return false without querying the package manager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package. It is caught, so
            // packageInfo stays null and the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }
}
