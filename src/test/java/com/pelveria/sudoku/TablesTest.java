/*
 * Checks every level's stored tables against the level's declared size, and checks through
 * assertPuzzle that each is a valid full grid with exactly one solution. It then runs the
 * generator from a live game and parses the file it writes back into tables. Each cell is found by
 * a pattern that reads a digit and a given flag.
 */
package com.pelveria.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stored tables of every level and the generator that makes them. */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    /** A valid full grid whose given cells have exactly one solution. */
    static void assertPuzzle(String name, SudokuTask task) {
        // A fresh SudokuSolutions for each check keeps the two asserts independent.
        assertTrue(name, new SudokuSolutions(task).isSolutionValid());
        assertEquals(name, 1, new SudokuSolutions(task).getNumValidSolutions());
    }

    @Test
    public void everyStoredTableIsAValidGridWithOneSolution() {
        int[][][][] levels = {Beginner.STables, Easy.STables, Medium.STables, Hard.STables, Expert.STables};
        int[] sizes = {Beginner.size, Easy.size, Medium.size, Hard.size, Expert.size};
        for (int level = 0; level < 5; level++) {
            assertEquals(sizes[level], levels[level].length);
            for (int t = 0; t < levels[level].length; t++)
                assertPuzzle("level " + (level + 1) + " table " + t, new SudokuTask(levels[level][t]));
        }
    }

    @Test
    public void createSTablesAppendsTenUniquePuzzlesInTableForm() throws Exception {
        // The generator runs from a started game's view and writes to the app file read below.
        MainActivity activity = GameTest.startLevel(0);
        activity.sview.CreateSTables();

        String text;
        // The \A delimiter makes next() return the whole file as one token.
        try (Scanner scanner = new Scanner(new FileInputStream(
                activity.getFileStreamPath("expert2"))).useDelimiter("\\A")) {
            text = scanner.next();
        }
        Matcher cell = Pattern.compile("0x([1-9])([01])").matcher(text);
        List<Integer> cells = new ArrayList<Integer>();
        while (cell.find())
            cells.add(Integer.parseInt(cell.group(1)) << 4 | Integer.parseInt(cell.group(2)));
        // Ten tables of 81 cells each, read back in the order written.
        assertEquals(10 * 81, cells.size());
        for (int t = 0; t < 10; t++) {
            int[][] table = new int[9][9];
            for (int k = 0; k < 81; k++)
                table[k / 9][k % 9] = cells.get(t * 81 + k);
            assertPuzzle("generated " + t, new SudokuTask(table));
        }
    }
}
