/*
 * Runs the Sudoku playing screen. onCreate works out the board's size and position from the
 * display metrics, then sizes the nine digit toggle buttons and the clear button and wires their
 * listeners. It also starts a one-second title clock when the custom title feature is available,
 * and adds an ad banner. Every button handler edits actState for the square the RenderView marks
 * active, then invalidates the view; redrawAllButtons copies that state back onto the toggles. The
 * window feature request comes before setContentView, and all view lookups come after it. On
 * destroy the clock stops and the table, level and time are saved.
 */
package com.pelveria.sudoku;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {
	
    /**
     * Digit toggles for 1 to 9; digit indexes 0 to 8 map to button1 to button9 in numButtonClicked
     * and getButton.
     */
    ToggleButton button1, button2, button3, button4, button5,
    				button6, button7, button8, button9;
    Button buttonx;

    /**
     * Board view; its activeSquare, activeRowSquare and activeColSquare fields pick the square
     * that every button handler edits.
     */
    RenderView sview;
        
    /**
     * Per-square digit states and multiple-mode flags, addressed by the active row and column.
     */
    ActivityState actState = new ActivityState();
 
    /**
     * Indexes 0 to 8 hold the digit toggles and index 9 the clear button; filled in onCreate.
     */
    Button[] buttons;
    
    String messageLevel, messageFirst;
    
    static final float marginDivider = 47f; // screen width over one side margin 
    
    /**
     * Set to true whenever a digit button is clicked or long-clicked while a square is active.
     */
    boolean checkTable = false;
    
    /**
     * leftTopX equals leftTopY when the width limits the table; otherwise it centres the table
     * horizontally.
     */
    float leftTopX, leftTopY; // left upper point of table

    /**
     * One ninth of the table side, since the table has nine squares per row.
     */
    float squarePixels; // horizontal size of square on Canvas
    
    int timer = 0;

    Timer myTimer;
    
    /**
     * loadLevel reads LEVEL_PREF2 first and falls back to LEVEL_PREF; saveLevel writes only
     * LEVEL_PREF2.
     */
    final String LEVEL_PREF  = "level";
    final String LEVEL_PREF2 = "level2";
    final String TIME_PREF  = "time";

    SharedPreferences sPref;

    /**
     * Zero shows only the clock in the title; 1 to 5 also show a level name on the right.
     */
    int level = 0;
    /**
     * Elapsed seconds, raised once per clock tick, shown through SEG2HOR and stored by saveTime.
     */
    int time = 0;
    /**
     * While true, clock ticks do nothing, so both the title and time stop changing.
     */
    boolean isCompleted = false;
    
    Activity activity;
	
	final String legacyPublisherID = "YOUR_LEGACY_PUBLISHER_ID";
	final String adUnitID = "YOUR_AD_UNIT_ID";
	/**
	 * Set once the banner has been added and its first ad requested.
	 */
	boolean adShowed = false;
    AdView adView;
    
    private Tracker mTracker = null;
    
	/**
	 * Creates the tracker on first call from the analytics XML config and returns the same one
	 * afterwards; synchronized so two callers cannot both create one.
	 */
	public synchronized Tracker getTracker() {
	    if (mTracker == null) {
	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      mTracker = analytics.newTracker(R.xml.analytics);
	    }
	    return mTracker;
	}
    
    
    /**
     * Builds a banner ad view and pins it to the bottom of RelativeLayout1. Must run after
     * setContentView because it looks that layout up. onPause, onResume and onDestroy all call
     * into adView, so onCreate must have reached this call first.
     */
    void createAdView() {

    	adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adUnitID);

		RelativeLayout rlayout = (RelativeLayout)findViewById(R.id.RelativeLayout1);
		RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
				
		lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlayout.addView(adView, lay);
		
		// The request marks the emulator as a test device.
		AdRequest request = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.build();
		
		adView.loadAd(request);
		
		adShowed = true;
    }
    
    
    /**
     * Sizes everything from the screen. Example with width 1080, height 1920, bars 135 and density
     * 3: buttonSize 135, button_h 270, banner_h 150, leftTopY ≈ 22.98. That gives table_h_max ≈
     * 1336.02 and table_w_max ≈ 1034.04. The height is larger, so table_size ≈ 1034.04,
     * buttons_margin = 150 and squarePixels ≈ 114.89.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        
        messageLevel = intent.getStringExtra("com.pelveria.sudoku.MESSAGELEVEL");
        
        messageFirst = intent.getStringExtra("com.pelveria.sudoku.MESSAGEFIRST");
                  
        int statusbarheight = getStatusBarHeight();
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int display_width = metrics.widthPixels;
        
        // Title bar height comes from this app's own dimension resource, not from
        // getTitleBarHeight.
        int actionbarheight = (int)(getResources().getDimension(R.dimen.title_size));
        
        int bars = statusbarheight + actionbarheight;
        // Height left for content once the status and title bars are removed.
        int display_height = metrics.heightPixels - bars;
                
        // Both are pixel values tied to screen width: text at width/14.5 and square buttons at
        // width/8, so eight buttons fill one row.
        float buttonTextSize = display_width/14.5f;
        int buttonSize = display_width/8;
        int banner_h = dpToPx(50); // banner view height
        int button_h = buttonSize*2; // height of two button rows
        
        // The top margin is the screen width divided by marginDivider, so on a 1080 px wide
        // screen it is about 23 px; the same value is reused as the side margin.
        leftTopY = display_width/marginDivider; // top table margin
         
        // Vertical room for the table: content height minus two button rows, the 50 dp banner, the
        // top margin and 2 dp of slack.
        float table_h_max = display_height - button_h - banner_h - leftTopY - dpToPx(2); 
        float table_w_max = display_width - 2*leftTopY; 

        float table_size; // size of table 
        int buttons_margin;
        
        // When there is more room vertically than horizontally, width limits the table and the
        // spare height is split above the buttons. Otherwise the table takes the available height
        // and is centred across the width.
        if(table_h_max >= table_w_max) {
           table_size = display_width - 2*leftTopY;
           // The cast applies before the division, so integer halving drops the remainder:
           // (int)301.98 / 2 = 150.
           buttons_margin = (int)(table_h_max - table_size)/2;
           leftTopX = leftTopY; 
        }
        else {
           table_size = table_h_max;
           buttons_margin = 0;
           leftTopX = (display_width - table_size)/2.0f; 
        }
        
        squarePixels = table_size/9.0f;
        
           // request to show custom title on window               
           boolean customTitleSupported = requestWindowFeature( Window.FEATURE_CUSTOM_TITLE );

           // Set main activity layout         
           setContentView(R.layout.activity_main);
                   
           // These lookups rely on the layout that setContentView has just installed.
           button1 = (ToggleButton)findViewById(R.id.button1);
           button2 = (ToggleButton)findViewById(R.id.button2);
           button3 = (ToggleButton)findViewById(R.id.button3);
           button4 = (ToggleButton)findViewById(R.id.button4);
           button5 = (ToggleButton)findViewById(R.id.button5);
           button6 = (ToggleButton)findViewById(R.id.button6);
           button7 = (ToggleButton)findViewById(R.id.button7);
           button8 = (ToggleButton)findViewById(R.id.button8);
           button9 = (ToggleButton)findViewById(R.id.button9);
           
           buttonx = (Button)findViewById(R.id.buttonx);
           
           sview = (RenderView) findViewById(R.id.canvas);
           
           sview.setFirstEmptyActive();
           
           LinearLayout layout2 = (LinearLayout) findViewById(R.id.LinearLayout2);
           LinearLayout.LayoutParams lParams2 = (LinearLayout.LayoutParams)layout2.getLayoutParams();
 	       
           // Container height covers the top margin, the table and 2 px, so the canvas holds the
           // whole table.
           lParams2.height = (int)(leftTopY + table_size + 2f);

           LinearLayout layout3 = (LinearLayout) findViewById(R.id.LinearLayout3);
           LinearLayout.LayoutParams lParams3 = (LinearLayout.LayoutParams)layout3.getLayoutParams();

           // Pushes the button rows down by half of any spare vertical space.
           lParams3.topMargin = buttons_margin;
           
           buttons = new Button[10];

           buttons[0] = button1;
           buttons[1] = button2;
           buttons[2] = button3;
           buttons[3] = button4;
           buttons[4] = button5;
           buttons[5] = button6;
           buttons[6] = button7;
           buttons[7] = button8;
           buttons[8] = button9;
           
           buttons[9] = buttonx;
          
           Log.d("Sudoku", "OnCreate: Width=" + display_width);
               
           toggleCheckedChangeListener toggleCheckedChangeHandler = new
        		   toggleCheckedChangeListener();

           toggleClickListener toggleClickHandler = new
        		   toggleClickListener();

           clearClickListener clearClickHandler = new
        		   clearClickListener();


           // All ten buttons, including clear, become square buttons of the same size and text
           // size.
           for(int i=0; i<10; i++) {
               setButtonSize(buttons[i], buttonSize);      
               buttons[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);	
           }
           
           toggleLongClickListener toggleLongClickHandler = new
        		   toggleLongClickListener();
           

           // Only the nine digit toggles get these three listeners. On a tap, a ToggleButton
           // toggles first, firing onCheckedChanged, and then calls the click listener. So
           // toggleClickListener already sees the updated count. A long press whose handler
           // returns true does not also produce a click.
           for(int i=0; i<9; i++) {
        	   ((ToggleButton)buttons[i]).setOnCheckedChangeListener(toggleCheckedChangeHandler);
        	   ((ToggleButton)buttons[i]).setOnLongClickListener(toggleLongClickHandler);
        	   ((ToggleButton)buttons[i]).setOnClickListener(toggleClickHandler);
           }
           
           buttonx.setOnClickListener(clearClickHandler);

           // Installs the titlebar layout that holds left_text and right_text.
           if ( customTitleSupported ) {
        	     
        	           getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
           }
           
           
           // The clock runs only with the custom title, since its text views exist only then.
           if(customTitleSupported) {
        	   
               myTimer = new Timer();
               
               // Timer threads cannot touch views, so each one-second tick posts its work to the
               // UI thread. onDestroy cancels the timer.
               myTimer.scheduleAtFixedRate(new TimerTask() {

           	            @Override
               	        public void run() {

                       	    Runnable timeRun = new Runnable() {

                       	    	// method for showing the time and level name at left and right text fields
                       	    	// of custom title text
                       	    	
                       	    	@Override 
                       	    	public void run() {
                       	    		
                       	    		// After completion the tick skips all work, including the
                       	    		// increment below.
                       	    		if(!isCompleted) {
                       	    		
		                      	    	// The typeface is loaded from assets again on every tick.
		                      	    	Typeface tf = Typeface.createFromAsset(getAssets(),
		                       	                 "Fonts/karlson.otf");
		                       	         
		                       	    	String levelString = getLevelString(level);
		                       						       
		                       	    	TextView right_text = (TextView) findViewById(R.id.right_text);
		                       	    	
		                      	    	DisplayMetrics metrics = new DisplayMetrics();
		                      	    	
		                               	getWindowManager().getDefaultDisplay().getMetrics(metrics);
		                               	    		                            	    	
		                               	int display_width = metrics.widthPixels;
		                               	
		                               	// Title text size is width/20, e.g. 54 px on a 1080 px
		                               	// screen.
		                               	float actionTextSize = display_width/20f;
		                               	
		                               	TextView left_text = (TextView) findViewById(R.id.left_text);

		                               	// At level 0 only the time is shown, padded from the right
		                               	// edge. Otherwise the time sits on the left and the level
		                               	// name on the right, each padded by width/22.
		                               	if(level==0) {
		                               		
	                               			left_text.setPadding(0, 0, display_width/22, 0);
			                           		
		                               		left_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);
			                           		   
		                               		left_text.setText(SEG2HOR(time));
			                           		   		                                	    
		                               		left_text.setTypeface(tf);
		                               		
		                               	} else {
		                          	    		
			                           		left_text.setPadding(display_width/22, 0, 0, 0);
			                           		right_text.setPadding(0, 0, display_width/22, 0);
			                           		
			                           		right_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);
			                           		left_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);
			                           		  
			                           		left_text.setText(SEG2HOR(time));
			                           		   		                                	    
			                           		left_text.setTypeface(tf);
				                                	    	
				                            right_text.setText(levelString);
				
				                            right_text.setTypeface(tf);
		                               	}
		                               	
		                               	// One tick per second, so time counts seconds. The UI
		                               	// thread is the only thread that reads or writes it.
		                               	time++;
                       	    			
                       	    		}
               	         		} // public void run()
                       	    }; // Runnable timeRun = new Runnable() 
                   		           
                   		    // The tick itself runs on the Timer thread, so the view work is posted
                   		    // here.
                   		    MainActivity.this.runOnUiThread(timeRun);
               	      }
           		}, 0, 1000);				           
           }
       
           createAdView();    
           

       }
    

    /**
     * Makes sure the tracker exists before reporting the activity start.
     */
    @Override
    public void onStart() {
        super.onStart();
        getTracker();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
    
    
    /**
     * Shows the win dialog. Both of its buttons share one buttonLevelListener, which tells them
     * apart by view id.
     */
    void winDialog(boolean isRecord) {
    	
		// on win the user may select another level or close the dialog
		
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        dialog.setContentView(R.layout.dialog_win);
                   

        buttonLevelListener buttonLevelHandler = new
     		   buttonLevelListener(MainActivity.this, dialog);

	    Button button1 = (Button) dialog.findViewById(R.id.btn1win);
	    Button button2 = (Button) dialog.findViewById(R.id.btn2win);
	    
	    button1.setOnClickListener(buttonLevelHandler);
	    button2.setOnClickListener(buttonLevelHandler);
				    
	    dialog.show();
	}

    /**
     * Shows the lose dialog. Its only button just dismisses it.
     */
    void loseDialog() {

      final Dialog dialog = new Dialog(this);

      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

          
      dialog.setContentView(R.layout.dialog_lose);

      Button button3 = (Button) dialog.findViewById(R.id.btnlose);
              
      buttonLevelListener buttonLevelHandler = new
      buttonLevelListener(MainActivity.this, dialog);
      
      button3.setOnClickListener(buttonLevelHandler);
    
      dialog.show();
    }


    /**
     * A long press sets the active square to the pressed digit alone, and also decides its
     * multiple-mode flag from the digits it held before. Example: the square holds only 5; a long
     * press on 5 calls changeMultipleMode, while a long press on 3 disables multiple mode. In both
     * cases the square ends up holding only the pressed digit.
     */
    public class toggleLongClickListener implements View.OnLongClickListener {

          @Override
          public boolean onLongClick(View v) {
        	// Without an active square nothing changes, but the press is still consumed by
        	// returning true.
        	if(sview.activeSquare) {

     		   checkTable = true;
     		   
     		   int numClicked = numButtonClicked(v);
        	   
        	   int numPrevActive = actState.getNumActiveButtons(sview.activeRowSquare, sview.activeColSquare);         	   
        	   
        	   Log.d("Sudoku", "onLongClick: numClicked=" + numClicked);

        	   Log.d("Sudoku", "onLongClick: numPrevActive=" + numPrevActive);
        	   
        	   // Exactly one previous digit: the same digit calls changeMultipleMode, a different
        	   // one disables the mode. With more than one, the mode is disabled; with none, it is
        	   // enabled.
        	   if(numPrevActive == 1) {
        		   
        	       int prevNumClicked = actState.getFirstActive(sview.activeRowSquare, 
        	    		   sview.activeColSquare);
        	       
        	       Log.d("Sudoku", "prevNumClicked: " + prevNumClicked);

        	       Log.d("Sudoku", "multipleMode[sview.activeRowSquare][sview.activeColSquare]: "
        	    		   + actState.getMultipleMode(sview.activeRowSquare, sview.activeColSquare));

        	    	   
        	       if(prevNumClicked != numClicked)
        	    	   actState.disableMultipleMode(sview.activeRowSquare, sview.activeColSquare);
        	       else
        	    	   actState.changeMultipleMode(sview.activeRowSquare, sview.activeColSquare);      	    	   
        	   }
        	   else if(numPrevActive > 1)
        		   actState.disableMultipleMode(sview.activeRowSquare, sview.activeColSquare);
        	   else if(numPrevActive == 0)
        		   actState.enableMultipleMode(sview.activeRowSquare, sview.activeColSquare);
        	   
        	   
        	   // All nine states are cleared before the pressed digit is set, so only that digit
        	   // stays on.
        	   actState.clearButtonsStates(sview.activeRowSquare, sview.activeColSquare);
        	   
        	   actState.setButton(sview.activeRowSquare, sview.activeColSquare, numClicked, true);
        	   
        	   sview.invalidate();
               
           }
        	
        return true;
          }
    }
        

    /**
     * Runs after the toggle's checked-change handler has stored the new state. The flag then
     * follows the count: zero or one active digit disables multiple mode, two or more enable it.
     */
    public class toggleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        	
        		if(sview.activeSquare) {
        			
           		   checkTable = true;
           		   
           		   int numActive = actState.getNumActiveButtons(sview.activeRowSquare, sview.activeColSquare);
           		   
           		   if(numActive == 0 || numActive == 1)
            		   actState.disableMultipleMode(sview.activeRowSquare, sview.activeColSquare);
           		   else
           			   if(numActive > 1)
           				   actState.enableMultipleMode(sview.activeRowSquare, sview.activeColSquare);

           		   sview.invalidate();
        		}

        }
    }  		
        

    /**
     * The clear button resets all nine digit states of the active square; checkTable is left as it
     * is.
     */
    public class clearClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        		   
     	    if(sview.activeSquare) {
     	    	actState.clearButtonsStates(sview.activeRowSquare, sview.activeColSquare);
     		    
    	    	sview.invalidate();
     	    }

        }
    }
    

    /**
     * Copies each toggle's new checked state into actState for the active square. setChecked in
     * redrawButton also fires this, writing back the value it just read.
     */
    public class toggleCheckedChangeListener implements CompoundButton.OnCheckedChangeListener { 
    	   
        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
      		    	   		
    	    if(sview.activeSquare) {

    		    actState.setButton(sview.activeRowSquare, sview.activeColSquare, numButtonClicked(v), isChecked);
     		    
    	    	sview.invalidate();
    	    }                  
        }
    }
    

    /**
     * Shared by the win and lose dialogs; activity is the MainActivity both dialogs pass in.
     */
    public class buttonLevelListener implements View.OnClickListener {

	    private Dialog dialog;
	    private Activity activity;

	    
	    buttonLevelListener(Activity _activity, Dialog _dialog) {
	        activity = _activity;
	        dialog = _dialog;
	    }

    	@Override
    	public void onClick(View v) {
    	      switch (v.getId()) {
    	   
    	      // Losing only closes the dialog, leaving the board in place.
    	      case R.id.btnlose:
    	            dialog.dismiss();
    	            break;

    	      // Opens LevelScreen with MESSAGEFIRST set to "new", closes the dialog and finishes
    	      // this activity.
    	      case R.id.btn1win:
    	            Intent intent = new
    	            Intent(v.getContext(), com.pelveria.sudoku.LevelScreen.class);
    	            intent.putExtra("com.pelveria.sudoku.MESSAGEFIRST", "new");            
    	            dialog.dismiss();
    	            activity.finish();
    	            startActivity(intent);
    	            break;

    	      // Closes the win dialog and stays on the board.
    	      case R.id.btn2win:
    	    	    dialog.dismiss();
        	        break;

    	      }

    	}
  		
    }
    
    
    /**
     * Formats seconds as hh:mm:ss with a sign slot in front. Example: 3725 gives 1 hour, remainder
     * 125, 2 minutes, 5 seconds, so " 01:02:05" with a leading space. -65 gives "-00:01:05". Zero
     * returns "00:00:00" with no sign slot. Hours of 100 or more print in full.
     */
    public static String SEG2HOR(long lnValue) {
    
    	// converting time values from format "seconds" to "hh:mm:ss"
    	
        String lcStr = "00:00:00";
        String lcSign;
  
        if(lnValue>=0) {
            lcSign = " ";
        }else  {
            lcSign = "-";
        }
        
        // Makes the value positive, since the sign is already recorded in lcSign.
        lnValue = lnValue*(lnValue>=0?1:-1);
        
        if(lnValue>0) {
            long lnHor = lnValue/3600;
            long lnRest = lnValue%3600;
            long lnMin = lnRest/60;
            long lnSec = lnRest%60;

            lcStr = lcSign + (lnHor<10 ? "0" : "") + String.valueOf(lnHor) + ":"
                    + (lnMin<10 ? "0" : "") + String.valueOf(lnMin) + ":"
                    + (lnSec<10 ? "0" : "") + String.valueOf(lnSec);
        }
          
        return lcStr;
        
    }    

    
    /**
     * Maps levels 1 to 5 to their string resources; any other value gives no name.
     */
    String getLevelString(int level) {
    		// return the level name
    		return (level==1 ? getString(R.string.level1) :
    			   (level==2 ?	getString(R.string.level2) :
    				(level==3 ? getString(R.string.level3) :
    					(level==4 ? getString(R.string.level4) :
    						(level==5 ? getString(R.string.level5) : "")))));    	
    }


    /**
     * Cancels the clock first so no more ticks get posted. Then it frees the banner and saves the
     * table, level and time.
     */
    @Override
    public void onDestroy() {
    	if (myTimer != null)
    		myTimer.cancel();
    	adView.destroy();
    	super.onDestroy();

        saveTableToFile();

        saveLevel();
        saveTime();
        
    }
    
    
    void restoreTableFromFile() {

    }  

    
    /**
     * Has the board view write both its activity state and its puzzle.
     */
    void saveTableToFile() {

    	sview.writeActState();
        
        sview.writeSudoku();
  
    }
    

    
    /**
     * Looks the platform dimension up by name; getIdentifier returns 0 when it is missing, and the
     * result is then 0.
     */
    public int getStatusBarHeight() { 
          int result = 0;
          int resourceId = getResources().getIdentifier("status_bar_height", 
        		  "dimen", "android");
          if (resourceId > 0) {
              result = getResources().getDimensionPixelSize(resourceId);
          } 
          return result;
    }
    
    /**
     * Same lookup as getStatusBarHeight, for the platform action bar height, with 0 when it is
     * missing.
     */
    public int getTitleBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("action_bar_default_height",
        		"dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } 
        return result;
  }    
    
    /**
     * Rounds dp × density, e.g. 50 dp at density 3 gives 150 px.
     */
    private int dpToPx(int dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round(dp*density);
    }
    
    // simple dialog
    void solvedDialog(String message) {
    		
    	// The single "Ok" button has no listener, so it only closes the dialog.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	
    	builder.setMessage(message);
        builder.setNegativeButton("Ok", null);
    
        builder.show();        
     	
    }
    
    
    /**
     * Inverse of getButton. Any id outside the nine toggles, such as buttonx, falls through to 0,
     * the same index as button1.
     */
    int numButtonClicked(View v) {
    	
    	// defining the toggle button pressed by user using id
		int buttonClicked = 0;

		switch (v.getId()) {
			case R.id.button1:
				buttonClicked = 0;
				break;
		
			case R.id.button2:
				buttonClicked = 1;
				break;
				
			case R.id.button3:
				buttonClicked = 2;
				break;
			
			case R.id.button4:
				buttonClicked = 3;
				break;
			
			case R.id.button5:
				buttonClicked = 4;
				break;
			
			case R.id.button6:
				buttonClicked = 5;
				break;
				
			case R.id.button7:
				buttonClicked = 6;
				break;
			
			case R.id.button8:
				buttonClicked = 7;
				break;
				
			case R.id.button9:
				buttonClicked = 8;
				break;
		}

		return buttonClicked;
    }
   
    
    /**
     * The cast assumes the button's parent is a LinearLayout. Width and height are both set to
     * buttonSize, so the button is square.
     */
    void setButtonSize(Button button, int buttonSize) {
    	// setting layout parameters of every button before it used
		LinearLayout.LayoutParams lParamsButton 	=	
	            (LinearLayout.LayoutParams)button.getLayoutParams();
		
		lParamsButton.height = buttonSize;
		lParamsButton.width = buttonSize;

		button.setTypeface(Typeface.SERIF);
    }
    
    
    /**
     * Returns the toggle for a digit index; values outside 0 to 8 return button1.
     */
    ToggleButton getButton(int num) {
    	
    	ToggleButton button = button1;

    	switch (num) {
		case 0:
			button = button1;
			break;
		case 1:
			button = button2;
			break;
		case 2:
			button = button3;
			break;
		case 3:
			button = button4;
			break;
		case 4:
			button = button5;
			break;
		case 5:
			button = button6;
			break;
		case 6:
			button = button7;
			break;
		case 7:
			button = button8;
			break;
		case 8:
			button = button9;
			break;
		}

    	return button; 	
    }
    

    /**
     * Sets one toggle to the stored state of that digit in the active square.
     */
    private void redrawButton(int num) {
    
    	boolean buttonState = actState.getButtonState(sview.activeRowSquare, 
    			sview.activeColSquare, num);
    	ToggleButton button = getButton(num);
  	
    	button.setChecked(buttonState);
		
    }

    /**
     * Brings all nine toggles in line with the active square's stored states.
     */
    public void redrawAllButtons() {
    
    	for(int i=0; i<9; i++)
    		redrawButton(i);
    	
    }
    
    
    /**
     * commit writes synchronously, so the value is stored before onDestroy returns.
     */
    void saveLevel() {
    
    	sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(LEVEL_PREF2, level);
        ed.commit();

    } 
    
    /**
     * A stored 0 in LEVEL_PREF2 counts as absent. Example: LEVEL_PREF2 missing and LEVEL_PREF
     * holding 1 gives 3; both missing gives 2.
     */
    int loadLevel() {
    	
    	sPref = getPreferences(MODE_PRIVATE);
        int _level = sPref.getInt(LEVEL_PREF2, 0);
        
        if(_level == 0)
        	_level = sPref.getInt(LEVEL_PREF, 0) + 2;

        return _level;
    } 
    
    void saveTime() {
    
    	sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(TIME_PREF, time);
        ed.commit();

    } 
    
    /**
     * Returns 0 if no time has been saved.
     */
    int loadTime() {
    	
    	sPref = getPreferences(MODE_PRIVATE);
        int _time = sPref.getInt(TIME_PREF, 0);
        
        return _time;
    } 
 
	
	/**
	 * The banner is paused before the activity pauses and resumed after it resumes.
	 */
	@Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    /** Called when to resume this activity */
    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

	
}
