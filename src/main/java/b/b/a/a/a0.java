/*
 * Asks the bound service for the owned purchases of one type and pairs the result with the parsed
 * list. Exceptions leave call, so the Future carries them.
 */
package b.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.IInAppBillingService;

import java.util.concurrent.Callable;

import app.billing.BillingManager;
import app.billing.BillingResult;
import app.billing.BillingResults;

/**
 * Queries the owned purchases of a type.
 */
public final class a0 implements Callable<Purchase.a> {
    private final BillingManager manager;
    private final String type;

    public a0(BillingManager manager, String type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public Purchase.a call() throws Exception {
        Bundle response = manager.service.getPurchases(3, manager.e.getPackageName(), type, null);
        BillingResult result = BillingResults.of(response.getInt(IInAppBillingService.RESPONSE_CODE));
        // A nonzero code gives a null list. Unreadable purchase JSON also gives null, through
        // listOf.
        return new Purchase.a(result, result.responseCode == 0 ? Purchase.listOf(response) : null);
    }
}
