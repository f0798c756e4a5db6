package com.fenrivan.ringtoned;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fenrivan.ringtoned.host.BackendServer;
import com.fenrivan.ringtoned.ui.audio.AudioPlayActivity;
import com.fenrivan.ringtoned.host.Host;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.KeyValueStore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the job tests: the host parts, the backend stand-in (one per JVM, its URL in api.base.url),
 * a launched-before install, real media files made with ffmpeg, and waiting for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    protected static File served;
    private static String baseUrl;
    protected Application app;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUpHost() throws IOException {
        app = RuntimeEnvironment.getApplication();
        Host.install(app);
        if (server == null) {
            served = java.nio.file.Files.createTempDirectory("served").toFile();
            server = new BackendServer(served);
            baseUrl = server.start();
        }
        // Each Robolectric sandbox (class loader) has its own server: point the app at this one.
        System.setProperty("api.base.url", baseUrl);
        // FileProvider keeps the roots of the first test's storage folders: forget them.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        KeyValueStore.INSTANCE.encodeValue("TAG_FIRST_LAUNCH", false);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    /** Builds and resumes the screen; it is closed again after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    protected static File external(String dir) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        return folder;
    }

    /** A sine tone of the given length, channels and rate, written by ffmpeg (format from the name). */
    protected static File makeAudio(File dir, String name, double seconds, int channels, int rate) {
        File out = new File(dir, name);
        ffmpeg("-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=" + rate + ":duration=" + seconds,
                "-ac", String.valueOf(channels), out.getAbsolutePath());
        Host.registerMedia(out);
        return out;
    }

    /** A test-pattern video (320x240), with a tone as its audio track when withAudio. */
    protected static File makeVideo(File dir, String name, double seconds, boolean withAudio) {
        File out = new File(dir, name);
        List<String> cmd = new ArrayList<>(Arrays.asList("-v", "error", "-f", "lavfi",
                "-i", "testsrc=size=320x240:rate=25:duration=" + seconds));
        if (withAudio) cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=660:duration=" + seconds));
        cmd.addAll(Arrays.asList("-pix_fmt", "yuv420p", "-shortest", out.getAbsolutePath()));
        ffmpeg(cmd.toArray(new String[0]));
        Host.registerMedia(out);
        return out;
    }

    /** ffprobe's format and streams of a file, as JSON. */
    protected static JsonObject probe(File file) {
        String json = new String(run("ffprobe", "-v", "error", "-show_format", "-show_streams", "-of", "json",
                file.getAbsolutePath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    protected static double durationOf(File file) {
        return probe(file).getAsJsonObject("format").get("duration").getAsDouble();
    }

    /** What ffmpeg writes (its log and, with "-" as the output, the data); fails unless it exits with 0. */
    protected static byte[] ffmpeg(String... args) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-hide_banner"));
        cmd.addAll(Arrays.asList(args));
        return run(cmd.toArray(new String[0]));
    }

    private static byte[] run(String... cmd) {
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            byte[] out = p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) {
                throw new IllegalStateException(String.join(" ", cmd) + "\n" + new String(out, StandardCharsets.UTF_8));
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its delayed posts) until the condition holds, or fails after timeoutMs. */
    protected static void waitFor(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds, starts and resumes the activity that `from` started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " was not started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits (an ffmpeg job) for the screen to open the result player, and returns the player. */
    protected static AudioPlayActivity player(Activity screen) {
        waitFor("the result player", 60_000, () -> shadowOf(screen).peekNextStartedActivity() != null);
        return next(screen, AudioPlayActivity.class);
    }

    /** The file of the result player the screen opens, which must exist. */
    protected static File result(Activity screen) {
        File out = new File(player(screen).getFilePath());
        assertTrue(out + " exists", out.isFile());
        return out;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
