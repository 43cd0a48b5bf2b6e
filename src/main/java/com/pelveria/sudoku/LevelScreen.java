/*
 * Shows five level buttons, scales them to the screen width with a font from the app's assets, and
 * routes every click through one shared listener that opens MainActivity with the chosen level
 * name as an extra. Sizing happens once in onCreate before the first layout pass, so the changed
 * layout params take effect when the screen is first measured. Each resume also passes this
 * activity to AppRater.
 */
package com.pelveria.sudoku;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class LevelScreen extends Activity {

	/**
	 * Key under which the level name (one of the five strings below) is passed to MainActivity.
	 */
	final public static String EXTRA_MESSAGE = "com.pelveria.sudoku.MESSAGELEVEL";
	final public static String action_new_beginner = "beginner";
	final public static String action_new_easy = "easy";
	final public static String action_new_medium = "medium";
	final public static String action_new_hard = "hard";
	final public static String action_new_expert = "expert";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_screen);
		
		Button button1, button2, button3, button4, button5;
		button1 = (Button)findViewById(R.id.buttonlevel1);
		button2 = (Button)findViewById(R.id.buttonlevel2);
		button3 = (Button)findViewById(R.id.buttonlevel3);
		button4 = (Button)findViewById(R.id.buttonlevel4);
		button5 = (Button)findViewById(R.id.buttonlevel5);

		// One listener serves all five buttons and tells them apart by view id in onClick.
		View.OnClickListener buttonLevelHandler = new buttonLevelListener(this);
		
		button1.setOnClickListener(buttonLevelHandler);
		button2.setOnClickListener(buttonLevelHandler);
		button3.setOnClickListener(buttonLevelHandler);
		button4.setOnClickListener(buttonLevelHandler);
		button5.setOnClickListener(buttonLevelHandler);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int display_width = metrics.widthPixels;

		// Width-to-height ratio for the buttons: on a 1080 px wide display the width is
		// (int)(1080*0.62)=669 and the height (int)(669/5.1)=131.
		double wh_ratio = 5.1;
		LinearLayout.LayoutParams lParamsButton;
		// The casts assume the buttons sit in a LinearLayout in level_screen; params of any other
		// type would throw ClassCastException.
		lParamsButton = (LinearLayout.LayoutParams) button1.getLayoutParams();
		lParamsButton.width = (int) (display_width * 0.62);
		lParamsButton.height = (int) (lParamsButton.width/wh_ratio);
		lParamsButton = (LinearLayout.LayoutParams) button2.getLayoutParams();
		lParamsButton.width = (int) (display_width * 0.62);
		lParamsButton.height = (int) (lParamsButton.width/wh_ratio);
		lParamsButton = (LinearLayout.LayoutParams) button3.getLayoutParams();
		lParamsButton.width = (int) (display_width * 0.62);
		lParamsButton.height = (int) (lParamsButton.width/wh_ratio);
		lParamsButton = (LinearLayout.LayoutParams) button4.getLayoutParams();
		lParamsButton.width = (int) (display_width * 0.62);
		lParamsButton.height = (int) (lParamsButton.width/wh_ratio);
		lParamsButton = (LinearLayout.LayoutParams) button5.getLayoutParams();
		lParamsButton.width = (int) (display_width * 0.62);
		lParamsButton.height = (int) (lParamsButton.width/wh_ratio);
		

                Typeface tf = Typeface.createFromAsset(this.getAssets(),"Fonts/font.ttf");
                button1.setTypeface(tf);
                button2.setTypeface(tf);
                button3.setTypeface(tf);
                button4.setTypeface(tf);
                button5.setTypeface(tf);
                
                // lParamsButton here holds button5's params, but all five get the same width, so
                // each text size is width/10 in pixels by integer division, e.g. 669/10 = 66 px.
                button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, lParamsButton.width/10);
                button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, lParamsButton.width/10);
                button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, lParamsButton.width/10);
                button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, lParamsButton.width/10);
                button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, lParamsButton.width/10);
		
	}
	
	/**
	 * Applies a given height and width to one button and sets the asset font; it leaves the text
	 * size unchanged.
	 */
	void setButtonSize(Button button, int buttonHeight, int buttonWidth){
		LinearLayout.LayoutParams lParamsButton = (LinearLayout.LayoutParams) button.getLayoutParams();
		lParamsButton.height = buttonHeight;
		lParamsButton.width = buttonWidth;
                Typeface tf = Typeface.createFromAsset(this.getAssets(),"Fonts/font.ttf");
                button.setTypeface(tf);
	}
	
	public class buttonLevelListener implements View.OnClickListener {
		Activity activity;
		buttonLevelListener(Activity activity) {
			this.activity = activity;
        }

		@Override
		public void onClick(View v) {
			// The intent targets MainActivity whichever button was clicked; an id outside the five
			// cases starts it without the level extra.
			Intent intent = new Intent(v.getContext(), MainActivity.class);

			switch (v.getId()) {
                        case R.id.buttonlevel1:
                                intent.putExtra(EXTRA_MESSAGE, action_new_beginner);
                                break;
                        case R.id.buttonlevel2:
                                intent.putExtra(EXTRA_MESSAGE, action_new_easy);
                                break;
                        case R.id.buttonlevel3:
                                intent.putExtra(EXTRA_MESSAGE, action_new_medium);
                                break;
                        case R.id.buttonlevel4:
                                intent.putExtra(EXTRA_MESSAGE, action_new_hard);
                                break;
			case R.id.buttonlevel5:
                                intent.putExtra(EXTRA_MESSAGE, action_new_expert);
                                break;
			default:
                                break;
			}

			// Calls the enclosing activity's startActivity, which this inner (non-static) class
			// can reach directly.
			startActivity(intent);
		}

	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so returning from a game also passes
        // through AppRater.
        AppRater.app_launched(this);
    }
	
}
