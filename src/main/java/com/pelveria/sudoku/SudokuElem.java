/*
 * Holds one board cell: a digit that starts as the sentinel -1 and can only be set to a value from
 * 1 to 9, and a separate flag that callers switch on and off.
 */
package com.pelveria.sudoku;

import java.io.Serializable;

class SudokuElem implements Serializable {
	private int num = -1;
	private boolean flag = false;

	SudokuElem() {

	}

	int getNum() {
		if (num == -1) {
			throw new IllegalArgumentException(
					"Not initialized element");
		}
		return num;
	}

	void setNum(int _num) {
		if (_num < 1 || _num > 9) {
			throw new IllegalArgumentException(
					"Wrong value");
		}
		num = _num;
	}

	void disFlag() {
		flag = false;
	}

	void enlFlag() {
		flag = true;
	}

	boolean getFlag() {
		return flag;
	}

	boolean isInitialized() {
		if (num == -1)
			return false;
		else
			return true;
	}
}
