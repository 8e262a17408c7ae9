/*
 * Shows a grid of info topics and lays one content panel at a time over it, chosen by position.
 * Cell taps go to the controller, which calls setInfoView with a position; that inflates the
 * matching layout into relativeLayout, swaps the header image and shows Done. Done, through either
 * of its two click paths, cleans the facility adapter and calls removeChild, which restores the
 * header and hides Done. The facility adapter reports a chosen category through han. The handler
 * loads matching facilities into Param.facPins, opens MapActivity and closes this activity.
 */
package com.galdaria.jj.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdaria.jj.activity.MapActivity;
import com.galdaria.jj.adapters.AdapterFacility;
import com.galdaria.jj.adapters.UsefulInfoGridAdapter;
import com.galdaria.jj.controllers.ChatujakMarketController;
import com.galdaria.jj.db.FacilityDbManager;
import com.galdaria.jj.parsers.FeedbackParser;
import com.galdaria.jj.utils.HorizontalPager;
import com.galdaria.jj.utils.HorizontalPager.OnScrollListener;
import com.galdaria.jj.utils.PagerControl;
import com.galdaria.jj.utils.Param;

import kankan.wheel.R;

public class UsefulInfoView extends ChatujakMarketView implements OnClickListener{
	RelativeLayout relativeLayout;
	public AdapterFacility adap_faci;
	int viewCount =0;
	/**
	 * Each drawable becomes one page of the user-manual pager in case 4, in this order, so the six
	 * entries give six pages on the indicator.
	 */
	private Integer[] imageList  =  {
			R.drawable.user_manual,
			R.drawable.user_manual_store,
			R.drawable.user_manual_store_filter,
			R.drawable.user_manual_map,
			R.drawable.user_manual_find_me,
			R.drawable.user_manual_personal};
	Intent dial;
	/**
	 * The panel laid over the grid. It starts as a detached View, so the no-parent check in
	 * setInfoView passes on the first call. It stays referenced after removal, with no parent
	 * again.
	 */
	View child ;
	Uri number;
	Handler han;
	int index_of_grid;
	GridView gvUsefulInfo;	
	ChatujakMarketController mController;
	Button btDone;
	ImageView imgText;
	OnGridClickListener mListener;
	
