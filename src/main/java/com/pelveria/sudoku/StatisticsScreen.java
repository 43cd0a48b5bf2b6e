/*
 * Shows a statistics screen. onCreate inflates the layout and gives a title and twelve row labels
 * one asset font, plus text sizes and margins worked out from the display's pixel size. It then
 * fills the time labels for levels 1 to 5 from saved scores. The display metrics are read once, so
 * the sizes follow the device's pixel width and height, not its density.
 */
package com.pelveria.sudoku;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class StatisticsScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics_screen);
        // Gathers every label that gets the shared font, size and margins, so one loop handles
        // them all; the title is picked out by equals, not by its place in the list.
        ArrayList<TextView> texts = new ArrayList<TextView>();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int display_width = displaymetrics.widthPixels;
		int display_height = displaymetrics.heightPixels;

	    TextView text_statistics = (TextView) this.findViewById(R.id.text_statistics);
	    TextView text_level0 = (TextView) this.findViewById(R.id.text_level0);
	    TextView text_level1 = (TextView) this.findViewById(R.id.text_level1);
	    TextView text_level2 = (TextView) this.findViewById(R.id.text_level2);
	    TextView text_level3 = (TextView) this.findViewById(R.id.text_level3);
	    TextView text_level4 = (TextView) this.findViewById(R.id.text_level4);
	    TextView text_level5 = (TextView) this.findViewById(R.id.text_level5);
	    TextView text_time0 = (TextView) this.findViewById(R.id.text_time0);
	    TextView text_time1 = (TextView) this.findViewById(R.id.text_time1);
	    TextView text_time2 = (TextView) this.findViewById(R.id.text_time2);
	    TextView text_time3 = (TextView) this.findViewById(R.id.text_time3);
	    TextView text_time4 = (TextView) this.findViewById(R.id.text_time4);
	    TextView text_time5 = (TextView) this.findViewById(R.id.text_time5);
	    
	    texts.add(text_statistics);
        texts.add(text_level0);
        texts.add(text_level1);
        texts.add(text_level2);
        texts.add(text_level3);
        texts.add(text_level4);
        texts.add(text_level5);
        texts.add(text_time0);
        texts.add(text_time1);
        texts.add(text_time2);
        texts.add(text_time3);
        texts.add(text_time4);
        texts.add(text_time5);

        int margin_size = 0;
        for(TextView text:texts){
        	   // The cast requires each label's parent to be a LinearLayout; the margins are
        	   // written into the view's own params object.
        	   LinearLayout.LayoutParams lParamsText = (LinearLayout.LayoutParams) text.getLayoutParams();
               // Text size comes from 62 % of the screen width: on a 1080 px wide screen lpw is
               // 669, so integer division gives the title 133 px and each row 66 px.
               int lpw = (int)(display_width*0.62);
               Typeface tf = Typeface.createFromAsset(this.getAssets(), "Fonts/font.ttf");
               text.setTypeface(tf);
               // the title is twice as large as the rows
               if(text.equals(text_statistics)){
            	   text.setTextSize(TypedValue.COMPLEX_UNIT_PX,lpw/5);
               }else{
            	   text.setTextSize(TypedValue.COMPLEX_UNIT_PX,lpw/10);
               }
               // Vertical spacing follows the screen height: on a 1920 px tall screen 1920 / 53
               // gives 36 px above and below each label.
               margin_size = display_height/53;
               lParamsText.bottomMargin = margin_size;
               lParamsText.topMargin = margin_size;
        }
       
        // Only levels 1 to 5 are looked up; text_time0 keeps whatever the layout gives it.
        setTimeToField(text_time1, 1);
        setTimeToField(text_time2, 2);
        setTimeToField(text_time3, 3);
        setTimeToField(text_time4, 4);
        setTimeToField(text_time5, 5);
	}
	
	void setTimeToField(TextView _text, int _level){
		   GeneralScore genScore = new GeneralScore();
		   int score = genScore.loadScore(getApplicationContext(),_level);
		   // A stored score of 0 is read as no recorded time and shown as a dashed placeholder;
		   // any other value is formatted by MainActivity.SEG2HOR.
		   if(score==0){
			   _text.setText("--:--:--");
		   }else{
			   _text.setText(MainActivity.SEG2HOR(score));
		   }
	}

}
