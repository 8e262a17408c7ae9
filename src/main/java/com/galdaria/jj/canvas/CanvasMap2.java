/*
 * Shows a map drawable inside an Android View, with a "where am I" SVG pin drawn on top. The map
 * is panned by the static offset mPosX/mPosY and zoomed by mScaleFactor about the view centre.
 * Touches drag or pinch the map, hit-test pressed points through point_press and report presses to
 * the caller's bhandler. Four Runnables pan the map in straight-line steps toward a target: each
 * step sends an "x&&y" offset to Handler h, which stores it and redraws. Much of the state is
 * static, so every instance shares it; getPixel and its factor methods turn latitude/longitude
 * into map pixels.
 */
package com.galdaria.jj.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galdaria.jj.activity.MapActivity;
import com.galdaria.jj.utils.Param;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import java.util.ArrayList;
import java.util.LinkedList;

import kankan.wheel.R;

public class CanvasMap2 extends View {

	public final static int MSG_ANGLE = 1;
	public final static String KEY_UPDATE_ANGLE = "angle";
	public final static String key_tran_xy = "tran_xy";
	public final static String key_updat_pin = "updatepin";
	private static final String TAG = "Touch";

	/**
	 * Map coordinates of the last pressed pin, set on ACTION_DOWN when a hit test succeeds.
	 */
	public static float px, py;
	/**
	 * MSG_xy is sent both to h (pan offsets) and to bhandler (pin press); MSG_pinOn has the same
	 * value as MSG_ANGLE.
	 */
	public final static int MSG_xy = 0;
	public final static int MSG_pinOn = 1;
	private Drawable mIcon;
	private Drawable mSecIcon;
	private float mLastTouchX;
	private float mLastTouchY;
	private static final int INVALID_POINTER_ID = -1;
	private int mActivePointerId = INVALID_POINTER_ID;

	/**
	 * Canvas translation applied after the centre scale. A map point p appears at view centre when
	 * mPosX = -(p - W_map/2), which is how every pan animation sets it.
	 */
	public static double mPosX = 0;
	public static double mPosY = 0;
	private Picture shopPinPic;
	private Picture wherePinPic;
	private Picture publicPinPic;
	RectF pinLimits;
	Paint mPaint = new Paint();
	/**
	 * Entries are replaced by index in animateHandler, so an index must already exist before a
	 * message for it arrives.
	 */
	public static ArrayList<Float> yPos = new ArrayList<Float>();
	/**
	 * Kept within [0.15, 2.0] by the pinch branch of onTouchEvent.
	 */
	public static float mScaleFactor = 1.f;
	private Bitmap mBitmap;
	AnimatePinThread animatePinThread;
	public static int mode = 0;
	/**
	 * For both list pairs, the last element is the target of R_render_Recom or R_render_pin;
	 * getLast throws NoSuchElementException when a list is empty.
	 */
	public static LinkedList<Float> recom_x = new LinkedList<Float>();
	public static LinkedList<Float> recom_y = new LinkedList<Float>();
	public static LinkedList<Float> pin_x = new LinkedList<Float>();
	public static LinkedList<Float> pin_y = new LinkedList<Float>();
	public double test_x;
	public double test_y;
	Handler bhandler;
	double x1 = 0;
	double y1 = 0;
	double x2 = 0;
	double y2 = 0;
	/**
	 * Set false after each completed animation step and true when a pan stops by interruption.
	 */
	boolean is_interrupt = true;
	int tempX;
	int tempY;
	int dx = 0;
	int dy = 0;
	PointF start = new PointF();
	PointF mid = new PointF();
	/**
	 * oldDist is the finger distance when a pinch starts, and oldscale is the scale saved at the
	 * last ACTION_UP. Example: oldscale 1.0, oldDist 100, newDist 150 gives mScaleFactor 1.5.
	 */
	float oldDist = 1f;
	float oldscale = 0.2f;
	float newDist = 1f;
	double slope;
	PointF p_touch = new PointF();
	PointF p_rec = new PointF();
	Thread t_runRevers;
	boolean is_actiondown = false;
	int pos_mex;
	int pos_mey;
	public static final int NONE = 0;
	public static final int DRAG = 1;
	public static final int ZOOM = 2;
	public static float where_x, where_y;
	public static float add_x, add_y;
	private Bitmap mBitmap2;
	private Bitmap Marker_GPS_OFF, Marker_rec, Marker_faci, Marker_des;
	int pos_markerx, pos_markery;
	/**
	 * Once set to 1 it stays 1 in this class, so only the first pan that takes a step gets the
	 * extra 500 ms pause.
	 */
	int firstdelay_time = 0;
	int firstbackto = 0;
	Context contex;

