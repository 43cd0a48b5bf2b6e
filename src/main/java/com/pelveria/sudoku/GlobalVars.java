package com.pelveria.sudoku;

/**
 * A full, valid grid that new tables start from before they are shuffled or completed.
 */
class GlobalVars {
	/**
	 * Row r starts at 3 * (r % 3) + r / 3 + 1, so no digit repeats in a row, column or box.
	 */
	static final int[][] INI_TABLE = {
		{1, 2, 3, 4, 5, 6, 7, 8, 9},
		{4, 5, 6, 7, 8, 9, 1, 2, 3},
		{7, 8, 9, 1, 2, 3, 4, 5, 6},
		{2, 3, 4, 5, 6, 7, 8, 9, 1},
		{5, 6, 7, 8, 9, 1, 2, 3, 4},
		{8, 9, 1, 2, 3, 4, 5, 6, 7},
		{3, 4, 5, 6, 7, 8, 9, 1, 2},
		{6, 7, 8, 9, 1, 2, 3, 4, 5},
		{9, 1, 2, 3, 4, 5, 6, 7, 8}
	};
}
