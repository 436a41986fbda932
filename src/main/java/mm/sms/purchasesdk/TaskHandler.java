/*
 * Dispatches each message on the task thread's looper to the TaskThread step named by msg.what,
 * passing along the b_2 task from msg.obj.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Runs the steps of TaskThread on its own thread: 0 init, 1 auth, 2 order
class TaskHandler extends Handler {
    private final TaskThread thread;

    TaskHandler(TaskThread thread, Looper looper){
        // Bound to the thread's looper, so handleMessage runs there rather than on the caller's
        // thread.
        super(looper);
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg){
        b_2 task = (b_2) msg.obj;
        // Any other what value is dropped without a reply.
        switch(msg.what){
        case 0:
            thread.a(task);
            break;
        case 1:
            thread.b(task);
            break;
        case 2:
            thread.c(task);
            break;
        }
    }
}
