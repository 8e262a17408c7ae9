/*
 * Base activity for the app's screens. It records the screen size, runs the subclass hooks
 * initLayout, initValue and setEvent_menubtn in that order, and wires a bottom menu of five
 * buttons that each replace the current screen with another. The static list Param.activityList
 * tracks open screens. Each menu press finishes every listed activity, lists this one, starts the
 * target and finishes itself without animation. The progress dialog helpers post their work to the
 * UI thread and share the progressBar field.
 */
package com.galdaria.jj;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galdaria.jj.activity.MapActivity;
import com.galdaria.jj.activity.NewHomeActivity;
import com.galdaria.jj.activity.PersonalActivity;
import com.galdaria.jj.activity.PromotionActivity;
import com.galdaria.jj.activity.UsefulInfoActivity;
import com.galdaria.jj.utils.Param;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kankan.wheel.R;

public abstract class ChatujakMarketActivity extends Activity {
	/**
	 * Ids passed to showDialog and matched in onCreateDialog; subclasses that add their own
	 * dialogs use other values, as FavoriteActivity does with 0.
	 */
	public static final int DIALOG_CONNECTION_ERROR = 1, DIALOG_EXIT = 2;
	/**
	 * Display size in pixels, filled by initActivity; both stay zero until it runs.
	 */
	public int screenWidth, screenHeight;
	protected Button btn_home, btn_rec, btn_where, btn_fav, btn_usefulinfo;
	/**
	 * Shared by the show, message, dismiss and query helpers below; set back to null once
	 * dismissed.
	 */
	protected ProgressDialog progressBar;

	protected abstract void initLayout();

	protected abstract void initValue();

	protected abstract void cleanUp();

	/**
	 * Subclasses call this from onCreate after setContentView, since initLayout implementations
	 * may look up views.
	 */
	protected void initActivity() {
		// Set screen properties.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// setEvent_menubtn runs last, so overrides that touch menu buttons need those fields bound
		// by then, as bindView does.
		initLayout();
		initValue();
		setEvent_menubtn();
	}

	/**
	 * Empty hook; overrides disable the menu button of the screen they belong to.
	 */
	public void setEvent_menubtn() {
	}

