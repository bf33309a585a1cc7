/*
 * Receives one billing result when an operation finishes.
 */
package app.billing;

public interface ResultCallback {
    void onResult(BillingResult result);
}
