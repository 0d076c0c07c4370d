/*
 * Tells its listeners when the app comes to the front and when it leaves it. It counts the started
 * activities: the first start means foreground, and a stop that leaves none started means
 * background. init registers the lifecycle callbacks once and returns the one instance.
 */
package com.library.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    public static ForegroundCallbacks _Inst = null;
    private final List<Listener> listeners = new ArrayList<>();
    private int started = 0;

    public static ForegroundCallbacks init(Application application) {
        if (_Inst == null) {
            _Inst = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(_Inst);
        }
        return _Inst;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Activities started before init were never counted, so the count stops at zero.
        if (started > 0) {
            started--;
        }
        if (started == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