	public CanvasMap2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Starts the map at offset -1000,-1000; x1/y1 copy pos_mex/pos_mey, which are still 0 at this
	 * point.
	 */
	public CanvasMap2(Context context, Handler bhan) {
		this(context, null, 0);
		bhandler = bhan;
		mPosX = -1000;
		mPosY = -1000;
		x1 = pos_mex;
		y1 = pos_mey;

	}

	/**
	 * point_press is static, so each new instance replaces the hit-test lists used by all
	 * instances.
	 */
	public CanvasMap2(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		contex = context;
		createbitmap(contex);
		point_paint = new PointF();
		point_press = new PointPosition();
	}

	/**
	 * The map bounds are its intrinsic size, so one map unit equals one drawable pixel at scale 1.
	 * pinLimits comes from the shop pin SVG, and onDraw also uses it to size the where pin.
	 */
	public void createbitmap(Context con) {
		contex = con;
		try {
			mIcon = Param.mapRef;
		} catch (Exception e) {
			mIcon = contex.getResources().getDrawable(R.drawable.map_jj);
		}

		mIcon.setBounds(0, 0, mIcon.getIntrinsicWidth(),
				mIcon.getIntrinsicHeight());
		SVG pinSVG = SVGParser.getSVGFromResource(getResources(),
				R.raw.pin_shop);
		shopPinPic = pinSVG.getPicture();
		pinLimits = pinSVG.getLimits();
		wherePinPic = SVGParser.getSVGFromResource(getResources(),
				R.raw.pin_where).getPicture();
		publicPinPic = SVGParser.getSVGFromResource(getResources(),
				R.raw.pin_public).getPicture();
	}

	

	public void settestsvg(Drawable d) {
		mIcon = d;
	}

	// Pans the map along a straight line towards the last pin, one step per frame
	public Runnable R_render_pin = new Runnable() {
		public void run() {
			// Works in positive map coordinates, curX = -mPosX. x2/y2 place the target at the view
			// centre, and y is recomputed from the line through the target. Example: from (0,0) to
			// (100,50), slope is 0.5 and intercept 0. A 35-unit step reaches (35,17.5), which is
			// posted. The next step reaches (70,35); the remaining 30 is not above 35, so the map
			// snaps to (100,50) and stops.
			double curX = -mPosX;
			double curY = -mPosY;
			x2 = (pin_x.getLast().intValue() - (float) MapActivity.W_map / 2);
			y2 = (pin_y.getLast().intValue() - (float) MapActivity.H_map / 2);
			if (x2 != curX || y2 != curY) {
				slope = (y2 - curY) / (x2 - curX);
				// The intercept is truncated to an integer, so intermediate points can sit up to
				// one unit off the exact line.
				float intercept = (int) (y2 - slope * x2);
				Log.i("C", intercept + "");

				try {
					while (true) {
						if (x2 < curX) {
							curX -= 35;
						} else {
							curX += 35;
						}
						curY = slope * curX + intercept;
						// Once within one step of the target, the map snaps exactly onto it, so a
						// pan never overshoots.
						if (Math.abs(x2 - curX) > 35) {
							test_x = -curX;
							test_y = -curY;
							mPosX = -curX;
							mPosY = -curY;
							Message msg = h.obtainMessage(MSG_xy);
							Bundle bundle = new Bundle();
							// The offset travels as an "x&&y" string; h parses it with
							// Float.parseFloat, so the applied offset has float precision.
							String ms = test_x + "&&" + test_y;
							bundle.putString(key_tran_xy, ms);
							msg.setData(bundle);
							h.sendMessage(msg);
							if (firstdelay_time == 0) {
								Thread.sleep(500);
								firstdelay_time = 1;
							}
							Thread.sleep(35);
						} else {
							test_x = -x2;
							test_y = -y2;
							mPosX = -x2;
							mPosY = -y2;
							Message msg = h.obtainMessage(MSG_xy);
							Bundle bundle = new Bundle();
							String ms = test_x + "&&" + test_y;
							bundle.putString(key_tran_xy, ms);
							msg.setData(bundle);
							h.sendMessage(msg);
							Thread.sleep(35);
							break;
						}
						// Interruption is also caught when it arrives during sleep; either way the
						// pan stops where it is.
						if (Thread.currentThread().isInterrupted()) {
							is_interrupt = true;
							break;
						}
						is_interrupt = false;
					}
				} catch (InterruptedException e) {
					is_interrupt = true;
				}

			}
		}
	};

