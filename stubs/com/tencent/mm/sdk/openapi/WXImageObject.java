package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's image content, given by the file's path.
 */
public class WXImageObject
{
	private String imagePath;

	public void setImagePath(String path)
	{
		imagePath = path;
	}

	public String toString()
	{
		return "image=" + imagePath;
	}
}
