/*
 * Keeps a best (lowest) time per level in the private "general" SharedPreferences file, under keys
 * like "levelscore3". submitScore reads the current value through loadScore and overwrites it only
 * on a first result or a strictly lower time.
 */
package com.pelveria.sudoku;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class GeneralScore extends Activity {
	final String GENERAL_PREF = "general";
	final String LEVEL_SCORE = "levelscore";

	public GeneralScore() {

	}

	//returns true if new low score
	boolean submitScore(Context ctx, int level, int curtime) {
                boolean result = false;
                Log.d("Sudoku", "submitScore: level: "+level+"curtime: "+curtime);
                SharedPreferences sPref = ctx.getSharedPreferences(GENERAL_PREF, MODE_PRIVATE);
                SharedPreferences.Editor ed;
                ed = sPref.edit();

                String key = LEVEL_SCORE+String.valueOf(level);
                Log.d("Sudoku", "submitScore: key: "+key);


                int savedScore = loadScore(ctx,level);
                Log.d("Sudoku", "submitScore: savedScore: "+savedScore);

                // A stored 0 means no score yet: the time is saved but false is returned, since
                // there was nothing to beat. A later 95 against a saved 120 replaces it and
                // returns true, while an equal time changes nothing.
                if (savedScore == 0) {
                    Log.d("Sudoku", "submitScore: first submit");
                    ed.putInt(key, curtime);
                    ed.commit();
                } else if (curtime < savedScore){
                    Log.d("Sudoku", "submitScore: curtime < savedScore");
                    ed.putInt(key, curtime);
                    ed.commit();
                    result = true;
                }


                return result;
	}
	int loadScore(Context ctx, int level) {
                Log.d("Sudoku", "loadScore: _level: "+level);
                SharedPreferences sPref = ctx.getSharedPreferences(GENERAL_PREF,MODE_PRIVATE);
				String key = LEVEL_SCORE+String.valueOf(level);
                Log.d("Sudoku", "loadScore: key: "+key);
                // A missing key yields 0, which submitScore reads as no score.
                return sPref.getInt(key, 0);
       
	}
}