	public Runnable R_render_Recom = new Runnable() {
		// Same stepping as R_render_pin, but the target is the last recommendation point and there
		// is no first-step 500 ms pause.
		public void run() {
			double curX = -mPosX;
			double curY = -mPosY;
			x2 = (recom_x.getLast().intValue() - (float) MapActivity.W_map / 2);
			y2 = (recom_y.getLast().intValue() - (float) MapActivity.H_map / 2);
			if (x2 != curX || y2 != curY) {
				slope = (y2 - curY) / (x2 - curX);
				float intercept = (int) (y2 - slope * x2);
				Log.i("C", intercept + "");

				try {
					while (true) {
						if (x2 < curX) {
							curX -= 35;
						} else {
							curX += 35;
						}
						curY = slope * curX + intercept;
						if (Math.abs(x2 - curX) > 35) {
							test_x = -curX;
							test_y = -curY;
							mPosX = -curX;
							mPosY = -curY;
							Message msg = h.obtainMessage(MSG_xy);
							Bundle bundle = new Bundle();
							String ms = test_x + "&&" + test_y;
							bundle.putString(key_tran_xy, ms);
							msg.setData(bundle);
							h.sendMessage(msg);
							Thread.sleep(35);
						} else {
							test_x = -x2;
							test_y = -y2;
							mPosX = -x2;
							mPosY = -y2;
							Message msg = h.obtainMessage(MSG_xy);
							Bundle bundle = new Bundle();
							String ms = test_x + "&&" + test_y;
							bundle.putString(key_tran_xy, ms);
							msg.setData(bundle);
							h.sendMessage(msg);
							Thread.sleep(35);
							break;
						}
						if (Thread.currentThread().isInterrupted()) {
							is_interrupt = true;
							break;
						}
						is_interrupt = false;
					}
				} catch (InterruptedException e) {
					is_interrupt = true;
				}

			}
		}
	};

	public Runnable R_render_where_am_i = new Runnable() {
		// Pans toward where_x/where_y in 100-unit steps instead of 35, with the same
		// snap-on-arrival rule.
		public void run() {
			double curX = -mPosX;
			double curY = -mPosY;

			x2 = (where_x - (float) MapActivity.W_map / 2);
			y2 = (where_y - (float) MapActivity.H_map / 2);
			if (x2 != curX || y2 != curY) {
				slope = (y2 - curY) / (x2 - curX);
				float intercept = (int) (y2 - slope * x2);
				Log.i("C", intercept + "");

				try {
					while (true) {
						if (x2 < curX) {
							curX -= 100;
						} else {
							curX += 100;
						}
						curY = slope * curX + intercept;
						if (Math.abs(x2 - curX) > 100) {
							test_x = -curX;
							test_y = -curY;
							mPosX = -curX;
							mPosY = -curY;
							Message msg = h.obtainMessage(MSG_xy);
							Bundle bundle = new Bundle();
							String ms = test_x + "&&" + test_y;
							bundle.putString(key_tran_xy, ms);
							msg.setData(bundle);
							h.sendMessage(msg);
							if (firstdelay_time == 0) {
								Thread.sleep(500);
								firstdelay_time = 1;
							}
							Thread.sleep(35);
						} else {
							test_x = -x2;
							test_y = -y2;
							mPosX = -x2;
							mPosY = -y2;
							Message msg = h.obtainMessage(MSG_xy);
							Bundle bundle = new Bundle();
							String ms = test_x + "&&" + test_y;
							bundle.putString(key_tran_xy, ms);
							msg.setData(bundle);
							h.sendMessage(msg);
							Thread.sleep(35);
							break;
						}
						if (Thread.currentThread().isInterrupted()) {
							is_interrupt = true;
							break;
						}
						is_interrupt = false;
					}
				} catch (InterruptedException e) {
					is_interrupt = true;
				}

			}
		}
	};

