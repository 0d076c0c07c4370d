/*
 * Checks ReportMgr and the reporting singletons behind it, from the posted records back to the
 * test. Each test gives ReportMgr.setConfig a config from reports, with the play-time interval in
 * seconds as text, and then waits for the bodies posted under each route name. reports.next
 * returns the next body for a route, and reports.none checks that none arrives within the given
 * milliseconds. Because helpHttp posts on threads of its own, the tests wait for records and never
 * assume they arrive in order.
 */
package com.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.common.utils.Utils;
import com.library.reporting.PointMgr;
import com.sdk.UnityReaderActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ReportMgrTest {
    /**
     * The controller is kept so tests can stop and restart the activity, sending the app to the
     * background and back.
     */
    private ActivityController<UnityReaderActivity> host;
    private UnityReaderActivity game;
    private Reports reports;

    @Before
    public void setUp() throws Exception {
        reports = new Reports();
        host = Robolectric.buildActivity(UnityReaderActivity.class).setup();
        game = host.get();
        // init runs before any config is set, which start applies inside each test.
        ReportMgr.getInst().init(game);
    }

    @After
    public void tearDown() {
        // Stops the reports helper after every test.
        reports.stop();
    }

    private void start(String interval) throws Exception {
        ReportMgr.setConfig(reports.config(game, interval));
        // Idling the main looper lets the work setConfig posts finish before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setConfigPostsTheDeviceRecord() throws Exception {
        start("600");
        JSONObject device = reports.next("device");
        assertEquals("10001", device.getString("gameId"));
        assertEquals("guanfang", device.getString("channel"));
        assertEquals(Build.MODEL, device.getString("model"));
        assertEquals(ReportMgr.getOAID(), device.getString("oaid"));
        assertEquals(ReportMgr.getAAID(), device.getString("android_id"));
    }

    @Test
    public void playTimeIsPostedInTheForegroundOnlyAndForRealUidsOnly() throws Exception {
        start("1");
        ReportMgr.openReporting("12345");
        // A uid of 12345 opens reporting, yet no play-time record arrives within 1500 ms.
        reports.none("gametime", 1500);

        ReportMgr.openReporting("user-123456");
        // openReporting saves the uid under Utils.MyUid, where startPoint reads it.
        assertEquals("user-123456", Utils.getData(game, Utils.MyUid, ""));
        JSONObject time = reports.next("gametime");
        assertEquals("user-123456", time.getString("uid"));
        assertEquals("10001", time.getString("gameId"));
        // With an interval of 1, each record counts at least one second of play.
        assertTrue(time.getInt("tm") >= 1);

        host.pause().stop();
        // The pause lets posts already started land before the received bodies are cleared.
        Thread.sleep(300);
        reports.received.clear();
        // Once the only activity is stopped, no play time is posted.
        reports.none("gametime", 1500);
        host.start();
        // Restarting the activity brings the app to the foreground again, and posting resumes for
        // the saved uid.
        assertEquals("user-123456", reports.next("gametime").getString("uid"));
        host.pause().stop();
    }

    @Test
    public void startUpPointsPostEachStep() throws Exception {
        start("600");
        ReportMgr.openReporting("user-123456");
        ReportMgr.spGetConfig();
        ReportMgr.spShowLogin();
        ReportMgr.spShowLoading();
        ReportMgr.spShowMain();
        // The steps are gathered into a set because the four posts may arrive in any order.
        Set<String> steps = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            JSONObject step = reports.next("start");
            assertEquals("user-123456", step.getString("uid"));
            steps.add(step.getString("step"));
        }
        assertEquals(Set.of("SERVERCONFIG", "LOGIN", "LOADING", "MAININTERFACE"), steps);
    }

    @Test
    public void videoPointsInBothFormsOnlyOnceReportingIsOpen() throws Exception {
        start("600");
        ReportMgr.videoPoint("1", "2");
        // Before openReporting the video point has no uid, so nothing is posted.
        reports.none("reward", 800);
        ReportMgr.openReporting("user-123456");
        ReportMgr.videoPoint("3", "2");
        JSONObject point = reports.next("reward");
        assertEquals("3", point.getString("scene"));
        assertEquals("2", point.getString("status"));
        // The one-argument form takes scene and status as fields of a JSON string.
        ReportMgr.videoPoint("{\"scene\":\"3\",\"status\":\"4\"}");
        point = reports.next("reward");
        assertEquals("4", point.getString("status"));
        assertEquals("user-123456", point.getString("uid"));
    }

    @Test
    public void idAndDeviceGetters() throws Exception {
        start("600");
        assertFalse(ReportMgr.getOAID().isEmpty());
        assertFalse(ReportMgr.getVAID().isEmpty());
        assertNotEquals(ReportMgr.getOAID(), ReportMgr.getAAID());
        assertEquals("1.0", ReportMgr.getAppVersionName());
        assertEquals("", ReportMgr.getIMEI());
        assertNotNull(ReportMgr.getNetworkType());
        assertEquals(Build.VERSION.RELEASE, ReportMgr.getRelease());
        assertEquals(Build.BRAND, ReportMgr.getBrand());
        assertEquals(Build.MODEL, ReportMgr.getModel());
    }

    @Test
    public void logSwitchTurnsReportingLogsOnAndOff() throws Exception {
        // The text "true" turns on the PointMgr logs that setConfig writes.
        ReportMgr.getInst().setShowLog("true");
        start("600");
        assertFalse(ShadowLog.getLogsForTag("PointMgr").isEmpty());
        ReportMgr.getInst().setShowLog("TRUE");
        // The log is cleared after the switch, so only the second start's lines count.
        ShadowLog.clear();
        start("600");
        // "TRUE" does not match, so the logs stay off.
        assertTrue(ShadowLog.getLogsForTag("PointMgr").isEmpty());
    }

    @Test
    public void customEventIsPostedWithUidAndGameId() throws Exception {
        start("600");
        ReportMgr.openReporting("user-123456");
        PointMgr.getInst().sendEvent("{\"event\":\"level_up\",\"lv\":3}");
        JSONObject event = reports.next("event");
        assertEquals("level_up", event.getString("event"));
        // The number 3 in the event JSON is read back through getString as "3".
        assertEquals("3", event.getString("lv"));
        assertEquals("user-123456", event.getString("uid"));
        assertEquals("10001", event.getString("gameId"));
    }

    @Test
    public void configThatIsNotJsonKeepsTheEarlierOne() throws Exception {
        start("600");
        // Text that is not JSON is ignored, and the earlier config stays in force.
        ReportMgr.setConfig("not json");
        ReportMgr.spShowMain();
        // The start point still carries the first config's gameId.
        assertEquals("10001", reports.next("start").getString("gameId"));
    }
}
