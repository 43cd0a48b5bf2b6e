/*
 * The main menu activity. Its layout's three buttons share one click listener, which starts a
 * different screen for each button. Continue opens the game to resume, New opens level selection,
 * and Statistics opens the statistics screen. The first two intents carry an extra that marks the
 * request as "resume" or "new".
 */
package com.pelveria.sudoku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MenuScreen extends Activity {

	/**
	 * Extra key read by the started screens. The tests look it up by this same literal string, so
	 * renaming it breaks them.
	 */
	final public static String EXTRA_FIRST = "com.pelveria.sudoku.MESSAGEFIRST";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_screen);

		// One listener serves all three buttons and picks the screen by view id.
		View.OnClickListener buttonMenuHandler = new buttonMenuListener();

		findViewById(R.id.button_continue).setOnClickListener(buttonMenuHandler);
		findViewById(R.id.button_new).setOnClickListener(buttonMenuHandler);
		findViewById(R.id.button_statistics).setOnClickListener(buttonMenuHandler);
	}

	public class buttonMenuListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent;

			switch (v.getId()) {
			case R.id.button_continue:
				intent = new Intent(v.getContext(), MainActivity.class);
				intent.putExtra(EXTRA_FIRST, "resume");
				break;
			case R.id.button_new:
				intent = new Intent(v.getContext(), LevelScreen.class);
				intent.putExtra(EXTRA_FIRST, "new");
				break;
			// Any other id falls through to statistics. Only the three buttons above use this
			// listener, so that is button_statistics, and it sends no extra.
			default:
				intent = new Intent(v.getContext(), StatisticsScreen.class);
				break;
			}

			startActivity(intent);
		}
	}
}
