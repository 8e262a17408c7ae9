/*
 * Lets the user name a new shopping list and pick one of five colors, previews that color on a
 * two-item sample list, then hands the choice back to the calling activity. onCreate builds the
 * screen and wires the five color buttons to onClick. onClick stores the chosen color in the
 * shared color field, swaps the button backgrounds so only the chosen one shows its active
 * drawable, and calls setExamThemeColor to redraw the preview. The Done button's listener reads
 * the typed name and, only when it is non-empty, returns name, color and textSize in a RESULT_OK
 * intent and finishes.
 */
package com.galdaria.shoppinglist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galdaria.shoppinglist.adt.ListItem;
import com.galdaria.shoppinglist.adt.ShoppingList;

import kankan.wheel.R;

public class NewList extends Activity implements View.OnClickListener{

	/**
	 * Scratch reference reused for whichever color button is being wired or restyled; its value
	 * has no lasting meaning between calls.
	 */
	ImageButton btn;
	/**
	 * Resolved color value of the current pick, red until a button is clicked; read by the preview
	 * and by the Done listener when it builds the result.
	 */
	protected int color;
	protected String name;
	/**
	 * Never changed here; sent back unchanged as the textSize extra.
	 */
	protected int textSize = 18;
	/**
	 * Sample data built once in onCreate and reused each time the preview is rebuilt, so it must
	 * exist before any color click reaches setExamThemeColor.
	 */
	protected ShoppingList shopList;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.newlist);
        
        name = "";
        // Final so the Done listener below can read the typed name at click time.
        final EditText etName = (EditText) findViewById(R.id.newlistListNameEt); 
        
        //Color picker
        btn = (ImageButton) findViewById(R.id.newlistRed);
        btn.setOnClickListener(this);
        // Red starts with its active drawable to match the default color assigned below.
        btn.setBackgroundResource(R.drawable.choose_red_act);
        btn = (ImageButton) findViewById(R.id.newlistOrange);
        btn.setOnClickListener(this);
        btn = (ImageButton) findViewById(R.id.newlistGreen);
        btn.setOnClickListener(this);
        btn = (ImageButton) findViewById(R.id.newlistCyan);
        btn.setOnClickListener(this);
        btn = (ImageButton) findViewById(R.id.newlistBlue);
        btn.setOnClickListener(this);
        
        //default color: red
        color = getResources().getColor(R.color.RED);
        btn.setOnClickListener(this);
        
        //Example item list
        shopList = new ShoppingList();
		// Two placeholder items, each with quantity 1, give the preview something to show in the
		// chosen color.
		ListItem item = new ListItem();
		item.setName("Item1");
		item.setNumOfItem(1);
		shopList.addItem(item);
		item = new ListItem();
		item.setName("Item2");
		item.setNumOfItem(1);
		shopList.addItem(item);
		ListView list = (ListView) findViewById(R.id.newlistExList);
		ItemAdapter ia = new ItemAdapter(this);
		ia.setShoppingList(shopList);
		ia.setColor(color);
        list.setAdapter(ia);
        
        Gallery gall = (Gallery) findViewById(R.id.newlistGallery);
	    ImageAdapter imgAdapter = new ImageAdapter(this);
	    imgAdapter.add();
	    imgAdapter.add();
	    imgAdapter.add();
	    gall.setAdapter(imgAdapter);
		
		Button btnDone = (Button) findViewById(R.id.newlistDoneBtn);
		btnDone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				name = etName.getText().toString();
				// Empty text, e.g. tapping Done without typing, keeps the activity open and shows
				// a toast instead of returning.
				if (name.length() > 0) {
					Intent result = new Intent();
					result.putExtra("name", name);
		            result.putExtra("color", color);
		            result.putExtra("textSize", textSize);
		            // The caller receives the three extras under the keys name, color and
		            // textSize.
		            setResult(Activity.RESULT_OK, result);
		            finish();
				}
				else 
					Toast.makeText(NewList.this, "List name invalid", Toast.LENGTH_SHORT).show();
			}
		});
    }

	@Override
	public void onClick(View v) {
		// The clicked view's tag text selects the case; parseInt throws if a tag is not a decimal
		// integer.
		int seq = Integer.parseInt(v.getTag().toString());
        // Every case resets all five backgrounds, so exactly one button shows its active drawable
        // whatever was active before; e.g. clicking cyan (tag 4) after red puts red back to
        // choose_red. A tag outside 1 to 5 leaves color unchanged but still redraws the preview
        // below.
        switch (seq) {
        case 1:		// RED button selected 
        	color = getResources().getColor(R.color.RED);
            btn = (ImageButton) findViewById(R.id.newlistRed);
            btn.setBackgroundResource(R.drawable.choose_red_act);
            btn = (ImageButton) findViewById(R.id.newlistOrange);
            btn.setBackgroundResource(R.drawable.choose_orange);
            btn = (ImageButton) findViewById(R.id.newlistGreen);
            btn.setBackgroundResource(R.drawable.choose_green);
            btn = (ImageButton) findViewById(R.id.newlistCyan);
            btn.setBackgroundResource(R.drawable.choose_cyan);
            btn = (ImageButton) findViewById(R.id.newlistBlue);
            btn.setBackgroundResource(R.drawable.choose_blue);
            break;
        case 2:		// ORANGE button selected
        	color = getResources().getColor(R.color.ORANGE);
            btn = (ImageButton) findViewById(R.id.newlistOrange);
            btn.setBackgroundResource(R.drawable.choose_orange_act);
            btn = (ImageButton) findViewById(R.id.newlistRed);
            btn.setBackgroundResource(R.drawable.choose_red);
            btn = (ImageButton) findViewById(R.id.newlistGreen);
            btn.setBackgroundResource(R.drawable.choose_green);
            btn = (ImageButton) findViewById(R.id.newlistCyan);
            btn.setBackgroundResource(R.drawable.choose_cyan);
            btn = (ImageButton) findViewById(R.id.newlistBlue);
            btn.setBackgroundResource(R.drawable.choose_blue);
             break;
        case 3:		// GREEN button selected
        	color = getResources().getColor(R.color.LT_GREEN);
            btn = (ImageButton) findViewById(R.id.newlistGreen);
            btn.setBackgroundResource(R.drawable.choose_green_act);
            btn = (ImageButton) findViewById(R.id.newlistRed);
            btn.setBackgroundResource(R.drawable.choose_red);
            btn = (ImageButton) findViewById(R.id.newlistOrange);
            btn.setBackgroundResource(R.drawable.choose_orange);
            btn = (ImageButton) findViewById(R.id.newlistCyan);
            btn.setBackgroundResource(R.drawable.choose_cyan);
            btn = (ImageButton) findViewById(R.id.newlistBlue);
            btn.setBackgroundResource(R.drawable.choose_blue);
            break;
        case 4:		// CYAN button selected   
        	color = getResources().getColor(R.color.CYAN);
            btn = (ImageButton) findViewById(R.id.newlistCyan);
            btn.setBackgroundResource(R.drawable.choose_cyan_act);
            btn = (ImageButton) findViewById(R.id.newlistRed);
            btn.setBackgroundResource(R.drawable.choose_red);
            btn = (ImageButton) findViewById(R.id.newlistGreen);
            btn.setBackgroundResource(R.drawable.choose_green);
            btn = (ImageButton) findViewById(R.id.newlistOrange);
            btn.setBackgroundResource(R.drawable.choose_orange);
            btn = (ImageButton) findViewById(R.id.newlistBlue);
            btn.setBackgroundResource(R.drawable.choose_blue);
            break;
        case 5:		// BLUE button selected  
        	color = getResources().getColor(R.color.BLUE);
            btn = (ImageButton) findViewById(R.id.newlistBlue);
            btn.setBackgroundResource(R.drawable.choose_blue_act);
            btn = (ImageButton) findViewById(R.id.newlistOrange);
            btn.setBackgroundResource(R.drawable.choose_orange);
            btn = (ImageButton) findViewById(R.id.newlistGreen);
            btn.setBackgroundResource(R.drawable.choose_green);
            btn = (ImageButton) findViewById(R.id.newlistCyan);
            btn.setBackgroundResource(R.drawable.choose_cyan);
            btn = (ImageButton) findViewById(R.id.newlistRed);
            btn.setBackgroundResource(R.drawable.choose_red);
            break;
        }
        // Runs after the switch so the preview reflects the color just stored.
        setExamThemeColor();
	}
	
	/**
	 * Repaints the sample area: sets its layout background to color and swaps in a new ItemAdapter
	 * carrying the current color over the same shopList, rather than updating the adapter already
	 * on the list.
	 */
	protected void setExamThemeColor() {
		 LinearLayout ll = (LinearLayout) findViewById(R.id.newlistExLL);
		 ll.setBackgroundColor(color);
		 ListView list = (ListView) findViewById(R.id.newlistExList);
		 ItemAdapter ia = new ItemAdapter(this);
		 ia.setShoppingList(shopList);
		 ia.setColor(color);
	     list.setAdapter(ia);
	}
}
