/*
 * Holds the player's input for a 9x9 grid: nine on/off digit buttons per cell (index 0 stands for
 * digit 1) plus a multiple-mode flag per cell, and is Serializable so the whole state can be
 * stored as one object. The enable/disable methods report whether they changed anything, while the
 * set and change methods write unconditionally. The counting and lookup helpers read those arrays
 * to decide completion and to compare the entries with a SudokuTable.
 */
package com.pelveria.sudoku;

import java.io.Serializable;

class ActivityState implements Serializable {
    /**
     * Indexed [row][col][button]; every entry starts false, so each cell begins empty and outside
     * multiple mode.
     */
    private boolean[][][] buttons_states = new boolean[9][9][9];
    private boolean[][] multipleMode = new boolean[9][9];

    ActivityState() {
    }

    //counts cells holding exactly one number outside multiple mode
    int getUserNumCompleted() {
        int userNumCompleted = 0;
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (getNumActiveButtons(i, j) == 1 && getMultipleMode(i, j) == false)
                    ++userNumCompleted;
        return userNumCompleted;
    }
    /**
     * True only when the number of single-number cells equals numUnflagged exactly; e.g.
     * numUnflagged 51 needs exactly 51 such cells.
     */
    boolean isCompleted(int numUnflagged) {
        return getUserNumCompleted() == numUnflagged;
    }

    //проверяет может ли быть решение, предполагает что все заполнено!
    boolean isUserSolutionValid(SudokuTable sudoku) {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (sudoku.getFlag(i, j) == false) {
                    // A cell passes only with exactly one active button whose index plus one
                    // equals the table digit, e.g. index 4 for a 5; the multiple-mode flag is not
                    // checked here.
                    if (getNumActiveButtons(i, j) != 1 || sudoku.getNum(i, j) != getFirstActive(i, j) + 1) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns false when the button was already on, so callers can tell whether anything changed.
     */
    boolean enableButton(int row, int col, int buttonIndex) {
        boolean changed = true;
        if (buttons_states[row][col][buttonIndex] == false) {
            buttons_states[row][col][buttonIndex] = true;
        } else {
            changed = false;
        }
        return changed;
    }

    boolean enableMultipleMode(int row, int col) {
        boolean changed = true;
        if (multipleMode[row][col] == false) {
            multipleMode[row][col] = true;
        } else {
            changed = false;
        }
        return changed;
    }

    boolean disableMultipleMode(int row, int col) {
        boolean changed = true;
        if (multipleMode[row][col] == true) {
            multipleMode[row][col] = false;
        } else {
            changed = false;
        }
        return changed;
    }

    boolean disableButton(int row, int col, int buttonIndex) {
        boolean changed = true;
        if (buttons_states[row][col][buttonIndex] == true) {
            buttons_states[row][col][buttonIndex] = false;
        } else {
            changed = false;
        }
        return changed;
    }

    void setButton(int row, int col, int buttonIndex, boolean state) {
        buttons_states[row][col][buttonIndex] = state;
    }

    void setMultipleMode(int row, int col, boolean state) {
        multipleMode[row][col] = state;
    }

    void changeMultipleMode(int row, int col) {
        multipleMode[row][col] = !multipleMode[row][col];
    }

    boolean getButtonState(int row, int col, int buttonIndex) {
        return buttons_states[row][col][buttonIndex];
    }

    boolean getMultipleMode(int row, int col) {
        return multipleMode[row][col];
    }

    /**
     * Turns off all nine buttons; the cell's multiple-mode flag is left as it is.
     */
    void clearButtonsStates(int row, int col) {
        for (int i = 0; i < 9; i++)
            disableButton(row, col, i);
    }

    int getNumActiveButtons(int row, int col) {
        int num = 0;
        for (int i = 0; i < 9; i++)
            if (getButtonState(row, col, i) == true)
                num++;
        return num;
    }

    /**
     * Returns 0 both when button 0 is the first active one and when none is active, so the result
     * names a digit only when getNumActiveButtons is at least 1, which isUserSolutionValid
     * ensures.
     */
    int getFirstActive(int row, int col) {
        int firstActive = 0;
        for (int i = 0; i < 9; i++)
            if (getButtonState(row, col, i) == true) {
                firstActive = i;
                break;
            }
        return firstActive;
    }
}