	public Runnable R_render_me = new Runnable() {
		// Pans toward pos_mex/pos_mey as set by setme_point, in 35-unit steps.
		public void run() {
			double curX = -mPosX;
			double curY = -mPosY;

			x2 = (pos_mex - (float) MapActivity.W_map / 2);
			y2 = (pos_mey - (float) MapActivity.H_map / 2);
			if (x2 != curX || y2 != curY) {
				slope = (y2 - curY) / (x2 - curX);
				float intercept = (int) (y2 - slope * x2);
				Log.i("C", intercept + "");

				try {
					while (true) {
						if (x2 < curX) {
							curX -= 35;
						} else {
							curX += 35;
						}
						curY = slope * curX + intercept;

						if (Math.abs(x2 - curX) > 35) {
							test_x = -curX;
							test_y = -curY;
							mPosX = -curX;
							mPosY = -curY;
							Message msg = h.obtainMessage(MSG_xy);
							Bundle bundle = new Bundle();
							String ms = test_x + "&&" + test_y;
							bundle.putString(key_tran_xy, ms);
							msg.setData(bundle);
							h.sendMessage(msg);
							if (firstdelay_time == 0) {
								Thread.sleep(500);
								firstdelay_time = 1;
							}
							Thread.sleep(35);
						} else {
							test_x = -x2;
							test_y = -y2;
							mPosX = -x2;
							mPosY = -y2;
							Message msg = h.obtainMessage(MSG_xy);
							Bundle bundle = new Bundle();
							String ms = test_x + "&&" + test_y;
							bundle.putString(key_tran_xy, ms);
							msg.setData(bundle);
							h.sendMessage(msg);
							Thread.sleep(35);
							break;
						}
						if (Thread.currentThread().isInterrupted()) {
							is_interrupt = true;
							break;
						}
						is_interrupt = false;
					}
				} catch (InterruptedException e) {
					is_interrupt = true;
				}

			}
		}
	};

	final Handler animateHandler = new Handler() {
		// Sets yPos at the "pin" index to the given "yPos" float, then redraws.
		public void handleMessage(Message m) {
			final Bundle r = m.getData();
			final int i = r.getInt("pin");
			yPos.set(i, r.getFloat("yPos"));
			invalidate();

		}
	};

