/*
 * Shows a pannable, pinch-zoomable map drawable with pins drawn on top, and turns touches into map
 * coordinates and pin-press messages for a handler supplied by the caller. The view state is the
 * static pan offset mPosX/mPosY and the scale mScaleFactor. onDraw scales about the view centre
 * and then translates by the offset, so a map point m appears on screen at (m + pos - W/2) * scale
 * + W/2. onTouchEvent applies the inverse of that to hit-test presses through the shared
 * PointPosition. The Runnables glide the offset toward a target on another thread and post each
 * step to the handler h, which redraws; pin, recommendation and overlay data come from Param and
 * the static lists here.
 */
package com.galdaria.jj.canvas;

import android.content.Context;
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
import com.galdaria.jj.utils.FacilityData;
import com.galdaria.jj.utils.Param;
import com.galdaria.jj.utils.RecommendPoint;
import com.galdaria.jj.utils.ShopData;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import kankan.wheel.R;

public class CanvasMap extends View {
	private static final int INVALID_POINTER_ID = -1;
	/**
	 * The three pin pictures are parsed from SVG resources in createbitmap, and each one is drawn
	 * into pinLimits, the bounds of the shop pin.
	 */
	private Picture publicPinPic;
	private Picture shopPinPic;
	private Picture wherePinPic;
	// for Map Drag
	public static double mPosX =0;
	/**
	 * Pan offset in map pixels, applied after scaling; static, so all instances and the animation
	 * Runnables share it. The centre of the view shows map point W_map/2 - mPosX.
	 */
	public static double mPosY = 0;
	public static ArrayList<Float> yPos=new ArrayList<Float>();
	RectF pinLimits;
	private float mLastTouchX;
	private float mLastTouchY;
	/**
	 * Id of the pointer that drives dragging; it is INVALID_POINTER_ID after ACTION_UP or
	 * ACTION_CANCEL.
	 */
	private int mActivePointerId = INVALID_POINTER_ID;
	int pos_mex; // response to pos_x in my_marker
	int pos_mey;

	int pos_markerx; // map_adapter in customer marker
	int pos_markery;

	double x1 = 0; // bitmap_location for center
	double y1 = 0;

	Paint p = new Paint();
	Context contex;
	double x2 = 0;
	double y2 = 0;
	boolean is_interrupt = true;
	public double test_x;
	public double test_y;
	int dx = 0; // moving x
	int dy = 0; // moving y
	/**
	 * Static zoom level starting at 0.37; pinch zooming keeps it within 0.25 to 2.0.
	 */
	public static float mScaleFactor = 0.37f;
	private Drawable mMap;
	AnimatePinThread animatePinThread;
	
	//////// Zoom/////
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;
	/**
	 * Set in the constructor to 1 when the map area is 480x800 and to the display density
	 * otherwise; here it only scales the initial pan offset.
	 */
	private float density = 1f;
	/**
	 * Scale at the start of the current pinch, refreshed only on ACTION_UP; each ZOOM move
	 * multiplies it by the finger-spread ratio.
	 */
	float oldscale=mScaleFactor;
	float newDist=1f;
	PointF p_touch=new PointF();
	PointF p_rec=new PointF();
	
	/**
	 * True while a press that landed on a pin is held; move events are ignored meanwhile, so
	 * pressing a pin never pans or zooms.
	 */
	boolean is_actiondown = false;
	
	Handler bhandler;
	int firstdelay_time=0;
	int firstbackto=0;
	
	public static final String key_updat_pin = "updatepin";
	public static final String key_tran_xy = "tran_xy";

	/**
	 * The handler receives the dismiss and press-pin messages and must be non-null before the
	 * first touch. The chained constructor has already set density, so with a density of 2 the map
	 * starts at offset (-2000, -2000). pos_mex is still 0 here, so x1 and y1 start at 0.
	 */
	public CanvasMap(Context context, Handler bhan) {
		this(context, null, 0);
		bhandler = bhan;

		mPosX = (-1000) * density;
		mPosY = (-1000) * density;
		x1 = pos_mex;
		y1 = pos_mey;
	}

