/*
 * Static holder for the context and app info that SMSPurchase stores and the init step reads; the
 * values last for the life of the process.
 */
package mm.sms.purchasesdk.f;

import android.content.Context;

// The SDK's state
public class c {
    private static Context context;
    private static String appId;
    private static String appKey;
    private static int f;
    private static boolean d;

    /**
     * Must be set before the init step runs, since that step passes it to MobileAgent.init.
     */
    public static void setContext(Context ctx){
        context = ctx;
    }

    public static void setAppInfo(String id, String key){
        appId = id;
        appKey = key;
    }

    public static Context getContext(){
        return context;
    }

    public static String getAppId(){
        return appId;
    }

    public static String getAppKey(){
        return appKey;
    }

    public static void f(int value){
        f = value;
    }

    public static void d(boolean value){
        d = value;
    }
}
