/*
 * Checks each public call of the plug-in under Robolectric, using Example's helpers on a phone
 * with a China Mobile IMSI and a known MAC. Results are read from return values, from state
 * recorded by shadows, and from the log lines written under each tag, such as "Unity" for messages
 * to the game, "WeChat" for shares and "SMSPurchase" for orders.
 */
package com.prirarel.UnityPlugin;

import static com.prirarel.UnityPlugin.Example.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Vibrator;

import com.torsabex.yidong.IAPListener;
import com.torsabex.yidong.IAPYidong;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginMainTest
{
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh Activity.
	 */
	private final Activity game = phone("460021234567890", "02:00:00:aa:bb:cc");

	// The plug-in's statics outlive a test, as they outlive a scene in the game
	@Before
	public void freshPlugin()
	{
		// Restores the starting values so that the init-once checks see a first call.
		UnityPluginMain.gMainSim = SIMCardInfo.SIMType.unknow;
		UnityPluginMain.gIAPYidong = null;
		UnityPluginMain.gIsInitKiess = false;
	}

	@Test
	public void initTellsTheCarrierFromTheImsi()
	{
		UnityPluginMain.Init(game);
		assertEquals("yidong", UnityPluginMain.GetMainSim());
		// The prefix 46011 gives dianxin, and a null MAC does not stop Init.
		UnityPluginMain.Init(phone("460110000000000", null));
		assertEquals("dianxin", UnityPluginMain.GetMainSim());
	}

	@Test
	public void noSimOrShortImsiStaysUnknow()
	{
		// Neither a missing SIM nor the four-digit IMSI below makes Init throw; both leave unknow.
		UnityPluginMain.Init(phone(null, null));
		assertEquals("unknow", UnityPluginMain.GetMainSim());
		UnityPluginMain.Init(phone("4600", null));
		assertEquals("unknow", UnityPluginMain.GetMainSim());
	}

	@Test
	public void everyCarrierCode()
	{
		// Each code is padded to a full-length IMSI; only the first five digits count.
		for(String code : "46000 46002 46004 46007 46008".split(" "))
			assertEquals(SIMCardInfo.SIMType.yidong, SIMCardInfo.GetSIM(code + "0000000000"));
		for(String code : "46001 46006 46009".split(" "))
			assertEquals(SIMCardInfo.SIMType.liantong, SIMCardInfo.GetSIM(code + "0000000000"));
		for(String code : "46003 46005 46011".split(" "))
			assertEquals(SIMCardInfo.SIMType.dianxin, SIMCardInfo.GetSIM(code + "0000000000"));
		// A prefix outside all three lists falls to the default.
		assertEquals(SIMCardInfo.SIMType.unknow, SIMCardInfo.GetSIM("31026000000000"));
	}

	@Test
	public void initReadsTheWifiMac()
	{
		UnityPluginMain.Init(game);
		assertEquals("02:00:00:aa:bb:cc", UnityPluginMain.GetMacAddress());
	}

	@Test
	public void ipAddressOfAHost()
	{
		assertEquals("127.0.0.1", UnityPluginMain.GetIPAddress("localhost"));
		// An unresolvable host gives an empty string instead of an exception.
		assertEquals("", UnityPluginMain.GetIPAddress("no-such-host.invalid"));
	}

	@Test
	public void vibrates()
	{
		UnityPluginMain.Vibrator(game, 300);
		assertEquals(300, shadowOf(game.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void wxSendTextToTimelineOrChat()
	{
		UnityPluginMain.InitWeChat(game, "wx0123456789");
		// The int 1 becomes scene=1, the timeline; 0 becomes scene=0, a chat.
		UnityPluginMain.WxSendText(game, "hello", 1);
		// The send activity finishes itself once it has sent.
		assertTrue(sent(game).isFinishing());
		UnityPluginMain.WxSendText(game, "hello", 0);
		sent(game);
		UnityPluginMain.WxSendText(game, "", 1);
		assertTrue(sent(game).isFinishing());
		// Three lines: registerApp, then the two hello sends; the empty text is not sent, though
		// its activity still finishes.
		List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("WeChat");
		assertEquals(3, shared.size());
		// The transaction is the content type followed by digits.
		assertTrue(shared.get(1).msg.matches("sendReq app=wx0123456789 scene=1 transaction=text\\d+ text=hello .*"));
		assertTrue(shared.get(2).msg.contains("scene=0"));
	}

	@Test
	public void wxSendImageWithThumbnail() throws Exception
	{
		String path = png(game, 80, 60);
		UnityPluginMain.WxSendImge(game, path, 40, 30, 0);
		assertTrue(sent(game).isFinishing());
		// InitWeChat is not called here, so the first WeChat line is the send itself.
		String shared = ShadowLog.getLogsForTag("WeChat").get(0).msg;
		// The thumbnail must be non-empty, i.e. built from the file's contents.
		assertTrue(shared, shared.matches("sendReq .* scene=0 transaction=img\\d+ image=" + path + " thumb=[1-9]\\d* bytes"));
		// For a missing file the activity shows a toast and finishes without sending, so the
		// WeChat log still has one line.
		UnityPluginMain.WxSendImge(game, path + ".gone", 40, 30, 0);
		assertTrue(sent(game).isFinishing());
		assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowLog.getLogsForTag("WeChat").size());
	}

	@Test
	public void initYidongOnce() throws Exception
	{
		// INIT_SUCCESS reaches the game only after the task thread posts back to the main looper.
		UnityPluginMain.InitYidong(game, "300008000000", "APPKEY");
		assertEquals("Main.OnPay(INIT_SUCCESS)", unity(1));
		IAPYidong first = UnityPluginMain.gIAPYidong;
		// A second init with other keys keeps the first object.
		UnityPluginMain.InitYidong(game, "300008000001", "OTHER");
		assertSame(first, UnityPluginMain.gIAPYidong);
	}

	@Test
	public void payForMMAnswersUnpaid() throws Exception
	{
		UnityPluginMain.PayForMM(game, "30000800000001", 1);
		// Before InitYidong nothing reaches the game; unity(0) returns null at once.
		assertNull(unity(0));
		UnityPluginMain.InitYidong(game, "300008000000", "APPKEY");
		unity(1);
		UnityPluginMain.PayForMM(game, "30000800000001", 1);
		// Auth passes with 1202, the order step gets 1203 from b.a, and the game is told FAILD;
		// the count of 2 includes init's message.
		assertEquals("Main.OnPay(FAILD)", unity(2));
		// The only order line names the paycode that was passed in.
		assertEquals("order 30000800000001: unpaid", ShadowLog.getLogsForTag("SMSPurchase").get(0).msg);
	}

	@Test
	public void onlyPaidCodesSucceed()
	{
		IAPListener listener = new IAPListener();
		// 1001 and 1214 count as paid; 1202, the auth pass, does not.
		listener.onBillingFinish(1001, null);
		listener.onBillingFinish(1214, null);
		listener.onBillingFinish(1202, null);
		List<ShadowLog.LogItem> got = ShadowLog.getLogsForTag("Unity");
		assertEquals("Main.OnPay(SUCCESS)", got.get(0).msg);
		assertEquals("Main.OnPay(SUCCESS)", got.get(1).msg);
		assertEquals("Main.OnPay(FAILD)", got.get(2).msg);
	}

	@Test
	public void payForDXAnswersUnpaid() throws Exception
	{
		UnityPluginMain.PayForDX(game, "gold");
		// The toast shows the alias and the -1 code.
		assertEquals("道具(gold)支付失败：-1", ShadowToast.getTextOfLatestToast());
		assertEquals("Main.OnPay(FAILD)", unity(1));
	}

	@Test
	public void initFreelookOnce()
	{
		UnityPluginMain.InitFreelook(game);
		UnityPluginMain.InitFreelook(game);
		// The second call does nothing, so kiess logs only once.
		assertEquals(1, ShadowLog.getLogsForTag("kiess").size());
	}

}
