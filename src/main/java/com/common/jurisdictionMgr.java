/*
 * Asks for a queued list of runtime permissions one after another, from a blank activity of its
 * own. addJur queues permission names, and show either calls back at once or launches this class.
 * The system-created instance requests entry jNum in onCreate, and each result moves on to the
 * next entry. After the last one, destroy calls the callback, clears the queue and resets the
 * counter. The list, index, callback and activity are static, so the getInst object and the
 * launched activity share them, and init must be called on getInst before show.
 */
package com.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.common.interfaces.IJurisdiction;
import com.example.common.R;

import java.util.ArrayList;
import java.util.List;

public class jurisdictionMgr extends AppCompatActivity {

    public static String TAG = "jurisdictionMgr";
    public static Activity _activity;
    private static IJurisdiction JCallback;
    private AlertDialog.Builder builder;
    /**
     * Pending permission names, kept in the order they were added; static because the launched
     * activity is not the object that queued them.
     */
    private static final List<String> _jurArray = new ArrayList<>();
    public static int maxJNum = 2000;
    public static int miniJNum = 1000;
    /**
     * Index of the permission now being requested; it also offsets the request code, so the third
     * permission (jNum 2) uses 1000 + 2 = 1002.
     */
    public static int jNum = 0;

    public static jurisdictionMgr _Inst = null;
    public static jurisdictionMgr getInst() {
        if(_Inst == null) _Inst = new jurisdictionMgr();
        return _Inst;
    }

    public void init(Activity act) {
        _activity = act;
    }

    //显示
    public void show(IJurisdiction callback) {
        JCallback = callback;
        if (_jurArray.size() <= 0) {
            destroy();
        } else {
            // Needs the _activity set by init; the new instance's onCreate makes the first
            // request.
            Intent intent = new Intent(_activity, jurisdictionMgr.class);
            _activity.startActivity(intent);
        }
    }

    //添加权限
    public void addJur(String jur) {
        _jurArray.add(jur);
    }

    //申请权限
    public void applyJurisdiction(Activity activity) {
        if (_jurArray.size() > 0) {
            // Runtime permission requests exist only from API 23; older versions grant at install,
            // so the queue ends at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{_jurArray.get(jNum)}, (miniJNum + jNum));
            } else {
                destroy();
            }
        }
    }

    //销毁
    public void destroy() {
        // Relies on JCallback having been set, which show does before calling this.
        JCallback.onCallback();
        _jurArray.clear();
        // The next getInst call builds a new object, but the static _activity keeps its value.
        _Inst = null;
        jNum = 0;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_jurisdiction);
        applyJurisdiction(_activity);
    }

    //权限申请结果处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grant result is not read: the index moves on whether the permission was granted or
        // denied, so each queued permission is asked once.
        jNum++;
        if (jNum < _jurArray.size()) {
            applyJurisdiction(_activity);
        }else {
            destroy();
        }
    }

    public void showLog(String msg){
        Log.e(TAG, msg);
    }

}
