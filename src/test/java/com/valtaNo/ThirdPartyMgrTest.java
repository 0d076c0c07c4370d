/*
 * Tests ThirdPartyMgr's static calls against a fresh host activity with the Robolectric log
 * cleared. Channel, analytics and login calls are checked through the stubs' call lists, logs and
 * GameMessages. The reward-video tests follow the mediation stub's timing: init posts
 * config-loaded 500 ms later, and a load answers on the main looper. Those tests therefore idle
 * the looper before checking messages, and one of them also reads the video points from a local
 * report server.
 */
package com.valtaNo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.library.ReportMgr;
import com.library.Reports;
import com.sdk.GameMessages;
import com.sdk.UnityReaderActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.valtaNo.adchannel.AdChannelMgr;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyMgrTest {
    private UnityReaderActivity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(UnityReaderActivity.class).setup().get();
        // The log is cleared after the activity is built but before init. Logs checked by the
        // tests then come only from init and the test itself; the prefetch check, for example,
        // relies on this.
        ShadowLog.clear();
        ThirdPartyMgr.getInst().init(game);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the last count items as a view; it throws if the list is shorter than count.
     */
    private static <T> List<T> last(List<T> list, int count) {
        return list.subList(list.size() - count, list.size());
    }

    @Test
    public void initPrefetchesTheQuickLogin() {
        assertEquals("预取号成功", ShadowLog.getLogsForTag("Unity-yd").get(0).msg);
    }

    @Test
    public void setChannelStartsUMengAppLogAndTapTapWithIt() {
        ThirdPartyMgr.setChannel("taptap");
        assertEquals("taptap", ThirdPartyMgr.getChannel());
        // getOaid is expected right after the UMeng init, all three with the channel just set.
        assertEquals(List.of("preInit YOUR_UMENG_APP_KEY taptap", "init YOUR_UMENG_APP_KEY taptap", "getOaid"), last(UMConfigure.calls, 3));
        assertEquals("init YOUR_APPLOG_APP_ID taptap", last(AppLog.calls, 1).get(0));
        assertEquals("init YOUR_TAPTAP_CLIENT_ID taptap", ShadowLog.getLogsForTag("TapSdk").get(0).msg);
    }

    @Test
    public void eventsGoToUMengWithParamsAsTextAndQuitTellsIt() {
        // The expected {lv=3} shows that the eventID key inside params is dropped. An event
        // without params produces no braces at all.
        ThirdPartyMgr.sendEventObject("{\"eventId\":\"level_up\",\"params\":{\"lv\":3,\"eventID\":\"x\"}}");
        ThirdPartyMgr.sendEventObject("{\"eventId\":\"open_shop\"}");
        ThirdPartyMgr.quit_um();
        assertEquals(List.of("onEvent level_up {lv=3}", "onEvent open_shop", "onKillProcess"), last(MobclickAgent.calls, 3));
    }

    @Test
    public void tapTapLoginAndAntiAddictionSendTheirResults() throws Exception {
        ThirdPartyMgr.setChannel("taptap");
        ThirdPartyMgr.taptapLogin();
        ThirdPartyMgr.customAntiAddiction("player-1");
        idle(0);
        List<String> messages = GameMessages.all();
        String login = messages.get(0);
        assertTrue(login.startsWith("SDKPlatform.onCallback_TapTapLogin: "));
        // The JSON is cut from the first '{', after the message prefix.
        assertFalse(new JSONObject(login.substring(login.indexOf('{'))).getString("openId").isEmpty());
        assertEquals("SDKPlatform.onCallback_AntiAddiction: 0", messages.get(1));
    }

    @Test
    public void yidunLoginSendsOnOnePass() {
        ThirdPartyMgr.yidunLogin();
        idle(0);
        assertTrue(GameMessages.all().get(0).startsWith("SDKPlatform.onOnePass: {\"YDToken\":"));
    }

    @Test
    public void appLogCallsReachAppLog() {
        ThirdPartyMgr.setChannel("taptap");
        ThirdPartyMgr.appLogRegister();
        ThirdPartyMgr.appLogPurchase();
        ThirdPartyMgr.appLogSendEvent("level_up");
        ThirdPartyMgr.appLogOnPause();
        ThirdPartyMgr.appLogOnResume();
        // The purchase text lists, in order: type, name, id, num, channel, currency, isSuccess and
        // amount, as GameReportHelper's stub joins them.
        assertEquals(List.of("register wechat true", "purchase gift flower 008 1 wechat ¥ true 1",
                "onEventV3 level_up", "onPause", "onResume"), last(AppLog.calls, 5));
    }

    @Test
    public void rewardVideoLoadsOnConfigAndPlaysWithVideoPoints() throws Exception {
        // Reports resets the reporting singletons and starts the server before ReportMgr is
        // initialised against it.
        Reports reports = new Reports();
        ReportMgr.getInst().init(game);
        ReportMgr.setConfig(reports.config(game, "600"));
        ReportMgr.openReporting("user-123456");
        // appId is checked right away because the stub's initialize stores config synchronously.
        // The nested gm carries appid 5002 and rId rv1.
        ThirdPartyMgr.initAD("{\"gm\":\"{\\\"appid\\\":\\\"5002\\\",\\\"rId\\\":\\\"rv1\\\"}\"}");
        assertEquals("5002", GMMediationAdSdk.config.appId);
        // 500 ms of fake time runs the stub's delayed config-loaded callback and the posted load,
        // so the ad is ready before showing.
        idle(500);
        ThirdPartyMgr.showRewardedVideoAd("{\"sceneId\":5}");
        assertEquals(List.of("SDKPlatform.onCallback_RewardVideo: reward"), GameMessages.await(1));
        Set<String> points = new HashSet<>();
        // Three reward reports with scene 5 are read. Their statuses are collected into a set, so
        // the order in which 2, 3 and 4 arrive is not checked.
        for (int i = 0; i < 3; i++) {
            JSONObject point = reports.next("reward");
            assertEquals("5", point.getString("scene"));
            points.add(point.getString("status"));
        }
        assertEquals(Set.of("2", "3", "4"), points);
        reports.stop();
    }

    @Test
    public void failedLoadAnswersAWaitingShowWithErrorAndTheNextShowLoadsAgain() {
        // An empty rId makes the GMRewardAd stub fail the load with "no ad to fill".
        ThirdPartyMgr.initAD("{\"gm\":\"{\\\"appid\\\":\\\"5003\\\",\\\"rId\\\":\\\"\\\"}\"}");
        ThirdPartyMgr.showRewardedVideoAd("{\"sceneId\":1}");
        // The show comes before the failed load completes. Idling 500 ms lets the load fail, and
        // the waiting show is then answered with error.
        idle(500);
        String error = "SDKPlatform.onCallback_RewardVideo: error";
        assertEquals(List.of(error), GameMessages.all());
        // The second show starts another load on the empty unit, which fails again once the looper
        // runs.
        ThirdPartyMgr.showRewardedVideoAd("{\"sceneId\":1}");
        idle(0);
        assertEquals(List.of(error, error), GameMessages.all());
    }

    @Test
    public void initAdWithEmptyOrMissingGmLoadsNothing() {
        // config is nulled first, so assertNull proves neither an empty nor a missing gm reached
        // initialize.
        GMMediationAdSdk.config = null;
        ThirdPartyMgr.initAD("{\"gm\":\"\"}");
        ThirdPartyMgr.initAD("{}");
        assertNull(GMMediationAdSdk.config);
        assertEquals("初始化聚合_SDK--失败", ShadowLog.getLogsForTag("AdChannelMgr").get(0).msg);
    }

    @Test
    public void showBeforeAnyLoadSendsShowErrorAndBadLoadJsonLoadsNothing() {
        // Nulling AdChannelMgr's singleton by reflection leaves no ad loaded by an earlier test.
        // With no ad loaded, the show answers showError.
        ReflectionHelpers.setStaticField(AdChannelMgr.class, "_inst", null);
        ThirdPartyMgr.loadRewardVideoAd("{\"adid\":\"rv2\"}");
        ThirdPartyMgr.showRewardedVideoAd("{\"sceneId\":1}");
        assertEquals(List.of("SDKPlatform.onCallback_RewardVideo: showError"), GameMessages.all());
    }

    @Test
    public void unitySendMessageReachesSDKPlatform() {
        // The method name and argument arrive as one message, "SDKPlatform.<method>: <arg>".
        ThirdPartyMgr.UnitySendMessage("onPaySuccess", "order-1");
        assertEquals(List.of("SDKPlatform.onPaySuccess: order-1"), GameMessages.all());
    }
}
