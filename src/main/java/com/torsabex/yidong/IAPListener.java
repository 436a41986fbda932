/*
 * Relays SMS purchase SDK callbacks to Unity's "Main" object as "OnPay" messages carrying fixed
 * status strings.
 */
package com.torsabex.yidong;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

public class IAPListener implements OnSMSPurchaseListener{
	
	@Override
	public void onInitFinish(int code) {
	     UnityPlayer.UnitySendMessage("Main", "OnPay", "INIT_SUCCESS");
	}
	
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		// Only codes 1001 and 1214 report "SUCCESS"; every other code reports "FAILD".
		UnityPlayer.UnitySendMessage("Main", "OnPay", (code==1001||code==1214)?"SUCCESS":"FAILD");
	}
	
}
