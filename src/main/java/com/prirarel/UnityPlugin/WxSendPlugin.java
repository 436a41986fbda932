/*
 * Registers the app with WeChat, then turns each share into an Intent for WXSendActivity, which
 * does the sending. The share's type, content and timeline flag all travel as string extras.
 * APP_ID is shared static state: it stays empty until Init runs.
 */
package com.prirarel.UnityPlugin;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

/*!
 * 微信分享: 由WXSendActivity发送
 */
public class WxSendPlugin
{
	/**
	 * Overwritten by every Init call.
	 */
	public static String APP_ID = "";

	// 向微信注册应用
	public static void Init(Activity root, String appkey)
	{
		APP_ID = appkey;
		WXAPIFactory.createWXAPI(root, APP_ID).registerApp(APP_ID);
	}

	public static void SendText(Activity root, String text, boolean isTimelineCb)
	{
		Intent intent = NewIntent(root, "Text", isTimelineCb);
		intent.putExtra("WxSendText", text);
		root.startActivity(intent);
	}

	public static void SendImage(Activity root, String path, int size_w, int size_h, boolean isTimelineCb)
	{
		Intent intent = NewIntent(root, "Image", isTimelineCb);
		intent.putExtra("WxSendPath", path);
		// Sizes go in as strings rather than ints, so they must be read back with getStringExtra;
		// getIntExtra would return its default.
		intent.putExtra("WxSendSizeW", String.valueOf(size_w));
		intent.putExtra("WxSendSizeH", String.valueOf(size_h));
		root.startActivity(intent);
	}

	private static Intent NewIntent(Activity root, String type, boolean isTimelineCb)
	{
		Intent intent = new Intent(root, WXSendActivity.class);
		intent.putExtra("WxSendType", type);
		// Becomes "true" or "false".
		intent.putExtra("WxisTimelineCb", String.valueOf(isTimelineCb));
		return intent;
	}
}