	public UsefulInfoView(ChatujakMarketController mController) {
		super(mController);
		this.mController = mController;
		// The controller must implement OnGridClickListener; otherwise this cast throws
		// ClassCastException while the view is being built.
		this.mListener = (OnGridClickListener) mController;
	}
	@Override
	protected void initLayout() {
		// han is created here, before initValue, because initValue passes it to AdapterFacility.
		sethan();
		act.bindView();		
		relativeLayout = (RelativeLayout) act.findViewById(R.id.rl_useful_info_content);
		gvUsefulInfo = (GridView) act.findViewById(R.id.gv_usefulinfo);
		gvUsefulInfo.setAdapter(new UsefulInfoGridAdapter(act,this));
		// A tap on a cell goes to the controller, which shows the toast and then the panel.
		gvUsefulInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mListener.onGridClickListener(position);
			}
		});
		gvUsefulInfo.setHorizontalScrollBarEnabled(false);
		gvUsefulInfo.setVerticalScrollBarEnabled(false);
		imgText = (ImageView) act.findViewById(R.id.iv_text_info);
		imgText.setImageResource(R.drawable.text_info);
		btDone = (Button)act.findViewById(R.id.bt_info_done);
		// Done stays hidden until setInfoView opens a panel; removeChild hides it again.
		btDone.setVisibility(View.GONE);
	}

	@Override
	protected void initValue() {
		child = new View(act);
		// The adapter gets han, so a facility choice comes back as a Key_ID_FILTER message to
		// handleMessage.
		adap_faci = new AdapterFacility(act,han);

		btDone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Done acts only while a panel is attached. The facility adapter is cleaned before
				// the panel is removed.
				if (child.getParent() != null){
					if (adap_faci != null) adap_faci.clean();
					removeChild(child);
				}
			}
		});
	}
	/**
	 * Opens the panel for a grid position: 0 facilities, 1 go-to, 2 phone numbers, 3 about, 4
	 * manual, 5 feedback, 7 about the app. Any other value adds nothing. Each case inflates a
	 * layout, fills relativeLayout with it and makes Done visible.
	 */
	public void setInfoView(int count) {		
		// Does nothing while a panel is still attached, so a second tap before Done cannot stack
		// panels.
		if (child.getParent() == null){
			LayoutInflater inflater = (LayoutInflater)act.getSystemService( 
					Context.LAYOUT_INFLATER_SERVICE);
			switch (count) 
			{
			case 0:				
				imgText.setImageResource(R.drawable.text_facilities);
				btDone.setVisibility(View.VISIBLE);

				child = inflater.inflate(R.layout.facility_grid, null);
				relativeLayout.addView(child,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));			
				GridView gd = (GridView) child.findViewById(R.id.gridView1);
				// The grid inside the panel reuses the adapter built in initValue, which holds
				// han.
				gd.setAdapter(adap_faci);		
				break;
			case 1:
				imgText.setImageResource(R.drawable.text_go_to_jj);
				btDone.setVisibility(View.VISIBLE);
				child = inflater.inflate(R.layout.go_to_jj, null);
				relativeLayout.addView(child,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				break;
			case 2:
				imgText.setImageResource(R.drawable.text_important);
				// removeChild resets this right padding to zero when the panel closes.
				imgText.setPadding(0, 0, 50, 0);
				btDone.setVisibility(View.VISIBLE);
				child = inflater.inflate(R.layout.important_num, null);
				relativeLayout.addView(child,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));				

				Button bt1672 = (Button)child.findViewById(R.id.bt_call_1672);
				// Each of the four call buttons is handled by onClick below, which dials by button
				// id.
				bt1672.setOnClickListener(this);
				Button bt191 = (Button)child.findViewById(R.id.bt_call_191);
				bt191.setOnClickListener(this);
				Button bt1554 = (Button)child.findViewById(R.id.bt_call_1554);
				bt1554.setOnClickListener(this);
				Button bt1155 = (Button)child.findViewById(R.id.bt_call_1155);
				bt1155.setOnClickListener(this);

				break;
			case 3:
				imgText.setImageResource(R.drawable.text_about_jj);
				btDone.setVisibility(View.VISIBLE);
				child = inflater.inflate(R.layout.aboutjj, null);
				relativeLayout.addView(child,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				break;
			case 4:
				imgText.setImageResource(R.drawable.text_user_manual);
				btDone.setVisibility(View.VISIBLE);
				child = inflater.inflate(R.layout.user_manual, null);
				relativeLayout.addView(child,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));				
				final HorizontalPager pager = (HorizontalPager) child.findViewById(R.id.manual_pager);
				final PagerControl control = (PagerControl) child.findViewById(R.id.control);  
				//source images
				for(int i=0;i<imageList.length ;i++)
				{
					ImageView iv = new ImageView(act);
					iv.setImageResource(imageList[i]);
					pager.addView(iv);					
				}
				// set total number of images
				control.setNumPages(pager.getChildCount());
				pager.addOnScrollListener(new OnScrollListener() {
					@Override
					public void onScroll(int scrollX) {
						// Maps the pager's scroll range onto the indicator's width. For example,
						// pages 480 wide times 6 pages is 2880; with a control 240 wide the scale
						// is 12, so scrollX 960 puts the marker at 80.
						float scale = (float) (pager.getPageWidth() * pager.getChildCount()) / control.getWidth();
						control.setPosition((int) (scrollX / scale));
					}
					
					@Override
					public void onViewScrollFinished(int currentPage) {
						// When scrolling stops, the indicator snaps to the page the pager settled
						// on.
						control.setCurrentPage(currentPage);
					}
				});
				
				break;
			case 5:
				imgText.setImageResource(R.drawable.text_feedback);
				btDone.setVisibility(View.VISIBLE);
				child = inflater.inflate(R.layout.feedback, null);
				relativeLayout.addView(child,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				
				final EditText etName = (EditText)child.findViewById(R.id.et_feedback_name);
				final EditText etEmail = (EditText)child.findViewById(R.id.et_feedback_email);
				final EditText etSubject = (EditText)child.findViewById(R.id.et_feedback_subject);
				final EditText etMessage = (EditText)child.findViewById(R.id.et_feedback_message);				
				final FrameLayout frameLayout = (FrameLayout)child.findViewById(R.id.fl_feedback_message);
				frameLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {	
						// Tapping the frame around the message box focuses the field and toggles
						// the soft keyboard, so the whole frame acts as the input's touch target.
						etMessage.requestFocus();
						final InputMethodManager inputMgr = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputMgr.toggleSoftInput(0, 0);						
					}
				});
				
				final Button btSend = (Button)child.findViewById(R.id.bt_feedback_send);
				btSend.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The fields are read when Send is tapped, not when the panel opens.
						// Nothing is checked here, so empty strings are sent as they are.
						String name = etName.getText().toString();
						String email = etEmail.getText().toString();
						String subject = etSubject.getText().toString();
						String msg = etMessage.getText().toString();
						new FeedbackParser().sendResult(name, email, subject, msg);						
					}
				});
				
				break;
			case 7:
				imgText.setImageResource(R.drawable.text_about_app);
				btDone.setVisibility(View.VISIBLE);
				child = inflater.inflate(R.layout.aboutapp, null);
				relativeLayout.addView(child,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				break;
			}
		}
	}	
	@Override
	public void cleanUp(){
		System.out.println("##########clean grid###########");
		if(adap_faci != null){
			adap_faci.clean();
			adap_faci = null;
		}
	}
	public void sethan() {
		han = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Key_ID_FILTER carries the category id as a string under MSG_ID_FILTER. A
				// non-numeric value makes parseInt throw NumberFormatException.
				case Param.Key_ID_FILTER:
					String cat_id = msg.getData().getString(Param.MSG_ID_FILTER);
					// The parsed id is kept in index_of_grid and used as the facility lookup key.
					index_of_grid = Integer.parseInt(cat_id);
					FacilityDbManager facilityDbManager = new FacilityDbManager(act);
					// MapActivity picks up the result through the static Param.facPins; the
					// activity is then finished, so the back key does not return here.
					Param.facPins = facilityDbManager.getFacilityById(index_of_grid);
					Intent intent = new Intent(act,MapActivity.class);
					act.startActivity(intent);
					act.finish();
					break;
				default:
					break;
				}
			}
		};
	}
	public View getChild() {
		return child;
	}
	public RelativeLayout getLayout() {
		return relativeLayout;
	}
	/**
	 * Undoes what setInfoView changed: header image, padding and Done visibility. Callers clean
	 * the facility adapter first.
	 */
	public void removeChild(View child) {
		imgText.setImageResource(R.drawable.text_info);
		imgText.setPadding(0, 0, 0, 0);
		relativeLayout.removeView(child);		
		btDone.setVisibility(View.GONE);
	}
	public interface OnGridClickListener {
		public void onGridClickListener(int position);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.bt_call_1672:
			act.addActivity();
			number = Uri.parse("tel:1672");
			dial = new Intent(Intent.ACTION_DIAL, number);
			act.startActivity(dial);

			break;
		case R.id.bt_call_191:
			act.addActivity();
			number = Uri.parse("tel:191");
			dial = new Intent(Intent.ACTION_DIAL, number);
			act.startActivity(dial);

			break;
		case R.id.bt_call_1554:
			act.addActivity();
			number = Uri.parse("tel:1554");
			dial = new Intent(Intent.ACTION_DIAL, number);
			act.startActivity(dial);

			break;
		case R.id.bt_call_1155:
			act.addActivity();
			number = Uri.parse("tel:1155");
			dial = new Intent(Intent.ACTION_DIAL, number);
			act.startActivity(dial);

			break;
		// Same guard as the Done listener set in initValue: cleanup runs only while a panel is
		// attached.
		case R.id.bt_info_done:
			if (child.getParent() != null){
				if (adap_faci != null) adap_faci.clean();
				removeChild(child);
			}
			break;
		}
	}
}
