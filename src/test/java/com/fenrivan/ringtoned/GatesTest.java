/*
 * Drives the free-use gates, VipDialog, VIP status and the ad switch through real screens. Shadows
 * count each ad request in static counters. The ad SDK shadows then call on into the real SDK,
 * while the InterstitialManager shadow only counts. Limits, counts and switches are set directly
 * in KeyValueStore, and save runs a tool screen and reports whether VipDialog stopped it or its
 * result reached the player. The splash test also points the app at a closed port to check the
 * fallbacks.
 */
package com.fenrivan.ringtoned;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.fenrivan.ringtoned.bean.MediaInfo;
import com.fenrivan.ringtoned.databinding.DialogVipBinding;
import com.fenrivan.ringtoned.ui.SplashActivity;
import com.fenrivan.ringtoned.ui.audio.AudioCoverActivity;
import com.fenrivan.ringtoned.ui.audio.AudioFormatActivity;
import com.fenrivan.ringtoned.ui.audio.AudioPlayActivity;
import com.fenrivan.ringtoned.ui.audio.FadeAudioActivity;
import com.fenrivan.ringtoned.ui.person.PersonActivity;
import com.fenrivan.ringtoned.ui.person.PersonVipTest;
import com.fenrivan.ringtoned.ui.person.VipActivity;
import com.fenrivan.ringtoned.view.VipDialog;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.UUID;

import app.ads.BannerHelper;
import app.ads.InterstitialManager;
import app.config.Features;
import app.util.KeyValueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Free-use limits, the VIP dialog, VIP members and the ad switch, and app.config.Features' rules. */
@Config(shadows = {GatesTest.Banner.class, GatesTest.Splash.class, GatesTest.Reward.class, GatesTest.Interstitial.class},
        instrumentedPackages = {"com.qq.e.ads", "app.ads"})
public class GatesTest extends AppTestBase {
    // These are static because each shadow belongs to one ad object, while a test counts across
    // all of them; setUp zeroes them before each test.
    static int banners, splashes, rewards, interstitials;

    /** Counts the ad requests the app makes of the ad stand-in, which then answers as it does. */
    @Implements(UnifiedBannerView.class)
    public static class Banner extends org.robolectric.shadows.ShadowViewGroup {
        @RealObject UnifiedBannerView real;
        @Implementation protected void loadAD() { banners++; reflector(BannerAd.class, real).loadAD(); }
    }

    @ForType(UnifiedBannerView.class)
    interface BannerAd { @Direct void loadAD(); }

    @Implements(SplashAD.class)
    public static class Splash {
        @RealObject SplashAD real;
        @Implementation protected void fetchFullScreenAndShowIn(android.view.ViewGroup c) { splashes++; reflector(SplashAd.class, real).fetchFullScreenAndShowIn(c); }
    }

    @ForType(SplashAD.class)
    interface SplashAd { @Direct void fetchFullScreenAndShowIn(android.view.ViewGroup container); }

    @Implements(RewardVideoAD.class)
    public static class Reward {
        @RealObject RewardVideoAD real;
        /**
         * The gate test expects exactly one of these for a tap on VipDialog's watch button.
         */
        @Implementation protected void loadAD() { rewards++; reflector(RewardAd.class, real).loadAD(); }
    }

    @ForType(RewardVideoAD.class)
    interface RewardAd { @Direct void loadAD(); }

    // InterstitialManager is an app class, so app.ads must be listed in instrumentedPackages for
    // this shadow to apply.
    @Implements(InterstitialManager.class)
    public static class Interstitial {
        /**
         * Nothing is shown and the listener is never called back.
         */
        @Implementation protected void show(Context c, Activity a, InterstitialManager.InterstitialListener l, Integer p) { interstitials++; }
    }

    @Before
    public void setUp() {
        banners = splashes = rewards = interstitials = 0;
    }

    private static KeyValueStore kv() {
        return KeyValueStore.INSTANCE;
    }

    // Builds the MediaInfo for the screen's INTENT_TAG extra, with the ffprobe duration turned
    // into milliseconds (2.0 s gives 2000) and type 0 for audio.
    private static Intent editing(Class<?> screen, File audio) {
        MediaInfo info = new MediaInfo(0, audio.getAbsolutePath(), "gate", audio.lastModified() / 1000, audio.length(),
                (long) (durationOf(audio) * 1000), audio.getName(), false, false, 0);
        return new Intent().setClassName("com.fenrivan.ringtoned", screen.getName()).putExtra("INTENT_TAG", (android.os.Parcelable) info);
    }

