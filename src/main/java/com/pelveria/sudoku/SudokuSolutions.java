/*
 * Solves a Sudoku by depth-first backtracking over the cells whose flag is clear. It can test
 * whether the solution is unique, count every solution, or produce one random completed table. A
 * flagged cell counts as fixed, and the search flags each cell while it tries a digit there. The
 * recursive fill methods share the cursor ind with their callers, and each call steps back one
 * cell when it returns. A search ends early by throwing NotOwnSolution out of the whole recursion.
 */
package com.pelveria.sudoku;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

class SudokuSolutions implements Serializable {

	private SudokuTable table;

	/**
	 * Unflagged cells in row-major order, fixed at construction; the search visits them by index.
	 */
	private ArrayList<TableCell> arr_empty;
	/**
	 * Scratch buffer of nine digits, reused by the three validity checks.
	 */
	int[] temp_arr;
	/**
	 * ind is the search cursor into arr_empty; last_ind is its final index, and -1 when no cell is
	 * unflagged.
	 */
	private int ind, last_ind;
	int numSolutions;

	SudokuSolutions(SudokuTable _table) {
		arr_empty = new ArrayList<TableCell>();
		temp_arr = new int[9];
		table = SudokuTable.copy(_table);
		numSolutions = 0;
		ind = 0;
		last_ind = table.getNumUnflagged() - 1;
		fillArrEmptyCells();
	}

	void fillArrEmptyCells() {
		for (int i = 0; i < 9; ++i) {
			for (int j = 0; j < 9; ++j) {
				if (!table.getFlag(i, j)) {
					TableCell EmptyElem = new TableCell(i, j);
					arr_empty.add(EmptyElem);
				}
			}
		}
	}

	// backtracking over the empty cells; stops as soon as a second solution is found
	void fillCell() throws NotOwnSolution {

		// Candidates already exclude every digit held by a flagged cell in the same row, column or
		// box. So at the last cell each candidate completes a consistent grid and is counted
		// without a further check.
		ArrayList<Integer> list = getElemVariants(arr_empty.get(ind).row,
				arr_empty.get(ind).col);
		if (!list.isEmpty()) {
			// The cell is flagged before the recursion so deeper cells treat its digit as taken.
			// The recursive call steps ind back before it returns, so each ++ind moves from this
			// cell to the next.
			if (ind != last_ind) {
				for (int i = 0; i < list.size(); ++i) {
					table.setNum(arr_empty.get(ind).row,
							arr_empty.get(ind).col, list.get(i));
					table.enlFlag(arr_empty.get(ind).row,
							arr_empty.get(ind).col);
					++ind;
					fillCell();

				}

			} else {
				for (int i = 0; i < list.size(); ++i) {
					table.setNum(arr_empty.get(ind).row,
							arr_empty.get(ind).col, list.get(i));
					table.enlFlag(arr_empty.get(ind).row,
							arr_empty.get(ind).col);
					++numSolutions;
					if (numSolutions > 1) {
						Log.d("Sudoku", "Fill: NotOwnSolution");

						// The second completion aborts the whole search at once, leaving that grid
						// in the table.
						throw new NotOwnSolution();
					}
				}
			}
			// Clearing the flag frees this cell's digit for sibling branches; the digit itself
			// stays in the table.
			table.disFlag(arr_empty.get(ind).row, arr_empty.get(ind).col);
		}

		// Each call moves the cursor back one cell, undoing its caller's ++ind; at index 0 it
		// stays put, so the cursor never goes negative.
		if (ind != 0)
			--ind;
	}

	// fills the table with random candidates and stops at the first complete table
	void fillCellRandom() throws NotOwnSolution {
		// Follows the same walk as fillCell, but candidates come shuffled. The first digit placed
		// in the last cell throws at once, so the table then holds one complete random grid. If
		// every branch dies first, the method returns with the empty cells unflagged again.
		ArrayList<Integer> list = getShuffledElemVariants(arr_empty.get(ind).row,
				arr_empty.get(ind).col);
		if (!list.isEmpty()) {
			if (ind != last_ind) {
				for (int i = 0; i < list.size(); ++i) {
					table.setNum(arr_empty.get(ind).row,
							arr_empty.get(ind).col, list.get(i));
					table.enlFlag(arr_empty.get(ind).row,
							arr_empty.get(ind).col);
					++ind;
					fillCellRandom();

				}

			} else {
				for (int i = 0; i < list.size(); ++i) {
					table.setNum(arr_empty.get(ind).row,
							arr_empty.get(ind).col, list.get(i));
					table.enlFlag(arr_empty.get(ind).row,
							arr_empty.get(ind).col);
					++numSolutions;
					Log.d("Sudoku", "FillRandom: NotOwnSolution");
					throw new NotOwnSolution();

				}
			}
			table.disFlag(arr_empty.get(ind).row, arr_empty.get(ind).col);
		}

		if (ind != 0)
			--ind;
	}

