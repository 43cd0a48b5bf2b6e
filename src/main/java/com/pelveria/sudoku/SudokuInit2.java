/*
 * Replaces the swap-based scramble with a random fill. It loads the start digits into a fresh
 * table, lets SudokuSolutions fill the unflagged cells in random order, and adopts the table it
 * returns. Its private IniTable does not override the parent's private one.
 */
package com.pelveria.sudoku;

import java.io.Serializable;

class SudokuInit2 extends SudokuInit implements Serializable {

	SudokuInit2() {
		super();
	}

	SudokuInit2(int[][] table) {
		super(table);
	}

	private void IniTable(SudokuTable s_table) {
		for (int i = 0; i < 9; ++i) {
			for (int j = 0; j < 9; ++j) {
				s_table.setNum(i, j, GlobalVars.INI_TABLE[i][j]);
			}
		}
	}

	@Override
	void GenerateSudokuTable() {
		SudokuTable s_table = new SudokuTable();
		IniTable(s_table);
		SudokuSolutions solutions = new SudokuSolutions(s_table);
		this.setTable(solutions.getRandomTable());
	}

}
