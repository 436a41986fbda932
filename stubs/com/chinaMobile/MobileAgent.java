package com.chinaMobile;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Mobile's analytics agent: logs the app it is started for.
 */
public class MobileAgent {
    public static void init(Context context, String appId, String appKey){
        Log.i("MobileAgent", "init " + appId);
    }
}
