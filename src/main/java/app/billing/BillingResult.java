/*
 * Carries the integer response code from a billing operation.
 */
package app.billing;

public final class BillingResult {
    public int responseCode;
}
