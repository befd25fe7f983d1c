/*
 * Declares one method that returns a blurred bitmap for a given radius.
 */
package com.mitanor.coolplay.util.blur;

import android.graphics.Bitmap;

interface BlurProcess {

	public Bitmap blur(Bitmap sentBitmap, float radius);
}
