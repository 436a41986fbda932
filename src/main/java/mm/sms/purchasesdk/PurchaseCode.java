/*
 * Holds one static status code that a step sets and a later step reads back.
 */
package mm.sms.purchasesdk;

public class PurchaseCode {
    private static int statusCode;

    public static void setStatusCode(int code){
        statusCode = code;
    }

    public static int getStatusCode(){
        return statusCode;
    }
}
