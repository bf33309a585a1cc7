/*
 * Buy-button listener. Once billing is connected, it queries the in-app product whose id comes
 * from the purchaseKey string resource and hands the answer to a PurchasesResponseListener.
 * Otherwise it logs and restarts billing setup.
 */
package app.guide.overlay;

import android.util.Log;
import android.view.View;

import app.billing.BillingTask;
import app.billing.SkuQueryParams;
import com.dalrodor.funnystickers.urdustickersforwhatsapp.R;
import com.dalrodor.funnystickers.urdustickersforwhatsapp.StickerPackListActivity;

import java.util.ArrayList;

public final class PurchaseClickListener implements View.OnClickListener {
    public final StickerPackListActivity activity;

    public PurchaseClickListener(StickerPackListActivity stickerPackListActivity) {
        this.activity = stickerPackListActivity;
    }

    @Override
    public final void onClick(View view) {
        StickerPackListActivity activity = this.activity;
        String string = activity.getString(R.string.purchaseKey);
        if (activity.billingReady) {
            ArrayList skuList = new ArrayList();
            skuList.add(string);
            // The query receives its own copy of the one-item product list.
            ArrayList arrayList = new ArrayList(skuList);
            BillingTask billingClient = activity.billingClient;
            SkuQueryParams skuDetailsParams = new SkuQueryParams();
            // Marks the query as one for one-time in-app products rather than subscriptions.
            skuDetailsParams.skuType = "inapp";
            skuDetailsParams.skus = arrayList;
            billingClient.execute(skuDetailsParams, new PurchasesResponseListener(activity, activity));

        } else {
            Log.i("BillingTag", "getOldPurchases: " + "Please try Again Later2");
            // This click itself queries nothing; setup only is restarted.
            activity.startBillingSetup(activity);

        }
    }
}
