package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's API handle; WXAPIFactory makes one that logs instead of opening WeChat.
 */
public interface IWXAPI
{
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