	public CanvasMap(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Every constructor ends here; the PointPosition made here goes into a static field, so the
	 * newest view replaces the hit-tester seen by all instances.
	 */
	public CanvasMap(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		contex = context;
		if (MapActivity.W_map == 480 && MapActivity.H_map == 800)
			density = 1f;
		else
			density = context.getResources().getDisplayMetrics().density;

		createbitmap(contex);
		
		point_paint=new PointF();
		point_press=new PointPosition();
	}

	/**
	 * Takes the map drawable from Param.mapRef and falls back to the bundled resource only if
	 * reading that field throws. Bounds are set to the intrinsic size, so one map pixel is one
	 * drawable pixel; the shop pin's limits become the drawing box for every pin type.
	 */
	public void createbitmap(Context con) {
		contex = con;

		try {
			mMap = Param.mapRef;
		}
		catch (Exception e) {
			mMap = contex.getResources().getDrawable(R.drawable.map_jj);
		}
		
		mMap.setBounds(0, 0, mMap.getIntrinsicWidth(), mMap.getIntrinsicHeight());

		SVG pinSVG = SVGParser.getSVGFromResource(getResources(), R.raw.pin_shop);
		shopPinPic = pinSVG.getPicture();
		pinLimits = pinSVG.getLimits();
		
		SVG whereSVG = SVGParser.getSVGFromResource(getResources(), R.raw.pin_where);
		wherePinPic = whereSVG.getPicture();
		
		SVG facSVG = SVGParser.getSVGFromResource(getResources(), R.raw.pin_public);
		publicPinPic = facSVG.getPicture();
	}

	public static final int NONE = 0;
	public static final int DRAG = 1;
	public static final int ZOOM = 2;
	private static final String TAG = "Touch";
	public static int mode = NONE;
	boolean is_Zoom = false;
	  
	 public PointF point_paint;
	  public static float px,py;
	/**
	 * Handles one-finger panning, two-finger zooming and pin presses, and always consumes the
	 * event. A press first dismisses any shown pin, then hit-tests recommendation pins and shop
	 * pins in map coordinates; a hit freezes panning until the finger lifts.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			
			// MSG_DISSMISS_PIN goes out on every press, before any hit test. MSG_PRESS_PIN carries
			// the pressed pin.
			Message msg2 = bhandler.obtainMessage(Param.MSG_DISSMISS_PIN);
			bhandler.sendMessage(msg2);
			
			float x = ev.getX();
			float y = ev.getY();
			
			// touch position in map coordinates
			float relatex = (float) (-mPosX + MapActivity.W_map / 2 - ((MapActivity.W_map / 2 - x) / mScaleFactor));
			// With W_map 480, mScaleFactor 0.5 and mPosX -1000, a touch at x=40 gives 1000 + 240 -
			// (200 / 0.5) = 840.
			float relatey = (float) (-mPosY + MapActivity.H_map / 2 - ((MapActivity.H_map / 2 - y) / mScaleFactor));
			
			p_touch.set(relatex, relatey);
			
			// Returns the matching recommendation point or null. If both tests hit, two press
			// messages go out, and the shop pin's values win in px, py and the saved touch
			// position.
			PointF p=point_press.check_press_point_recommend(p_touch);
			
			if(p!=null){
				is_actiondown=true;
				px=p.x;
				py=p.y;
				
				Message msg=bhandler.obtainMessage(Param.MSG_PRESS_PIN);
				Bundle bundle=new Bundle();
				
				// The press carries the pin's map position joined by "&&", and its screen position
				// in Param.tx and Param.ty.
				String tran_xy = px + "&&" + py ;
				bundle.putString(Param.KEY_PRESS_PIN_REC, tran_xy);
				
				// Map back to screen coordinates: in the example above, a pin at map x 840 lands
				// at ((840 - 1000 - 240) * 0.5) + 240 = 40, where the finger was.
				x = (float) (((p.x-(-mPosX)- MapActivity.W_map / 2) * mScaleFactor) + MapActivity.W_map / 2 );
				y = (float) (((p.y-(-mPosY)- MapActivity.H_map / 2) * mScaleFactor) + MapActivity.H_map / 2 );
				
				bundle.putFloat(Param.tx,x);
				bundle.putFloat(Param.ty,y);
				
				msg.setData(bundle);
				bhandler.sendMessage(msg);
			}
			
			PointF pp=point_press.check_press_point_addShop_pin(p_touch);
			
			if(pp!=null){
				is_actiondown=true;
				px=pp.x;
				py=pp.y;
				
				Message msg=bhandler.obtainMessage(Param.MSG_PRESS_PIN);
				Bundle bundle=new Bundle();
				
				String tran_xy = px + "&&" + py ;
				bundle.putString(Param.KEY_PRESS_PIN_REC, tran_xy);
				
				x = (float) (((pp.x-(-mPosX)- MapActivity.W_map / 2) * mScaleFactor) + MapActivity.W_map / 2 );
				y = (float) (((pp.y-(-mPosY)- MapActivity.H_map / 2) * mScaleFactor) + MapActivity.H_map / 2 );
				
				bundle.putFloat(Param.tx,x);
				bundle.putFloat(Param.ty,y);
				
				msg.setData(bundle);
				bhandler.sendMessage(msg);
			}
			
			// Remember where we started
			mLastTouchX = x;
			// When a pin was hit, x and y hold the pin's screen position rather than the finger's;
			// moves are ignored until release anyway.
			mLastTouchY = y;
			mActivePointerId = ev.getPointerId(0);

			start.set(ev.getX(), ev.getY());
			Log.d(TAG, "mode=DRAG");

			// Every press starts in DRAG mode, even one on a pin.
			mode = DRAG;

			break;
		}

		case MotionEvent.ACTION_POINTER_DOWN: {
			// Zoom starts only when the fingers are more than 10 pixels apart, which keeps the
			// later newDist / oldDist ratio away from a near-zero divisor.
			oldDist = spacing(ev);
			Log.d(TAG, "oldDist=" + oldDist);
			if (oldDist > 10f) {
				midPoint(mid, ev);
				mode = ZOOM;
				Log.d(TAG, "mode=ZOOM");
			}
		}
			break;

		case MotionEvent.ACTION_MOVE: {
			if (!is_actiondown) {
				// Looks up the active pointer's index, which can differ from 0 after a finger
				// lifts, since pointer ids stay stable across events.
				final int pointerIndex = ev
						.findPointerIndex(mActivePointerId);
				final float x = ev.getX(pointerIndex);
				final float y = ev.getY(pointerIndex);
				
				if (mode == DRAG) {
					// Finger motion is divided by the scale so the map follows the finger: at
					// scale 0.5 a 10-pixel move shifts the offset by 20 map pixels. These locals
					// hide the dx and dy fields.
					final float dx = (x - mLastTouchX) / mScaleFactor;
					final float dy = (y - mLastTouchY) / mScaleFactor;
					
					// Each axis is clamped to a range that widens with zoom: at scale 0.37, x
					// stays within -4110 to 610 and y within -2610 to 910.
					if (mPosX + dx < -3000 - 3000*mScaleFactor) 
						mPosX = -3000 - 3000*mScaleFactor;
					else if (mPosX + dx > -500 + 3000*mScaleFactor)
						mPosX = -500 + 3000*mScaleFactor;
					else 
						mPosX += dx;
					
					if (mPosY + dy < -1500 - 3000*mScaleFactor)
						mPosY = -1500 - 3000*mScaleFactor;
					else if (mPosY + dy > -200 + 3000*mScaleFactor)
						mPosY = -200 + 3000*mScaleFactor;
					else 
						mPosY += dy;


					Log.d("Scroll",mPosX+" | "+mPosY);
					invalidate();
					
					// Only horizontal steps of more than 5 map pixels send a dismiss here; purely
					// vertical drags do not.
					if(Math.abs(dx)>5)
						{
						Message msg =bhandler.obtainMessage(Param.MSG_DISSMISS_PIN);
						bhandler.sendMessage(msg);
						}

				} else if (mode == ZOOM) {
					Message msg =bhandler.obtainMessage(Param.MSG_DISSMISS_PIN);
					bhandler.sendMessage(msg);
					
					// The new scale is the spread ratio times the scale at the start of the
					// gesture, not the last frame's scale. From 0.37, fingers going from 100 to
					// 150 pixels apart give 0.555; the result is then clamped to 0.25..2.0.
					newDist = spacing(ev);
					if (newDist > 10f) {
						mScaleFactor = newDist / oldDist;
						mScaleFactor *= oldscale;
						mScaleFactor = Math.max(
								0.25f,
								Math.min(mScaleFactor,
										2.0f));
						invalidate();
					} 
				}
				// Remember this touch position for the next move
				// event
				mLastTouchX = x;
				mLastTouchY = y;
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			// Gesture end: the current scale becomes the base for the next pinch, and the pin
			// freeze is lifted.
			mActivePointerId = INVALID_POINTER_ID;
			oldscale=mScaleFactor;
			mode = NONE;
			
			is_actiondown=false;
			break;
		case MotionEvent.ACTION_CANCEL:
			// Unlike ACTION_UP, cancel resets neither mode nor oldscale.
			mActivePointerId = INVALID_POINTER_ID;
			is_actiondown=false;
			break;
		case MotionEvent.ACTION_POINTER_UP: {
			// Decodes which pointer left from the action bits; if it was the active one, tracking
			// moves to the other of the first two pointers. Mode drops to NONE, so the remaining
			// finger neither pans nor zooms until a new press.
			final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = ev.getPointerId(pointerIndex);
			if (pointerId == mActivePointerId) {
				// This was our active pointer going up. Choose
				// a new
				// active pointer and adjust accordingly.
				final int newPointerIndex = pointerIndex == 0 ? 1
						: 0;
				mLastTouchX = ev.getX(newPointerIndex);
				mLastTouchY = ev.getY(newPointerIndex);
				mActivePointerId = ev.getPointerId(newPointerIndex);
			}
			mode = NONE;
			Log.d(TAG, "mode=NONE");

		}
			break;
		}

		return true;
	}

	Thread t_runRevers;
	double slope;
	int tempX, tempY;

	private float spacing(MotionEvent event) {
		// Distance between the first two pointers; the event must hold at least two.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		// Writes the midpoint of the first two pointers into the given point instead of allocating
		// one.
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * After the scale about the view centre and the translate by the pan offset, everything is
	 * drawn in map pixels. Overlays are drawn only when their map value is the string "true".
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.scale(mScaleFactor, mScaleFactor, MapActivity.W_map / 2, MapActivity.H_map / 2);
		canvas.translate((float) mPosX, (float) mPosY);
		
		// Draw map
		mMap.draw(canvas);
		
		for (Map.Entry<Picture,String> entry : Param.overlayHashMap.entrySet()) {
		   Picture val = entry.getKey();
		   if(entry.getValue().equals("true")){
			   val.draw(canvas);
		   }
		}
		
		//Facilities Pins
		for(FacilityData rec : Param.facPins){
			// For each pin: move to its map point and undo the zoom so the pin keeps a fixed
			// screen size. Then shift left by half its width and up by its full height, so the
			// picture's bottom centre sits on the point; save and restore keep the map transform
			// for the next pin.
			canvas.save();
			canvas.translate(rec.x, rec.y);
			canvas.scale(1/mScaleFactor, 1/mScaleFactor);
			canvas.translate(-pinLimits.width()/2f, -pinLimits.height());
			canvas.drawPicture(publicPinPic, pinLimits);
			canvas.restore();
		}
		
		//Shop Pins
		for(ShopData rec : Param.currentPins){
			canvas.save();
			canvas.translate(rec.x, rec.y);
			canvas.scale(1/mScaleFactor, 1/mScaleFactor);
			canvas.translate(-pinLimits.width()/2f, -pinLimits.height());
			canvas.drawPicture(shopPinPic, pinLimits);
			canvas.restore();
		}
		
		//WhereAmI Pin
		canvas.save();
		canvas.translate(Param.whereX, Param.whereY);
		canvas.scale(1/mScaleFactor, 1/mScaleFactor);
		canvas.translate(-pinLimits.width()/2f, -pinLimits.height());
		canvas.drawPicture(wherePinPic, pinLimits);
		canvas.restore();
		
		System.gc();

	}

	public static final int MSG_xy = 0;
	public static final int MSG_ANGLE = 1;
	public static final int MSG_pinOn = 1;
	public static final String KEY_UPDATE_ANGLE = "angle";

	public void clear() {
		// Detaches the map drawable's callback so the drawable no longer calls back into this
		// view.
		mMap.setCallback(null);
		System.gc();
	}

	// longitude per map pixel
	public static double getFactorX(){
	// Two reference points 2110 pixels apart: their longitude gap divided by that distance gives
	// degrees per pixel, treating the map as linear and unrotated.
	double px1 = 400;
	double px2 = 2510;
	double lo1 = 100.54873913526535;
	double lo2 = 100.55176466703415;
	double factorx = (Math.abs(lo2-lo1))/ (Math.abs(px2-px1));
	return factorx;
	}
	// latitude per map pixel
	public static double getFactorY(){
	// Same for latitude, with reference points 1420 pixels apart vertically.
	double py1 = 2115;
	double py2 = 695;
	double la1 = 13.8002251;
	double la2 = 13.802110955708278;
	double factory = (Math.abs(la2-la1))/ (Math.abs(py2-py1));
	return factory;
	}
	// converts a latitude/longitude to "x,y" map pixels
	public static String getPixel(double latitude, double longtitude){
	// A point exactly at la1, lo1 maps to "400,1275"; one that is two X factors east of lo1 and
	// three Y factors north of la1 gives "402,1272".
	double px1=400,py1=1275,la1 = 13.801313897313145,lo1 = 100.54873913526535;
	 double x = (longtitude - lo1) / getFactorX();
	 double y = (latitude - la1) / getFactorY();
	// The offsets are taken from the reference pixel (400, 1275), y upwards since latitude grows
	// northwards, and truncated toward zero. The result is the text "x,y".
	return (int)(px1 + x) +","+ (int)(py1 - y);
	}
	
	
	/**
	 * R_render_pin reads only the last element of each list, so they must be filled in step.
	 */
	public static LinkedList<Float> pin_x=new LinkedList<Float>();
	public static LinkedList<Float> pin_y=new LinkedList<Float>();
	
	public void setme_point(int x,int y){
		pos_mex=x;
		pos_mey=y;
	}

	public void update_mymarker(int x, int y){
		// Offset of the given position from the stored me point; the view redraws only when it
		// moved more than 2 pixels on an axis, so 3 pixels in x redraws and 2 in both does not.
		dx= -(pos_mex-x);
		dy= -(pos_mey-y);

			if((Math.abs(dx)>2)||(Math.abs(dy)>2))
				invalidate();
	}

	
	public static float add_x=0;
	public static float add_y=0;

	/**
	 * Stores the point in static fields shared across instances, then redraws.
	 */
	public void set_addpin_point(float x,float y){
		add_x=x;
		add_y=y;
		invalidate();
	}
	
	ArrayList<RecommendPoint> recList=new ArrayList<RecommendPoint>();
	ArrayList<RecommendPoint> filterList=new ArrayList<RecommendPoint>();
	
	public static PointPosition point_press;
	
	/**
	 * Adds the point to recList, which R_render_Recom uses as its target, and to the hit-tester,
	 * so presses on it are reported in onTouchEvent.
	 */
	public void set_Recommend_point(float x,float y){
		
		recList.add(new RecommendPoint(x, y));
		
		point_paint=new PointF();
		point_paint.set(x,y);
		point_press.add_List_position_Recommend(point_paint);
		
		invalidate();
	}
	public void set_Recomment_point(ArrayList<Float> x,ArrayList<Float> y){
		
	}
	
	public void clear_rec(){
		// Clears the points and the hit-test list through PointPosition's static clearlist;
		// R_render_Recom must not run again until a point is added, because it reads the last
		// element.
		recList.clear();
		PointPosition.clearlist();
		invalidate();
	}

	public void set_where_am_i(float x,float y){
		// Only stores the position; onDraw and R_render_where_am_i pick it up, but no redraw is
		// requested here.
		Param.whereX = x;
		Param.whereY = y;
	}

    // animates the map to the last added pin
	public Runnable R_render_pin=new Runnable(){
	

				// Moves the view centre from its current spot toward the last pin along a straight
				// line, in 35-pixel x steps, posting each step to h. Going from x 0 to 100 posts
				// 35 and then snaps to 100, since 30 is within one step. The first intermediate
				// step waits an extra 500 ms; firstdelay_time is shared by all four Runnables and
				// is not reset in this class.
				public void run() {
					double _x1=-mPosX;
					double _y1=-mPosY;
					
					// Target offset that puts the pin at the view centre; getLast throws if the
					// list is empty.
					x2 = pin_x.getLast().intValue()-(MapActivity.W_map/2);
					y2 = pin_y.getLast().intValue()-(MapActivity.H_map/2);
					
					// Only when both coordinates already match does no step run.
					if(!((x2==_x1)&&(y2==_y1))){
						// Line through the target with intercept C truncated to a whole number; y
						// is recomputed from it on each step, so y reaches its exact target only
						// at the final snap.
						slope=((y2 - _y1) / (x2 - _x1));

						float C = (int) (y2-(slope*x2));
						Log.i("C",""+C);
						while(true){
							try {
								if(x2<_x1)
									_x1 =_x1- 35;
								else
									_x1=_x1+ 35;

								_y1 = ((slope * _x1) + C);

								// Within one step of the target: land exactly on it, post it, and
								// stop.
								if (Math.abs(x2 - _x1) <= 35) {
									test_x =-x2;
									test_y = -y2;

									//data transfer
									mPosX=-x2;
									mPosY=-y2;
									
									Message msg = h.obtainMessage(MSG_xy);
									Bundle bundle = new Bundle();
							
									String tran_xy = test_x + "&&" + test_y;
									bundle.putString(key_tran_xy, tran_xy);
									msg.setData(bundle);
									h.sendMessage(msg);
									Thread.sleep(35);
									return;
								}

								test_x = -_x1;
								test_y = -_y1;

								//data transfer
								mPosX=-_x1;
								mPosY=-_y1;
								
								Message msg = h.obtainMessage(MSG_xy);
								Bundle bundle = new Bundle();
								
								String tran_xy = test_x + "&&" + test_y;
								bundle.putString(key_tran_xy, tran_xy);
								msg.setData(bundle);
								h.sendMessage(msg);
								
								//sleep
								if(firstdelay_time==0){
									Thread.sleep(500);
									firstdelay_time=1;
								}
								Thread.sleep(35);
								
								//is interupt?
								if (Thread.currentThread().isInterrupted()) {
									is_interrupt = true;
									break;
								} else
									is_interrupt = false;

							} catch (InterruptedException e) {
								is_interrupt = true;
								break;
							}
						}
						is_interrupt = true;
				}
				}
			};
			
	// for See recommend
	public Runnable R_render_Recom = new Runnable() {

				// Same motion toward the last recommendation point, but in 100-pixel steps;
				// recList must be non-empty.
				public void run() {
								
					double _x1=-mPosX;
					double _y1=-mPosY;
					
					x2 = recList.get(recList.size()-1).x-(MapActivity.W_map/2);
					y2 = recList.get(recList.size()-1).y-(MapActivity.H_map/2);
					
					if(!((x2==_x1)&&(y2==_y1))){
						
						slope=(y2 - _y1) / (x2 - _x1);

						float C = (int) (y2-(slope*x2));
						Log.i("C",""+C);
						while(true){
							try {
								if(x2<_x1)
									_x1 =_x1- 100;
								else
									_x1=_x1+ 100;

								_y1 = ((slope * _x1) + C);

								if (Math.abs(x2 - _x1) <= 100) {
									test_x =-x2;
									test_y = -y2;

									mPosX=-x2;
									mPosY=-y2;
									
									Message msg = h.obtainMessage(MSG_xy);
									Bundle bundle = new Bundle();
							
									String tran_xy = test_x + "&&" + test_y;
									bundle.putString(key_tran_xy, tran_xy);
									msg.setData(bundle);
									h.sendMessage(msg);
									
									Thread.sleep(35);
									return;
								}

								test_x = -_x1;
								test_y = -_y1;

								//data transfer
								mPosX=-_x1;
								mPosY=-_y1;
								
								Message msg = h.obtainMessage(MSG_xy);
								Bundle bundle = new Bundle();
								
								String tran_xy = test_x + "&&" + test_y;
								bundle.putString(key_tran_xy, tran_xy);
								msg.setData(bundle);
								h.sendMessage(msg);
								
								//sleep
								if(firstdelay_time==0){
									Thread.sleep(500);
									firstdelay_time=1;
								}
								Thread.sleep(35);
								
								//is interupt?
								if (Thread.currentThread().isInterrupted()) {
									is_interrupt = true;
									break;
								} else
									is_interrupt = false;
							} catch (InterruptedException e) {
								is_interrupt = true;
								break;
							}
						}
						is_interrupt = true;
				}

				}
			};
	
	// for where am i
	public Runnable R_render_where_am_i = new Runnable() {

		// Same motion in 100-pixel steps, centring Param.whereX/whereY.
		public void run() {
						
			double _x1=-mPosX;
			double _y1=-mPosY;
			
			x2 = Param.whereX-(MapActivity.W_map/2);
			y2 = Param.whereY-(MapActivity.H_map/2);
			
			if(!((x2==_x1)&&(y2==_y1))){
				
				slope=(y2 - _y1) / (x2 - _x1);

				float C = (int) (y2-(slope*x2));
				Log.i("C",""+C);
				while(true){
					try {
						if(x2<_x1)
							_x1 =_x1- 100;
						else
							_x1=_x1+ 100;

						_y1 = ((slope * _x1) + C);

						if (Math.abs(x2 - _x1) <= 100) {
							test_x =-x2;
							test_y = -y2;

							mPosX=-x2;
							mPosY=-y2;
							
							Message msg = h.obtainMessage(MSG_xy);
							Bundle bundle = new Bundle();
					
							String tran_xy = test_x + "&&" + test_y;
							bundle.putString(key_tran_xy, tran_xy);
							msg.setData(bundle);
							h.sendMessage(msg);
							
							Thread.sleep(35);
							return;
						}

						test_x = -_x1;
						test_y = -_y1;

						//data transfer
						mPosX=-_x1;
						mPosY=-_y1;
						
						Message msg = h.obtainMessage(MSG_xy);
						Bundle bundle = new Bundle();
						
						String tran_xy = test_x + "&&" + test_y;
						bundle.putString(key_tran_xy, tran_xy);
						msg.setData(bundle);
						h.sendMessage(msg);
						
						//sleep
						if(firstdelay_time==0){
							Thread.sleep(500);
							firstdelay_time=1;
						}
						Thread.sleep(35);
						
						//is interupt?
						if (Thread.currentThread().isInterrupted()) {
							is_interrupt = true;
							break;
						} else
							is_interrupt = false;
					} catch (InterruptedException e) {
						is_interrupt = true;
						break;
					}
				}
				is_interrupt = true;
		}

		}
	};
	// for render mepoint
	public Runnable R_render_me = new Runnable() {

		// Same motion in 35-pixel steps, centring the point stored by setme_point.
		public void run() {
						
			double _x1=-mPosX;
			double _y1=-mPosY;
			
			x2 = pos_mex-(MapActivity.W_map/2);
			y2 = pos_mey-(MapActivity.H_map/2);
			
			if(!((x2==_x1)&&(y2==_y1))){
				
				slope=(y2 - _y1) / (x2 - _x1);

				float C = (int) (y2-(slope*x2));
				Log.i("C",""+C);
				while(true){
					try {
						if(x2<_x1)
							_x1 =_x1- 35;
						else
							_x1=_x1+ 35;

						_y1 = ((slope * _x1) + C);

						if (Math.abs(x2 - _x1) <= 35) {
							test_x =-x2;
							test_y = -y2;

							mPosX=-x2;
							mPosY=-y2;
							
							Message msg = h.obtainMessage(MSG_xy);
							Bundle bundle = new Bundle();
					
							String tran_xy = test_x + "&&" + test_y;
							bundle.putString(key_tran_xy, tran_xy);
							msg.setData(bundle);
							h.sendMessage(msg);
							
							Thread.sleep(35);
							return;
						}

						test_x = -_x1;
						test_y = -_y1;

						//data transfer
						mPosX=-_x1;
						mPosY=-_y1;
						
						Message msg = h.obtainMessage(MSG_xy);
						Bundle bundle = new Bundle();
						
						String tran_xy = test_x + "&&" + test_y;
						bundle.putString(key_tran_xy, tran_xy);
						msg.setData(bundle);
						h.sendMessage(msg);
						
						//sleep
						if(firstdelay_time==0){
							Thread.sleep(500);
							firstdelay_time=1;
						}
						Thread.sleep(35);
						
						//is interupt?
						if (Thread.currentThread().isInterrupted()) {
							is_interrupt = true;
							break;
						} else
							is_interrupt = false;
					} catch (InterruptedException e) {
						is_interrupt = true;
						break;
					}
				}
				is_interrupt = true;
		}

		}
	};
	
	
	public void Zoom_MovetoCen(){

		// The view centre shows W_map/2 - mPosX, so this puts the marker there.
		mPosX = -pos_markerx + MapActivity.W_map / 2;
		mPosY = -pos_markery + MapActivity.H_map / 2;
		is_Zoom = true;
		invalidate();
	}
	/**
	 * The no-argument constructor binds the handler to the looper of the thread that builds the
	 * view. Each "x&&y" step is parsed, narrowed to float, written to the pan offset and redrawn;
	 * the Runnables also write mPosX and mPosY directly before posting.
	 */
	Handler h = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_xy:
				String[] temp = msg.getData().getString(key_tran_xy)
						.split("&&");
				mPosX = Float.parseFloat(temp[0]);
				mPosY = Float.parseFloat(temp[1]);
				invalidate();
				break;

			}
		}

	};
	
	public void invalid(){
		invalidate();
	}
	public void set_mPostx_mPostY(int x,int y){
		// Sets the pan offset without redrawing; call invalid() afterwards to show it.
		mPosX=x;
		mPosY=y;
	}
}
