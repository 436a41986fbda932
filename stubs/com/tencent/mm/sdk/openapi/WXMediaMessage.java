package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's message: its content, description and thumbnail.
 */
public class WXMediaMessage
{
	public Object mediaObject;
	public String description;
	public byte[] thumbData;
}
