/*
 * Sizes an image view so that its height keeps the drawable's proportions at whatever width the
 * parent offers; the height spec is ignored.
 */
package com.galdaria.jj.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Height follows the drawable's aspect ratio at the measured width. A 400x200 image at width
 * 300 gets height 150.
 */
public class AspectRatioImageView extends ImageView {
    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The product is taken before the division, so nothing is lost until the end: intrinsic
     * 400x200 at width 301 gives 200*301/400 = 150. A drawable with a positive intrinsic width
     * must be set before the view is measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get the width based on the measure spec
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Calculate the height based on the origin image aspect ratio.
        // "imgWidth : originalWidth = imgHeight : originalHeight"

        int height = (getDrawable().getIntrinsicHeight() * width)
                / getDrawable().getIntrinsicWidth();

        setMeasuredDimension(width, height);
    }
}
