package com.pelveria.sudoku;

import android.util.Log;

import java.io.Serializable;

class SudokuTable implements Serializable
{

    public static final int GRID = 9;

    public static final int SIDE = 3;

    public static final int NUMCELLS = 81;

    /*
        This table can be considered as a grid with size 9.                                */

    private SudokuElem[][] elem;

    // numFlagged is number of flagged cells

    private int numFlagged;

    // This constructor creates the empty table with all flags disabled.

    SudokuTable()
    {
        // Rows and columns are always 0..8; getElem and setNum reject anything else, so GRID and
        // NUMCELLS must stay 9 and 81.
        elem = new SudokuElem[GRID][GRID];
        // numFlagged must equal the count of flagged cells, so flags change only through enlFlag
        // and disFlag.
        numFlagged = 0;

        int i, j;
        for (i = 0; i < GRID; i++)
        {
            for (j = 0; j < elem[i].length; j++)
            {
                elem[i][j] = new SudokuElem();
            }
        }
    }

    SudokuElem getElem(int i, int j)
    {
        // Bounds are checked here, so every accessor that goes through getElem throws on a bad
        // index.
        if (i < 0 || i >= GRID || j < 0 || j >= GRID)
        {
            throw new IndexOutOfBoundsException("Wrong index");
        }

        return elem[i][j];
    }

    void setNum(int i, int j, int _num)
    {
        if (i < 0 || i >= GRID || j < 0 || j >= GRID)
        {
            throw new IndexOutOfBoundsException("Wrong index");
        }

        elem[i][j].setNum(_num);
    }

    int getNum(int i, int j)
    {
        return getElem(i, j).getNum();
    }

    boolean getFlag(int i, int j)
    {
        return getElem(i, j).getFlag();
    }

    void enlFlag(int i, int j)
    {
        SudokuElem elem = getElem(i, j);
        // Flagging an already flagged cell leaves the counter alone, so repeated calls never push
        // numFlagged past 81.
        if (elem.getFlag() == false)
        {
            elem.enlFlag();
            numFlagged++;
        }
    }

    void disFlag(int i, int j)
    {
        SudokuElem elem = getElem(i, j);
        // Clearing an unflagged cell is a no-op, keeping numFlagged from going negative.
        if (elem.getFlag())
        {
            getElem(i, j).disFlag();
            numFlagged--;
        }
    }

    /*
        Sets flag at position (i, j) of the table depending on the second argument.
        If by setting a flag (or reseting, depending on flag) the flag changes its value then
        it modifies numFlagged.
     */
    void setFlag(int i, int j, boolean _flag)
    {
        // Only a real change of state reaches enlFlag or disFlag; both also guard themselves.
        boolean currentFlag = getFlag(i, j);
        if (currentFlag != _flag)
        {
            if (_flag)
            {
                /* If the cell was not flagged and we are to flag it then enlarge the number of
                    flagged elements
                 */
                enlFlag(i, j);
            } else
            {
                /* If the cell was flagged and we are to make it not flagged then
                    make the number of flagged ones smaller
                */
                disFlag(i, j);
            }
        }
    }

    boolean isInitialized()
    {
        int i, j;
        for (i = 0; i < GRID; i++)
        {
            for (j = 0; j < GRID; j++)
            {
                if (getElem(i, j).isInitialized() == false)
                {
                    return false;
                }
            }
        }

        return true;
    }

    boolean isEmpty()
    {
        // Empty and full are judged by flags only; cell numbers are ignored.
        return numFlagged == 0;
    }

    boolean isFull()
    {
        return numFlagged == NUMCELLS;
    }

    void printTable()
    {
        int i;
        for (i = 0; i < GRID; i++)
        {
            Log.d("Sudoku", i + " table string: " + getTblString(i));
        }
    }

    void printAllTable()
    {
        int i;
        for (i = 0; i < GRID; i++)
        {
            Log.d("Sudoku", i + " table string: " + getAllTblString(i));
        }
        Log.d("Sudoku", "");
    }

    String getTblString(int row)
    {
        int i;
        String Str = "";

        for (i = 0; i < GRID; i++)
        {
            if (getFlag(row, i))
            {
                // Flagged cells show their number and unflagged ones show x, for example "5|x|3|".
                Str += getNum(row, i) + "|";
            } else
            {
                Str += "x|";
            }
        }

        return Str;
    }

    String getAllTblString(int row)
    {
        int i;
        String Str = "";

        for (i = 0; i < GRID; i++)
        {
            if (getFlag(row, i))
            {
                Str += "|" + getNum(row, i) + "|";
            } else
            {
                // Unflagged cells still show the stored number between x marks, for example
                // "|5|x7x".
                Str += "x" + getNum(row, i) + "x";
            }
        }

        return Str;
    }

    static SudokuTable copy(SudokuTable _table)
    {
        SudokuTable table = new SudokuTable();
        int i, j;
        for (i = 0; i < GRID; i++)
        {
            for (j = 0; j < GRID; j++)
            {
                // The number is set before the flag so each cell is complete before the counter
                // moves; the new table starts with no flags, so numFlagged ends up matching the
                // source.
                table.setNum(i, j, _table.getNum(i, j));
                table.setFlag(i, j, _table.getFlag(i, j));
            }
        }

        return table;
    }

    void setTable(SudokuTable _table)
    {
        int i, j;
        for (i = 0; i < GRID; i++)
        {
            for (j = 0; j < GRID; j++)
            {
                setNum(i, j, _table.getNum(i, j));
                // setFlag adjusts numFlagged by the difference, so this table's counter follows
                // the source's flags.
                setFlag(i, j, _table.getFlag(i, j));
            }
        }
    }

    int getNumUnflagged()
    {
        return NUMCELLS - numFlagged;
    }

}
