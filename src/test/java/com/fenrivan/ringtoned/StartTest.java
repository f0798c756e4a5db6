package com.fenrivan.ringtoned;

import android.app.Dialog;
import android.content.Intent;

import com.fenrivan.ringtoned.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util.KeyValueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchAsksConsentOnceThenLaterLaunchesGoStraightToMain() {
        KeyValueStore.INSTANCE.encodeValue("TAG_FIRST_LAUNCH", true);

        // Declined: the splash closes and the main screen never opens; the next launch asks again.
        SplashActivity declined = launch(SplashActivity.class, new Intent());
        click(consent(1).findViewById(R.id.viewUnAgree));
        waitFor("the splash to close", 10_000, declined::isFinishing);
        shadowOf(declined.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(declined).getNextStartedActivity());

        // Agreed: the main screen opens and the consent is remembered.
        SplashActivity agreed = launch(SplashActivity.class, new Intent());
        click(consent(2).findViewById(R.id.viewAgree));
        waitFor("the main screen", 10_000, () -> shadowOf(agreed).peekNextStartedActivity() != null);
        next(agreed, MainActivity.class);
        assertTrue(agreed.isFinishing());
        assertFalse(KeyValueStore.INSTANCE.getBoolean("TAG_FIRST_LAUNCH", true));

        // A later launch: no dialog, straight to the main screen.
        SplashActivity later = launch(SplashActivity.class, new Intent());
        waitFor("the main screen", 10_000, () -> shadowOf(later).peekNextStartedActivity() != null);
        next(later, MainActivity.class);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /** The consent dialog, the n-th dialog shown in this test, showing. */
    private static Dialog consent(int n) {
        assertEquals(n, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
