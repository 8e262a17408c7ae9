/*
 * Drives the promotion shop list on top of PromotionView. It fetches shops through ShopParser in
 * pages of 25 on worker threads, by search word, by category ids or unfiltered, and updates the
 * view on the UI thread. Each parsingList overload replaces shopList with the first page, and the
 * matching nextLists appends later pages to it. mView.isLastestList records whether the last page
 * was short.
 */
package com.galdaria.jj.controllers;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.db.ShopDbManager;
import com.galdaria.jj.parsers.ShopParser;
import com.galdaria.jj.utils.ShopData;
import com.galdaria.jj.views.PromotionView;

import java.util.ArrayList;

public class PromotionController extends ChatujakMarketController {
	
	PromotionView mView;
	
	ShopDbManager shopDbManager;

	int index_of_grid;

	ShopParser parser;
	
	/**
	 * Running list shown by the view; the first-page loads replace it and the page loads append to
	 * it.
	 */
	ArrayList<ShopData> shopList;
	ProgressDialog progressDialog;
	Handler han;
	int ev=0;

	/**
	 * Offset and page size set by nextLists; the worker thread reads them when it runs.
	 */
	private int startCount;
	private int viewResultCount;

	/**
	 * Runs cleanUp, waits 100 ms, then posts message 333 to han.
	 */
	private Runnable R_clean = new Runnable() {
		@Override
		public void run() {
			try {
				cleanUp();
				Thread.sleep(100L);
				Message msg2 = han.obtainMessage(333);
				han.sendMessage(msg2);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};
	
	public PromotionController(ChatujakMarketActivity act) {
		super(act);
		// Assigned after super returns, so it is still unset while initLayout and initValue run.
		shopDbManager = new ShopDbManager(act);
	}

	@Override
	void initLayout() {
		mView = new PromotionView(this);
	}

	@Override
	void initValue() {		
	// The parser must exist before parsingList, because the worker thread calls it.
	parser   = new ShopParser();
	parsingList();	
	}

	@Override
	public void cleanUp() {
	
	}
	
	/**
	 * Loads the first 25 shops that match searchWord, then refreshes the list and closes the
	 * progress dialog on the UI thread.
	 */
	public void parsingList(final String searchWord){
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				act.showProgressDialog("", "Loading shop list...", true);
				ShopDbManager shopDbManager = new ShopDbManager(act);
				shopList = parser.getResultList(0, 25, searchWord);
				
				// Fewer than 25 results means no further page exists.
				if(shopList.size()<25) mView.isLastestList = true; else mView.isLastestList = false;
				
				act.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mView.upDateList(shopList);
						act.dismissProgressDialog();
					}
				});
			}
		});
		thread.start();
	}
	
	/**
	 * Same as the search version, but the results are filtered by the given category ids.
	 */
	public void parsingList(final ArrayList catids){
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				act.showProgressDialog("", "Loading shop list...", true);
				shopList = parser.getResultList(0, 25, catids);				
				
				if(shopList.size()<25) mView.isLastestList = true; else mView.isLastestList = false;
				
				act.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mView.upDateList(shopList);
						act.dismissProgressDialog();
					}
				});
			}
		});
		thread.start();
	}
	
	/**
	 * Unfiltered first page of 25 shops.
	 */
	public void parsingList(){
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				act.showProgressDialog("", "Loading shop list...", true);
				shopList = parser.getResultList(0, 25);
				// When the parser returns null, only the progress dialog is dismissed.
				if(shopList!=null){
				if(shopList.size()<25) mView.isLastestList = true; else mView.isLastestList = false;
				act.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {						
						mView.upDateList(shopList);
						act.dismissProgressDialog();
					}
				});
				}else{
					act.dismissProgressDialog();
				}
			}
		});
		thread.start();
	}
	
	/**
	 * Fetches the page at index countPerPage for searchWord and appends it. For example,
	 * countPerPage 1 reads 25 rows from offset 25 and returns 2.
	 */
	public int nextLists(int countPerPage,final String searchWord){
	startCount  = countPerPage * 25;
	viewResultCount = 25;
	
	Thread thread = new Thread(new Runnable() {
		
		private ArrayList<ShopData> newshopList;

		@Override
		public void run() {
			newshopList = parser.getResultList(startCount,viewResultCount, searchWord);
			if(newshopList.size()<25) mView.isLastestList = true; else mView.isLastestList = false;
			act.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {						
					// Appending happens on the UI thread, the same thread the view reads shopList
					// from.
					for (ShopData info : newshopList) {
						shopList.add(info);
					}
					mView.removeLoadingItem();
					mView.upDateList(shopList);	
				}
			});
		}
	});
	thread.start();
	return countPerPage + 1;
	}
	
	/**
	 * Category-filtered paging with the same offset arithmetic and return value as the search
	 * version.
	 */
	public int nextLists(int countPerPage,final ArrayList catids){
		startCount  = countPerPage * 25;
		viewResultCount = 25;
		
		Thread thread = new Thread(new Runnable() {
			
			private ArrayList<ShopData> newshopList;

			@Override
			public void run() {
				newshopList = parser.getResultList(startCount,viewResultCount, catids);
				if(newshopList.size()<25) mView.isLastestList = true; else mView.isLastestList = false;
				act.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {						
						for (ShopData info : newshopList) {
							shopList.add(info);
						}	
						mView.removeLoadingItem();
						mView.upDateList(shopList);										
					}
				});
			}
		});
		thread.start();
		return countPerPage + 1;
	}
	
	/**
	 * Unfiltered paging: rows from countPerPage * 25, and the returned value is the next page
	 * index.
	 */
	public int nextLists(int countPerPage){
		startCount  = countPerPage * 25;
		viewResultCount = 25;
		
		Thread thread = new Thread(new Runnable() {
			
			private ArrayList<ShopData> newshopList;

			@Override
			public void run() {			
				newshopList = parser.getResultList(startCount,viewResultCount);
				if(newshopList.size()<25) mView.isLastestList = true; else mView.isLastestList = false;
				act.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {						
						for (ShopData info : newshopList) {
							shopList.add(info);
						}	
						mView.removeLoadingItem();
						mView.upDateList(shopList);										
					}
				});
			}
		});
		thread.start();
		return countPerPage + 1;
	}
}