	// Applies the map offset sent by the pan animations on the UI thread
	Handler h = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_xy: {
				// Reverses the "x&&y" encoding built by the pan Runnables.
				String[] temp = msg.getData().getString(key_tran_xy).split("&&");
				mPosX = Float.parseFloat(temp[0]);
				mPosY = Float.parseFloat(temp[1]);
				invalidate();
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			Message msg2 = bhandler.obtainMessage(MSG_pinOn);
			bhandler.sendMessage(msg2);

			float x = ev.getX();
			float y = ev.getY();
			// Inverts the onDraw transform to get map coordinates. Example: W_map 800, mPosX -100,
			// scale 2, touch x 600 gives 100 + 400 - (400 - 600) / 2 = 600. Forward: (600 - 100 -
			// 400) * 2 + 400 = 600.
			double relatex = -mPosX + (float) MapActivity.W_map / 2
					- ((float) MapActivity.W_map / 2 - x) / mScaleFactor;
			double relatey = -mPosY + (float) MapActivity.H_map / 2
					- ((float) MapActivity.H_map / 2 - y) / mScaleFactor;

			p_touch.set((float) relatex, (float) relatey);
			PointF p = point_press.check_press_point_recommend(p_touch);

			// A hit sets is_actiondown, which disables dragging until ACTION_UP. bhandler receives
			// the pin's map coordinates and its screen position.
			if (p != null) {
				is_actiondown = true;
				px = p.x;
				py = p.y;
				Message msg = bhandler.obtainMessage(MSG_xy);
				Bundle bundle = new Bundle();
				String ms = px + "&&" + py;
				bundle.putString(Param.KEY_PRESS_PIN_REC, ms);
				// screen position of the pressed pin
				x = (float) ((p.x + mPosX - (float) MapActivity.W_map / 2) * mScaleFactor
						+ (float) MapActivity.W_map / 2);
				y = (float) ((p.y + mPosY - (float) MapActivity.H_map / 2) * mScaleFactor
						+ (float) MapActivity.H_map / 2);
				bundle.putFloat(Param.tx, x);
				bundle.putFloat(Param.ty, y);
				msg.setData(bundle);
				bhandler.sendMessage(msg);
			}

			// Added-shop pins are tested after recommendation pins. If both hit, bhandler receives
			// two messages and the second overwrites px/py.
			PointF pp = point_press.check_press_point_addShop_pin(p_touch);
			if (pp != null) {
				is_actiondown = true;
				px = pp.x;
				py = pp.y;
				Message msg = bhandler.obtainMessage(MSG_xy);
				Bundle bundle = new Bundle();
				String ms = px + "&&" + py;
				bundle.putString(Param.KEY_PRESS_PIN_REC, ms);
				x = (float) ((pp.x + mPosX - (float) MapActivity.W_map / 2) * mScaleFactor
						+ (float) MapActivity.W_map / 2);
				y = (float) ((pp.y + mPosY - (float) MapActivity.H_map / 2) * mScaleFactor
						+ (float) MapActivity.H_map / 2);
				bundle.putFloat(Param.tx, x);
				bundle.putFloat(Param.ty, y);
				msg.setData(bundle);
				bhandler.sendMessage(msg);
			}

			// x/y may hold a pressed pin's screen position here, but dragging is then disabled, so
			// the stale start point is never used.
			mLastTouchX = x;
			mLastTouchY = y;
			mActivePointerId = ev.getPointerId(0);
			start.set(ev.getX(), ev.getY());
			Log.d(TAG, "mode=DRAG");
			mode = DRAG;
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			mActivePointerId = INVALID_POINTER_ID;
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN: {
			oldDist = spacing(ev);
			Log.d(TAG, "oldDist=" + oldDist);
			// Zoom starts only when the fingers are more than 10 px apart, which keeps the later
			// newDist/oldDist ratio away from near-zero divisors.
			if (oldDist > 10f) {
				midPoint(mid, ev);
				mode = ZOOM;
				Log.d(TAG, "mode=ZOOM");
			}
			break;
		}
		case MotionEvent.ACTION_UP: {

			mActivePointerId = INVALID_POINTER_ID;
			// Saves the scale so the next pinch multiplies from it rather than restarting at 1.
			oldscale = mScaleFactor;
			mode = NONE;
			is_actiondown = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {

			if (!is_actiondown) {
				final int pointerIndex = ev.findPointerIndex(mActivePointerId);
				final float x = ev.getX(pointerIndex);
				final float y = ev.getY(pointerIndex);

				if (mode == DRAG) {
					// Dividing by the scale keeps the map under the finger. Example: at scale 2, a
					// 20 px finger move changes mPosX by 10, which is drawn as 20 px.
					final float dx = (x - mLastTouchX) / mScaleFactor;
					final float dy = (y - mLastTouchY) / mScaleFactor;

					mPosX += dx;
					mPosY += dy;
					invalidate();

					// Only horizontal movement of more than 5 map units per event sends MSG_pinOn.
					if (Math.abs(dx) > 5) {
						Message msg = bhandler.obtainMessage(MSG_pinOn);
						bhandler.sendMessage(msg);
					}

				} else if (mode == ZOOM) {
					Message msg = bhandler.obtainMessage(MSG_pinOn);
					bhandler.sendMessage(msg);
					newDist = spacing(ev);
					if (newDist > 10f) {
						float scale = (newDist / oldDist);
						mScaleFactor = scale * oldscale;

						mScaleFactor = Math.max(0.15f, Math.min(mScaleFactor, 2.0f));
						invalidate();
					}

				}
				mLastTouchX = x;
				mLastTouchY = y;
			}
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: {
			// If the tracked finger lifts, tracking moves to the other pointer. mode becomes NONE
			// either way, so the remaining finger neither drags nor zooms until the next down.
			final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = ev.getPointerId(pointerIndex);
			if (pointerId == mActivePointerId) {

				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				mLastTouchX = ev.getX(newPointerIndex);
				mLastTouchY = ev.getY(newPointerIndex);
				mActivePointerId = ev.getPointerId(newPointerIndex);

			}
			mode = NONE;
			Log.d(TAG, "mode=NONE");
			break;
		}
		}

		return true;
	}

	public static PointPosition point_press;

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// The scale is about the view centre, and the translation is applied inside the scaled
		// space; onTouchEvent's conversions rely on this exact order.
		canvas.scale(mScaleFactor, mScaleFactor,
				(float) MapActivity.W_map / 2, (float) MapActivity.H_map / 2);

		canvas.translate((float) mPosX, (float) mPosY);
		mIcon.draw(canvas);

		// draw the pin unscaled, anchored at its bottom centre
		canvas.save();
		// Counter-scaling by 1/mScaleFactor keeps the pin at a constant screen size. The last
		// translate puts the pin's bottom centre on where_x/where_y.
		canvas.translate(where_x, where_y);
		canvas.scale(1 / mScaleFactor, 1 / mScaleFactor);
		canvas.translate(-pinLimits.width() / 2, -pinLimits.height());
		canvas.drawPicture(wherePinPic, pinLimits);
		canvas.restore(); // restore so the intervening translations are not persisted

	}

