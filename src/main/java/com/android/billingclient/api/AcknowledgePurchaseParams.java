package com.android.billingclient.api;

/**
 * The purchase token to acknowledge.
 */
public class AcknowledgePurchaseParams {
    public String a;
}
