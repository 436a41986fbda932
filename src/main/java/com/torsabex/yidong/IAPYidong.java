/*
 * Wraps the SMS purchase SDK: the constructor registers the app credentials and starts
 * initialization with an IAPListener. Pay then places orders, and their results reach Unity
 * through that same listener.
 */
package com.torsabex.yidong;

import android.app.Activity;

import mm.sms.purchasesdk.SMSPurchase;

public class IAPYidong {
	
	public SMSPurchase mPurchase = null;
	public IAPListener mListener = null;
	
	private Activity mContext = null;
	
	public IAPYidong(Activity context,String AppID,String AppKey) {
		
		mContext = context;
		mListener = new IAPListener();
		mPurchase = SMSPurchase.getInstance();
		
		// Without an SDK instance, construction stops here, and every later Pay call returns
		// without ordering.
		if (mPurchase == null) {
			System.out.println("移动mmskd: mPurchase == null");
			return ;
		}
		
		try{
			// A failure here is only printed, so initialization still runs.
			mPurchase.setAppInfo(AppID , AppKey);
		} catch (Exception e) {
			   e.printStackTrace();
		}
		try{
			mPurchase.smsInit(context, mListener);
			
		}catch(Exception e) {
			   e.printStackTrace();
		}
		
	}
	
	public void Pay(String code,int nb,String data){
		
		try {
			
			if (mContext == null) {
				System.out.println("移动mmskd: mContext == null");
				return;
			}
			
			if (mPurchase == null) {
				System.out.println("移动mmskd: mPurchase == null");
				return;
			}
			
			mPurchase.smsOrder(mContext, code, mListener,data);
		} catch(Exception e) {
		   e.printStackTrace();
		}
		
	}
	
}
