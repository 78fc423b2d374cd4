package com.dorvitia.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps for the pay dialogs: decoded from assets, scaled and laid over each other.
 */
public class ImageUtil {

	/**
	 * Returns null when the asset can't be read.
	 */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			// decodeStream returns null for data that isn't an image, so null can also come back
			// here.
			Bitmap image = BitmapFactory.decodeStream(in);
			in.close();
			return image;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Bitmap imgMatrixBili(Bitmap bitmap, float scale) {
		// For example, 200 x 100 at scale 0.5 gives 100 x 50. A scale that rounds a side to 0
		// makes createScaledBitmap throw.
		return imgMatrix(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
	}

	public static Bitmap imgMatrix(Bitmap bitmap, int width, int height) {
		// true turns on filtering, which smooths the scaled pixels.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * The image with the overlay drawn over it, at the image's size.
	 */
	public static Bitmap createBitmap(Bitmap overlay, Bitmap image) {
		// ARGB_8888 keeps the overlay's transparency.
		Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(image, 0, 0, null);
		// The overlay is stretched to the image's size and drawn second, so it lies on top.
		canvas.drawBitmap(imgMatrix(overlay, image.getWidth(), image.getHeight()), 0, 0, null);
		return result;
	}
}
