/*
 * Static entry points that a Unity game calls with its Activity. Each void method posts its work
 * to the UI thread with runOnUiThread, and most wrap it in try/catch so that exceptions are only
 * printed and never reach the caller. Init fills the shared static fields with the SIM subscriber
 * ID, the carrier type derived from it and the Wi-Fi MAC address, which PayForMM and the getters
 * read later. Payment and sharing calls forward to IAPYidong, EgamePay and WxSendPlugin, and
 * EgamePay results go back to Unity through UnitySendMessage. The posted work is not awaited, so a
 * getter called right after Init may still return the defaults.
 */
package com.prirarel.UnityPlugin;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.android.kiess.kiess;
import com.torsabex.yidong.IAPYidong;
import com.unity3d.player.UnityPlayer;

import java.net.InetAddress;
import java.net.UnknownHostException;

/*!
 * 插件方法封装
 */
public class UnityPluginMain 
{
	/**
	 * Created once by InitYidong on the UI thread and null until then; while it is null, PayForMM
	 * does nothing.
	 */
	public static IAPYidong gIAPYidong = null;
	/**
	 * Set from SIMCardInfo.GetSIM; stays unknow when there is no SIM, no subscriber ID, or an ID
	 * shorter than five characters.
	 */
	public static SIMCardInfo.SIMType gMainSim = SIMCardInfo.SIMType.unknow;
	/**
	 * Init stores a null subscriber ID as an empty string, so this is never null; PayForMM passes
	 * it to each payment.
	 */
	public static String gMainIMSI = "";
	/**
	 * Can hold null when no address was reported, and the background thread in Init may set it
	 * later, so GetMacAddress can change value after a delay.
	 */
	public static String gMacAddress = "";
	/**
	 * Lets repeated InitFreelook calls run kiess.init only once; it is set before the call, so a
	 * throwing init is not tried again.
	 */
	public static boolean gIsInitKiess = false;
	
