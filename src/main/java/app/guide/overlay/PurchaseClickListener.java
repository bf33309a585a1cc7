package app.guide.overlay;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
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
            ArrayList arrayList = new ArrayList(skuList);
            BillingClient billingClient = activity.billingClient;
            SkuDetailsParams skuDetailsParams = new SkuDetailsParams();
            skuDetailsParams.a = "inapp";
            skuDetailsParams.b = arrayList;
            billingClient.querySkuDetailsAsync(skuDetailsParams, new PurchasesResponseListener(activity, activity));

        } else {
            Log.i("BillingTag", "getOldPurchases: " + "Please try Again Later2");
            activity.setupBilling(activity);

        }
    }
}
