package com.aldatia.niceplaymycard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Images that the SDK embeds as base64 text instead of drawable resources.
 */
public class UI_Images {

	/**
	 * Decodes the base64 text of an image file (such as a PNG) into a Bitmap.
	 */
	public static Bitmap transToBitMap(String base64) {
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		// Malformed base64 throws IllegalArgumentException, while bytes that are not an image give
		// null.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
