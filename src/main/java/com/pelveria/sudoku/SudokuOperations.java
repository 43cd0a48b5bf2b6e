/*
 * Applies Sudoku-preserving permutations to one shared table: it swaps single cells, whole rows or
 * columns, and whole 3-row bands or 3-column stacks. Every swap goes through swapElems, so a
 * cell's flag always moves with its digit.
 */
package com.pelveria.sudoku;

import java.io.Serializable;

class SudokuOperations implements Serializable {
	private SudokuTable table;

	SudokuOperations(SudokuTable _table) {
		if (_table == null) {
			throw new NullPointerException(
					"NULL pointer");
		}
		table = _table;
		if (!table.isInitialized()) {
			throw new IllegalArgumentException(
					"Not initialized element");
		}
	}

	void swapElems(int i0, int j0, int i1, int j1) {
		int tempnum = table.getNum(i0, j0);
		boolean tempflag = table.getFlag(i0, j0);
		table.setNum(i0, j0, table.getNum(i1, j1));
		table.setFlag(i0, j0, table.getFlag(i1, j1));
		table.setNum(i1, j1, tempnum);
		table.setFlag(i1, j1, tempflag);
	}

	void swapRows(int i, int j) {
		for (int k = 0; k < 9; ++k)
			swapElems(i, k, j, k);
	}

	void swapCols(int i, int j) {
		for (int k = 0; k < 9; ++k)
			swapElems(k, i, k, j);
	}

	void swapBigRows(int m, int n) {
		if (m == n)
			return;
		// m and n are band indices from 0 to 2; for example, band 1 covers rows 3 to 5.
		int row0_m = m * 3;
		int row0_n = n * 3;
		for (int i = 0; i < 3; ++i) {
			swapRows((row0_m + i), (row0_n + i));
		}
	}

	void swapBigCols(int m, int n) {
		// When m equals n, each swap pairs a cell with itself and leaves it unchanged.
		int col0_m = m * 3;
		int col0_n = n * 3;
		for (int i = 0; i < 3; ++i) {
			swapCols((col0_m + i), (col0_n + i));
		}
	}
}
