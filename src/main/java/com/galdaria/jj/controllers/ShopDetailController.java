/*
 * Handles the shop detail screen's button taps for the shop held in the shared Param.shopDetail.
 * Each tap becomes a favorites database change, an outgoing intent, a social post or a switch of
 * the ShopDetailView pane. The view is built in initLayout and passes taps back through
 * onButtonClickListener, which dispatches on the id. Every branch reads the current shop from
 * Param.shopDetail, so that field must be set before the screen is used. PostDialogListener
 * reports the result of the Facebook feed dialog as a toast.
 */
package com.galdaria.jj.controllers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.galdaria.jj.ChatujakMarketActivity;
import com.galdaria.jj.activity.MapActivity;
import com.galdaria.jj.db.FavoriteDbManager;
import com.galdaria.jj.db.SelectFavoriteShopDbManager;
import com.galdaria.jj.utils.ApplicationConfigs;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.views.ShopDetailView;
import com.facebook.android.BaseDialogListener;
import com.facebook.android.Utility;

import kankan.wheel.R;

import twitter4j.TwitterException;

public class ShopDetailController extends ChatujakMarketController
		implements ShopDetailView.OnButtonClickListener, ApplicationConfigs {
	/**
	 * Null until initLayout runs; the REMOVE_FAV "No" handler and the product, promotion and note
	 * branches all call into it.
	 */
	ShopDetailView mView;

	public ShopDetailController(ChatujakMarketActivity act) {
		super(act);
	}

	public ShopDetailView getView() {
		return mView;
	}

	@Override
	void initLayout() {
		mView = new ShopDetailView(this);
	}

	@Override
	void initValue() {
	}

	@Override
	public void cleanUp() {

	}

	@Override
	public void onButtonClickListener(final int id) {
		Intent i = null;
		switch (id) {
		// ADD_FAV and REMOVE_FAV are plain numbers, not layout ids: 1 inserts a favorite row and
		// 2 removes one.
		case ADD_FAV:
			// Saves the current shop as a favorite row. Every field is turned into a string with +
			// "" before it is passed in, and the second argument is always an empty string.
			SelectFavoriteShopDbManager dbManager = new SelectFavoriteShopDbManager(
					act);
			dbManager.insertFavoriteRow(Param.shopDetail.map_id, "",
					Param.shopDetail.section + "", Param.shopDetail.number + "",
					Param.shopDetail.name + "", Param.shopDetail.category + "",
					Param.shopDetail.x + "", Param.shopDetail.y + "",
					Param.shopDetail.phone + "", Param.shopDetail.shop_id + "");
			break;

		case REMOVE_FAV:
			// Declared final so the anonymous Yes handler can use it. The row is removed only when
			// the user confirms, which happens after builder.show() has already returned.
			final FavoriteDbManager favoriteDbManager = new FavoriteDbManager(act);

			AlertDialog.Builder builder = new AlertDialog.Builder(act);

			builder.setMessage("Are you sure you want to remove this shop ?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									favoriteDbManager.removeFavoriteRow(Param.shopDetail.map_id
											+ "");
									dialog.dismiss();
								}
							}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							// On No, the dialog is cancelled and the view's star image is set
							// again through setPicStar.
							mView.setPicStar();
						}
					});
			builder.show();
			break;
		case R.id.bt_shopdetail_map:
			act.addActivity();
			// The shop is appended to the shared pin list before MapActivity starts; nothing here
			// removes it, so repeated taps add the same shop again.
			Param.currentPins.add(Param.shopDetail);
			i = new Intent(act, MapActivity.class);
			act.startActivity(i);
			break;
		case R.id.bt_shopdetail_call:
			// A null or empty phone shows a toast and starts nothing. Otherwise ACTION_DIAL opens
			// the dialer with the tel: URI filled in, without placing the call.
			if (Param.shopDetail.phone == null || Param.shopDetail.phone.equals("")) {

				act.showToast(act.getString(R.string.alert_no_number),
						Toast.LENGTH_SHORT);
			} else {
				act.addActivity();
				Uri number = Uri.parse("tel:" + Param.shopDetail.phone);
				Intent dial = new Intent(Intent.ACTION_DIAL, number);
				act.startActivity(dial);

			}

			break;
		case R.id.bt_shopdetail_facebook:

			// Builds the feed dialog fields. The caption joins section and shop number, so section
			// 5 and shop 123 give "Section:5 Shop No:123".
			Bundle params = new Bundle();
			params.putString("name", Param.shopDetail.getName());
			params.putString(
					"caption",
					"Section:" + Param.shopDetail.getSection() + " Shop No:"
							+ Param.shopDetail.getNumber());
			params.putString("description", "www.market-guide.example");
			params.putString("picture",
					"http://www.market-guide.example/project/facebook/icon.png");
			Utility.mFacebook.dialog(act, "feed", params, new PostDialogListener());
			break;
		case R.id.bt_shopdetail_twitter:
			// With no Twitter client set, the tap does nothing and shows no toast. updateStatus
			// runs on the calling thread, and either a TwitterException or an
			// IllegalStateException ends in the sign-in toast.
			if (Param.twitter != null) {
				try {
					Param.twitter.updateStatus("I'm at " + Param.shopDetail.name
							+ ". Using JJMarket App on Android");
					act.showToast("Post tweet successful !", Toast.LENGTH_SHORT);
				} catch (TwitterException | IllegalStateException e) {
					e.printStackTrace();
					act.showToast("Post tweet failed. Please sign in !",
							Toast.LENGTH_SHORT);
				}
			}
			break;
		case R.id.bt_shopdetail_mail:
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			// The recipient list holds one empty address, leaving the recipient to the user in
			// whichever app is picked from the chooser.
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { ("") });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "JJ Market");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Shop Name : "
					+ Param.shopDetail.name + "\n" + "Section : "
					+ Param.shopDetail.section + "\n" + "No : "
					+ Param.shopDetail.number);
			act.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			break;
		// These last three buttons only switch the pane shown by the view.
		case R.id.bt_shopdetail_product:
			mView.showProduct();
			break;
		case R.id.bt_shopdetail_promotion:
			mView.showPromotion();
			break;
		case R.id.bt_shopdetail_note:
			mView.showNote();
			break;
		}
	}

	/**
	 * Reads post_id from the dialog result: a non-null id shows the posted toast, and anything
	 * else, including a missing key, shows the not-posted toast.
	 */
	public class PostDialogListener extends BaseDialogListener {

		@Override
		public void onComplete(Bundle values) {
			final String postId = values.getString("post_id");
			if (postId != null) {
				Toast.makeText(act, "Message posted on the wall.", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(act, "No message posted on the wall.", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

}
