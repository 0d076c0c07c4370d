/*
 * Counts seconds while the app is in the foreground and posts the count for the user each time it
 * reaches the configured interval. init reads route, gameId and interval from PointMgr's config
 * and registers foreground and background callbacks on the main thread. openDurationPoint stores
 * the uid and starts a one-second daemon Timer. Going to the background cancels the timer and
 * returning to the foreground starts a new one, with _time carried across; isStart keeps a second
 * timer from starting while one is running.
 */
package com.library.reporting;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.common.utils.Utils;
import com.library.utils.ForegroundCallbacks;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class durationPoint {
    private String route;
    private String TAG = "durationPoint";
    public static durationPoint _Inst = null;
    /**
     * Count of seconds that triggers a send, read from the config key interval.
     */
    private long interval = 0;
    /**
     * Seconds counted since the last successful send; kept across pause and resume.
     */
    private int _time = 0;
    private String _gameId;
    private Boolean isStart = false;
    private String _uid = "";
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static durationPoint getInst() {
        if (_Inst == null)
            _Inst = new durationPoint();
        return _Inst;
    }

    public void showLoge(String log) {
        if (PointMgr.isLog) {
            Log.i(TAG, log);
        }
    }

    public void init() {
        showLoge("===================时长初始化=======================");
        route = PointMgr.getInst().getJsonValue("GameTime");
        _gameId = PointMgr.getInst().getJsonValue("gameId");
        // A missing interval key gives null here, and Long.valueOf then throws
        // NumberFormatException, so onListener is never reached.
        interval = Long.valueOf(PointMgr.getInst().getJsonValue("interval"));
        onListener();
    }

    public void openDurationPoint(String uid) {
        _uid = uid;
        startTime();
    }

    public void onListener() {
        // Posted to the main looper, so registration runs on the main thread whatever thread calls
        // init.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Foreground events call startTime even before openDurationPoint has run; in that
                // case _uid is still empty and sendPoint only logs.
                ForegroundCallbacks.init(Utils.getCurApplication()).addListener(new ForegroundCallbacks.Listener() {
                    @Override
                    public void onBecameForeground() {
                        showLoge("===================进入前台=======================");
                        durationPoint.getInst().onResume();
                    }

                    @Override
                    public void onBecameBackground() {
                        showLoge("===================退至后台=======================");
                        durationPoint.getInst().onPause();
                    }
                });
            }
        });
    }


    private Timer gameTimer;

    public void startTime() {
        if (isStart) {
            return;
        }
        isStart = true;
        showLoge("===================时长打点启动=======================");
        // A new daemon Timer is made on each start because a cancelled Timer cannot schedule
        // again, and a daemon thread does not keep the process alive.
        gameTimer = new Timer(true);
        TimerTask gameTimerTask = new TimerTask() {
            @Override
            public void run() {
                _time++;
                // With interval 60, the first tick runs a second after the start and sets _time to
                // 1, so the 60th tick, 60 seconds after the start, sends tm 60 and resets the count.
                if (_time >= interval) {
                    durationPoint.getInst().sendPoint();
                }
            }
        };
        gameTimer.schedule(gameTimerTask, 1000, 1000);
    }

    public void sendPoint() {
        // A uid of five characters or fewer is rejected; _time is not reset here, so every later
        // tick stays at or above interval and comes back to this branch.
        if (_uid.length() <= 5) {
            showLoge("==================时长打点上报错误========================");
            showLoge("gameId => " + _gameId);
            showLoge("_uid => " + _uid);
            showLoge("=========================================================");
        } else {
            showLoge("===================时长打点=======================" + _time);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("uid", _uid);
                jSONObject.put("gameId", _gameId);
                jSONObject.put("tm", this._time);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reset before the post so the next interval starts counting at once.
            _time = 0;
            helpHttp.getInst().post(PointMgr.httpUrl + route, jSONObject.toString());
        }
    }

    public void onResume() {
        showLoge("===================时长打点 onResume=======================");
        startTime();
    }

    public void onPause() {
        showLoge("===================时长打点 onPause=======================");
        // Clearing the flag lets the next onResume build a new timer; _time is kept, so a partial
        // interval carries over.
        isStart = false;
        // the timer only exists once startTime has run
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }

}
