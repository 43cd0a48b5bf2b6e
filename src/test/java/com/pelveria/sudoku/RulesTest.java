/*
 * Checks the models the game rests on, without driving the board through the screen. It covers how
 * ActivityState records entries and pencil mode and checks them against a known task. It also
 * checks that GeneralScore keeps the best time, how SEG2HOR formats seconds, and which stored key
 * loadLevel reads. Finally it checks SudokuTable's flag count and copy, and SudokuSolutions'
 * solution count and repeat test. The boards for the solution checks are built from the start grid
 * with chosen cells given.
 */
package com.pelveria.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the game rests on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void activityStateCountsSingleDigitsOnlyAndChecksThemAgainstTheSolution() {
        SudokuTask task = new SudokuTask(Expert.STables[0]);
        ActivityState state = new ActivityState();
        // Enters every empty cell's solution digit, with setButton taking index digit - 1, so the
        // state holds a complete correct answer.
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (!task.getFlag(i, j))
                    state.setButton(i, j, task.getNum(i, j) - 1, true);
        assertTrue(state.isCompleted(task.getNumUnflagged()));
        assertTrue(state.isUserSolutionValid(task));

        // A lone pencil mark is no entered digit, and clearing keeps the mode.
        state.enableMultipleMode(0, 0);
        assertFalse(state.isCompleted(task.getNumUnflagged()));
        state.clearButtonsStates(0, 0);
        assertTrue(state.getMultipleMode(0, 0));
        // changeMultipleMode flips the mode, here back off.
        state.changeMultipleMode(0, 0);
        assertFalse(state.getMultipleMode(0, 0));

        // (0, 0) holds 7: two digits, a wrong one, and (0, 8), whose 1 is missing, all fail.
        state.setButton(0, 0, 6, true);
        state.setButton(0, 0, 2, true);
        assertEquals(2, state.getFirstActive(0, 0));
        assertFalse(state.isUserSolutionValid(task));
        state.setButton(0, 0, 6, false);
        assertFalse(state.isUserSolutionValid(task));
        state.setButton(0, 0, 6, true);
        state.setButton(0, 0, 2, false);
        state.clearButtonsStates(0, 8);
        assertEquals(0, state.getFirstActive(0, 8));
        assertFalse(state.isUserSolutionValid(task));
    }

    @Test
    public void generalScoreKeepsTheLowestTimePerLevel() {
        Context context = RuntimeEnvironment.getApplication();
        GeneralScore score = new GeneralScore();
        // The first time stored for a level returns false; a later time returns true only when it
        // is lower, and only then replaces the stored one.
        assertFalse(score.submitScore(context, 2, 300));
        assertEquals(300, score.loadScore(context, 2));
        assertTrue(score.submitScore(context, 2, 200));
        assertFalse(score.submitScore(context, 2, 250));
        assertEquals(200, score.loadScore(context, 2));
        // A level with no stored time loads 0.
        assertEquals(0, score.loadScore(context, 3));
    }

    @Test
    public void timeFormatAndLevelFromTheOlderKey() {
        // Zero has no sign column; positive times get a leading space and negative ones a minus.
        // Hours are not limited to two digits: 360000 s shows as 100 h.
        assertEquals("00:00:00", MainActivity.SEG2HOR(0));
        assertEquals(" 01:02:05", MainActivity.SEG2HOR(3725));
        assertEquals("-00:01:01", MainActivity.SEG2HOR(-61));
        assertEquals(" 100:00:00", MainActivity.SEG2HOR(360000));

        MainActivity activity = GameTest.startLevel(0);
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        // With neither key stored, loadLevel gives 2. An older "level" value of 1 reads as 3, and
        // "level2", once present, is returned as stored.
        assertEquals(2, activity.loadLevel());
        prefs.edit().putInt("level", 1).commit();
        assertEquals(3, activity.loadLevel());
        prefs.edit().putInt("level2", 5).commit();
        assertEquals(5, activity.loadLevel());
    }

    @Test
    public void sudokuTableCountsEachFlagOnce() {
        SudokuTable table = new SudokuTable();
        assertTrue(table.isEmpty());
        // Two enables of the same cell, one set and one disable of an unset cell leave two flags,
        // so 79 of 81 cells are unflagged.
        table.enlFlag(4, 4);
        table.enlFlag(4, 4);
        table.setFlag(0, 0, true);
        table.disFlag(8, 8);
        assertEquals(79, table.getNumUnflagged());
        // Clearing the same flag twice lowers the count once, back to 80.
        table.setFlag(4, 4, false);
        table.setFlag(4, 4, false);
        assertEquals(80, table.getNumUnflagged());

        // A default task holds the start grid, as the getNum(2, 3) check below confirms.
        SudokuTask full = new SudokuTask();
        for (int i = 0; i < 81; i++)
            full.setFlag(i / 9, i % 9, true);
        assertTrue(full.isFull());
        SudokuTable copy = SudokuTable.copy(full);
        copy.disFlag(2, 3);
        // setTable takes the copy's flags, so (2, 3) ends up the only unflagged cell.
        full.setTable(copy);
        assertEquals(1, full.getNumUnflagged());
        assertEquals(GlobalVars.INI_TABLE[2][3], full.getNum(2, 3));
    }

    @Test
    public void solutionsTellNoneOneAndSeveralApart() {
        // Expert's first table has exactly one solution.
        assertEquals(1, new SudokuSolutions(new SudokuTask(Expert.STables[0])).getNumValidSolutions());

        // A blank board has many solutions; the count stops at two.
        assertEquals(2, new SudokuSolutions(new SudokuTask()).getNumValidSolutions());

        SudokuTask full = new SudokuTask();
        // Every cell is given except (0, 0), whose digit is forced.
        for (int i = 1; i < 81; i++)
            full.setFlag(i / 9, i % 9, true);
        assertEquals(1, new SudokuSolutions(full).getNumValidSolutions());
        // A given 1 beside it leaves (0, 0) no digit at all.
        full.setNum(0, 1, 1);
        assertEquals(0, new SudokuSolutions(full).getNumValidSolutions());

        // With every cell given, the count is 1 or 0 as the board is right or wrong.
        full.setFlag(0, 0, true);
        assertEquals(0, new SudokuSolutions(full).getNumValidSolutions());
        assertTrue(new SudokuSolutions(full).isRepeatCell(0, 1));
        // Restoring the start grid's digit makes the full board correct again.
        full.setNum(0, 1, GlobalVars.INI_TABLE[0][1]);
        assertEquals(1, new SudokuSolutions(full).getNumValidSolutions());
        assertFalse(new SudokuSolutions(full).isRepeatCell(0, 1));
    }
}
