/*
 * Lets the user pick a shop with two wheel pickers, show its details, and save it as a favorite
 * with a note. initValue fills the section wheel from SelectFavoriteShopDbManager, then fills the
 * number wheel with the shop numbers for the selected section. Whenever a wheel stops scrolling,
 * shop details are fetched on a worker thread by FavouriteShopDetailParser into the shared field
 * shopInfo, and the edit texts are filled on the UI thread. The save button looks up the stored
 * position for the selected shop and inserts a favorite row built from shopInfo, then returns the
 * shop name to the caller and finishes.
 */
package com.galdaria.jj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.db.SelectFavoriteShopDbManager;
import com.galdaria.jj.parsers.FavouriteShopDetailParser;
import com.galdaria.jj.utils.FavoriteShopDeatilData;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.utils.ShopFavorite;

import java.util.ArrayList;
import java.util.Iterator;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class Favorite_subActivity extends ChatujakMarketActivity{
	
	/**
	 * Wheel_sec lists section names. Wheel_num lists the shop numbers of the section at
	 * Wheel_sec's current item, and its adapter is replaced each time Wheel_sec stops scrolling.
	 */
	WheelView Wheel_num ,Wheel_sec;
	private EditText edtShopName;
	private EditText edtShopNo;
	private EditText edtShopSec;
	private EditText edtShopCat;
	private EditText edtShopNote;
	private Button btn_save;
	private LinearLayout layout_picker;
	private SelectFavoriteShopDbManager selectFavShopDbManager;
	/**
	 * Null until the first worker thread assigns it; each later fetch overwrites it, and the UI
	 * runnables and the save button read whatever was assigned last.
	 */
	private FavoriteShopDeatilData shopInfo;
	ArrayList<String> shopname = new ArrayList<String>();
	ArrayList<String> catnameall = new ArrayList<String>();
	ArrayList<String> num = new ArrayList<String>();
	ArrayList<String> sec_name = new ArrayList<String>();
	/**
	 * The array given to the number wheel's adapter; worker threads and the save button index it
	 * with Wheel_num's current item, so it is rebuilt together with each new adapter.
	 */
	String number[];
	String sec_array[];
	String cat_name[];
	private String searchby = "";
	boolean onWheelNumScroll = false;
	boolean onWheelSecScroll = false;
	private boolean scrolling_cat = false;

	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.favsub1);
	    Param.isBackFromSelectFav = true;
	    initActivity();
	    
	    // Both methods attach listeners to the wheels and the save button that initLayout looked
	    // up, so those views must be bound before this point.
	    initWheel();
	    Event();
	    setOn_btn(3);
	   
	  }

	  
	  @Override
	  protected void initLayout(){
		  bindView();
		  
		  Wheel_num = (WheelView) findViewById(R.id.number);
		  Wheel_sec = (WheelView) findViewById(R.id.section);
		  edtShopName = (EditText) findViewById(R.id.edt_shopname);
		  btn_save = (Button) findViewById(R.id.button2);
		  edtShopNote = (EditText) findViewById(R.id.edt_note);
		  edtShopNo = (EditText) findViewById(R.id.edt_shopid);
		  edtShopSec = (EditText) findViewById(R.id.edt_sec);
		  edtShopCat = (EditText) findViewById(R.id.edt_shop_cat);
		  layout_picker = (LinearLayout) findViewById(R.id.l_picker);
		  // initValue reads sections and shop numbers through this manager, so initLayout has to
		  // run before initValue.
		  selectFavShopDbManager = new SelectFavoriteShopDbManager(Favorite_subActivity.this);
	  }
	  
	  @Override
		protected void initValue(){
		
		  // Elsewhere, wheel index i is sent as section id i+1, so this code relies on getSection
		  // returning sections in id order, starting at 1.
		  sec_name.addAll(selectFavShopDbManager.getSection());
		  	sec_array = new String[sec_name.size()];
			for(int i = 0; i < sec_name.size(); i++) {
				sec_array[i] = sec_name.get(i);
			}
			
			catnameall.addAll(selectFavShopDbManager.getCat());
			cat_name = new String[catnameall.size()];
			for(int i = 0; i < catnameall.size(); i++) {
				cat_name[i] = catnameall.get(i);
			}
				
			ArrayWheelAdapter<String> adapter =
		        new ArrayWheelAdapter<String>(this, sec_array);
		    	adapter.setTextSize(14);		    	
		        Wheel_sec.setViewAdapter(adapter);
		        
		        // The section id is the wheel index plus one; for example, index 2 queries section
		        // 3.
		        num.addAll(selectFavShopDbManager.getShopNumberBySection(Wheel_sec.getCurrentItem()+1));
		        // Nulls are removed through the iterator, because calling num.remove inside this
		        // loop would throw a ConcurrentModificationException.
		        for (Iterator<String> it = num.iterator(); it.hasNext();) {
					if (it.next() == null) {
						it.remove();
					}
				}
			 
		        
		        number = new String[num.size()];
				for(int c = 0; c < num.size(); c++) {
					if (num.get(c) != null) {
						number[c] = num.get(c);
					}
				}					
				 ArrayWheelAdapter<String> adapter2 =
					        new ArrayWheelAdapter<String>(this, number);
					    	adapter2.setTextSize(14);		    	
					        Wheel_num.setViewAdapter(adapter2);
			       
			        int cur_sec = Wheel_sec.getCurrentItem();
				
					edtShopSec.setText(sec_array[cur_sec]);
					// Shows the selected number at once from num, before the details fetch
					// finishes.
					edtShopNo.setText(num.get(Wheel_num.getCurrentItem()));
					// The dialog stays up until the UI runnable below dismisses it after parsing.
					showProgressDialog("", "Loading...", true);
					// The detail fetch runs off the UI thread. It sends the section as index+1 and
					// the number as the selected string; for example, section index 0 with number
					// "15" asks for section "1", number "15".
					new Thread(new Runnable() {
						public void run() {
							int cur_sec = Wheel_sec.getCurrentItem();
							FavouriteShopDetailParser parser = new FavouriteShopDetailParser(
									Favorite_subActivity.this);	
							
							shopInfo = parser.getResultList(String
									.valueOf(cur_sec+1), String
									.valueOf(number[Wheel_num
											.getCurrentItem()]));
							
							// Views may only be touched on the UI thread, so the results are
							// posted back. cur_sec is the section index read on the worker thread,
							// but the number index is read again here.
							runOnUiThread(new Runnable() {

								public void run() {
									edtShopSec.setText(sec_array[cur_sec]);
									edtShopNo.setText(number[Wheel_num.getCurrentItem()]);
									edtShopName.setText(shopInfo.getShopName());
									edtShopCat.setText(shopInfo.getShopCat());
									dismissProgressDialog();
								}
							});
							
						}
					}).start();
	  
		    	
		}

	  
	  private void Event(){
		  
		  btn_save.setOnClickListener(new View.OnClickListener() {
              
              @Override
              public void onClick(View v) {
              	Param.fav_not_have = false;
              	// getPixel takes the section id (index+1) and the selected number as strings, and
              	// only the first returned row is used.
              	String pixel = selectFavShopDbManager.getPixel(""+(Wheel_sec.getCurrentItem()+1), ""+number[Wheel_num
									.getCurrentItem()]).get(0);						
    				// The stored position has the form "x&&y"; for example, "120.5&&88" gives x
    				// "120.5" and y "88". Without "&&", the [1] access throws and the row below is
    				// never inserted.
    				String x = pixel.split("&&")[0];
    				String y = pixel.split("&&")[1];	
    				// parsed only to validate the stored position
    				Float.parseFloat(x);
    				Float.parseFloat(y);
                  	// Every field except the note comes from shopInfo, the last fetched details,
                  	// and not from the edit texts; the note is the only value the user types.
                  	selectFavShopDbManager.insertFavoriteRow(Integer.parseInt(shopInfo.getMap_id()), edtShopNote.getText().toString(), shopInfo.getSection(), shopInfo.getNumber(), 
							shopInfo.getShopName(), shopInfo.getShopCat(), shopInfo.getX(), shopInfo.getY(), shopInfo.getPhone(), shopInfo.getShop_id());
              	// The caller gets the static ShopFavorite.shop_name under the key "shop", with
              	// result code RESULT_CANCELED.
              	String shop = ShopFavorite.shop_name;
					Intent data = new Intent();
					data.putExtra("shop", shop);
					setResult(RESULT_CANCELED, data);
					finish();
              }
          });
	  
	  }
	  private void initWheel(){
		  
		  
		  
		  Wheel_sec.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				
				
			}
		});

		  Wheel_sec.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				scrolling_cat = true;
                onWheelSecScroll = true;
                // Disabling the number wheel while sections scroll keeps its index still until the
                // number list is reloaded for the new section.
                Wheel_num.setEnabled(false);
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				onWheelSecScroll = false;
				Wheel_num.setEnabled(true);
				
				// The old shop's details are cleared first, so they never appear next to a
				// different section.
				edtShopName.setText("");
				edtShopSec.setText("");
				edtShopNo.setText("");
				edtShopCat.setText("");
				// The number wheel goes back to its first item, because the new section may have
				// fewer numbers than the old index; for example, index 7 in a section with 3
				// numbers.
				Wheel_num.setCurrentItem(0);
			
				scrolling_cat = false;
				num.clear();
				num.addAll(selectFavShopDbManager.getShopNumberBySection(Wheel_sec.getCurrentItem()+1));
				// Like initValue, this copies every number the db returns for the section.
				number = new String[num.size()];
				
				for(int i = 0; i < num.size(); i++) {
					number[i] = num.get(i);
				}	
							
				 ArrayWheelAdapter<String> adapter2 =
					        new ArrayWheelAdapter<String>(Favorite_subActivity.this, number);
					    	adapter2.setTextSize(14);		    	
					        Wheel_num.setViewAdapter(adapter2);
					        // If the section has no numbers, no fetch starts and every field stays
					        // blank.
					        if (num.size() != 0) {
					        	// This listener is attached only to Wheel_sec, so wheel here is
					        	// the section wheel.
					        	int cur_sec = wheel.getCurrentItem();
								
								edtShopSec.setText(sec_array[cur_sec]);
								edtShopNo.setText(num.get(Wheel_num.getCurrentItem()));
								showProgressDialog("", "Loading...", true);
								// Same fetch-then-post pattern as in initValue, using the newly
								// selected section and the reset number index.
								new Thread(new Runnable() {
									public void run() {
										int cur_sec = Wheel_sec.getCurrentItem();
										FavouriteShopDetailParser parser = new FavouriteShopDetailParser(
												Favorite_subActivity.this);	
										
										shopInfo = parser.getResultList(String
												.valueOf(cur_sec+1), String
												.valueOf(number[Wheel_num
														.getCurrentItem()]));
										
										runOnUiThread(new Runnable() {

											public void run() {
												edtShopSec.setText(sec_array[cur_sec]);
												edtShopNo.setText(number[Wheel_num.getCurrentItem()]);
												edtShopName.setText(shopInfo.getShopName());
												edtShopCat.setText(shopInfo.getShopCat());
												dismissProgressDialog();
											}
										});
										
									}
								}).start();
							}

			}
		});

		  
		  Wheel_num.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				onWheelNumScroll = true;
				// The section wheel is locked while numbers scroll, so the fetch below pairs the
				// new number with a section that did not change.
				Wheel_sec.setEnabled(false);

				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				onWheelNumScroll = false;
				Wheel_sec.setEnabled(true);
				
				// The catch covers only this UI-thread code; anything thrown inside the worker
				// thread's run happens outside it.
				try {					
					
					edtShopName.setText("");
					edtShopSec.setText("");
					edtShopNo.setText("");
					edtShopCat.setText("");
					showProgressDialog("", "Loading...", true);
					// Only the number changed, so the fetch reuses the section wheel's current
					// item.
					new Thread(new Runnable() {
						public void run() {
							int cur_sec = Wheel_sec.getCurrentItem();
							FavouriteShopDetailParser parser = new FavouriteShopDetailParser(
									Favorite_subActivity.this);	
							
							shopInfo = parser.getResultList(String
									.valueOf(cur_sec+1), String
									.valueOf(number[Wheel_num
											.getCurrentItem()]));
							
							runOnUiThread(new Runnable() {

								public void run() {
									edtShopSec.setText(sec_array[cur_sec]);
									edtShopNo.setText(number[Wheel_num.getCurrentItem()]);
									edtShopName.setText(shopInfo.getShopName());
									edtShopCat.setText(shopInfo.getShopCat());
									dismissProgressDialog();
								}
							});
							
						}
					}).start();

				} catch (Exception e) {
				}
				
			
			}
		}); 

	  }
	  @Override
		protected void onResume() {
			// Moving focus to the dummy layout keeps it off the edit texts when the screen
			// resumes.
			LinearLayout dummy = (LinearLayout) findViewById(R.id.dummy);
			
			dummy.requestFocus();
			super.onResume();
		}
	  
	@Override
	protected void cleanUp() {

	}

	  @Override
		protected void onDestroy() {
			try {
				// Any exception from the removal is ignored, so super.onDestroy still runs.
				Param.activityList.remove(this);
	
			} catch (Exception e) {
	
			}
			super.onDestroy();
		}
}