	/**
	 * The five button fields stay null until this runs, and setOn_btn and setEvent_menubtn
	 * overrides dereference them.
	 */
	public void bindView() {
		btn_home = (Button) findViewById(R.id.btn_home);
		btn_rec = (Button) findViewById(R.id.btn_rec);
		btn_where = (Button) findViewById(R.id.btn_whereamI);
		btn_fav = (Button) findViewById(R.id.btn_fav);
		btn_usefulinfo = (Button) findViewById(R.id.btn_usefulinfo);

		btn_home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing all listed screens and then listing this one leaves exactly one entry:
				// for a list [A, B], A and B are finished and removed, giving [this].
				clearActivity();
				addActivity();
				Intent intent = new Intent(ChatujakMarketActivity.this,
						NewHomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

				// Request code 0; the next three buttons use 1, 2 and 3 in menu order. Calling
				// finish right after, with overridePendingTransition(0, 0), swaps screens without
				// animation.
				startActivityForResult(intent, 0);
				finish();
				overridePendingTransition(0, 0);

			}
		});
		btn_rec.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearActivity();
				addActivity();
				// Clears the flag that FavoriteActivity sets, before PromotionActivity opens.
				Param.fav = false;
				Intent intent = new Intent(ChatujakMarketActivity.this,
						PromotionActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

				startActivityForResult(intent, 1);
				finish();
				overridePendingTransition(0, 0);
			}
		});
		btn_where.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearActivity();
				addActivity();
				Intent intent = new Intent(ChatujakMarketActivity.this,
						MapActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

				startActivityForResult(intent, 2);
				finish();
				overridePendingTransition(0, 0);
			}
		});
		btn_fav.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearActivity();
				addActivity();
				Intent intent = new Intent(ChatujakMarketActivity.this,
						PersonalActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

				startActivityForResult(intent, 3);
				finish();
				overridePendingTransition(0, 0);
			}
		});
		btn_usefulinfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearActivity();
				addActivity();
				Intent intent = new Intent(ChatujakMarketActivity.this,
						UsefulInfoActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

				// Started with startActivity and no request code, unlike the other four buttons.
				startActivity(new Intent(ChatujakMarketActivity.this,
						UsefulInfoActivity.class));
				finish();
				overridePendingTransition(0, 0);
			}
		});

	}

	/**
	 * Callable from a background thread because the toast is posted to the UI thread; duration is
	 * a Toast length constant.
	 */
	public void showToast(final String text, final int duration) {

		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), text, duration).show();
			}
		});
	}

	/**
	 * The framework calls this once per id, the first time showDialog is used with it; an id other
	 * than the two constants returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder;
		switch (id) {
		case DIALOG_CONNECTION_ERROR:
			builder = new AlertDialog.Builder(this)
					.setMessage(getString(R.string.alert_connection_error))
					.setCancelable(false)
					.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Only closes the dialog; the activity stays open.
									dialog.cancel();
								}
							});
			dialog = builder.create();
			break;
		case DIALOG_EXIT:
			builder = new AlertDialog.Builder(this)
					.setMessage(getString(R.string.alert_exit))
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// finish comes before cleanUp, so subclass cleanup runs while
									// the activity is already finishing.
									finish();

									cleanUp();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
			dialog = builder.create();
			break;

		}
		return dialog;
	}

	/**
	 * The dialog is indeterminate and created on the UI thread; an exception while showing is
	 * swallowed and progressBar keeps its old value.
	 */
	public ProgressDialog showProgressDialog(final String header,
			final String body, final boolean cancelable) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					progressBar = ProgressDialog.show(
							ChatujakMarketActivity.this, header, body, true,
							cancelable);
				} catch (Exception e) {
				}
			}
		});

		return progressBar;
	}

	/**
	 * With no dialog, the null dereference is caught inside the posted task, so the call has no
	 * visible effect.
	 */
	public void setProgressDialogMsg(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					progressBar.setMessage(msg);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Nulling the field after dismissing makes isShowProgressDialog report false and lets a later
	 * show start fresh.
	 */
	public void dismissProgressDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (progressBar != null && progressBar.isShowing()) {
						progressBar.dismiss();
						progressBar = null;
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Reads the field directly on the calling thread, so a show or dismiss still queued on the UI
	 * thread is not reflected.
	 */
	public boolean isShowProgressDialog() {
		return progressBar != null ? progressBar.isShowing() : false;
	}

	/**
	 * Returns true if wifi, mobile or WiMAX is connected. Otherwise it posts the connection error
	 * dialog, dismisses any progress dialog and returns false. If a lookup throws, it returns
	 * true.
	 */
	public boolean isOnline() {
		boolean result = false;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo wimax = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
			NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			
			// Any one of the three connected is enough; a network type the device lacks yields
			// null and is skipped.
			if ((wifi != null && wifi.isConnected())
					|| (mobile != null && mobile.isConnected())
					|| (wimax != null && wimax.isConnected())) {
				return true;
				
			} else {
				// Posted so callers on worker threads can use this check: the error dialog opens
				// and any progress dialog is closed.
				runOnUiThread(new Runnable() {
					public void run() {
							showDialog(DIALOG_CONNECTION_ERROR);
							dismissProgressDialog();
					}
				});
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Does nothing for a null field; otherwise hides the soft keyboard attached to that field's
	 * window.
	 */
	public static void disableKeyboard(Context context, EditText editText) {
		if (editText != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	/**
	 * Of up to ten running tasks only the first is checked: the process exits only when that task
	 * holds one activity and it is this class on top; otherwise this activity just finishes.
	 */
	public void checkTop_finish() {
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);
		if (taskList.get(0).numActivities == 1
				&& taskList.get(0).topActivity.getClassName().equals(
						this.getClass().getName())) {
			System.exit(0);
		} else {
			finish();
		}
	}

	/**
	 * select picks the one button drawn with its highlighted drawable: 0 home, 1 rec, 2 where, 3
	 * fav, 4 useful info. Any other value leaves all backgrounds unchanged.
	 */
	public void setOn_btn(int select) {
		switch (select) {
		case 0:
			btn_home.setBackgroundResource(R.drawable.menu_home_act);
			btn_rec.setBackgroundResource(R.drawable.menu_store);
			btn_where.setBackgroundResource(R.drawable.menu_map);
			btn_fav.setBackgroundResource(R.drawable.menu_personal);
			btn_usefulinfo.setBackgroundResource(R.drawable.menu_info);
			break;
		case 1:
			btn_home.setBackgroundResource(R.drawable.menu_home);
			btn_rec.setBackgroundResource(R.drawable.menu_store_act);
			btn_where.setBackgroundResource(R.drawable.menu_map);
			btn_fav.setBackgroundResource(R.drawable.menu_personal);
			btn_usefulinfo.setBackgroundResource(R.drawable.menu_info);
			break;
		case 2:
			btn_home.setBackgroundResource(R.drawable.menu_home);
			btn_rec.setBackgroundResource(R.drawable.menu_store);
			btn_where.setBackgroundResource(R.drawable.menu_map_act);
			btn_fav.setBackgroundResource(R.drawable.menu_personal);
			btn_usefulinfo.setBackgroundResource(R.drawable.menu_info);
			break;
		case 3:
			btn_home.setBackgroundResource(R.drawable.menu_home);
			btn_rec.setBackgroundResource(R.drawable.menu_store);
			btn_where.setBackgroundResource(R.drawable.menu_map);
			btn_fav.setBackgroundResource(R.drawable.menu_personal_act);
			btn_usefulinfo.setBackgroundResource(R.drawable.menu_info);
			break;
		case 4:
			btn_home.setBackgroundResource(R.drawable.menu_home);
			btn_rec.setBackgroundResource(R.drawable.menu_store);
			btn_where.setBackgroundResource(R.drawable.menu_map);
			btn_fav.setBackgroundResource(R.drawable.menu_personal);
			btn_usefulinfo.setBackgroundResource(R.drawable.menu_info_act);
			break;
		}
	}

	/**
	 * Removing through the iterator while finishing each entry avoids a
	 * ConcurrentModificationException; a null list is left null.
	 */
	private void clearActivity() {

		if (Param.activityList == null) {
		} else {
			Iterator<Activity> itr = Param.activityList.iterator();

			while (itr.hasNext()) {
				Activity activity = itr.next();
				activity.finish();
				itr.remove();
			}
		}

	}

	/**
	 * Creates the list on first use and adds this activity at most once.
	 */
	public void addActivity() {

		if (Param.activityList == null) {
			Param.activityList = new ArrayList<Activity>();
		}

		if (!Param.activityList.contains(this)) {
			Param.activityList.add(this);
		}
	}

	/**
	 * An empty list shows DIALOG_EXIT, whose OK finishes and runs cleanUp; a size of one or more
	 * finishes directly.
	 */
	@Override
	public void onBackPressed() {
		if (Param.activityList.size() < 1) {
			showDialog(DIALOG_EXIT);
		} else {
			finish();
		}
	}
}
