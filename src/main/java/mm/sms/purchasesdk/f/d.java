/*
 * Log helpers: c writes at info level, d at warning level, under the given tag.
 */
package mm.sms.purchasesdk.f;

import android.util.Log;

// The SDK's log
public class d {
    public static void c(String tag, String msg){
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg){
        Log.w(tag, msg);
    }
}
