/*
 * Handles purchase updates from billing. For each handled purchase whose product id equals the
 * activity's purchaseKey, it turns on premium, hides the pro badge and ad frame, and saves that in
 * default preferences. Then any purchase not yet acknowledged is acknowledged through the billing
 * client, and every outcome goes to AcknowledgeListener, which only logs. Cancellation and other
 * errors are only logged.
 */
package app.guide.overlay;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.billing.BillingManager;
import app.billing.BillingResults;
import app.billing.BillingTask;
import app.billing.s;
import app.billing.t;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import app.billing.BillingResult;
import com.android.billingclient.api.Purchase;
import app.billing.PurchasesUpdatedListener;
import com.dalrodor.funnystickers.urdustickersforwhatsapp.StickerPackListActivity;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class PurchaseProcessor implements PurchasesUpdatedListener {
    /**
     * Owns purchaseKey, isPremium and billingClient, while the badge and ad views are static
     * fields on StickerPackListActivity.
     */
    public final AddStickerPackActivity activity;

    public PurchaseProcessor(AddStickerPackActivity stickerPackActivity) {
        this.activity = stickerPackActivity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Log.i("BillingTag", "getOldPurchases: " + "in Listener");
        int responseCode = billingResult.responseCode;
        // Code 0 is the billing library's OK response; a null list with code 0 falls through to
        // the other-error log.
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                AcknowledgeListener acknowledgeListener = AcknowledgeListener.instance;
                // The expression yields 1 unless the raw purchaseState is 4, and a missing field
                // defaults to 1. Purchases in state 4 are skipped entirely, including
                // acknowledgment.
                if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                    // Only the first product id of the purchase is compared.
                    String sku = (String) purchase.a().get(0);
                    String purchaseKey = this.activity.purchaseKey;
                    if (Objects.equals(sku, purchaseKey)) {
                        this.activity.isPremium = true;
                        StickerPackListActivity.proBadge.setVisibility(View.GONE);
                        StickerPackListActivity.adFrame.setVisibility(View.GONE);
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
                        // Stored under the key inApp; apply() writes the change asynchronously.
                        defaultSharedPreferences.edit().putBoolean("inApp", true).apply();
                        Log.i("BillingTag", "handlePurchase: " + "premium");
                    }
                    // A missing acknowledged field counts as acknowledged, so only purchases
                    // explicitly marked false are acknowledged here.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        JSONObject purchaseJson = purchase.c;
                        // Prefers the token field and falls back to purchaseToken; optString
                        // returns an empty string, not null, when both are absent, and the
                        // empty-token check below catches that.
                        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        if (purchaseToken != null) {
                            AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams();
                            acknowledgeParams.a = purchaseToken;
                            BillingTask billingClient = this.activity.billingClient;
                            // The cast requires the activity's client to be a BillingManager; any
                            // other BillingTask throws ClassCastException here.
                            BillingManager clientImpl = (BillingManager) billingClient;
                            // Each failing branch reports a fixed result to the listener instead
                            // of throwing, so the loop moves on to the next purchase.
                            if (!clientImpl.isReady()) {
                                acknowledgeListener.onResult(BillingResults.DISCONNECTED);
                            } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                                b.d.b.a.h.g.a.f("BillingClient", "Please provide a valid purchase token.");
                                acknowledgeListener.onResult(BillingResults.DEVELOPER_ERROR);
                            } else if (!clientImpl.k) {
                                acknowledgeListener.onResult(BillingResults.FEATURE_NOT_SUPPORTED);
                            } else if (clientImpl.f(new t(clientImpl, acknowledgeParams, acknowledgeListener), 30000L, new s(acknowledgeListener), clientImpl.c) == null) {
                                acknowledgeListener.onResult(clientImpl.e());
                            }
                        } else {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                    }
                }
            }
        } else if (responseCode == 1) {
            // Code 1 is the user-canceled response, and nothing is changed.
            Log.i("BillingTag", "getOldPurchases: " + "User Cancelled");
        } else {
            Log.i("BillingTag", "getOldPurchases: " + "Other Error");
        }
    }
}
