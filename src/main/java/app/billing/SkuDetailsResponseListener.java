/*
 * Receives a billing result together with the returned SKU details list.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