	public void clear() {
		
		// Detaches the map drawable's callback so it no longer refers back to this view.
		mIcon.setCallback(null);
		System.gc();
	}

	public static String getPixel(double latitude, double longtitude) {

		// Linear mapping from one reference point: the pixel (400, 1275) matches the given
		// lat/long. Passing exactly that lat/long returns "400,1275". Latitude grows north while
		// pixel y grows down, hence py1 - y.
		double px1 = 400; // pixel
		double py1 = 1275; // pixel
		double la1 = 13.801313897313145; // LAT
		double lo1 = 100.54873913526535; // LONG
		double x = (longtitude - lo1) / getFactorX(); // offset x
		double y = (latitude - la1) / getFactorY(); // offset y
		return (int) (px1 + x) + "," + (int) (py1 - y);
	}

	public static double getFactorY() {
		double py1 = 2115, py2 = 695;
		double la1 = 13.8002251, la2 = 13.802110955708278;
		// Degrees of latitude per pixel, from two reference rows. Math.abs drops the direction,
		// and getPixel supplies the sign.
		double factory = Math.abs(la2 - la1) / Math.abs(py2 - py1);
		return factory;
	}

	public static double getFactorX() {
		double px1 = 400, px2 = 2510;
		double lo1 = 100.54873913526535, lo2 = 100.55176466703415;
		// Degrees of longitude per pixel, from two reference columns 2110 px apart.
		double factorx = Math.abs(lo2 - lo1) / Math.abs(px2 - px1);
		return factorx;
	}

	public void setme_point(int x, int y) {
		pos_mex = x;
		pos_mey = y;

	}

	public void update_mymarker(int x, int y) {
		// Measures how far the new position is from the stored one and redraws only beyond 2 px on
		// either axis; pos_mex/pos_mey themselves are left unchanged.
		dx = -(pos_mex - x);
		dy = -(pos_mey - y);
		if (Math.abs(dx) > 2 || Math.abs(dy) > 2)
			invalidate();

	}

	public PointF point_paint;

	public void set_addpin_point(float x, float y) {
		add_x = x;
		add_y = y;
		// A fresh PointF is made on each call, so points already registered with point_press are
		// not changed.
		point_paint = new PointF();
		point_paint.set(x, y);
		point_press.add_List_position_addShop_pin(point_paint);
		invalidate();
	}

	public void set_Recommend_point(float x, float y) {
		// Also feeds recom_x/recom_y, whose last entries are R_render_Recom's target.
		recom_x.add(x);
		recom_y.add(y);
		point_paint = new PointF();
		point_paint.set(x, y);
		point_press.add_List_position_Recommend(point_paint);
		invalidate();
	}

	public void set_Recomment_point(ArrayList<Float> x, ArrayList<Float> y) {
	}

	public void clear_rec() {
		// Only the coordinate lists are cleared; points registered with point_press stay and still
		// answer hit tests.
		recom_x.clear();
		recom_y.clear();
		invalidate();
	}

	public void set_where_am_i(float x, float y) {
		where_x = x;
		where_y = y;
		point_paint = new PointF();
		point_paint.set(x, y);
		// Registers the position in the recommendation hit-test list. No invalidate is called, so
		// the pin moves at the next redraw.
		point_press.add_List_position_Recommend(point_paint);
	}

	public void Zoom_MovetoCen() {
		// Because scaling is about the view centre, this puts (pos_markerx, pos_markery) at the
		// centre at any zoom.
		mPosX = -pos_markerx + (float) MapActivity.W_map / 2;
		mPosY = -pos_markery + (float) MapActivity.H_map / 2;
		is_Zoom = true;
		invalidate();
	}

	public void invalid() {
		invalidate();
	}

	public void set_mPostx_mPostY(int x, int y) {
		// No redraw is requested; the new offset shows at the next invalidate.
		mPosX = x;
		mPosY = y;
	}

	boolean is_Zoom = false;

	/*
	 * Determine the space between the first two fingers
	 */
	private float spacing(MotionEvent event) {
		// Needs at least two pointers in the event; callers use it only in ZOOM or on
		// ACTION_POINTER_DOWN.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/*
	 * Calculate the mid point of the first two fingers
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
}