    /** Taps save on a format or fade screen; true when the tool ran (its result opened in the player). */
    private boolean save(Class<? extends Activity> screen, File audio) {
        Activity tool = open(screen, editing(screen, audio));
        click(tool.findViewById(R.id.btSave));
        // The gate shows VipDialog instead of starting the job, so a VipDialog showing right after
        // the tap means the tool did not run.
        if (ShadowDialog.getLatestDialog() instanceof VipDialog && ShadowDialog.getLatestDialog().isShowing()) return false;
        // Finishing is taken as the end of the job; the activity the screen started must then be
        // the player, carrying the result file's path in INTENT_TAG.
        waitFor("the tool's result", 60_000, tool::isFinishing);
        Intent result = shadowOf(tool).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(new File(result.getStringExtra("INTENT_TAG")).length() > 0);
        return true;
    }

    @Test
    public void featuresCountUsesAgainstTheLimitsAndFollowTheAdSwitch() {
        Features f = Features.INSTANCE;
        assertFalse(f.isLimitReached("TIMES_AUDIO_CUT"));
        // With no MAX_TIMES stored, two uses reach the limit, while other keys such as
        // TIMES_AUDIO_MIX are counted separately.
        f.addTimes("TIMES_AUDIO_CUT");
        f.addTimes("TIMES_AUDIO_CUT");
        assertTrue("2 free uses when the server gave none", f.isLimitReached("TIMES_AUDIO_CUT"));
        assertFalse(f.isLimitReached("TIMES_AUDIO_MIX"));
        // The limit is expected to be read again on each check: with MAX_TIMES at 3, the same 2
        // uses fall below it.
        kv().encodeValue("MAX_TIMES", 3);
        assertFalse(f.isLimitReached("TIMES_AUDIO_CUT"));
        assertTrue("no rewarded watches without the server's window", f.isLimitReached("WATCH_TIMES"));
        kv().encodeValue("WATCH_MAX_TIMES", 1);
        assertFalse(f.isLimitReached("WATCH_TIMES"));
        f.addTimes("WATCH_TIMES");
        assertTrue(f.isLimitReached("WATCH_TIMES"));
        assertFalse(f.isAdEnabled());
        kv().encodeValue("showAdvert", true);
        assertTrue(f.isAdEnabled());
    }

    @Test
    public void gatedToolStopsAtTheLimitAndOffersOnlyAdOrVipWhileUngatedToolsRun() {
        File audio = makeAudio(external("Music"), "gate-" + UUID.randomUUID() + ".wav", 2, 1, 44100);
        kv().encodeValue("MAX_TIMES", 2);
        kv().encodeValue("WATCH_MAX_TIMES", 3);
        // One use is left before the limit of 2: the first save runs and raises the count from 1
        // to 2, and the next save is gated.
        kv().encodeValue("TIMES_AUDIO_FORMAT", 1);
        assertTrue(save(AudioFormatActivity.class, audio));
        assertEquals(2, kv().getInt("TIMES_AUDIO_FORMAT", 0));

        AudioFormatActivity tool = open(AudioFormatActivity.class, editing(AudioFormatActivity.class, audio));
        click(tool.findViewById(R.id.btSave));
        DialogVipBinding dialog = shownVipDialog();
        click(dialog.viewWatch);
        // Three seconds of looper time let the ad request answer; with no reward, nothing runs and
        // neither count moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("the watch button asks for a rewarded ad", 1, rewards);
        assertNull("no ad, no run", shadowOf(tool).getNextStartedActivity());
        assertEquals(2, kv().getInt("TIMES_AUDIO_FORMAT", 0));
        assertEquals(0, kv().getInt("WATCH_TIMES", 0));
        // The count is still at the limit, so each tap on save shows the dialog again, here to
        // test its VIP and close buttons.
        click(tool.findViewById(R.id.btSave));
        click(shownVipDialog().viewConfirm);
        assertEquals(VipActivity.class.getName(), shadowOf(tool).getNextStartedActivity().getComponent().getClassName());
        click(tool.findViewById(R.id.btSave));
        // The dialog is kept before closing because the close check needs the same dialog that
        // shownVipDialog just found showing.
        Dialog shown = ShadowDialog.getLatestDialog();
        click(shownVipDialog().viewClose);
        assertFalse(shown.isShowing());
        assertNull(shadowOf(tool).getNextStartedActivity());

        // Fade's count is far past MAX_TIMES and it still runs, so fade is outside the gate.
        kv().encodeValue("TIMES_AUDIO_FADE", 5);
        assertTrue("fade has no limit", save(FadeAudioActivity.class, audio));
    }

