package mm.sms.purchasesdk.b;

/**
 * Stand-in for the SMS purchase SDK's auth check against China Mobile's billing server: it lets the
 * order go on.
 */
public class a {
    public static boolean a(mm.sms.purchasesdk.a.a auth){
        return true;
    }
}
