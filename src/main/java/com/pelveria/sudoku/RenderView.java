/*
 * Draws a 9×9 sudoku board, takes taps that select a cell, and saves or restores a puzzle and the
 * player's entries. The constructor either picks a fresh puzzle for the requested level or reads a
 * saved game back from private files. Each onDraw pulls grid placement from the MainActivity and
 * paints shaded boxes, cell highlights, lines, digits and the selection frame. The activity's
 * actState holds the digits the player has set in each open cell. Both the drawing and the win
 * check read these digits together with the puzzle's given cells.
 */
package com.pelveria.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

public class RenderView extends View {
    public SudokuTask sudoku;
    /**
     * Row and column of the selected cell, from 0 to 8; only meaningful once activeSquare is true.
     */
    public int activeRowSquare, activeColSquare;
    /**
     * Set at the start of each onDraw; every drawing helper paints on it, so they may only run
     * inside a draw pass.
     */
    private Canvas canvas;
    MainActivity activity;
    private float leftTopX, leftTopY, squarePixels;
    private final int thinLineColor = Color.rgb(142, 139, 130);
    private final int boldLineColor = Color.rgb(247, 131, 46);
    private final int activeSquareColor = Color.rgb(46, 172, 75);
    private final int userdigitsColor = Color.BLACK;

    private final int oddCellColor = Color.rgb(239, 248, 255);
    private final int evenCellColor = Color.rgb(255, 255, 225);
    private final int genDigitsColor = Color.BLACK;
    private final int repeatCellColor = Color.rgb(255, 80, 80);
    private final int sameCellColor = Color.rgb(255, 242, 0);

    private final float boldLineWidth = 3.0f;
    /**
     * Divisors of the view width: with a width of 1080 px, a single digit gets 1080/14 ≈ 77 px and
     * a candidate digit 1080/32.2 ≈ 33.5 px.
     */
    private final float k_bigFont = 14.0f;
    private final float k_smallFont = 32.2f;
    private float pixels_bigFont, pixels_smallFont;
    private Context context;
    public boolean activeSquare = false;
    /**
     * When true, open cells whose current value equals highlightValue are shaded, unless they are
     * drawn as repeats.
     */
    public boolean isHighlight;
    public int highlightValue;

    public RenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        activity = (MainActivity) this.context;