    private static DialogVipBinding shownVipDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("the VIP dialog shows", d instanceof VipDialog && d.isShowing());
        return ((VipDialog) d).getBinding();
    }

    @Test
    public void adsAreAskedForOnlyWithTheSwitchOn() {
        File audio = makeAudio(external("Music"), "ads-" + UUID.randomUUID() + ".wav", 2, 1, 44100);
        for (boolean on : new boolean[]{true, false}) {
            banners = splashes = interstitials = 0;
            kv().encodeValue("showAdvert", on);
            FrameLayout container = open(PersonActivity.class, null).findViewById(R.id.viewAdBannerContainer);
            assertEquals(on ? 1 : 0, banners);
            // No banner is served here, so the container ends hidden and empty with the switch on
            // as well as off.
            assertEquals(View.GONE, container.getVisibility());
            assertEquals("no ad, nothing left in the container", 0, container.getChildCount());
            open(AudioCoverActivity.class, editing(AudioCoverActivity.class, audio));
            open(FadeAudioActivity.class, editing(FadeAudioActivity.class, audio));
            // Two seconds of looper time let each of the two screens make its interstitial
            // request, so the switch on gives 2.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(on ? 2 : 0, interstitials);
            SplashActivity splash = open(SplashActivity.class, null);
            // In both rounds the splash must still reach MainActivity; only with the switch on
            // does it fetch one splash ad first.
            waitFor("the main screen", 10_000, () -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertEquals(on ? 1 : 0, splashes);
        }
        // Banners in two containers at once: each "no ad" empties its own container.
        kv().encodeValue("showAdvert", true);
        Activity person = open(PersonActivity.class, null);
        FrameLayout one = new FrameLayout(person), two = new FrameLayout(person);
        // Both requests go out before the main looper is idled, so both answers are handled in the
        // same idle.
        BannerHelper.INSTANCE.showBanner(person, one);
        BannerHelper.INSTANCE.showBanner(person, two);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, one.getChildCount() + two.getChildCount());
    }

    // This test instruments the Alipay SDK package so that PersonVipTest's PaidPayTask shadow can
    // take effect.
    @Test
    @Config(shadows = PersonVipTest.PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void mainScreenRefreshesVipStateAndVipMemberRunsFreelyWithoutAds() {
        PersonVipTest.logIn(app, "code-" + UUID.randomUUID());
        // The local state claims VIP first, so the wait below ends only once the opened main
        // screen has replaced it with the server's answer.
        kv().encodeValue("USER_STATES", "USER_STATES_VIP");
        open(MainActivity.class, null);
        waitFor("the refresh to non-VIP", 20_000, () -> "USER_STATES_LOGIN".equals(kv().getString("USER_STATES", "")));

        PersonVipTest.buyVip();
        // After buying, the state is set back to logged-in and ads are switched on, so the wait
        // sees a fresh refresh to VIP and the hidden banner comes from VIP status.
        kv().encodeValue("USER_STATES", "USER_STATES_LOGIN");
        kv().encodeValue("showAdvert", true);
        FrameLayout container = open(MainActivity.class, null).findViewById(R.id.viewAdBannerContainer);
        waitFor("the refresh to VIP", 20_000, () -> "USER_STATES_VIP".equals(kv().getString("USER_STATES", "")));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        banners = interstitials = 0;
        File audio = makeAudio(external("Music"), "vip-" + UUID.randomUUID() + ".wav", 2, 1, 44100);
        kv().encodeValue("MAX_TIMES", 2);
        // Five uses against a limit of 2 means only VIP status can let this save run.
        kv().encodeValue("TIMES_AUDIO_FORMAT", 5);
        assertTrue("a VIP runs past the limit", save(AudioFormatActivity.class, audio));
        open(PersonActivity.class, null);
        open(AudioCoverActivity.class, editing(AudioCoverActivity.class, audio));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, banners + interstitials);
    }

    @Test
    public void splashStoresTheServerLimitsAndFallsBackWhenTheServerIsDown() throws Exception {
        // With WATCH_TIMES at 3 and NOW_TIME at 0 stored, the splash is expected to start a new
        // window and set the watch count back to 0.
        kv().encodeValue("WATCH_TIMES", 3);
        kv().encodeValue("NOW_TIME", 0L);
        SplashActivity splash = open(SplashActivity.class, null);
        waitFor("the server's limits", 20_000, () -> kv().getInt("WATCH_MAX_TIMES", 0) == 3);
        waitFor("the server's switch", 20_000, () -> kv().getBoolean("showAdvert", false));
        assertEquals(2, kv().getInt("MAX_TIMES", 0));
        assertEquals("a new window restarts the watches", 0, kv().getInt("WATCH_TIMES", -1));

        kv().encodeValue("MAX_TIMES", 7);
        int port;
        // The socket closes on leaving the block, so nothing listens on the port it was given and
        // requests sent there fail.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        String up = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/");
        try {
            SplashActivity down = open(SplashActivity.class, null);
            // Both values were first moved away from their fallbacks (MAX_TIMES to 7, showAdvert
            // to true), so a match shows that the splash wrote them.
            waitFor("the fallbacks", 20_000, () -> kv().getInt("MAX_TIMES", 0) == 2 && !kv().getBoolean("showAdvert", true));
            waitFor("the main screen", 10_000, () -> shadowOf(down).peekNextStartedActivity() != null);
        } finally {
            System.setProperty("api.base.url", up);
        }
    }
}
