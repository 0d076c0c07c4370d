/*
 * Runs a whole game session under Robolectric and prints what it produces, using assertions
 * nowhere. A local report server prints each report it receives. The host activity is built, and
 * the common, report and third-party managers are initialised with it. Then config, channel,
 * player id and the startup points are set, consent is given through the privacy dialog, an event
 * is sent, and the JCBridge and ThirdPartyMgr ad paths are driven. Between steps the main looper
 * is advanced or the thread sleeps, so posted and timer work has run before the game's logged
 * messages are printed.
 */
package com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.CommonMgr;
import com.common.privacy.PrivacyActivity;
import com.common.utils.Utils;
import com.example.common.R;
import com.library.ReportMgr;
import com.library.reporting.PointMgr;
import com.sun.net.httpserver.HttpServer;
import com.valtaNo.ThirdPartyMgr;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import reportserver.ReportServer;

/**
 * The start: does the host's and the game's part, as Unity and the game's scripts would, and prints
 * what the game and the report server receive. An example, not a test: run it with
 * mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() throws Exception {
        // Port 0 picks a free port, which is read back below for httpUrl.
        HttpServer server = ReportServer.start(0, report -> System.out.println("report server <- " + report));
        // Unity starts the application (Robolectric has) and the host activity.
        UnityReaderActivity game = Robolectric.buildActivity(UnityReaderActivity.class).setup().get();
        // All three managers are given the same activity before any of their static calls below.
        CommonMgr.getInst().init(game);
        ReportMgr.getInst().init(game);
        ThirdPartyMgr.getInst().init(game);

        // Unlike Reports.config, this keeps the shipped interval and only redirects httpUrl.
        ReportMgr.setConfig(new JSONObject(Utils.getInst().getJson("reportconfig.json", game))
                .put("httpUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/").toString());
        ThirdPartyMgr.setChannel("taptap");
        ReportMgr.openReporting("player-10001");
        ReportMgr.spGetConfig();
        ReportMgr.spShowLogin();
        ReportMgr.spShowLoading();
        ReportMgr.spShowMain();

        // The dialog lives in an activity that game starts. Robolectric only records that start,
        // so the next line builds PrivacyActivity from the recorded Intent.
        CommonMgr.showPrivacyDialog(agree -> System.out.println("consent dialog -> " + agree));
        Robolectric.buildActivity(PrivacyActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        // Clicking the enter button of the latest dialog gives consent, and the callback above
        // prints the result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();

        PointMgr.getInst().sendEvent("{\"event\":\"level_up\",\"level\":2}");
        JCBridge.JCBridge_onePass("");
        JCBridge.JCBridge_init_csj("{\"appid\":\"5001234\",\"gameid\":\"10001\"}");
        JCBridge.JCBridge_createAD("{\"id\":\"945001\",\"channel\":\"csj\"}");
        // gm is a JSON string nested inside JSON, hence the escaped quotes; it carries appid 5002
        // and rId rv1.
        ThirdPartyMgr.initAD("{\"gm\":\"{\\\"appid\\\":\\\"5002\\\",\\\"rId\\\":\\\"rv1\\\"}\"}");
        // Advancing the fake clock two seconds runs delayed main-thread posts, such as the
        // mediation stub's config-loaded callback it posts 500 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        JCBridge.JCBridge_showADR("{\"id\":\"945001\",\"channel\":\"csj\"}");
        // idle with no duration runs only tasks that are already due, such as the work the show
        // call posted.
        shadowOf(Looper.getMainLooper()).idle();
        ThirdPartyMgr.showRewardedVideoAd("{\"sceneId\":5}");
        // Thread.sleep waits in real time, which looper idling does not advance, so timer-thread
        // messages have arrived before printing.
        Thread.sleep(1500);

        for (String message : GameMessages.all()) {
            System.out.println("game <- " + message);
        }
        server.stop(0);
    }
}
