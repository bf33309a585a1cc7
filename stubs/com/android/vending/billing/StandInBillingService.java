// Stand-in for the Play Store's billing service binder: it answers from the product catalogue it is
// given and owns no purchase, so each buy ends user-cancelled (unpaid). Only a subclass among the
// tests adds to owned, after which a buy of that product succeeds and getPurchases lists it.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers from the given catalogue and the owned list with fixed results: billing is reported
 * supported whatever the api version or type, signatures are empty strings, and the continuation
 * token is ignored, with none returned.
 */
public class StandInBillingService extends IInAppBillingService.Stub {
    private static final int OK = 0, USER_CANCELED = 1, ITEM_NOT_OWNED = 8;
    private final Context context;
    private final List<JSONObject> catalogue;
    protected final List<JSONObject> owned = new ArrayList<>();

    /** catalogue: product details in Play's JSON, each with productId and type. */
    public StandInBillingService(Context context, List<JSONObject> catalogue) {
        this.context = context;
        this.catalogue = catalogue;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        List<String> wanted = skusBundle.getStringArrayList(ITEM_ID_LIST);
        ArrayList<String> details = new ArrayList<>();
        for (JSONObject product : catalogue) {
            if (type.equals(product.optString("type")) && wanted.contains(product.optString("productId"))) {
                details.add(product.toString());
            }
        }
        Bundle response = answer(OK);
        response.putStringArrayList(DETAILS_LIST, details);
        return response;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        // Unlike Play, whose buy intent opens its purchase screen, this buy intent is a broadcast
        // that carries the outcome at once: the owned purchase, or user-cancelled.
        Intent outcome = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(packageName);
        Bundle purchases = purchases(sku, type);
        outcome.putExtras(purchases.getStringArrayList(INAPP_PURCHASE_DATA_LIST).isEmpty() ? answer(USER_CANCELED) : purchases);
        Bundle response = answer(OK);
        response.putParcelable(BUY_INTENT, PendingIntent.getBroadcast(context, 0, outcome,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return response;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        return purchases(null, type);
    }

    @Override
    public Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        for (JSONObject purchase : owned) {
            if (purchaseToken.equals(purchase.optString("purchaseToken"))) {
                try {
                    purchase.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return answer(OK);
            }
        }
        return answer(ITEM_NOT_OWNED);
    }

    /** The owned purchases of the type (and of the sku, when one is given). */
    private Bundle purchases(String sku, String type) {
        ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (JSONObject purchase : owned) {
            String productId = purchase.optString("productId");
            if ((sku == null || sku.equals(productId)) && type.equals(typeOf(productId))) {
                skus.add(productId);
                data.add(purchase.toString());
                signatures.add("");
            }
        }
        Bundle response = answer(OK);
        response.putStringArrayList(INAPP_PURCHASE_ITEM_LIST, skus);
        response.putStringArrayList(INAPP_PURCHASE_DATA_LIST, data);
        response.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, signatures);
        return response;
    }

    private String typeOf(String productId) {
        for (JSONObject product : catalogue) {
            if (productId.equals(product.optString("productId"))) {
                return product.optString("type");
            }
        }
        return null;
    }

    private static Bundle answer(int responseCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, responseCode);
        return bundle;
    }
}
