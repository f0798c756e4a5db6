package com.fenrivan.ringtoned;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.util.KeyValueStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the backend stand-in on 127.0.0.1 (AppTestBase), a first launch of the manifest's launcher
 * activity, the consent dialog agreed as a user would, then the main screen; a screenshot of each screen it passes
 * goes to target/screenshots/. Run it with: mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {
    private static final File SHOTS = new File("target/screenshots");

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + System.getProperty("api.base.url"));
        KeyValueStore.INSTANCE.encodeValue("TAG_FIRST_LAUNCH", true);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        main.setComponent(new ComponentName(info.packageName, info.name)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity splash = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), main)
                .setup().get();
        waitFor("the consent dialog", 10_000, () -> ShadowDialog.getLatestDialog() != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        shoot("1-splash", splash.getWindow().getDecorView());
        shoot("2-consent", consent.getWindow().getDecorView());
        click(consent.findViewById(R.id.viewAgree));
        waitFor("the main screen", 10_000, () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity next = next(splash, MainActivity.class);
        waitFor("the banner's images", 30_000, () -> hasImage(next.findViewById(R.id.viewBanner)));
        shoot("3-main", next.getWindow().getDecorView());
    }

    private static boolean hasImage(View view) {
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasImage(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Draws the window's decor view into a PNG under target/screenshots/ and prints its path. The first draw starts
     * the drawables' fades (Coil's crossfade), so it draws again once they are done.
     */
    private static void shoot(String name, View decor) throws IOException {
        SHOTS.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bitmap.eraseColor(0);
        decor.draw(new Canvas(bitmap));
        File file = new File(SHOTS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