        // The layout editor has no MainActivity state, so setup is skipped there. A level message
        // starts a new puzzle; otherwise only the "resume" message restores the saved game, level
        // and time.
        if (!this.isInEditMode()) {
            if (activity.messageLevel != null) {
                newTask();
            } else {
                if (activity.messageFirst != null) {
                    if (activity.messageFirst.equals("resume")) {
                        readActState();
                        readSudoku();
                        activity.level = activity.loadLevel();
                        activity.time = activity.loadTime();
                        activity.isCompleted = false;
                    }
                }
            }
        }
    }

    /**
     * Generates ten puzzles with GenerateTask(195) and appends the text form of each to the
     * private file "expert2". Because the file is opened in append mode, repeated runs keep adding
     * tables. A write failure is printed, and the loop goes on to the next table.
     */
    void CreateSTables() {
        int ntables = 0;
        String stotal = "";
        String filename = "expert2";
        do {
            sudoku = new SudokuTask();
            sudoku.GenerateTask(195);
            SudokuGenFile sudokuGenFile = new SudokuGenFile(sudoku);
            String stable = sudokuGenFile.tableToString();
            ntables++;
            Log.d("Table", "ntables: " + ntables);
            try {
                FileOutputStream outputStream;
                outputStream = context.openFileOutput(filename, Context.MODE_APPEND);
                outputStream.write(stable.getBytes());
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (ntables != 10);
        Log.d("Table", "stotal: " + stotal);
    }

    /**
     * Ignores num and returns a 9×9 table with every cell set to 0.
     */
    int[][] getExpertSTable(int num) {
        int[][] table = new int[9][9];
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                table[i][j] = 0;

        return table;
    }

    /**
     * Each level draws one of its class's tables, below that class's size. activity.level runs
     * from 1 (beginner) to 5 (expert).
     */
    void newTask() {

        Random rand = new Random();

        if (activity.messageLevel.equals("beginner")) {
            int tableNum = rand.nextInt(Beginner.size);
            sudoku = new SudokuTask(Beginner.STables[tableNum]);
            activity.level = 1;
        } else if (activity.messageLevel.equals("easy")) {
            int tableNum = rand.nextInt(Easy.size);
            sudoku = new SudokuTask(Easy.STables[tableNum]);
            activity.level = 2;
        } else if (activity.messageLevel.equals("medium")) {
            int tableNum = rand.nextInt(Medium.size);
            sudoku = new SudokuTask(Medium.STables[tableNum]);
            activity.level = 3;
        } else if (activity.messageLevel.equals("hard")) {
            int tableNum = rand.nextInt(Hard.size);
            sudoku = new SudokuTask(Hard.STables[tableNum]);
            activity.level = 4;
        } else if (activity.messageLevel.equals("expert")) {
            int tableNum = rand.nextInt(Expert.size);
            sudoku = new SudokuTask(Expert.STables[tableNum]);
            activity.level = 5;
        }

        // Swapping bands, stacks, and rows or columns within them gives a different-looking grid
        // from the same stored table, so repeat picks of one table look different.
        sudoku.randSwapBigRows();
        sudoku.randSwapBigCols();
        sudoku.randSwapSmallRows();
        sudoku.randSwapSmallCols();

        activity.isCompleted = false;
        sudoku.printAllTable();
    }

    /**
     * Layers are painted back to front: box shading, then per-cell repeat or highlight fills, then
     * grid lines, then digits, then the selection frame. Each later layer covers the earlier ones.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.isInEditMode()) return;
        Log.d("Sudoku", "onDraw");

        this.canvas = canvas;
        activity = (MainActivity) context;

        // Font sizes follow the view width, while grid position and cell size come from the
        // activity on every draw.
        pixels_bigFont = this.getWidth() / k_bigFont;
        pixels_smallFont = this.getWidth() / k_smallFont;
        Log.d("Sudoku", "getWidth: " + this.getWidth());

        leftTopX = activity.leftTopX;
        leftTopY = activity.leftTopY;
        squarePixels = activity.squarePixels;

        fillEvenArea();
        fillOddArea();

        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++) {
                if (isRepeatCell(i, j)) {
                    fillRepeatArea(i, j);
                } else {
                    if (isHighlight) {
                        int cellValue = getCellValue(i, j);
                        if (cellValue == highlightValue) {
                            fillSameArea(i, j);
                        }
                    }
                }
            }
        drawGrid();

        insertAllDigits();

        if (activeSquare) {
            drawActiveSquare();

            activity.redrawAllButtons();

            // The flag is cleared before checking, so one request produces at most one win or lose
            // dialog.
            if (activity.checkTable) {
                activity.checkTable = false;
                checkTable();
            }
        }

    }

    /**
     * Returns the effective digit of a cell. A given cell yields its puzzle number. An open cell
     * with exactly one active button yields that button's index plus one, since buttons are
     * 0-based and digits run 1 to 9. Empty cells and cells with several candidates yield 0.
     */
    int getCellValue(int i, int j) {
        int cellValue;

        if (sudoku.getFlag(i, j)) {
            cellValue = sudoku.getNum(i, j);
        } else {
            if (activity.actState.getNumActiveButtons(i, j) == 1) {
                cellValue = activity.actState.getFirstActive(i, j) + 1;
            } else {
                cellValue = 0;
            }
        }
        return cellValue;
    }

    /**
     * True when another cell in the same row, column or 3×3 box has the same effective value. A
     * value of 0 never counts as a repeat, so empty and multi-candidate cells are never marked.
     */
    boolean isRepeatCell(int i, int j) {
        int tmp_i;
        int tmp_j;
        int tmp_jBig;
        int tmp_iBig;
        int currentCell = getCellValue(i, j);
        if (currentCell == 0)
            return false;

        // same row
        for (tmp_j = 0; tmp_j < 9; tmp_j++) {
            if (tmp_j != j)
                if (currentCell == getCellValue(i, tmp_j)) {
                    return true;
                }
        }

        // same column
        for (tmp_i = 0; tmp_i < 9; tmp_i++) {
            if (tmp_i != i)
                if (currentCell == getCellValue(tmp_i, j)) {
                    return true;
                }
        }

        // same 3x3 box
        tmp_iBig = (i / 3) * 3;
        tmp_jBig = (j / 3) * 3;
        for (tmp_i = tmp_iBig; tmp_i < tmp_iBig + 3; tmp_i++)
            for (tmp_j = tmp_jBig; tmp_j < tmp_jBig + 3; tmp_j++) {
                // Cells sharing the row or column were already compared above, so only the four
                // box cells outside both are checked here.
                if ((tmp_i != i) && (tmp_j != j))
                    if (currentCell == getCellValue(tmp_i, tmp_j)) {
                        return true;
                    }
            }

        return false;
    }

    /**
     * Does nothing until actState reports the grid complete for the number of open cells. A
     * complete, valid solution records the score for the current level and time and shows the win
     * dialog, passing whether it set a record. A complete but invalid grid shows the lose dialog.
     */
    void checkTable() {
        if (activity.actState.isCompleted(sudoku.getNumUnflagged()))
            if (activity.actState.isUserSolutionValid(sudoku)) {
                GeneralScore genScore = new GeneralScore();
                boolean isRecord = genScore.submitScore(activity.getApplicationContext(), activity.level,
                        activity.time);
                activity.winDialog(isRecord);
                activity.isCompleted = true;
            } else
                activity.loseDialog();
    }

    void drawGrid() {
        Log.d("Sudoku", "drawGrid");

        Paint paint = new Paint();
        float thinLineWidth = 1.0f;

        // Ten lines each way cover nine cells; indices 0, 3, 6 and 9 are bold box borders, and the
        // rest are thin.
        for (int i = 0; i <= 9; i++) {
            if (i % 3 != 0) {
                paint.setStrokeWidth(thinLineWidth);
                paint.setColor(thinLineColor);
            } else {
                paint.setStrokeWidth(boldLineWidth);
                paint.setColor(boldLineColor);
            }
            canvas.drawLine(leftTopX, leftTopY + squarePixels * i,
                    leftTopX + squarePixels * 9, leftTopY + squarePixels * i, paint);
            canvas.drawLine(leftTopX + squarePixels * i, leftTopY,
                    leftTopX + squarePixels * i, leftTopY + squarePixels * 9, paint);
        }
    }

    Paint setIniPaintDigits() {
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        return paint;
    }

    Paint setIniPaintPlainDigits() {
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(Typeface.DEFAULT);
        return paint;
    }

    /**
     * Given digits use the bold face and plain-face player digits use the large size, so the two
     * kinds look different.
     */
    Paint setSingleGenPaintDigits() {
        Paint paint = setIniPaintDigits();
        paint.setTextSize(pixels_bigFont);
        paint.setColor(genDigitsColor);
        return paint;
    }

    Paint setSingleInpPaintDigits() {
        Paint paint = setIniPaintPlainDigits();
        paint.setTextSize(pixels_bigFont);
        paint.setColor(userdigitsColor);
        return paint;
    }

    Paint setMultiplePaintDigits() {
        Paint paint = setIniPaintPlainDigits();
        paint.setTextSize(pixels_smallFont);
        paint.setColor(userdigitsColor);
        return paint;
    }

    /**
     * Measures the string resource "one" with the given paint. Since bounds.top is negative, it
     * gives the height above the baseline of a candidate digit.
     */
    Rect getTextBound(Paint paint) {
        Rect bounds = new Rect();
        String text = context.getString(R.string.one);
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    void insertAllDigits() {
        Log.d("Sudoku", "insertAllDigits");
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (sudoku.getFlag(i, j)) {
                    Paint paint = setSingleGenPaintDigits();
                    int inp_num = sudoku.getNum(i, j);
                    // The x offset of 0.5 centres the text horizontally, and the baseline at 0.75
                    // of the cell height places it in the lower part of the cell.
                    canvas.drawText(Integer.toString(inp_num),
                            leftTopX + squarePixels * (j + 0.5f),
                            leftTopY + squarePixels * (i + 0.75f), paint);
                } else {
                    // Player entries are only painted after a cell has been selected at least
                    // once.
                    if (activeSquare) {

                        int numActive = activity.actState.getNumActiveButtons(i, j);

                        if (numActive != 0) {
                            // A single candidate is drawn large only when the cell is not in
                            // multiple mode; otherwise it is drawn as one small candidate.
                            if ((numActive == 1) && (!activity.actState.getMultipleMode(i, j))) {
                                Paint paint = setSingleInpPaintDigits();
                                int inp_num = activity.actState.getFirstActive(i, j) + 1;

                                canvas.drawText(Integer.toString(inp_num),
                                        leftTopX + squarePixels * (j + 0.5f),
                                        leftTopY + squarePixels * (i + 0.75f), paint);

                            } else {
                                for (int k = 0; k < 9; k++) {
                                    if (activity.actState.getButtonState(i, j, k)) {
                                        Paint paint = setMultiplePaintDigits();
                                        Rect bounds = getTextBound(paint);
                                        // Candidates sit in a 3×3 layout, and x uses quarter
                                        // points of the cell. With height h = -bounds.top, the gap
                                        // is (square − 3h)/4, so three digit rows share four equal
                                        // gaps. For a cell of 120 px and h = 24, the gap is 12 and
                                        // the baselines fall at 36, 72 and 108.
                                        float betweenDigitsY = (squarePixels + bounds.top * 3) / 4.0f;
                                        int ynum = k / 3 + 1;

                                        canvas.drawText(Integer.toString(k + 1),
                                                leftTopX + squarePixels * (j + 0.25f * (k % 3 + 1)),
                                                leftTopY + squarePixels * i +
                                                        ynum * betweenDigitsY - bounds.top * ynum, paint);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts a touch coordinate into a fractional cell index. For example, x = leftTopX +
     * 2.4·squarePixels gives 2.4, which onTouchEvent truncates to column 2.
     */
    float getSquareCol(float x) {
        return (x - leftTopX) / squarePixels;
    }

    float getSquareRow(float y) {
        return (y - leftTopY) / squarePixels;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int eventaction = event.getAction();
        int touchedRowSquare;
        int touchedColSquare;
        switch (eventaction) {
            // Only the initial press selects a cell. Returning false for a press on a given cell
            // or off the board means the rest of that gesture is not delivered to this view.
            case MotionEvent.ACTION_DOWN:
                touchedColSquare = (int) getSquareCol(event.getX());
                touchedRowSquare = (int) getSquareRow(event.getY());
                if (setActiveSquare(touchedRowSquare, touchedColSquare))
                    return true;
                break;
            default:
                return false;
        }
        return false;
    }

    void drawActiveSquare() {
        Paint paint = new Paint();
        float startX = leftTopX + activeColSquare * squarePixels;
        float startY = leftTopY + activeRowSquare * squarePixels;

        paint.setColor(activeSquareColor);
        paint.setStrokeWidth(boldLineWidth);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawRect(startX, startY, startX + squarePixels, startY + squarePixels, paint);
    }

    void insertDigitSingleMode() {
        return;
    }

    void insertDigitMultipleMode() {
        return;
    }

    /**
     * Shades the four boxes above, left of, right of and below the centre box. Together with the
     * five boxes in fillOddArea they form a checkerboard of the nine 3×3 boxes.
     */
    void fillEvenArea() {

        Paint paint = new Paint();
        paint.setColor(evenCellColor);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawRect(getBigSquareX1(1), getBigSquareY1(0),
                getBigSquareX2(1), getBigSquareY2(0), paint);

        canvas.drawRect(getBigSquareX1(0), getBigSquareY1(1),
                getBigSquareX2(0), getBigSquareY2(1), paint);

        canvas.drawRect(getBigSquareX1(2), getBigSquareY1(1),
                getBigSquareX2(2), getBigSquareY2(1), paint);

        canvas.drawRect(getBigSquareX1(1), getBigSquareY1(2),
                getBigSquareX2(1), getBigSquareY2(2), paint);
    }

    void fillOddArea() {

        Paint paint = new Paint();
        paint.setColor(oddCellColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(getBigSquareX1(0), getBigSquareY1(0),
                getBigSquareX2(0), getBigSquareY2(0), paint);
        canvas.drawRect(getBigSquareX1(2), getBigSquareY1(0),
                getBigSquareX2(2), getBigSquareY2(0), paint);
        canvas.drawRect(getBigSquareX1(1), getBigSquareY1(1),
                getBigSquareX2(1), getBigSquareY2(1), paint);
        canvas.drawRect(getBigSquareX1(0), getBigSquareY1(2),
                getBigSquareX2(0), getBigSquareY2(2), paint);
        canvas.drawRect(getBigSquareX1(2), getBigSquareY1(2),
                getBigSquareX2(2), getBigSquareY2(2), paint);

    }

    void fillRepeatArea(int i, int j) {
        Paint paint = new Paint();
        paint.setColor(repeatCellColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(getSmallSquareX1(j), getSmallSquareY1(i),
                getSmallSquareX2(j), getSmallSquareY2(i), paint);
    }

    void fillSameArea(int i, int j) {
        Paint paint = new Paint();
        paint.setColor(sameCellColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(getSmallSquareX1(j), getSmallSquareY1(i),
                getSmallSquareX2(j), getSmallSquareY2(i), paint);
    }

    /**
     * Box index j from 0 to 2 maps to pixel edges three cells wide; the X2 and Y2 helpers give the
     * far edge at index + 1.
     */
    float getBigSquareX1(int j) {
        return leftTopX + j * 3 * squarePixels;
    }

    float getBigSquareY1(int i) {
        return leftTopY + i * 3 * squarePixels;
    }

    float getBigSquareX2(int j) {
        return leftTopX + (j + 1) * 3 * squarePixels;
    }

    float getBigSquareY2(int i) {
        return leftTopY + (i + 1) * 3 * squarePixels;
    }

    float getSmallSquareX1(int j) {
        return leftTopX + j * squarePixels;
    }

    float getSmallSquareY1(int i) {
        return leftTopY + i * squarePixels;
    }

    float getSmallSquareX2(int j) {
        return leftTopX + (j + 1) * squarePixels;
    }

    float getSmallSquareY2(int i) {
        return leftTopY + (i + 1) * squarePixels;
    }

    /**
     * Scans row by row and selects the first open cell. Returns false and leaves the selection
     * unchanged when every cell is given.
     */
    boolean setFirstEmptyActive() {
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++) {
                if (!sudoku.getFlag(i, j)) {
                    activeRowSquare = i;
                    activeColSquare = j;
                    activeSquare = true;
                    return true;
                }
            }
        return false;
    }

    /**
     * Tapping a cell that has a value toggles highlighting if it equals the current highlight
     * value; otherwise it switches highlighting to the new value. Tapping a cell with no value
     * leaves highlighting as it was. The selection moves only to open cells, and only then does
     * the method return true.
     */
    boolean setActiveSquare(int row, int col) {
        if ((col >= 9) | (row < 0) | (col < 0) | (row >= 9))
            return false;
        int cellValueOld = highlightValue;
        int cellValueNew = getCellValue(row, col);
        if (cellValueNew != 0) {
            if (cellValueNew == cellValueOld) {
                isHighlight = !isHighlight;
            } else {
                isHighlight = true;
                highlightValue = cellValueNew;
            }
            this.invalidate();
        }
        if (!sudoku.getFlag(row, col)) {
            activeSquare = true;
            activeRowSquare = row;
            activeColSquare = col;
            activity.redrawAllButtons();
            this.invalidate();
            return true;
        } else
            return false;
    }

    void writeActState() {
        writeActFile("actstate.pz", activity.actState);
    }

    boolean    readActState() {
        return readActFile("actstate.pz");
    }

    void writeSudoku() {
        writeSudokuFile("table.pz", sudoku);
    }

    /**
     * A fresh SudokuTask is assigned first, so sudoku is not null even when the file is missing or
     * unreadable; a successful read replaces it.
     */
    boolean readSudoku() {
        sudoku = new SudokuTask();
        return readSudokuFile("table.pz");
    }

    /**
     * Deletes any existing file, recreates it, and writes the state with Java object
     * serialization. IO errors are printed and not passed on.
     */
    void writeActFile(String objFile, ActivityState actState) {
        try {
            File file = new File(activity.getFilesDir(), objFile);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file.getAbsolutePath()));
            out.writeObject(actState);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void writeSudokuFile(String objFile, SudokuTask sudokuTask) {
        try {
            File file = new File(activity.getFilesDir(), objFile);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file.getAbsolutePath()));
            out.writeObject(sudokuTask);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the file is absent or deserialization fails, and activity.actState is
     * replaced only on success. The stream is closed on both the success and the inner failure
     * paths.
     */
    boolean readActFile(String objFile) {
        try {
            File file = new File(activity.getFilesDir(), objFile);
            if (!file.exists())
                return false;
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file.getAbsolutePath()));
            try {
                activity.actState = (ActivityState) in.readObject();
                in.close();
                return true;
            } catch (ClassNotFoundException | IOException e) {
                e.printStackTrace();
                in.close();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Works the same way as readActFile but assigns the result to sudoku; a file whose contents do
     * not cast to SudokuTask fails with an exception rather than returning false.
     */
    boolean readSudokuFile(String objFile) {
        try {
            File file = new File(activity.getFilesDir(), objFile);
            if (!file.exists())
                return false;
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file.getAbsolutePath()));
            try {
                sudoku = (SudokuTask) in.readObject();
                in.close();
                return true;
            } catch (ClassNotFoundException | IOException e) {
                e.printStackTrace();
                in.close();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Turns a puzzle into nested brace rows. Each cell is written as "0x", its number, then 1 if
     * the cell's flag is set or 0 if not. For example, a flagged 7 becomes "0x71".
     */
    class SudokuGenFile {

        SudokuGenFile(SudokuTable sudokuTable) {
            table = sudokuTable;
        }

        String tableToString() {
            String stable = "{";
            for (int i = 0; i < 9; i++) {
                stable += "{";
                for (int j = 0; j < 9; j++) {
                    int num = table.getNum(i, j);
                    boolean flag = table.getFlag(i, j);
                    if (flag)
                        stable += "0x" + num + "1";
                    else
                        stable += "0x" + num + "0";
                    if (j != 8)
                        stable += ", ";
                }
                if (i != 8)
                    stable += "},\n";
                else
                    stable += "}},\n\n";
            }
            return stable;
        }

        SudokuTable table;
    }
}
