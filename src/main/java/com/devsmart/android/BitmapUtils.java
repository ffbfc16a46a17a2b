/*
 * Draws a bitmap rotated and fitted into a new bitmap of a requested size, and builds decode
 * options whose power-of-two sample size follows the ratio of two dimensions.
 */
package com.devsmart.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class BitmapUtils {
	
	public static final Paint BitmapPaint = new Paint();
	static {
		BitmapPaint.setFilterBitmap(true);
	}
	
	public static Bitmap createResized(Bitmap original, float angle, int reqWidth, int reqHeight, Bitmap.Config config) {
		Matrix m = new Matrix();
		RectF bounds = new RectF(0, 0, original.getWidth(), original.getHeight());
		m.setRotate(angle, bounds.centerX(), bounds.centerY());
		m.mapRect(bounds);
		// The rotated bounding box is fitted keeping its aspect and centered: 100x50 turned 90
		// degrees becomes 50x100, then is scaled by 2 into 200x200 with 50-pixel side margins.
		m.setRectToRect(bounds, new RectF(0, 0, reqWidth, reqHeight), Matrix.ScaleToFit.CENTER);
		m.preRotate(angle, bounds.centerX(), bounds.centerY());
		
		Bitmap result = Bitmap.createBitmap(reqWidth, reqHeight, config);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(original, m, BitmapPaint);
		
		return result;
	}

	public static BitmapFactory.Options createBitmapScaledOptions(int maxDimen1, int maxDimen2){
		// base-2 log of the ratio of the second dimension to the first; the sample size is the
		// largest power of two that the ratio reaches
		double logRatio = Math.log((double) maxDimen2 / maxDimen1)/Math.log(2);

		BitmapFactory.Options bitmapSettings = new BitmapFactory.Options();

		// For example, 3000 over 1000 floors log2 of 3 to 1, giving a sample size of 2; ratios
		// below 1 clamp to 1.
		bitmapSettings.inSampleSize = 1 << Math.max(0, (int)Math.floor(logRatio));

		return bitmapSettings;
	}
}
