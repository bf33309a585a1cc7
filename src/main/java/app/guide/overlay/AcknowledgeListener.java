/*
 * Callback for billing results that ignores the result passed in and only writes one fixed info
 * line to the log.
 */
package app.guide.overlay;

import android.util.Log;

import app.billing.BillingResult;
import app.billing.ResultCallback;

public final class AcknowledgeListener implements ResultCallback {
    /**
     * Shared stateless instance, so callers can reuse it instead of allocating their own.
     */
    public static final AcknowledgeListener instance = new AcknowledgeListener();

    @Override
    public final void onResult(BillingResult billingResult) {
        Log.i("BillingTag", "getOldPurchases: Acknowledge");
    }
}
