package com.pelveria.sudoku;

import android.util.Log;

import java.io.Serializable;
import java.util.Random;

class SudokuTask extends SudokuInit2 implements Serializable
{
    private SudokuDifficulty Difficulty;

    SudokuTask()
    {
    }

    SudokuTask(int[][] table)
    {
        super(table);
    }

    int nextInd(int i)
    {
        // Wraps a 0..8 index, so 8 gives 0.
        return (i == 8) ? 0 : i + 1;
    }

    /*
        Deletes the cell in the table, wherea i is the line, where it is and j is the column
     */
    void DeleteCell(int i, int j)
    {
        disFlag(i, j);
    }

    /*
    Randomly chooses the cell in the table and deletes it. Returns false, when there are no cells to delete.
     */
    boolean DeleteCell()
    {
        boolean del = true;

        Random rand = new Random();
        // Without this check the loop below would never end, because no flagged cell could be
        // found.
        if (isEmpty() == true)
        {
            del = false;
        } else
        {

            int i, j;
            do
            {
                i = rand.nextInt(9);
                j = rand.nextInt(9);
            }
            while (getElem(i, j).getFlag() == false);

            disFlag(i, j);

        }

        return del;
    }


    void GenerateTask(int _level)
    {
        int numTables = 0;

        Difficulty = new SudokuDifficulty(this);
        do
        {
            GenerateSudokuTable();

            printAllTable();
            numTables++;
            Log.d("Sudoku", "NUMTABLES: " + numTables);

            int i, j;
            for (i = 0; i < 9; i++)
            {
                for (j = 0; j < 9; j++)
                {
                    // Flags every cell of the new grid so deletion starts from a full table.
                    enlFlag(i, j);
                }
            }


            int level;
            boolean result;
            do
            {
                result = DeleteCell();

                level = Difficulty.getTableVariants();

                // Removal stops once the variant count reaches the requested level or no flagged
                // cell is left.
                if (level >= _level)
                {
                    result = false;
                }

            }
            while (result == true);

            printTable();
        }
        while ((new SudokuSolutions(this)).getNumValidSolutions() != 1);
    }
}