	// counts every valid solution without stopping early
	void fillCellAll() {

		// Follows the same walk as fillCell with no early exit, so it explores every branch.
		ArrayList<Integer> list = getElemVariants(arr_empty.get(ind).row,
				arr_empty.get(ind).col);
		if (!list.isEmpty()) {
			if (ind != last_ind) {
				for (int i = 0; i < list.size(); ++i) {
					table.setNum(arr_empty.get(ind).row,
							arr_empty.get(ind).col, list.get(i));
					table.enlFlag(arr_empty.get(ind).row,
							arr_empty.get(ind).col);
					++ind;
					fillCellAll();

				}

			} else {
				for (int i = 0; i < list.size(); ++i) {
					table.setNum(arr_empty.get(ind).row,
							arr_empty.get(ind).col, list.get(i));
					table.enlFlag(arr_empty.get(ind).row,
							arr_empty.get(ind).col);
					// A completion is counted only if the whole grid also passes isSolutionValid.
					if (isSolutionValid()) {
						++numSolutions;

					}
				}
			}
			table.disFlag(arr_empty.get(ind).row, arr_empty.get(ind).col);
		}

		if (ind != 0)
			--ind;
	}

	/**
	 * Answers uniqueness. It returns 0 when no completion exists and 1 when exactly one does. It
	 * returns 2 once the search stops at a second completion. The counter is not reset here, so it
	 * adds to the current numSolutions, which the constructor sets to 0.
	 */
	int getNumValidSolutions() {
		Log.d("Sudoku", "getNumValidSolutions");
		if (arr_empty.isEmpty()) // nothing to fill: the given board is the one candidate
			return isSolutionValid() ? 1 : 0;

		try {
			fillCell();
		} catch (NotOwnSolution e) {
			return numSolutions;
		}
		Log.d("Sudoku", "numSolutions=" + numSolutions);
		return numSolutions;
	}

	int getNumAllValidSolutions() {
		Log.d("Sudoku", "getNumAllValidSolutions");
		// Starts counting from zero, unlike getNumValidSolutions.
		numSolutions = 0;
		if (arr_empty.isEmpty())
			return isSolutionValid() ? 1 : 0;

		fillCellAll();
		table.printTable();

		Log.d("Sudoku", "numSolutions=" + numSolutions);
		return numSolutions;
	}

	/**
	 * Returns the working table in every case: unchanged when no cell is empty, filled and flagged
	 * when fillCellRandom threw, and otherwise with the empty cells unflagged again.
	 */
	SudokuTable getRandomTable() {
		Log.d("Sudoku", "getRandomTable");
		if (arr_empty.isEmpty())
			return table;
		try {
			fillCellRandom();
		} catch (NotOwnSolution e) {
			return table;
		}

		return table;
	}

	boolean isSolutionValid() { // checks that the filled table is a correct Sudoku solution
		if (isSquareValid() && isHorizLineValid() && isVertLineValid())
			return true;
		else
			return false;
	}

	/**
	 * Copies each box's nine digits into temp_arr and sets bit d of check for digit d; a bit that
	 * is already set means a repeat. For example, digits 1 to 9 leave check at 1022. Cells are
	 * read whatever their flags.
	 */
	boolean isSquareValid() {
		int k, check, i, j, i0, j0;
		for (int row = 0; row < 3; ++row)
			for (int col = 0; col < 3; ++col) {
				k = 0;
				i0 = row * 3;
				j0 = col * 3;
				for (i = i0; i < i0 + 3; ++i)
					for (j = j0; j < j0 + 3; ++j) {
						temp_arr[k++] = table.getNum(i, j);
					}
				check = 0;
				for (int iter : temp_arr) {
					if ((check & (1 << iter)) != 0) {
						return false;
					} else {
						check |= 1 << iter;
					}
				}
			}
		return true;
	}

	/**
	 * Runs the same bitmask test on each row.
	 */
	boolean isHorizLineValid() {
		int check, i, j;
		for (i = 0; i < 9; ++i) {
			for (j = 0; j < 9; ++j)
				temp_arr[j] = table.getNum(i, j);
			check = 0;
			for (int iter : temp_arr) {
				if ((check & (1 << iter)) != 0) {
					return false;
				} else {
					check |= 1 << iter;
				}
			}
		}
		return true;
	}

