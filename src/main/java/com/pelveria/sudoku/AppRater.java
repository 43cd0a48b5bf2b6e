package com.pelveria.sudoku;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, once the app has been launched often enough over enough days, asks the
 * player to rate it until the player rates it or declines.
 */
public class AppRater {
	static final int DAYS_UNTIL_PROMPT = 3;
	static final int LAUNCHES_UNTIL_PROMPT = 7;

	static final String RATER_PREF = "apprater";
	static final String NEVER_PREF = "never";
	static final String LAUNCHES_PREF = "launches";
	static final String FIRST_LAUNCH_PREF = "firstlaunch";

	public static void app_launched(final Context context) {
		final SharedPreferences sPref = context.getSharedPreferences(RATER_PREF, Context.MODE_PRIVATE);
		if (sPref.getBoolean(NEVER_PREF, false))
			return;

		int launches = sPref.getInt(LAUNCHES_PREF, 0) + 1;
		long now = System.currentTimeMillis();
		// The first call finds no stored time and stores now, so the three days count from the
		// first counted launch.
		long firstLaunch = sPref.getLong(FIRST_LAUNCH_PREF, now);
		// The count is saved on every launch, prompt or not, so after Later the prompt returns on
		// each next launch.
		sPref.edit().putInt(LAUNCHES_PREF, launches).putLong(FIRST_LAUNCH_PREF, firstLaunch).commit();

		// Both must hold: at least 7 launches and 3 days since the first, 3 * 24 * 60 * 60 * 1000
		// = 259,200,000 ms; 24L keeps the product long.
		if (launches < LAUNCHES_UNTIL_PROMPT
				|| now - firstLaunch < DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
			return;

		// Rate and No thanks stop the prompt for good; Later only closes it.
		DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE)
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + context.getPackageName())));
				// Covers both Rate and No thanks; later launches then return at the check above.
				if (which != DialogInterface.BUTTON_NEUTRAL)
					sPref.edit().putBoolean(NEVER_PREF, true).commit();
			}
		};

		new AlertDialog.Builder(context)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_now, handler)
				.setNeutralButton(R.string.rate_later, handler)
				.setNegativeButton(R.string.rate_never, handler)
				.show();
	}
}
