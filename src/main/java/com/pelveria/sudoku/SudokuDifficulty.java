/*
 * Measures how open a puzzle is. For each unflagged cell it collects the values that also sit in
 * unflagged cells of its row, its column and its 3×3 box, then sums those counts over the board.
 * The table must first be set through the one-argument constructor or Ini, because the no-argument
 * constructor leaves it null.
 */
package com.pelveria.sudoku;

import java.io.Serializable;
import java.util.ArrayList;

class SudokuDifficulty implements Serializable {

	private SudokuTable task;
	
	   SudokuDifficulty(){
	   }
	
	   SudokuDifficulty(SudokuTable _task){
	    task = _task;
	   }
	   
	   void Ini(SudokuTable _task){
	    task = _task;
	   }
	   
	   ArrayList<Integer> getSquareVariants(int row, int col){
	    ArrayList<Integer> list = new ArrayList<Integer>();
	    // Integer division snaps to the box's top-left corner: row 7, col 4 gives (6, 3).
	    int i0 = (row/3)*3;
	    int j0 = (col/3)*3;
	    for( int i = i0 ; i < i0+3 ; ++i){
	     for( int j = j0 ; j < j0+3 ; ++j){
	      if(task.getFlag(i, j) == false){
	       int elem = task.getNum(i, j);
	       list.add(elem);
	      }
	     }
	    }
	    return list;
	   }
	   
	   ArrayList<Integer> getRowVariants(int row){
	    ArrayList<Integer> list = new ArrayList<Integer>();
	    for( int i = 0 ; i < 9 ; ++i){
	     if(task.getFlag(row, i) == false){
	      int elem = task.getNum(row, i);
	      list.add(elem);
	     }
	    }
	    return list;
	   }
	      ArrayList<Integer> getColsVariants(int col){
	    ArrayList<Integer> list = new ArrayList<Integer>();
	    for( int i = 0 ; i < 9 ; ++i){
	     if(task.getFlag(i, col) == false){
	      int elem = task.getNum(i, col);
	      list.add(elem);
	     }
	    }
	    return list;
	   }
	   
	   ArrayList<Integer> getElemVariants(int row, int col){
	    ArrayList<Integer> list = new ArrayList<Integer>();
	    // A flagged cell yields an empty list. An unflagged cell's own value is in all three
	    // lists, so its result always holds at least that value; duplicates from the row list
	    // survive retainAll.
	    if(task.getFlag(row, col) == false){
	     list = getRowVariants(row);
	     list.retainAll(getColsVariants(col));
	     list.retainAll(getSquareVariants(row, col));
	    }
	    return list;
	   }
	   
	   int getTableVariants(){
		   int variants= 0;
		   for( int i = 0 ; i < 9 ; ++i){
			    for( int j = 0 ; j < 9 ; ++j){
			    	ArrayList<Integer> list = getElemVariants(i, j);
			    	variants += list.size();
			    }
		   }
		   return variants;
	   }

}
