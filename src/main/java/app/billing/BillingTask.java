/*
 * Runs a SKU details query with given parameters, answering a listener.
 */
package app.billing;

public abstract class BillingTask {
    public abstract void execute(SkuQueryParams builder, SkuDetailsResponseListener listener);
}
