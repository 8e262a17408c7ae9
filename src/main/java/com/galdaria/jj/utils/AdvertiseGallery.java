package com.galdaria.jj.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The home screen's banner gallery. HomeView slides it by calling onFling itself.
 */
public class AdvertiseGallery extends Gallery {
	public AdvertiseGallery(Context context) {
		super(context);
	}

	public AdvertiseGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
