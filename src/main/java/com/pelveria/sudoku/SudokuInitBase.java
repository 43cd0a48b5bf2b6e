package com.pelveria.sudoku;

import java.io.Serializable;
import java.util.Random;

//! \class  SudokuInitBase
//! \brief  Класс  инициализации и случайной генерации таблицы 

abstract class SudokuInitBase extends SudokuTable implements Serializable {

	int getRand(int num) {
		// A new Random is made on every call; the result lies in 0..num-1, and num must be
		// positive.
		Random rand = new Random();
		return rand.nextInt(num);
	}

	abstract void GenerateSudokuTable();
}
