/*
 * Holds one tile's image and two text lines for display, decoding the drawable resource into a
 * Bitmap once, in the constructor. Every field is final, and the tile mode is always CLAMP.
 */
package com.minevex.module.domain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.widget.ImageView.ScaleType;

/**
 * A category tile: its picture, its name (line 1) and its category id (line 2).
 */
public class StreamItem {
	public final Bitmap mBitmap;
	public final String mLine1;
	public final String mLine2;
	public final ScaleType mScaleType;
	public final Shader.TileMode mTileMode = Shader.TileMode.CLAMP;

	public StreamItem(Context c, int resid, String line1, String line2, ScaleType scaleType) {
		mBitmap = BitmapFactory.decodeResource(c.getResources(), resid);
		mLine1 = line1;
		mLine2 = line2;
		mScaleType = scaleType;
	}
}
