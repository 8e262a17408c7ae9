/*
 * Drives the favorite-shops screen on top of FavoriteView. It wires the add and edit buttons, then
 * loads favorites from the local database in pages of 25 on worker threads. Results are handed to
 * the UI thread to refresh the list and the total label. favList is the running list: parsingList
 * replaces it with the first page, and each nextLists call appends to it. favView.isLastestList
 * tells the view whether another page can exist.
 */
package com.galdaria.jj.controllers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.activity.Favorite_subActivity;
import com.galdaria.jj.db.FavoriteDbManager;
import com.galdaria.jj.utils.FavoriteData;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.views.FavoriteView;

import java.util.ArrayList;

import kankan.wheel.R;

public class FavoriteController extends ChatujakMarketController {

	FavoriteView favView;
	/**
	 * Row offset and page size for nextLists; the worker thread reads them when it runs, not when
	 * nextLists is called.
	 */
	private int startCount;
	private int viewResultCount;
	private FavoriteDbManager favoriteDbManager;
	private ArrayList<FavoriteData> favList;
	private TextView numberOfShopFavorite;
	public FavoriteController(ChatujakMarketActivity act) {
		super(act);
	}

	@Override
	void initLayout() {
		favView = new FavoriteView(FavoriteController.this);
		
		// Looked up on the activity rather than on favView, so the activity must already have the
		// layout holding this text view.
		numberOfShopFavorite =(TextView)act.findViewById(R.id.textView_total_fav);
		favView.btn_add.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The sub-screen result comes back under request code Param.Key_Favsub.
				act.addActivity();		
				act.startActivityForResult(new Intent(act, Favorite_subActivity.class), Param.Key_Favsub);		
			}			
		});	
		
		favView.btn_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles edit mode for the whole list: every delete button in Param.listDeleteBtn
				// is shown or hidden together, and the button image swaps between edit and done to
				// match Param.isEdit.
				if (Param.isEdit) {
					favView.btn_edit.setBackgroundResource(R.drawable.button_edit);
					for (int i = 0; i < Param.listDeleteBtn.size(); i++)
						Param.listDeleteBtn.get(i).setVisibility(View.GONE);
					Param.isEdit = false;
				} else {
					favView.btn_edit.setBackgroundResource(R.drawable.button_done);
					for (int i = 0; i < Param.listDeleteBtn.size(); i++)
						Param.listDeleteBtn.get(i).setVisibility(View.VISIBLE);
					Param.isEdit = true;
				}
			}
		});
	}

	@Override
	void initValue() {
		parsingList();	
	}
	
	@Override
	public void cleanUp() {
		
	}
	
	/**
	 * Loads the first page of favorites, rows 0 to 24, off the UI thread, then updates the total
	 * label and the list on the UI thread and closes the progress dialog.
	 */
	public void parsingList(){
		Thread thread = new Thread(new Runnable() {		
			@Override
			public void run() {
				act.showProgressDialog("", "Loading shop list...", true);
				FavoriteDbManager favoriteDbManager = new FavoriteDbManager(act);
				// Assigns the shared field, so this replaces any pages that were appended earlier.
				favList = favoriteDbManager.getAllNameFavorite(0,25);
				
				for(int i =0;i <favList.size();i++){
					System.out.println("#################################");
					System.out.println("fav map id = " + favList.get(i).getMap_id() + " note = " + favoriteDbManager.getNoteByMapId(String.valueOf(favList.get(i).getMap_id())));
					System.out.println("#################################");
				}
				
				// A short page means the end of the data. For example, 25 rows leaves more pages
				// possible, but 12 rows marks the list as complete.
				if(favList.size()<25) favView.isLastestList = true; else favView.isLastestList = false;
				// Views may only be touched on the UI thread, so the label and list update are
				// posted there.
				act.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						for (FavoriteData info : favList) {
							System.out.println("Info: " + info.getName()+ " "+ info.getNumber()+ " "+ info.getSection() + "\n");
						}

						numberOfShopFavorite.setText("Total of Favorite Shops : "+favList.size());
						favView.upDateList(favList);
						act.dismissProgressDialog();
					}
				});
			}
		});
		thread.start();
	}
	
	/**
	 * Loads the page at index countPerPage and appends it to favList. For example, countPerPage 2
	 * reads 25 rows from offset 50, and the method returns 3 so the caller can request the next
	 * page.
	 */
	public int nextLists(int countPerPage){
		startCount  = countPerPage * 25;
		viewResultCount = 25;
		
		Thread thread = new Thread(new Runnable() {
			
			private ArrayList<FavoriteData> newshopList;

			@Override
			public void run() {
				FavoriteDbManager favoriteDbManager = new FavoriteDbManager(act);
				
				newshopList = favoriteDbManager.getAllNameFavorite(startCount,viewResultCount);
				if(newshopList.size()<25) favView.isLastestList = true; else favView.isLastestList = false;
				
				act.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {						
						for (FavoriteData info : newshopList) {
							favList.add(info);
							System.out.println("Info: " + info.getName()+ " "+ info.getNumber()+ " "+ info.getSection() + "\n");
						}						
						// The view's loading item is removed before the refresh so it does not
						// stay in the updated list.
						favView.removeLoadingItem();
						favView.upDateList(favList);
					}
				});
			}
		});
		thread.start();
		return countPerPage + 1;
	}
	
}
