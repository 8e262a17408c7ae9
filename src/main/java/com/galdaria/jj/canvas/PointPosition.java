/*
 * Keeps map pin positions for recommended shops, favourites and added-shop pins in static lists
 * that all instances share, and tests a touch point against them. Each hit test stores the chosen
 * pin in the matching static pressed field and in Param.px and Param.py, so callers can read
 * either after a check. The recommended and added-shop tests choose the nearest pin by Manhattan
 * distance, with a hit box scaled by CanvasMap.mScaleFactor. The favourite test returns the first
 * match in a fixed-size box. The lists must be filled through the add methods before a test can
 * find anything.
 */
package com.galdaria.jj.canvas;

import android.graphics.PointF;

import com.galdaria.jj.utils.Param;

import java.util.ArrayList;

public class PointPosition {

    static public ArrayList<PointF> List_position_Recommend = new ArrayList<PointF>();
    static public PointF position_where_am_i = new PointF();
    static public ArrayList<PointF> List_position_Favourite = new ArrayList<PointF>();
    static public ArrayList<PointF> List_position_addShop_pin = new ArrayList<PointF>();

    /**
     * Each pressed field holds the list's own PointF object, assigned by reference, not a copy.
     */
    static public PointF pointPressed_rec = new PointF();
    static public PointF pointPressed_favourite = new PointF();
    static public PointF pointPressed_addShop_pin = new PointF();

    /**
     * A point is skipped if contains already finds it, so each list holds no duplicates by equals.
     */
    public void add_List_position_Recommend(PointF position) {
        if (!List_position_Recommend.contains(position))
            List_position_Recommend.add(position);

    }

    public void add_List_position_Favourite(PointF position) {
        if (!List_position_Favourite.contains(position))
            List_position_Favourite.add(position);
    }

    public void add_List_position_addShop_pin(PointF position) {
        if (!List_position_addShop_pin.contains(position))
            List_position_addShop_pin.add(position);
    }

    public PointF check_press_point_recommend(PointF check_point) {

        float x = check_point.x;
        float y = check_point.y;
        // The hit box shrinks as the map zooms in. At a scale of 2, gap is 15 and translate_y is
        // 25, so a pin at (100, 200) accepts x from 85 to 115 and y from 160 to 190.
        float gap = 30.0f / CanvasMap.mScaleFactor;
        float translate_y = 50.0f / CanvasMap.mScaleFactor;
        float min_x, max_x, min_y, max_y;
        // A very large starting distance lets the first hit always become the current nearest.
        float near = 10000000000000.0f;
        float n = 0.0f;
        PointF pressed = null;
        // Pick the nearest pin whose hit box contains the point
        for (PointF point : List_position_Recommend) {
            min_x = point.x - gap;
            max_x = point.x + gap;
            min_y = point.y - gap - translate_y;
            max_y = point.y + gap - translate_y;

            // The bounds are strict, so a touch exactly on a box edge misses.
            if (x > min_x && x < max_x && y > min_y && y < max_y) {
                // Distance is measured to the pin point itself, not to the centre of the shifted
                // box.
                n = Math.abs(point.x - x) + Math.abs(point.y - y);

                // Strict less-than means that on a tie the pin found earlier in the list is kept.
                if (n < near) {
                    near = n;
                    Param.px = point.x;
                    Param.py = point.y;
                    setPoint_Pressed_rec(point);
                    pressed = point;
                }
            }
        }

        // Returns null when no box contains the point; Param and the pressed field then keep their
        // previous values.
        return pressed;

    }

    public boolean check_press_point_Favourite(PointF check_point) {
        float x = check_point.x;
        float y = check_point.y;
        // The box is fixed at 30 units with no zoom scaling and no upward shift.
        float gap = 30.0f;
        float min_x, max_x, min_y, max_y;

        for (PointF point : List_position_Favourite) {
            min_x = point.x - gap;
            max_x = point.x + gap;
            min_y = point.y - gap;
            max_y = point.y + gap;

            if (x > min_x && x < max_x && y > min_y && y < max_y) {
                Param.px = point.x;
                Param.py = point.y;
                setPoint_Press_favourite(point);
                // The first matching pin in list order is chosen even if a later one is closer.
                return true;
            }
        }
        return false;
    }

    public PointF check_press_point_addShop_pin(PointF check_point) {

        float x = check_point.x;
        float y = check_point.y;
        // The box is scaled by zoom like the recommended test but is centred on the pin with no
        // upward shift.
        float gap = 30.0f / CanvasMap.mScaleFactor;
        float min_x, max_x, min_y, max_y;
        float near = 10000000000000.0f;
        float n = 0.0f;
        PointF pressed = null;
        // Pick the nearest pin whose hit box contains the point
        for (PointF point : List_position_addShop_pin) {
            min_x = point.x - gap;
            max_x = point.x + gap;
            min_y = point.y - gap;
            max_y = point.y + gap;
            if (x > min_x && x < max_x && y > min_y && y < max_y) {
                n = Math.abs(point.x - x) + Math.abs(point.y - y);

                if (n < near) {
                    near = n;
                    Param.px = point.x;
                    Param.py = point.y;
                    setPoint_Press_addShop_pin(point);
                    pressed = point;

                }
            }
        }

        return pressed;

    }

    public void setPoint_Pressed_rec(PointF point) {
        pointPressed_rec = point;
    }

    public void setPoint_Press_favourite(PointF point) {
        pointPressed_favourite = point;
    }

    public void setPoint_Press_addShop_pin(PointF point) {
        pointPressed_addShop_pin = point;
    }

    public PointF getPoint_Pressed_rec() {
        return pointPressed_rec;
    }

    public PointF getPoint_Pressed_favourite() {
        return pointPressed_favourite;
    }

    public PointF getPoint_Pressed_addShop_pin() {
        return pointPressed_addShop_pin;
    }

    /**
     * Only the recommended and favourite lists are emptied; added-shop pins and all pressed points
     * stay as they are.
     */
    public static void clearlist() {
        List_position_Recommend.clear();
        List_position_Favourite.clear();
    }

}
