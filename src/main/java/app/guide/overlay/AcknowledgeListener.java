package app.guide.overlay;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import app.billing.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public static final AcknowledgeListener instance = new AcknowledgeListener();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.i("BillingTag", "getOldPurchases: Acknowledge");
    }
}
