/*
 * Drives the rate prompt through one LevelScreen by pausing and resuming it, then reading the last
 * dialog shown. It walks the prompt past the launch-count and day thresholds, presses Later, Rate
 * and No thanks, and edits the stored first-launch time and never flag directly to reach each
 * case.
 */
package com.pelveria.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rate prompt that LevelScreen raises on resume. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * Resetting first clears any earlier dialog, so a null return means this resume raised no
     * prompt, not that an old one was missed.
     */
    static AlertDialog resume(ActivityController<LevelScreen> controller) {
        ShadowDialog.reset();
        controller.pause().resume();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * AlertDialog delivers button clicks through a posted message, so the main looper must idle
     * before the preference write or started activity can be seen.
     */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptComesAfterEnoughLaunchesAndDaysAndStopsOnRateOrNoThanks() {
        ActivityController<LevelScreen> controller = Robolectric.buildActivity(LevelScreen.class).setup();
        LevelScreen screen = controller.get();
        // setup's resume is launch 1, so with a threshold of 7 this loop covers launches 2 to 6,
        // each under the count.
        for (int launch = 2; launch < AppRater.LAUNCHES_UNTIL_PROMPT; launch++)
            assertNull(resume(controller));
        // Launched often enough, but all on the first day.
        assertNull(resume(controller));

        // Moving the first launch four days back passes the three-day wait, so the next resume,
        // launch 8, shows the dialog.
        screen.getSharedPreferences(AppRater.RATER_PREF, Context.MODE_PRIVATE).edit()
                .putLong(AppRater.FIRST_LAUNCH_PREF, System.currentTimeMillis() - 4 * 24 * 3600 * 1000L)
                .commit();
        AlertDialog dialog = resume(controller);
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        // Later: it asks again; Rate opens the store page and ends the asking.
        dialog = resume(controller);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pelveria.sudoku", store.getDataString());
        // Rate stored the never flag, so app_launched now returns before counting or prompting.
        assertNull(resume(controller));

        // The launch count and first-launch time are still stored, so removing the never flag
        // brings the prompt straight back; this lets No thanks be checked too.
        screen.getSharedPreferences(AppRater.RATER_PREF, Context.MODE_PRIVATE).edit()
                .remove(AppRater.NEVER_PREF).commit();
        dialog = resume(controller);
        assertNotNull(dialog);
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull(resume(controller));
    }
}
