/*
 * A short-lived Activity that reads a share request from its launching Intent, sends it to WeChat
 * as a text or image message, and then closes. onCreate chooses the path from the "WxSendType"
 * extra. Each path builds a WXMediaMessage and wraps it in a SendMessageToWX.Req, whose scene is
 * the timeline when "WxisTimelineCb" is exactly "true" and a chat session otherwise. finish is
 * called after sending and whenever the input is rejected. All extras arrive as strings, so the
 * image sizes are parsed here.
 */
package com.prirarel.UnityPlugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.io.File;

public class WXSendActivity extends Activity 
{
    /**
     * Created for each launch of this activity from WxSendPlugin.APP_ID, and used only for
     * sendReq.
     */
    private IWXAPI 		api;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, WxSendPlugin.APP_ID);
        
        Bundle bundle = getIntent().getExtras();
        
        // Every extra is read as a string, and equals is called directly on the type and flag, so
        // both must be present.
        String WxSendType 		= bundle.getString("WxSendType");
        String isTimelineCb 	= bundle.getString("WxisTimelineCb");
        
        if(WxSendType.equals("Text"))
        {
        	String WxSendText 		= bundle.getString("WxSendText");
        	// Only the exact lowercase "true" selects the timeline; any other value, such as "1"
        	// or "TRUE", sends to a chat session.
        	SendText(WxSendText, isTimelineCb.equals("true"));
        }
        else if(WxSendType.equals("Image"))
        {
        	String WxSendPath 		= bundle.getString("WxSendPath");
            String WxSendSizeW  	= bundle.getString("WxSendSizeW");
            String WxSendSizeH  	= bundle.getString("WxSendSizeH");
            
            System.out.println("WxSendPath: " + WxSendPath);
            
            // Non-numeric sizes make parseInt throw NumberFormatException, which ends onCreate
            // before anything is sent.
            int size_w = Integer.parseInt(WxSendSizeW);
            int size_h = Integer.parseInt(WxSendSizeH);
            
            System.out.println("WxSendSizeW int: " + size_w);
            System.out.println("WxSendSizeH int: " + size_h);
            
            SendImage(WxSendPath, size_w, size_h, isTimelineCb.equals("true"));
        }
        else
        {
        	// Any type other than "Text" or "Image" sends nothing and just closes.
        	finish();
        }
    }

    private void SendText(final String text, final Boolean isTimelineCb) 
    {
        // Null or empty text closes the activity without building or sending a request.
        if (text == null || text.length() == 0) 
        {
            finish();
            return;
        }

        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        // The boolean picks the scene: true posts to the timeline, false to a chat session.
        req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        
        finish();
    }

    private void SendImage(String path, int wsize, int hsize, final Boolean isTimelineCb) 
    {
    	File file = new File(path);
        // A missing file, or one that is no image, shows a toast and closes, and no request is sent.
        if (!file.exists())
        {
        	Toast.makeText(this, "图片不存在", Toast.LENGTH_LONG).show();
        	finish();
        }
        else
        {
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(path);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // The full image is decoded only to build the wsize by hsize thumbnail. The original
            // is recycled right after scaling, since only the thumbnail is used from here on, unless
            // the sizes match and scaling gave back the original itself.
            Bitmap bmp = BitmapFactory.decodeFile(path);
            if (bmp == null)
            {
            	Toast.makeText(this, "图片不存在", Toast.LENGTH_LONG).show();
            	finish();
            	return;
            }
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, wsize, hsize, true);
            if (thumbBmp != bmp) bmp.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = isTimelineCb?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;

            System.out.println("WxSendImg: 图片5");
            api.sendReq(req);
            
            finish();
        }
        
    }

    /**
     * Returns the type tag followed by the current millisecond clock, e.g. "img" plus digits; a
     * null type gives the digits alone, and two calls within one millisecond give the same value.
     */
    private String buildTransaction(final String type) 
    {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    
    public void InitView()
    {
    	LinearLayout mLinearLayout = new LinearLayout(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		mLinearLayout.setLayoutParams(layoutParams);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
    }
}
