/*
 * A checked exception type that adds no fields or behaviour of its own.
 */
package com.pelveria.sudoku;

import java.io.Serializable;

class NotOwnSolution extends Exception implements Serializable {

	private static final long serialVersionUID = 0L;
	
	
}
