/*
 * Immutable task carried through every step in msg.obj and back to its listener; init tasks have a
 * null paycode and data.
 */
package mm.sms.purchasesdk;

// A task that the steps of TaskThread pass on: whom to report to, and what is ordered
public class b_2 {
    public final OnSMSPurchaseListener listener;
    public final String paycode;
    public final String data;

    b_2(OnSMSPurchaseListener listener, String paycode, String data){
        this.listener = listener;
        this.paycode = paycode;
        this.data = data;
    }
}
