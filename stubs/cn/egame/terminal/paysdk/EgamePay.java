package cn.egame.terminal.paysdk;

import android.app.Activity;

/**
 * Stand-in for China Telecom's game billing, which can't be had: every payment answers unpaid.
 */
public class EgamePay
{
	public static final int UNPAID = -1;

	public static void pay(Activity activity, String alias, EgamePayListener listener)
	{
		listener.payFailed(alias, UNPAID);
	}
}