	public static void Init(final Activity root)
	{
		root.runOnUiThread(new Runnable()
        {
			@Override
            public void run() 
            {
				try
				{
					// 获取IMSI
					TelephonyManager tm = (TelephonyManager)root.getSystemService(Context.TELEPHONY_SERVICE);
					// With no SIM card this block is skipped, so gMainIMSI stays empty and
					// gMainSim stays unknow.
					if(tm != null && tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT)
					{
						gMainIMSI = tm.getSubscriberId();
						if(gMainIMSI == null)
						{
							gMainIMSI = "";
						}
						else
						{
							// Shorter IDs are kept in gMainIMSI, but GetSIM is not asked and
							// gMainSim stays unknow.
							if(gMainIMSI.length() >= 5)
							{
								gMainSim = SIMCardInfo.GetSIM(gMainIMSI);
							}
						}
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
            	
				try
				{
					// 获取Mac
					final WifiManager wifi = (WifiManager)root.getSystemService(Context.WIFI_SERVICE);
					if(wifi != null)
					{
						WifiInfo info = wifi.getConnectionInfo();
						gMacAddress = info.getMacAddress();
						// When no address is reported and Wi-Fi is off, Wi-Fi is switched on
						// briefly on a separate thread, so the UI thread is not blocked while it
						// polls.
						if(gMacAddress == null && !wifi.isWifiEnabled())
						{
							(new Thread(){
								public void run()
								{
									try
									{
										wifi.setWifiEnabled(true);
										// Polls at most 10 times, 500 ms apart (about five
										// seconds), and stops at the first non-null address.
										for(int i = 0; i < 10; ++i)
										{
											WifiInfo _info = wifi.getConnectionInfo();
											gMacAddress = _info.getMacAddress();
											if(gMacAddress != null)
											{
												break;
											}
											Thread.sleep(500);
										}
										// Wi-Fi is switched off again whether or not an address
										// was found, returning it to the off state seen before.
										wifi.setWifiEnabled(false);
									}
									catch(Exception ex)
									{
										ex.printStackTrace();
									}
								}
							}
							).start();
						}
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
            	
            }
        });
	}
	
	public static void InitYidong(final Activity root, final String appID, final String appkey)
	{
		root.runOnUiThread(new Runnable()
        {
			@Override
            public void run() 
            {
				try
				{
					// Later calls keep the first instance, so any new appID or appkey they pass is
					// ignored.
					if(gIAPYidong == null)
					{
						gIAPYidong = new IAPYidong(root, appID, appkey);
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
            }
        });
	}
	
	public static void InitXiaomi(final Activity root, final int appID, final String appkey)
	{
		root.runOnUiThread(new Runnable()
        {
			@Override
            public void run() 
            {
            }
        });
	}
	
	public static void InitWeChat(final Activity root, final String appkey)
	{
		root.runOnUiThread(new Runnable()
        {
			@Override
            public void run() 
            {
				try
				{
					WxSendPlugin.Init(root, appkey);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
            }
        });
	}
	
	public static void PayForMM(final Activity root, final String code, final int nb)
	{
		root.runOnUiThread(new Runnable()
        {
			@Override
            public void run() 
            {
				try
				{
					if(gIAPYidong != null)
					{
						// Passes the IMSI captured by Init, or an empty string if Init has not yet
						// filled it.
						gIAPYidong.Pay(code, nb, gMainIMSI);
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
            }
        });
	}
	
	public static void PayForMU(Activity root, final String code, final int nb)
	{
		root.runOnUiThread(new Runnable()
        {
			@Override
            public void run() 
            {
            }
        });
	}
	
	public static void PayForDX(final Activity root, final String code)
	{
		root.runOnUiThread(new Runnable()
        {
			@Override
            public void run() 
            {
				try
				{
					// Each outcome shows a toast and calls OnPay on the Unity object "Main";
					// failure and cancel both send "FAILD", so Unity cannot tell them apart.
					EgamePay.pay(root, code, new EgamePayListener()
		            {
						@Override
						public void paySuccess(String alias)
		                {
		                    Toast.makeText(root, "道具(" + alias + ")支付成功。", Toast.LENGTH_LONG).show();
		                    UnityPlayer.UnitySendMessage("Main","OnPay","SUCCESS");
		                }
		
		
		                @Override
		                public void payFailed(String alias, int errorInt)
		                {
		                    Toast.makeText(root, "道具(" + alias + ")支付失败：" + errorInt, Toast.LENGTH_LONG).show();
		                    UnityPlayer.UnitySendMessage("Main","OnPay","FAILD");
		                }
		
		
		                @Override
		                public void payCancel(String alias)
		                {
		                    Toast.makeText(root, "道具(" + alias + ")支付操作被取消。", Toast.LENGTH_LONG).show();
		                    UnityPlayer.UnitySendMessage("Main","OnPay","FAILD");
		                }
		            });
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
            }
        });
	}

	public static void InitFreelook(final Activity root)
	{
		root.runOnUiThread(new Runnable()
        {
			@Override
            public void run() 
            {
				try
				{
					if(!gIsInitKiess)
					{
						gIsInitKiess = true;
						kiess.init(root);
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();	
				}
				
            }
        });
	}

	/**
	 * Returns the enum constant's name, e.g. "unknow" until Init has found a usable SIM.
	 */
	public static String GetMainSim()
	{
    	return gMainSim.toString();
	}
	
	/**
	 * Resolves the host on the calling thread, not the UI thread; if it cannot be resolved, an
	 * empty string is returned.
	 */
	public static String GetIPAddress(String host)
	{
		String address = "";
        try  
        {  
        	InetAddress ina =InetAddress.getByName(host);
            if(ina != null)
            {
            	 address = ina.getHostAddress();
            }
        }  
        catch(UnknownHostException e)  
        {  
            e.printStackTrace();  
        }
        return address;
	}
	
	/**
	 * Read without posting or synchronisation; empty before Init and possibly null afterwards.
	 */
	public static String GetMacAddress()
	{
		return gMacAddress;
	}
	
	// 震动
	public static void Vibrator(final Activity root, final long milliseconds)
	{
		root.runOnUiThread(new Runnable()
        {
			@Override
            public void run() 
            {
            	try
            	{
            		// Vibrates once for the given milliseconds; a missing vibrator service is
            		// skipped.
            		Vibrator vibrator = (Vibrator)root.getSystemService(Service.VIBRATOR_SERVICE);
            		if(vibrator != null)
            		{
            			vibrator.vibrate(milliseconds);
            		}
            	}
            	catch(Exception ex)
            	{
            		ex.printStackTrace();
            	}
            }
        });
	}
	
	// 微信发送文字
	public static void WxSendText(final Activity root, final String content, final int isTimelineCb)
	{
		root.runOnUiThread(new Runnable()
        {
			@Override
            public void run() 
            {
				try
				{
					// Any positive isTimelineCb counts as true; zero or a negative value counts as
					// false.
					WxSendPlugin.SendText(root, content, (isTimelineCb > 0));
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
            }
        });
	}
	
	// 微信发送图片
	public static void WxSendImge(final Activity root, final String path, final int size_w, final int size_h, final int isTimelineCb)
	{
		root.runOnUiThread(new Runnable()
        {
			@Override
            public void run() 
            {
				try
				{
					// The sizes go on unchanged, and the flag is mapped to a boolean as in
					// WxSendText.
					WxSendPlugin.SendImage(root, path, size_w, size_h, (isTimelineCb > 0));
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
            }
        });
	}
	
}
