/*
 * Reads the manager's service and context at call time. It turns the acknowledge response into a
 * result and posts it through the manager's main-thread handler. call never throws: failures
 * become a result.
 */
package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.vending.billing.IInAppBillingService;

import java.util.concurrent.Callable;

import b.d.b.a.h.g.a;

/**
 * Acknowledges a purchase token and answers the callback on the main thread.
 */
public final class t implements Callable<Void> {
    private final BillingManager manager;
    private final AcknowledgePurchaseParams params;
    private final ResultCallback callback;

    public t(BillingManager manager, AcknowledgePurchaseParams params, ResultCallback callback) {
        this.manager = manager;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Void call() {
        BillingResult result;
        try {
            Bundle response = manager.service.acknowledgePurchase(9, manager.e.getPackageName(), params.a, new Bundle());
            result = BillingResults.of(response.getInt(IInAppBillingService.RESPONSE_CODE));
        } catch (Exception ex) {
            a.f("BillingClient", "Error acknowledge purchase; ex: " + ex);
            // Any exception, a null service included, counts as a lost connection.
            result = BillingResults.DISCONNECTED;
        }
        BillingResult answer = result;
        // answer is a final copy so the lambda can capture it.
        manager.c.post(() -> callback.onResult(answer));
        return null;
    }
}
