package mm.sms.purchasesdk.a;

import android.os.Message;
import android.util.Log;

import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.b_2;

/**
 * Stand-in for the SMS purchase SDK's order through China Mobile's billing server, which can't be had:
 * every order answers unpaid.
 */
public class b {
    public static final int UNPAID = 1203;

    public static void a(a auth, Message msg){
        Log.i("SMSPurchase", "order " + ((b_2) msg.obj).paycode + ": unpaid");
        PurchaseCode.setStatusCode(UNPAID);
        msg.arg1 = PurchaseCode.getStatusCode();
        msg.sendToTarget();
    }
}
