/*
 * Runs the purchase steps on a background looper and reports each result to the main-thread
 * handler b_4. Init starts the analytics agent with the stored app info and always reports 1000.
 * Auth creates the shared record a_3 once, checks it, and reports 1202 when the check passes.
 * Order passes a prepared message to b.a, which sets the result code and sends it. b_4 must be set
 * through setResultHandler before any step runs; handler is created lazily once the looper exists.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.chinaMobile.MobileAgent;

import mm.sms.purchasesdk.a.a;
import mm.sms.purchasesdk.a.b;
import mm.sms.purchasesdk.f.c;
import mm.sms.purchasesdk.f.d;

public class TaskThread extends HandlerThread {
    /**
     * Handler on this thread's looper, created on the first getHandler call.
     */
    Handler handler;
    /**
     * Main-thread handler for results; null until setResultHandler is called, and every step posts
     * through it.
     */
    Handler b_4;
    /**
     * Auth record shared by the auth and order steps; step 2 is posted only after an auth has run,
     * so the order step finds it set.
     */
    private static a a_3;
    static boolean b_3;
    
    public TaskThread(String name){
        super(name);
    }
    
    public static a a(){
        return a_3;
    }
    
    void a(b_2 task){
    	d.c("TaskThread", "init() called");
        // Reads the context and keys stored by smsInit and setAppInfo, so both must have run
        // first.
        MobileAgent.init(c.getContext(),c.getAppId(), c.getAppKey());
        mm.sms.purchasesdk.c.a.n  = 1;
        mm.sms.purchasesdk.c.a.b_4();
        c.f(-1);
        //Interactive callback information
        Message msg = b_4.obtainMessage();
        msg.what = 0;
        msg.obj = task;
        // Init reports 1000 whatever happened above.
        msg.arg1 = 1000;	
        msg.sendToTarget();
                          
    }
    
    final void a(b_2 task, int code){
      //Interactive callback information
        Message msg = b_4.obtainMessage();
        msg.what = 0;
        msg.arg1 = code;
        msg.obj = task;
        msg.sendToTarget();
    }
    
    public static boolean a_4(){
        return b_3;
    }

    final void b(b_2 task) {
        d.c("TaskThread", " enter auth  ");
        Message msg = null;
        // Made once, then reused by every later auth and order.
        if(a_3 == null){
            a_3 =  new a();
        }
        mm.sms.purchasesdk.c.a.n  = 2;
        mm.sms.purchasesdk.c.a.b_4();
                    
        // When the check passes, 1202 is stored so that the main thread sees it and posts step 2.
        if(mm.sms.purchasesdk.b.a.a(a_3)){
            PurchaseCode.setStatusCode(1202);
            //Interactive callback information
            msg = b_4.obtainMessage();
            msg.what = 2;
            msg.arg1 = PurchaseCode.getStatusCode();
            msg.obj = task;
            msg.sendToTarget();
        }else{
            // On failure, the code reported is whatever PurchaseCode already holds.
            d.d("TaskThread", "AuthManager checkAuth ret = null."
                    + "code=" + PurchaseCode.getStatusCode());
            //Interactive callback information
            msg = b_4.obtainMessage();
            msg.what = 2;
            msg.arg1 = PurchaseCode.getStatusCode();
            msg.obj = task;
            msg.sendToTarget();
         }                       
    }
    
    final void c(b_2 task) {
        d.c("TaskThread", " enter order  ");
        Message msg = null;
        c.d(false);
                                
        //request order
        msg = b_4.obtainMessage();
        msg.what = 2;
        // Starts as the last stored code, normally the auth's 1202, until b.a overwrites it.
        msg.arg1 = PurchaseCode.getStatusCode();
        msg.obj = task;
        b.a(a_3, msg);
     }
     
     public Handler getHandler(){
         // Lazy because the looper exists only after start.
         if(handler == null){
             init();
         }
         return handler;
     }
     
     public void setResultHandler(Handler resultHandler){
         b_4 = resultHandler;
     }
     
     public void init() {
        // Each call replaces handler with a new one.
        handler = new TaskHandler(this,getLooper());
     }
}
