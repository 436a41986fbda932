package mm.sms.purchasesdk.a;

/**
 * Stand-in for the SMS purchase SDK's auth record, which China Mobile's billing server would fill.
 */
public class a {
}
