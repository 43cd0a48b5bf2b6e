/*
 * Plays the game through the real screens as a player would. A level button's click yields the
 * intent that starts MainActivity. Taps become touch events aimed at cell centres, using the
 * activity's board origin and square size. Digits are entered by clicking or long-clicking the
 * digit buttons. The helpers share no fields; scores and the saved game pass between activities in
 * one test only through what the app stores. Most board checks use startKnown, where Expert's
 * first unshuffled table makes cells and digits predictable.
 */
package com.pelveria.sudoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The game, played through the screens as a player plays them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Index 0 to 4 stands for levels 1 to 5, the order levelIntent and startLevel take.
     */
    static final int[] LEVEL_BUTTONS = {R.id.buttonlevel1, R.id.buttonlevel2, R.id.buttonlevel3,
            R.id.buttonlevel4, R.id.buttonlevel5};

    /** LevelScreen's intent for the level button at index, as the player's tap sends it. */
    static Intent levelIntent(int index) {
        // A fresh LevelScreen each call ensures the next started activity is the one this click
        // produced.
        Activity levelScreen = Robolectric.buildActivity(LevelScreen.class).setup().get();
        levelScreen.findViewById(LEVEL_BUTTONS[index]).performClick();
        return shadowOf(levelScreen).getNextStartedActivity();
    }

    static MainActivity startLevel(int index) {
        // MainActivity is built with exactly the intent a level tap sends, so it sees the same
        // extras as in play.
        return Robolectric.buildActivity(MainActivity.class, levelIntent(index)).setup().get();
    }

    /** Puts a known puzzle (Expert's first table, unshuffled) on the board. */
    static MainActivity startKnown() {
        // Starts a normal level 5 game, then replaces its task. setFirstEmptyActive must follow,
        // because the selection was picked for the old board.
        MainActivity activity = startLevel(4);
        activity.sview.sudoku = new SudokuTask(Expert.STables[0]);
        activity.sview.setFirstEmptyActive();
        draw(activity);
        return activity;
    }

    static void draw(MainActivity activity) {
        // A square bitmap as wide as the screen gives the view a canvas to paint the whole board
        // on.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        activity.sview.draw(new Canvas(Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)));
    }

    static boolean tap(MainActivity activity, float row, float col) {
        // The 0.5 aims at the cell's centre. A fractional row or column such as 9.5 puts the tap
        // half a cell outside the grid.
        float x = activity.leftTopX + (col + 0.5f) * activity.squarePixels;
        float y = activity.leftTopY + (row + 0.5f) * activity.squarePixels;
        // Only ACTION_DOWN is sent. The asserts below expect true for an empty cell and false for
        // a given cell or a point off the board.
        return activity.sview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    static void press(MainActivity activity, int digit) {
        // Digit buttons are numbered from 0, so digit 7 is getButton(6).
        activity.getButton(digit - 1).performClick();
    }

    /** Given-cell counts per row and per column, and given digits: unchanged by the shuffles. */
    static String signature(SudokuTable table) {
        // digits has ten slots so a given digit 1 to 9 indexes it directly; slot 0 stays unused.
        int[] rows = new int[9], cols = new int[9], digits = new int[10];
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (table.getFlag(i, j)) {
                    rows[i]++;
                    cols[j]++;
                    digits[table.getNum(i, j)]++;
                }
        // Sorting keeps only how many rows or columns have each count, so moving rows or columns
        // around leaves the string the same.
        Arrays.sort(rows);
        Arrays.sort(cols);
        return Arrays.toString(rows) + Arrays.toString(cols) + Arrays.toString(digits);
    }

    /** Fills every empty cell with its solution digit, the last one with wrongLast added. */
    static void fillBoard(MainActivity activity, int wrongLast) {
        SudokuTask sudoku = activity.sview.sudoku;
        // left counts down the empty cells, so the code knows which cell is filled last.
        int left = sudoku.getNumUnflagged();
        draw(activity);
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (!sudoku.getFlag(i, j)) {
                    assertTrue(tap(activity, i, j));
                    // The last cell gets (n + wrongLast - 1) % 9 + 1, which stays in 1 to 9. With
                    // wrongLast 1, a solution 9 becomes 1 and a 4 becomes 5; with wrongLast 0, n
                    // is kept.
                    press(activity, --left == 0 ? (sudoku.getNum(i, j) + wrongLast - 1) % 9 + 1 : sudoku.getNum(i, j));
                }
    }

    @Test
    public void newGameHoldsAShuffledTableOfTheChosenLevel() {
        // Listed in level order so tables[index] belongs to the level startLevel(index) opens.
        int[][][][] tables = {Beginner.STables, Easy.STables, Medium.STables, Hard.STables, Expert.STables};
        for (int index = 0; index < 5; index++) {
            MainActivity activity = startLevel(index);
            SudokuTask sudoku = activity.sview.sudoku;
            // level is counted from 1 while index counts from 0.
            assertEquals(index + 1, activity.level);

            boolean found = false;
            // The new board only has to match one stored table's signature, not equal it cell for
            // cell.
            for (int[][] table : tables[index])
                found |= signature(new SudokuTask(table)).equals(signature(sudoku));
            assertTrue("level " + (index + 1), found);
            // The shuffled grid itself must still be a valid full grid.
            assertTrue(new SudokuSolutions(sudoku).isSolutionValid());

            // Scans row by row for the first non-given cell; first / 9 and first % 9 give its
            // place, so 10 is (1, 1).
            int first = 0;
            while (sudoku.getFlag(first / 9, first % 9))
                first++;
            assertTrue(activity.sview.activeSquare);
            assertEquals(first / 9, activity.sview.activeRowSquare);
            assertEquals(first % 9, activity.sview.activeColSquare);
        }
    }

    @Test
    public void tapSelectsEmptyCellsAndTogglesTheHighlightOfGivenOnes() {
        MainActivity activity = startKnown();
        RenderView view = activity.sview;

        // (0, 1) is empty in this table, so the tap selects it and reports true.
        assertTrue(tap(activity, 0, 1));
        assertEquals(0, view.activeRowSquare);
        assertEquals(1, view.activeColSquare);

        // (0, 2) holds a given 3: it is highlighted, the selection stays.
        assertFalse(tap(activity, 0, 2));
        assertTrue(view.isHighlight);
        assertEquals(3, view.highlightValue);
        assertEquals(1, view.activeColSquare);
        // A second tap on the same given cell turns the highlight off.
        assertFalse(tap(activity, 0, 2));
        assertFalse(view.isHighlight);
        // (1, 1) holds a given 9: the highlight moves to 9.
        tap(activity, 0, 2);
        tap(activity, 1, 1);
        assertTrue(view.isHighlight);
        assertEquals(9, view.highlightValue);

        // Taps half a cell past the last row or column change neither the selection nor the
        // highlight value.
        assertFalse(tap(activity, 9.5f, 4));
        assertFalse(tap(activity, 4, 9.5f));
        assertEquals(0, view.activeRowSquare);
        assertEquals(1, view.activeColSquare);
        assertEquals(9, view.highlightValue);
    }

    @Test
    public void digitTogglesEnterAndClearButtonEmpties() {
        MainActivity activity = startKnown();
        // (0, 0) is empty in this table, with solution 7.
        tap(activity, 0, 0);
        press(activity, 7);
        assertEquals(7, activity.sview.getCellValue(0, 0));
        // A plain click enters a single digit, not pencil marks.
        assertFalse(activity.actState.getMultipleMode(0, 0));

        // Another cell shows its own (empty) state on the toggles; coming back shows the 7.
        tap(activity, 0, 1);
        assertFalse(activity.getButton(6).isChecked());
        tap(activity, 0, 0);
        assertTrue(activity.getButton(6).isChecked());

        activity.buttonx.performClick();
        assertEquals(0, activity.sview.getCellValue(0, 0));
        draw(activity);
        assertFalse(activity.getButton(6).isChecked());
    }

    @Test
    public void longPressSwitchesToPencilMarks() {
        MainActivity activity = startKnown();
        tap(activity, 0, 0);
        ActivityState state = activity.actState;

        // Long-clicking digit 3 (index 2) is handled and turns on pencil mode with that one mark
        // set.
        assertTrue(activity.getButton(2).performLongClick());
        assertTrue(state.getMultipleMode(0, 0));
        assertEquals(1, state.getNumActiveButtons(0, 0));
        // In pencil mode a plain click adds a mark, so 3 and 7 are now both set.
        press(activity, 7);
        assertTrue(state.getMultipleMode(0, 0));
        assertTrue(state.getButtonState(0, 0, 2) && state.getButtonState(0, 0, 6));
        // Marks are no digit: the cell has no value.
        assertEquals(0, activity.sview.getCellValue(0, 0));
        draw(activity);

        // A long press on a marked cell leaves pencil mode with the pressed digit alone.
        activity.getButton(6).performLongClick();
        assertFalse(state.getMultipleMode(0, 0));
        assertEquals(7, activity.sview.getCellValue(0, 0));
        // Same digit again switches the mode back on.
        activity.getButton(6).performLongClick();
        assertTrue(state.getMultipleMode(0, 0));
    }

    @Test
    public void repeatedDigitInRowColumnOrBoxIsAConflict() {
        MainActivity activity = startKnown();
        RenderView view = activity.sview;
        tap(activity, 0, 0);
        // Solution digit 7: no conflict.
        press(activity, 7);
        assertFalse(view.isRepeatCell(0, 0));
        // 6 is given at (0, 7), 8 at (3, 0) and 4 at (1, 2), each sharing only one unit with (0, 0).
        int[][] cases = {{6, 0, 7}, {8, 3, 0}, {4, 1, 2}};
        for (int[] c : cases) {
            // Clearing before each digit leaves one digit in the cell, so each case checks a
            // single unit.
            activity.buttonx.performClick();
            press(activity, c[0]);
            assertTrue("digit " + c[0], view.isRepeatCell(0, 0));
            // The given cell that the digit repeats is flagged as well as the entered one.
            assertTrue("digit " + c[0], view.isRepeatCell(c[1], c[2]));
        }
        activity.buttonx.performClick();
        // Once (0, 0) is empty, the given 6 has no repeat left.
        assertFalse(view.isRepeatCell(0, 7));
    }

    @Test
    public void titleShowsClockAndLevelName() throws Exception {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, levelIntent(2)).setup();
        MainActivity activity = controller.get();
        // Sleeps just over two real seconds, then idles the looper so the clock's queued ticks run
        // and time reaches at least 2.
        Thread.sleep(2300);
        shadowOf(Looper.getMainLooper()).idle();
        TextView left = activity.findViewById(R.id.left_text);
        TextView right = activity.findViewById(R.id.right_text);
        assertTrue(activity.time >= 2);
        // The left title is expected to show one second less than the counter, formatted as
        // SEG2HOR(time - 1).
        assertEquals(MainActivity.SEG2HOR(activity.time - 1), left.getText().toString());
        // Index 2 is level 3, whose name is Medium.
        assertEquals("Medium", right.getText().toString());

        // Once the screen is gone, the clock stops.
        controller.pause().stop().destroy();
        // After destroy, more than a second with the looper idled must leave time unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        int stopped = activity.time;
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stopped, activity.time);
    }

    @Test
    public void correctBoardWinsAndStoresTimeWrongBoardLoses() {
        Context context = RuntimeEnvironment.getApplication();
        // Index 0 is level 1, so its stored time is read with loadScore(context, 1).
        MainActivity activity = startLevel(0);
        // wrongLast 1 makes the final digit wrong, so the full board must lose.
        fillBoard(activity, 1);
        draw(activity);
        Dialog lose = ShadowDialog.getLatestDialog();
        assertTrue(lose.isShowing());
        lose.findViewById(R.id.btnlose).performClick();
        assertFalse(lose.isShowing());
        // A loss stores no time; 0 is what a level with no time loads.
        assertEquals(0, new GeneralScore().loadScore(context, 1));

        activity = startLevel(0);
        // Setting time before the final digit decides the time the win stores.
        activity.time = 75;
        fillBoard(activity, 0);
        draw(activity);
        Dialog win = ShadowDialog.getLatestDialog();
        assertTrue(win.isShowing());
        // The win dialog has no lose button, which tells the two dialogs apart.
        assertNull(win.findViewById(R.id.btnlose));
        assertEquals(75, new GeneralScore().loadScore(context, 1));
        assertTrue(activity.isCompleted);

        // The first win button is expected to close the dialog, finish the game and open
        // LevelScreen marked "new".
        win.findViewById(R.id.btn1win).performClick();
        assertFalse(win.isShowing());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("new", next.getStringExtra("com.pelveria.sudoku.MESSAGEFIRST"));
    }

    @Test
    public void statisticsShowBestTimesAndDashesWhereNone() {
        Context context = RuntimeEnvironment.getApplication();
        // 3725 seconds is 1 h 2 min 5 s, shown as 01:02:05; level 5's 59 s shows as 00:00:59.
        new GeneralScore().submitScore(context, 1, 3725);
        new GeneralScore().submitScore(context, 5, 59);

        Activity menu = Robolectric.buildActivity(MenuScreen.class).setup().get();
        Intent intent = MenuScreenTest.click(menu, R.id.button_statistics);
        Activity statistics = Robolectric.buildActivity(StatisticsScreen.class, intent).setup().get();
        // text_time0 holds the heading and text_time1 to text_time5 hold levels 1 to 5; levels
        // with no stored time show dashes.
        String[] shown = new String[6];
        int[] ids = {R.id.text_time0, R.id.text_time1, R.id.text_time2, R.id.text_time3,
                R.id.text_time4, R.id.text_time5};
        for (int i = 0; i < 6; i++)
            shown[i] = ((TextView) statistics.findViewById(ids[i])).getText().toString();
        assertArrayEquals(new String[] {"Best time", " 01:02:05", "--:--:--", "--:--:--",
                "--:--:--", " 00:00:59"}, shown);
    }

    @Test
    public void continueRestoresBoardMarksLevelAndTime() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, levelIntent(3)).setup();
        MainActivity before = controller.get();
        // The ad view must sit directly in the root layout.
        assertSame(before.findViewById(R.id.RelativeLayout1), before.adView.getParent());
        RenderView view = before.sview;
        draw(before);
        // Remembers the selected first empty cell, where press(5) puts its digit.
        int row = view.activeRowSquare, col = view.activeColSquare;
        press(before, 5);
        // a pencil mark in the last empty cell
        int last = 80;
        while (view.sudoku.getFlag(last / 9, last % 9))
            last--;
        tap(before, last / 9, last % 9);
        before.getButton(2).performLongClick();
        before.time = 42;
        // Runs the lifecycle down to destroy so the game is stored before a new activity reads it.
        controller.pause().resume().pause().stop().destroy();

        Activity menu = Robolectric.buildActivity(MenuScreen.class).setup().get();
        // Continue sends "resume", so the new MainActivity restores the stored game instead of
        // starting one.
        Intent intent = MenuScreenTest.click(menu, R.id.button_continue);
        MainActivity after = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // Index 3 was level 4.
        assertEquals(4, after.level);
        // Either 42 or 43 is accepted, since the clock may tick once between leaving and
        // restoring.
        assertTrue(after.time == 42 || after.time == 43);
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++) {
                assertEquals(view.sudoku.getNum(i, j), after.sview.sudoku.getNum(i, j));
                assertEquals(view.sudoku.getFlag(i, j), after.sview.sudoku.getFlag(i, j));
            }
        assertEquals(5, after.sview.getCellValue(row, col));
        assertTrue(after.actState.getMultipleMode(last / 9, last % 9));
        assertTrue(after.actState.getButtonState(last / 9, last % 9, 2));
    }
}
