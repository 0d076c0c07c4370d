/*
 * Reporting tests use this helper to stand up a local report server and read back what the
 * reporting module sent to it. The constructor wipes the module's singletons and then starts the
 * server, which appends each report it receives to a queue. config hands the module the shipped
 * settings, redirected to that server. next and none then read that queue against a deadline,
 * matching reports by route prefix.
 */
package com.library;

import static org.junit.Assert.*;

import android.app.Activity;

import com.common.utils.Utils;
import com.library.reporting.PointMgr;
import com.library.reporting.durationPoint;
import com.library.reporting.rewardPoint;
import com.library.reporting.startPoint;
import com.library.utils.ForegroundCallbacks;
import com.library.utils.OaidMgr;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import reportserver.ReportServer;

/** The report server stand-in on this machine, and the reporting module as a fresh process has it. */
public class Reports {
    public final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public Reports() throws Exception {
        // Each singleton field is nulled so the module under test sees no instance left behind by
        // an earlier test in the same JVM.
        PointMgr._Inst = null;
        OaidMgr._Inst = null;
        durationPoint._Inst = null;
        rewardPoint._Inst = null;
        startPoint._Inst = null;
        ForegroundCallbacks._Inst = null;
        // Port 0 lets the OS pick a free port; config reads the real one back through getAddress.
        server = ReportServer.start(0, received::add);
    }

    /** The shipped config, pointed at this server. */
    public String config(Activity activity, String interval) throws Exception {
        // Only httpUrl and interval are overwritten; every other key comes from the shipped
        // reportconfig.json as read through Utils.
        return new JSONObject(Utils.getInst().getJson("reportconfig.json", activity))
                .put("httpUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .put("interval", interval).toString();
    }

    /** The body of the next report on the route, skipping others. */
    public JSONObject next(String route) throws Exception {
        // One deadline covers the whole search, and each poll waits only for the time left. Once
        // that goes negative, poll returns at once, or gives null if the queue is empty, which
        // ends the loop.
        long end = System.currentTimeMillis() + 5000;
        for (String r; (r = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            // For "/reward {\"scene\":\"5\"}" and route "reward", length 6 plus 2 skips "/reward "
            // and leaves the JSON body.
            if (r.startsWith("/" + route + " ")) return new JSONObject(r.substring(route.length() + 2));
        }
        // fail throws AssertionError, so the null return is only there to satisfy the compiler.
        fail("no report on /" + route);
        return null;
    }

    /**
     * Every report taken in the window is consumed, whatever its route; only one on the given
     * route fails the test.
     */
    public void none(String route, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        for (String r; (r = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(r, r.startsWith("/" + route + " "));
        }
    }

    public void stop() {
        server.stop(0);
    }
}
