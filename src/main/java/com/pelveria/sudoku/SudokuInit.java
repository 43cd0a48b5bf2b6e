/*
 * Builds a board from a fixed start table or from a packed int grid. It then scrambles the board
 * with random swaps of bands, stacks and the lines inside them; these swaps keep every row, column
 * and box constraint intact. Operations is created after the table is filled because its
 * constructor rejects an uninitialized table.
 */
package com.pelveria.sudoku;

import java.io.Serializable;

class SudokuInit extends SudokuInitBase implements Serializable {

	private SudokuOperations Operations;

	SudokuInit() {
		IniTable();
		Operations = new SudokuOperations(this);
	}

	SudokuInit(int[][] table) {
		IniTable(table);
		Operations = new SudokuOperations(this);
	}

	private void IniTable() {
		for (int i = 0; i < 9; ++i) {
			for (int j = 0; j < 9; ++j) {
				setNum(i, j, GlobalVars.INI_TABLE[i][j]);
			}
		}
	}

	// each cell packs the digit in the upper bits and the flag in bit 0
	private void IniTable(int[][] table) {
		for (int i = 0; i < 9; ++i) {
			for (int j = 0; j < 9; ++j) {
				// For example, 0x51 decodes to digit 5 with the flag set; bits 1 to 3 play no
				// part.
				setNum(i, j, table[i][j] >> 4);
				if ((table[i][j] & 0x01) == 1) {
					setFlag(i, j, true);
				} else {
					setFlag(i, j, false);
				}
			}
		}
	}

	void randSwapBigRows() {
		for (int i = 0; i < 2; ++i) {
			// Shuffles the three bands Fisher-Yates style: i = 0 draws a partner from 0..2, then i
			// = 1 draws one from 1..2.
			int randInt = getRand(3 - i) + i;
			Operations.swapBigRows(i, randInt);
		}
	}

	void randSwapBigCols() {
		for (int i = 0; i < 2; ++i) {
			int randInt = getRand(3 - i) + i;
			Operations.swapBigCols(i, randInt);
		}
	}

	void randSwapSmallRows() {
		for (int j = 0; j < 3; ++j) {
			// Swaps stay inside group j: for j = 1, i runs from 3 to 4 and each partner is drawn
			// from i..5.
			for (int i = j * 3; i < (j + 1) * 3 - 1; ++i) {
				int randInt = getRand((j + 1) * 3 - i) + i;
				Operations.swapCols(i, randInt);
			}
		}
	}

	void randSwapSmallCols() {
		for (int j = 0; j < 3; ++j) {
			for (int i = j * 3; i < (j + 1) * 3 - 1; ++i) {
				int randInt = getRand((j + 1) * 3 - i) + i;
				Operations.swapRows(i, randInt);
			}
		}
	}

	@Override
	void GenerateSudokuTable() {
		randSwapBigRows();
		randSwapBigCols();
		randSwapSmallRows();
		randSwapSmallCols();
	}
}
