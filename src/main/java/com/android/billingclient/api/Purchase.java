package com.android.billingclient.api;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingResult;

/**
 * A purchase, read from Play's JSON.
 */
public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** The purchased SKUs. */
    public ArrayList<String> a() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray productIds = c.optJSONArray("productIds");
        if (productIds != null) {
            for (int i = 0; i < productIds.length(); i++) {
                skus.add(productIds.optString(i));
            }
        } else if (c.has("productId")) {
            skus.add(c.optString("productId"));
        }
        return skus;
    }

    /** The purchases in a response of Play's, or null when it holds none that can be read. */
    public static List<Purchase> listOf(Bundle response) {
        List<String> data = response == null ? null : response.getStringArrayList(IInAppBillingService.INAPP_PURCHASE_DATA_LIST);
        if (data == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        try {
            for (String json : data) {
                purchases.add(new Purchase(json));
            }
        } catch (JSONException e) {
            return null;
        }
        return purchases;
    }

    /** The owned purchases of a type and the result of their query. */
    public static final class a {
        public final BillingResult b;
        public final List<Purchase> a;

        public a(BillingResult billingResult, List<Purchase> purchases) {
            this.b = billingResult;
            this.a = purchases;
        }
    }
}