	/**
	 * Runs the same bitmask test on each column.
	 */
	boolean isVertLineValid() {
		int check, i, j;
		for (j = 0; j < 9; ++j) {
			for (i = 0; i < 9; ++i)
				temp_arr[i] = table.getNum(i, j);
			check = 0;
			for (int iter : temp_arr) {
				if ((check & (1 << iter)) != 0) {
					return false;
				} else {
					check |= 1 << iter;
				}
			}
		}
		return true;
	}

	// 1022 has bits 1..9 set: every digit is already taken
	ArrayList<Integer> getElemVariants(int row, int col) {
		// Example: flagged 1, 2 and 3 in the row, 4 and 5 in the column, and 6 in the box give
		// mask bits 1 to 6, so the candidates are 7, 8 and 9 in ascending order.
		ArrayList<Integer> list = new ArrayList<Integer>();
		int mask = 0, i, j;
		for (i = 0; i < 9; ++i) {
			if (table.getFlag(row, i)) {
				mask |= 1 << table.getNum(row, i);
			}
			if (table.getFlag(i, col)) {
				mask |= 1 << table.getNum(i, col);
			}
		}
		// If the row and column already take all nine digits, the box scan is skipped and the list
		// stays empty.
		if (mask != 1022) {
			int i0 = (row / 3) * 3;
			int j0 = (col / 3) * 3;
			for (i = i0; i < i0 + 3; ++i)
				for (j = j0; j < j0 + 3; ++j) {
					if (table.getFlag(i, j)) {
						mask |= 1 << table.getNum(i, j);
					}
				}
			if (mask != 1022) {
				for (i = 1; i <= 9; ++i) {
					if ((mask & (1 << i)) == 0) {
						list.add(i);
					}

				}
			}
		}
		return list;
	}

	// same as getElemVariants, but the candidates are returned in random order
	ArrayList<Integer> getShuffledElemVariants(int row, int col) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		int mask = 0, i, j;
		for (i = 0; i < 9; ++i) {
			if (table.getFlag(row, i)) {
				mask |= 1 << table.getNum(row, i);
			}
			if (table.getFlag(i, col)) {
				mask |= 1 << table.getNum(i, col);
			}
		}
		if (mask != 1022) {
			int i0 = (row / 3) * 3;
			int j0 = (col / 3) * 3;
			for (i = i0; i < i0 + 3; ++i)
				for (j = j0; j < j0 + 3; ++j) {
					if (table.getFlag(i, j)) {
						mask |= 1 << table.getNum(i, j);
					}
				}
			if (mask != 1022) {
				ArrayList<Integer> list2 = new ArrayList<Integer>();

				for (i = 1; i <= 9; ++i) {
					if ((mask & (1 << i)) == 0) {
						list2.add(i);
					}
				}
				// Picks a random remaining candidate and moves it across until none are left,
				// which gives an evenly random order of the same digits.
				Random rand = new Random();
				int r;
				do {
					r = rand.nextInt(list2.size());
					list.add(list2.get(r));
					list2.remove(r);
				} while (!list2.isEmpty());

			}
		}
		return list;
	}

	/**
	 * Reports whether the digit at (i, j) also sits in a flagged cell of its column, row or box.
	 * The cell itself is never compared, and box cells on row i or column j are skipped because
	 * the line scans already covered them.
	 */
	boolean isRepeatCell(int i, int j) {
		int k;
		for (k = 0; k < i; ++k)
			if (table.getFlag(k, j) == true && table.getNum(k, j) == table.getNum(i, j))
				return true;
		for (k = i + 1; k < 9; ++k)
			if (table.getFlag(k, j) == true && table.getNum(k, j) == table.getNum(i, j))
				return true;
		for (k = 0; k < j; ++k)
			if (table.getFlag(i, k) == true && table.getNum(i, k) == table.getNum(i, j))
				return true;
		for (k = j + 1; k < 9; ++k)
			if (table.getFlag(i, k) == true && table.getNum(i, k) == table.getNum(i, j))
				return true;
		int i0 = (i / 3) * 3;
		int j0 = (j / 3) * 3;
		for (k = i0; k < i0 + 3; ++k)
			for (int l = j0; l < j0 + 3; ++l)
				if (k == i || l == j || table.getFlag(k, l) == false)
					continue;
				else {
					if (table.getNum(k, l) == table.getNum(i, j)) {
						return true;
					}
				}
		return false;
	}

	/**
	 * A non-static inner class, so each instance also keeps a reference to its enclosing
	 * SudokuSolutions.
	 */
	class TableCell {
		/**
		 * row and col locate an empty cell.
		 */
		int row;
		int col;

		TableCell(int _row, int _col) {
			row = _row;
			col = _col;
		}

	}
}
