/*
 * Runs the plug-in end to end under Robolectric on a phone with a China Mobile SIM and prints what
 * comes back: device info, a vibration, two WeChat shares, a China Mobile init and payment, a
 * telecom payment and the Freelook init. A WeChat send only queues an Intent, so sent builds the
 * started activity. Carrier results arrive from another thread, so unity pumps the main looper
 * until the expected messages are logged.
 */
package com.prirarel.UnityPlugin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The start: plays the game's part, calling UnityPluginMain as the game's C# would, and prints what
 * each call returns and what the game receives. Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
	@Test
	public void game() throws Exception
	{
		// Sends log output to stdout so the lines written under each tag appear alongside the
		// prints.
		ShadowLog.stream = System.out;
		// The prefix 46002 makes GetMainSim give yidong.
		Activity game = phone("460021234567890", "02:00:00:aa:bb:cc");

		UnityPluginMain.Init(game);
		System.out.println("GetMainSim: " + UnityPluginMain.GetMainSim());
		System.out.println("GetMacAddress: " + UnityPluginMain.GetMacAddress());
		System.out.println("GetIPAddress(localhost): " + UnityPluginMain.GetIPAddress("localhost"));
		UnityPluginMain.Vibrator(game, 300);
		// Reads the duration the shadow Vibrator recorded, which should be 300.
		System.out.println("vibrated ms: " + shadowOf(game.getSystemService(Vibrator.class)).getMilliseconds());

		UnityPluginMain.InitWeChat(game, "wx0123456789");
		UnityPluginMain.WxSendText(game, "hello", 1);
		// Without this the queued Intent is never turned into an activity, and nothing is shared.
		sent(game);
		// Shares an 80x60 PNG with sizes 40x30 and flag 0, which sends it to chat (scene 0) rather
		// than the timeline.
		UnityPluginMain.WxSendImge(game, png(game, 80, 60), 40, 30, 0);
		sent(game);

		UnityPluginMain.InitYidong(game, "300008000000", "APPKEY");
		// Waits for init's answer, the first Unity message.
		unity(1);
		UnityPluginMain.PayForMM(game, "30000800000001", 1);
		// Waits for two messages in all: init's and the payment's.
		unity(2);

		// Fails at once with code -1, shown in a toast and sent to the game as FAILD.
		UnityPluginMain.PayForDX(game, "gold");
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		UnityPluginMain.InitFreelook(game);
	}

	// A game's Activity on a phone with this SIM (null: none) and Wi-Fi MAC
	static Activity phone(String imsi, String mac)
	{
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// Granted because the plug-in reads the subscriber id, which requires READ_PHONE_STATE.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = game.getSystemService(TelephonyManager.class);
		// A null IMSI also marks the SIM as absent.
		shadowOf(tm).setSimState(imsi == null ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSubscriberId(imsi);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf(game.getSystemService(WifiManager.class)).setConnectionInfo(info);
		return game;
	}

	// Android's part: builds the activity that the game started
	static WXSendActivity sent(Activity game)
	{
		// Builds the activity from the Intent the game started last; create() runs onCreate, which
		// performs the send.
		return Robolectric.buildActivity(WXSendActivity.class, shadowOf(game).getNextStartedActivity()).create().get();
	}

	static String png(Activity game, int w, int h) throws Exception
	{
		// Uses a fixed name in the cache dir, so each call overwrites the previous file.
		File file = new File(game.getCacheDir(), "share.png");
		try(FileOutputStream out = new FileOutputStream(file))
		{
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	// Runs the main thread until the game has received count messages; gives the last
	static String unity(int count) throws InterruptedException
	{
		List<ShadowLog.LogItem> got = ShadowLog.getLogsForTag("Unity");
		// Tries up to 300 times, 10 ms apart (about 3 s), then returns what it has; a count of 0
		// returns at once.
		for(int i = 0; i < 300 && got.size() < count; ++i)
		{
			Thread.sleep(10);
			// Results are posted to the main looper, which Robolectric runs only when it is idled
			// here.
			shadowOf(Looper.getMainLooper()).idle();
			got = ShadowLog.getLogsForTag("Unity");
		}
		// null when no Unity message has arrived yet.
		return got.isEmpty() ? null : got.get(got.size() - 1).msg;
	}
}
