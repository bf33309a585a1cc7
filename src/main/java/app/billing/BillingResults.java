/*
 * Fixed results for Play's response codes, made once through of.
 */
package app.billing;

/**
 * The billing results the client answers with, by Play's response codes.
 */
public final class BillingResults {
    public static final BillingResult OK = of(0);
    public static final BillingResult BILLING_UNAVAILABLE = of(3);
    public static final BillingResult DEVELOPER_ERROR = of(5);
    public static final BillingResult ERROR = of(6);
    public static final BillingResult FEATURE_NOT_SUPPORTED = of(-2);
    public static final BillingResult DISCONNECTED = of(-1);
    public static final BillingResult TIMEOUT = of(-3);

    /**
     * Each call makes a new object, so of(0) twice gives two distinct results. Compare
     * responseCode, not references.
     */
    public static BillingResult of(int responseCode) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        return result;
    }
}
