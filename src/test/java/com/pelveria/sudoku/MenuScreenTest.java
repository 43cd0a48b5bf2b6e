/*
 * Checks how the app starts. The launcher activity is found by resolving the package's own
 * MAIN/LAUNCHER intent, the way Android opens the app, not by naming a class. Each menu button is
 * then clicked, and the intent it starts is checked for its target class and extras. GameTest uses
 * click here to reach the continue and statistics screens.
 */
package com.pelveria.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: Android's way of opening the app, then each menu button. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

    @SuppressWarnings("unchecked")
    static Activity startLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage restricts resolution to this app, so resolveActivity returns its own launcher
        // entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        return Robolectric.buildActivity(launcher, main).setup().get();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity takes the next started intent off the queue, so each intent is
        // read only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensMenuWhoseButtonsStartTheirScreens() throws Exception {
        Activity menu = startLauncher();
        assertEquals(MenuScreen.class, menu.getClass());

        Intent intent = click(menu, R.id.button_continue);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("resume", intent.getStringExtra("com.pelveria.sudoku.MESSAGEFIRST"));
        // Continue carries only the resume marker, no level message.
        assertNull(intent.getStringExtra(LevelScreen.EXTRA_MESSAGE));

        intent = click(menu, R.id.button_new);
        assertEquals(LevelScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals("new", intent.getStringExtra("com.pelveria.sudoku.MESSAGEFIRST"));

        intent = click(menu, R.id.button_statistics);
        assertEquals(StatisticsScreen.class.getName(), intent.getComponent().getClassName());
    }
}
