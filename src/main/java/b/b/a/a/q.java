/*
 * Turns each PURCHASES_UPDATED broadcast into a result and a purchase list for the listener given
 * at construction. It keeps a reference back to its holder.
 */
package b.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.IInAppBillingService;

import app.billing.BillingManager;
import app.billing.BillingResults;
import app.billing.PurchasesUpdatedListener;

/**
 * Receives Play's PURCHASES_UPDATED broadcast and hands its result and purchases to the listener.
 */
public final class q extends BroadcastReceiver {
    public final PurchasesUpdatedListener a;
    /** Whether it is registered. */
    public boolean b_4;
    public final BillingManager.ReceiverHolder c;

    public q(PurchasesUpdatedListener listener, BillingManager.ReceiverHolder holder) {
        this.a = listener;
        this.c = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no response code counts as ERROR. The purchases are null when the extras
        // hold no readable list.
        int code = intent.getIntExtra(IInAppBillingService.RESPONSE_CODE, BillingResults.ERROR.responseCode);
        a.onPurchasesUpdated(BillingResults.of(code), Purchase.listOf(intent.getExtras()));
    }
}
