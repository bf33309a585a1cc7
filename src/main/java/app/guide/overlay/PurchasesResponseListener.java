/*
 * Receives the answer to a product-details query. On code 0 with at least one product, it launches
 * the billing flow for the first product through the owner's billing client. That client must be a
 * BillingManager for the cast to hold. Any other answer is only logged with its code, and the user
 * sees nothing.
 */
package app.guide.overlay;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.billing.BillingManager;
import app.billing.BillingResult;
import app.billing.SkuDetailsResponseListener;

/**
 * Starts the purchase of the product whose details were queried.
 */
public final class PurchasesResponseListener implements SkuDetailsResponseListener {
    public final Activity activity;
    public final AddStickerPackActivity owner;

    public PurchasesResponseListener(Activity activity, AddStickerPackActivity owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.responseCode == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            ((BillingManager) owner.billingClient).launchBillingFlow(activity, skuDetailsList.get(0));
        } else {
            Log.i("BillingTag", "getOldPurchases: no product " + billingResult.responseCode);
        }
    }
}
