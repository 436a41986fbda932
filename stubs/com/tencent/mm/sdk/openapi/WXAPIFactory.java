package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the WeChat SDK's factory: the WeChat app can't be had, so each call logs what it would
 * hand to WeChat.
 */
public class WXAPIFactory
{
	public static IWXAPI createWXAPI(Context context, final String appId)
	{
		return new IWXAPI()
		{
			public boolean registerApp(String id)
			{
				Log.i("WeChat", "registerApp " + id);
				return true;
			}

			public boolean sendReq(SendMessageToWX.Req req)
			{
				byte[] thumb = req.message.thumbData;
				Log.i("WeChat", "sendReq app=" + appId + " scene=" + req.scene + " transaction=" + req.transaction
						+ " " + req.message.mediaObject + " thumb=" + (thumb == null ? 0 : thumb.length) + " bytes");
				return true;
			}
		};
	}
}
