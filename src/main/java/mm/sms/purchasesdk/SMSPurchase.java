/*
 * Singleton front of the purchase flow. smsInit and smsOrder post numbered steps to a background
 * TaskThread, and each result comes back to a main-thread handler that calls the task's listener.
 * An order takes two trips: step 1 (auth) reports 1202, the main thread then posts step 2 (order),
 * and any other code goes straight to onBillingFinish. setAppInfo and smsInit must run first,
 * because the init step reads the app info and context they store.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import mm.sms.purchasesdk.f.c;

public class SMSPurchase {
    private static SMSPurchase instance;
    private final TaskThread thread = new TaskThread("TaskThread");

    private SMSPurchase(){
        // The thread must be started before getHandler runs, because getLooper returns null on a
        // thread that is not yet alive.
        thread.start();
        // Results come back on the main thread: 0 init, 2 auth or order
        thread.setResultHandler(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg){
                // what 0 is the init result; any other value comes from the auth or order step.
                b_2 task = (b_2) msg.obj;
                if(msg.what == 0){
                    task.listener.onInitFinish(msg.arg1);
                }else if(msg.arg1 == 1202){
                    // Auth passed: the same task goes back to the task thread as step 2, the
                    // order.
                    send(2, task);
                }else{
                    // Any other code from either step ends here, with an empty map; for example,
                    // b.a's 1203 gives onBillingFinish(1203, {}).
                    task.listener.onBillingFinish(msg.arg1, new HashMap());
                }
            }
        });
    }

    /**
     * synchronized so that two first calls cannot both build an instance and start two threads.
     */
    public static synchronized SMSPurchase getInstance(){
        if(instance == null){
            instance = new SMSPurchase();
        }
        return instance;
    }

    public void setAppInfo(String appId, String appKey){
        c.setAppInfo(appId, appKey);
    }

    public void smsInit(Context context, OnSMSPurchaseListener listener){
        // Stored before the step is posted, so the task thread finds it when init runs.
        c.setContext(context);
        send(0, new b_2(listener, null, null));
    }

    public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String data){
        // context is ignored here; the one passed to smsInit is used instead.
        send(1, new b_2(listener, paycode, data));
    }

    private void send(int step, b_2 task){
        // getHandler creates the TaskHandler on first use.
        thread.getHandler().obtainMessage(step, task).sendToTarget();
    }
}
