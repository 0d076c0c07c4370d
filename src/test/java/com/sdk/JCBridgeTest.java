/*
 * Tests the static JCBridge entry points the game calls, each against a host activity built fresh
 * in setUp. Outcomes are read from the library stubs' recorded calls and config, from
 * Robolectric's log, and from GameMessages. Main-thread work is run by advancing the main looper
 * with idle. Results sent from other threads are waited for with Thread.sleep or
 * GameMessages.await.
 */
package com.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sdk.ad.csj.CSJRewardVideo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JCBridgeTest {
    /**
     * Prefix of every reward-video message the game receives; the status word follows it.
     */
    private static final String REWARD = "SDKPlatform.onRewardedVideoAd: ";
    private ActivityController<UnityReaderActivity> host;

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume, which is where the first
        // test expects UMeng init and the quick-login prefetch.
        host = Robolectric.buildActivity(UnityReaderActivity.class).setup();
    }

    /**
     * Runs main-looper tasks due within millis of fake time; idle(0) runs only those due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startInitsUMengAndPrefetchesDestroyTellsUMengBackDoesNothing() {
        // Only the last two entries are compared, so calls recorded before this activity started
        // do not matter.
        List<String> calls = UMConfigure.calls;
        assertEquals(List.of("preInit YOUR_UMENG_APPKEY guanfang", "init YOUR_UMENG_APPKEY guanfang"),
                calls.subList(calls.size() - 2, calls.size()));
        assertEquals("预取号成功", ShadowLog.getLogsForTag("Unity-yd").get(0).msg);
        // A back press must leave the host running, so isFinishing stays false.
        host.get().onBackPressed();
        assertFalse(host.get().isFinishing());
        // Destroying the host is what should report onKillProcess as MobclickAgent's latest call.
        host.pause().stop().destroy();
        assertEquals("onKillProcess", MobclickAgent.calls.get(MobclickAgent.calls.size() - 1));
    }

    @Test
    public void initCsjInitsWithTheGivenAppid() {
        JCBridge.JCBridge_init_csj("{\"appid\":\"5001234\",\"gameid\":\"g1\"}");
        assertEquals("5001234", TTAdSdk.config.appId);
    }

    /**
     * Counts load requests by the "loadRewardVideoAd <id>" lines logged under the TTAdSdk tag.
     */
    private static long loads(String id) {
        return ShadowLog.getLogsForTag("TTAdSdk").stream().filter(log -> log.msg.equals("loadRewardVideoAd " + id)).count();
    }

    @Test
    public void createAdPreloadsWithoutPlayingAndShowAdrPlaysIt() throws Exception {
        JCBridge.JCBridge_createAD("{\"id\":\"945001\",\"channel\":\"csj\"}");
        // Idling the looper and then sleeping gives both main-thread and timer work time to send
        // something, so the empty list proves preloading plays nothing.
        idle(1000);
        Thread.sleep(500);
        assertEquals(List.of(), GameMessages.all());
        JCBridge.JCBridge_showADR("{\"id\":\"945001\",\"channel\":\"csj\"}");
        idle(0);
        // await polls for up to five seconds until two messages exist, then returns all of them.
        assertEquals(List.of(REWARD + "start", REWARD + "reward"), GameMessages.await(2));
    }

    @Test
    public void showAdrWhileLoadingSaysLoadingAndPlaysOnceCachedFromOneRequest() throws Exception {
        // Both shows arrive before the load finishes. Each one answers "loading", one play follows
        // once the ad is cached, and loads("945003") == 1 shows that only one request was made.
        JCBridge.JCBridge_showADR("{\"id\":\"945003\",\"channel\":\"csj\"}");
        JCBridge.JCBridge_showADR("{\"id\":\"945003\",\"channel\":\"csj\"}");
        idle(1000);
        assertEquals(List.of(REWARD + "loading", REWARD + "loading", REWARD + "start", REWARD + "reward"), GameMessages.await(4));
        assertEquals(1, loads("945003"));
    }

    @Test
    public void closeAfterAnInvalidRewardVerifySendsSkipped() throws Exception {
        // The listener of the creator for 945004 is driven directly, bypassing a real load.
        // onRewardVerify with false marks the reward invalid, so closing reports skipped.
        TTRewardVideoAd.RewardAdInteractionListener listener = CSJRewardVideo.creator("945004").ttRewardVideoAdRewardAdInteractionListener;
        listener.onRewardVerify(false, 0, "", 0, "");
        listener.onAdClose();
        assertEquals(List.of(REWARD + "skipped"), GameMessages.await(1));
    }

    @Test
    public void unknownChannelOrBadJsonStartsNothing() throws Exception {
        // config is cleared first, so assertNull proves the truncated JSON below initialised
        // nothing.
        TTAdSdk.config = null;
        JCBridge.JCBridge_init_csj("{\"appid\":");
        JCBridge.JCBridge_createAD("{\"id\":\"945005\",\"channel\":\"other\"}");
        JCBridge.JCBridge_showADR("{\"id\":\"945005\",\"channel\":\"other\"}");
        JCBridge.JCBridge_createAD("not json");
        // Valid JSON with channel csj but no id must also start no load.
        JCBridge.JCBridge_showADR("{\"channel\":\"csj\"}");
        idle(1000);
        Thread.sleep(500);
        assertNull(TTAdSdk.config);
        assertEquals(List.of(), GameMessages.all());
        // No TTAdSdk log at all means no load was requested for any of the inputs.
        assertTrue(ShadowLog.getLogsForTag("TTAdSdk").isEmpty());
    }

    @Test
    public void onePassSendsTokenAndAccessCode() throws Exception {
        JCBridge.JCBridge_onePass("");
        idle(0);
        String message = GameMessages.all().get(0);
        assertTrue(message.startsWith("SDKPlatform.onOnePass: "));
        // The prefix is cut off and the rest parsed as JSON, which must carry a non-empty YDToken
        // and accessCode.
        JSONObject login = new JSONObject(message.substring("SDKPlatform.onOnePass: ".length()));
        assertFalse(login.getString("YDToken").isEmpty());
        assertFalse(login.getString("accessCode").isEmpty());
    }

    @Test
    public void umEventRecordsTheEventWithItsAttributes() throws Exception {
        // params reach MobclickAgent as a map, shown here by its text {lv=3}.
        JCBridge.JCBridge_umEvent("{\"eventId\":\"level_up\",\"params\":{\"lv\":3}}");
        assertEquals("onEvent level_up {lv=3}", MobclickAgent.calls.get(MobclickAgent.calls.size() - 1));
    }

    @Test
    public void quitUmTellsUMengAndTestLogs() {
        // Clearing first leaves only the call quit_um makes.
        MobclickAgent.calls.clear();
        JCBridge.JCBridge_quit_um();
        assertEquals(List.of("onKillProcess"), MobclickAgent.calls);
        JCBridge.JCBridge_test();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JSBridge");
        assertEquals("JCBridge_test()", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void vibratorVibratesForTheGivenTime() {
        // Robolectric's vibrator shadow records the duration, so it should read back 200 ms.
        JCBridge.JCBridge_Vibrator(200);
        Vibrator vibrator = (Vibrator) host.get().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }
}
