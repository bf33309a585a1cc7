/*
 * Receives the billing setup result and notice of a lost service connection.
 */
package app.billing;

public interface ConnectionListener {
    void onSetupFinished(BillingResult billingResult);

    void onServiceDisconnected();
}
