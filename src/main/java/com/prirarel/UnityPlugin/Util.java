/*
 * Encodes a Bitmap as PNG bytes, optionally recycling it.
 */
package com.prirarel.UnityPlugin;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util
{
	// 位图压缩为字节
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality 100 has no effect; bmp must not already be recycled.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if(needRecycle)
		{
			// Safe only after compress has copied the pixels into output; the caller must not
			// touch bmp afterwards.
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
