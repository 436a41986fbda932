/*
 * Maps an IMSI to one of three carrier values, or unknow, by its first five digits (MCC plus MNC).
 */
package com.prirarel.UnityPlugin;

/*!
 * SIM卡运营商
 */
public class SIMCardInfo
{
	public enum SIMType
	{
		unknow, yidong, liantong, dianxin
	}

	// 由IMSI前五位(MCC+MNC)判断运营商
	public static SIMType GetSIM(String imsi)
	{
		// Throws StringIndexOutOfBoundsException on fewer than five characters and
		// NullPointerException on null, so callers must screen those; "460021234567890" gives
		// "46002", yidong.
		switch(imsi.substring(0, 5))
		{
			case "46000": case "46002": case "46004": case "46007": case "46008":
				return SIMType.yidong;
			case "46001": case "46006": case "46009":
				return SIMType.liantong;
			case "46003": case "46005": case "46011":
				return SIMType.dianxin;
			default:
				return SIMType.unknow;
		}
	}
}
