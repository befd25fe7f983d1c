/*
 * Wraps one Bitmap given at construction and returns it from getBitmap.
 */
package com.minevex.widget;

import android.graphics.Bitmap;

public class LoadedImage {

	Bitmap mBitmap;

	public LoadedImage(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

}
