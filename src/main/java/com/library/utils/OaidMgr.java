/*
 * Collects the OAID, VAID and AAID identifiers through MdidSdkHelper and then starts devicePoint.
 * init must run first, because it stores the activity that getDeviceIds hands to
 * MdidSdkHelper.InitSdk. On API 29 and above the SDK answers through OnSupport, which fills the
 * static ID fields and only then initializes devicePoint. Older devices skip the lookup and
 * initialize devicePoint at once. Until the callback arrives, the getters return empty strings.
 */
package com.library.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.library.reporting.devicePoint;

public class OaidMgr implements IIdentifierListener {
    public static OaidMgr _Inst = null;
    public static final String TAG = "OaidMgr";
    public static String OAID = "";
    public static String VAID = "";
    public static String AAID = "";
    public Activity _activity;
    /**
     * -1 means the SDK has not been initialized successfully. It stays -1 after a thrown Error, so
     * a later getDeviceIds call tries again.
     */
    private int isCertInit = -1;
    public boolean isSDKLogOn = true;

    public static OaidMgr getInst() {
        if (_Inst == null) {
            _Inst = new OaidMgr();
        }
        return _Inst;
    }

    public void init(Activity activity) {
        _activity = activity;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            devicePoint.getInst().init();
        }else {
            getDeviceIds();
        }
    }


    public String getOAID() {
        return OAID;
    }

    public String getVAID() {
        return VAID;
    }

    public String getAAID() {
        return AAID;
    }

    public void getDeviceIds() {
        if (isCertInit == -1) {
            try {
                isCertInit = MdidSdkHelper.InitSdk(_activity, isSDKLogOn, this);
            } catch (Error e) {
                e.printStackTrace();
                // No callback follows a thrown Error, so the device record goes without the IDs.
                devicePoint.getInst().init();
            }
            if (isCertInit == -1) {
                Log.w(TAG, "获取OAID: cert init failed");
            }
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier leaves the IDs empty and devicePoint uninitialized on this path.
        if (_supplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        boolean supported = _supplier.isSupported();
        OAID = _supplier.getOAID();
        VAID = _supplier.getVAID();
        AAID = _supplier.getAAID();

        Log.d(TAG, "onSupport: ids: \n" + "support: " + (supported ? "true" : "false") + "\n" + "limit: " + "true" + "\n" + "OAID: " + OAID + "\n" + "VAID: " + VAID + "\n" + "AAID: " + AAID + "\n");
        devicePoint.getInst().init();
    }

}
