/*
 * Exposes the reporting library to a host app as static calls that forward to PointMgr,
 * startPoint, rewardPoint, OaidMgr and systemMgr. The host calls init with its Activity first,
 * because setConfig and the device getters pass the stored _activity on. It then calls setConfig
 * with the JSON config text, which parses it and starts the point modules, and later calls
 * openReporting once a user id exists. The startup, video and device methods are thin
 * pass-throughs that keep no state of their own.
 */
package com.library;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.common.utils.systemMgr;
import com.library.reporting.PointMgr;
import com.library.reporting.rewardPoint;
import com.library.reporting.startPoint;
import com.library.utils.OaidMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportMgr {
    /**
     * Static so the static methods can reach it; it is null until init runs, and setConfig and
     * every device getter pass it on as it is.
     */
    public static Activity _activity;

    private static ReportMgr _inst = null;

    private static String TAG = "JSBridge_PointMgr";
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static ReportMgr getInst() {
        if (_inst == null) {
            _inst = new ReportMgr();
        }
        return _inst;
    }

    public void setShowLog(String isShow){
        // Only the exact string "true" turns logging on; any other value, including "TRUE", turns
        // it off.
        PointMgr.getInst().setLog(isShow.equals("true"));

    }

    public void init(Activity activity) {
        _activity = activity;

    }

    public static void setConfig(String config) {

        // Logs the raw config at error level on every call, whatever the PointMgr log switch says.
        Log.e("ReportMgr","config");
        Log.e("ReportMgr",config);

        // The config is parsed before OaidMgr starts, and OaidMgr receives the Activity stored by
        // init, so init must already have run.
        PointMgr.getInst().setConfig(config);
        OaidMgr.getInst().init(_activity);
    }

    public static void openReporting(String uid) {
        Log.d(TAG,"mylibrary   openReporting");
        // PointMgr stores and saves the uid, then starts duration and reward reporting with it.
        PointMgr.getInst().openReporting(uid);
    }

    public static void spGetConfig() {
        startPoint.getInst().sendPoint(startPoint.startUp.SERVERCONFIG);
    }


    public static void spShowLogin() {
        startPoint.getInst().sendPoint(startPoint.startUp.LOGIN);
    }

    public static void spShowLoading() {
        startPoint.getInst().sendPoint(startPoint.startUp.LOADING);
    }

    public static void spShowMain() {
        startPoint.getInst().sendPoint(startPoint.startUp.MAININTERFACE);
    }

    public static void videoPoint(String scene, String status) {
        rewardPoint.getInst().switchPoint(scene, status);
    }

    /**
     * Takes the same two values packed as JSON, e.g. {"scene":"a","status":"b"} becomes
     * switchPoint("a","b"); invalid text or a missing key throws JSONException to the caller.
     */
    public static void videoPoint(String params) throws JSONException {
        JSONObject jsonObject = new JSONObject(params);
        rewardPoint.getInst().switchPoint(jsonObject.getString("scene"), jsonObject.getString("status"));
    }

    //获取应用版本名称
    public static String getAppVersionName() {
        return systemMgr.getAppVersionName(_activity);
    }
    //获取当前网络类型
    public static String getNetworkType() {
        return systemMgr.getNetworkType(_activity);
    }

    //获取设备id

    public static String getIMEI() {
        return systemMgr.getIMEI(_activity);
    }


    public static String getOAID() {
        // Returns whatever OaidMgr holds in its static field at this moment, without querying the
        // device; the AAID and VAID getters work the same way.
        return OaidMgr.OAID;
    }


    public static String getAAID() {
        return OaidMgr.AAID;
    }

    public static String getVAID() {
        return OaidMgr.VAID;
    }

    //获取系统版本号
    public static String getRelease() {
        return systemMgr.getRelease();
    }

    //获取手机品牌
    public static String getBrand() {
        return systemMgr.getBrand();
    }

    //获取手机型号
    public static String getModel() {
        return systemMgr.getModel();
    }

}
