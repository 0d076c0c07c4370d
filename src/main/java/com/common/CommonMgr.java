/*
 * Static helper the host app drives after passing its activity to init. It opens the terms and
 * privacy-policy screens, hands permission, tips and privacy-dialog requests to their managers,
 * shows the age dialog and toasts, and reads device details through systemMgr. Every method reads
 * the shared static _activity, so init must run before any of them. The age dialog and the toast
 * are posted to a main-looper handler, while the screen launches run on the caller's thread.
 */
package com.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.common.interfaces.IJurisdiction;
import com.common.interfaces.IPrivacy;
import com.common.interfaces.ITips;
import com.common.privacy.AgeDialog;
import com.common.privacy.PrivacyActivity;
import com.common.privacy.PrivacyPolicyActivity;
import com.common.privacy.TermsActivity;
import com.common.tips.TipsActivity;
import com.common.utils.systemMgr;

public class CommonMgr {

    private static String TAG = "CommonMgr";
    public static Activity _activity;
    /**
     * Bound to the main looper, so showAgeDialog and showToast may be called from any thread;
     * their UI work runs later on the main thread, after the call has returned.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static CommonMgr _Inst = null;
    /**
     * Builds the instance lazily with no locking; the instance exists only to receive init, since
     * every other member is static.
     */
    public static CommonMgr getInst() {
        if(_Inst == null) _Inst = new CommonMgr();
        return _Inst;
    }

    //--------------------------------------------------初始化------------------------------------------------------
    public void init(Activity act)
    {
        // Stored in a static field that all the static helpers here share; a later init replaces
        // it for all of them.
        _activity = act;
        jurisdictionMgr.getInst().init(act);
    }

    //--------------------------------------------------工具类------------------------------------------------------
    //用户协议
    public static void showTermsActivity() {
        Intent intent = new Intent(_activity, TermsActivity.class);
        _activity.startActivity(intent);
    }

    //隐私政策
    public static void showPrivacyPolicyActivity() {
        Intent intent = new Intent(_activity, PrivacyPolicyActivity.class);
        _activity.startActivity(intent);
    }

    //权限对话框
    public static void addJur(String jur) {
        // Permissions build up in jurisdictionMgr's static list until showJurisdiction uses and
        // clears them.
        jurisdictionMgr.getInst().addJur(jur);
    }
    public static void showJurisdiction(final IJurisdiction callback)
    {
        // If no permission was added, the callback fires at once and no screen opens.
        jurisdictionMgr.getInst().show(callback);
    }

    //小贴士对话框
    public static void showTipsDialog(String tips, ITips callback) {
        TipsActivity.getInst().show(_activity, tips, callback);
    }
    public static void closeTipsDialog(){
        TipsActivity.getInst().close();
    }

    //隐私对话框
    public static void showPrivacyDialog(IPrivacy callback){
        PrivacyActivity.getInst().show(_activity, callback);
    }

    //防沉迷对话框
    public static void showAgeDialog() {
        Log.d(TAG, "showAgeDialog");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AgeDialog.showDialog(_activity);
            }
        });
    }

    //Toast提示
    public static void showToast(String str) {
        Log.d(TAG, "showToast message: " + str);
        m_Handler.post(new Runnable(){
            public void run()
            {
                // _activity is read only when the runnable runs, so an init call made before then
                // changes which context shows the toast.
                Toast.makeText(_activity, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //网络类型
    public static String getNetworkType() {return systemMgr.getNetworkType(_activity);}
    //IMEI
    public static String getIMEI(){
        return systemMgr.getIMEI(_activity);
    }
    //Brand
    public static String getBrand() {return systemMgr.getBrand();}
    //Model
    public static String getModel() {return systemMgr.getModel();}
    //Version
    public static String getRelease() {return systemMgr.getRelease();}
}
