/*
 * Runs billing requests against the bound service. Both requests first check isReady, then submit
 * a callable through f to a cached thread pool, with a timeout watchdog posted on the main-thread
 * handler c. Each callable calls the service and posts its answer through c, so listeners hear on
 * the main thread. A request that is not ready, or could not be submitted, is answered at once on
 * the caller's thread. BillingConnection writes state, service and k, and isReady reads them.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import b.b.a.a.q;
import b.d.b.a.h.g.a;

/**
 * The app's billing client: talks to the Play Store billing service on its own threads and answers
 * on the main thread.
 */
public final class BillingManager extends BillingTask {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    /**
     * Set from the binder on connect and cleared on disconnect or on a failed support check. The
     * callables call it from billing threads.
     */
    public IInAppBillingService service;
    public BillingConnection g;
    /** Whether the service can acknowledge purchases. */
    public boolean k;
    /** The library version sent with the bind intent. */
    public final String b_4;
    /**
     * Main-thread handler. Answers and timeout watchdogs are posted here, and BillingConnection
     * posts its setup result through it too.
     */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final ReceiverHolder d;
    public final Context e;
    private ExecutorService executor;

    public BillingManager(String version, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.b_4 = version != null ? version : "3.0";
        this.e = context.getApplicationContext();
        // The holder builds the receiver q around the listener. launchBillingFlow reads that
        // listener back as d.b.a.
        this.d = new ReceiverHolder(this.e, listener);
    }

    public boolean isReady() {
        // All three must hold. With any one missing, requests answer DISCONNECTED without touching
        // a thread.
        return state == 2 && service != null && g != null;
    }

    /** The result of a call that could not start. */
    public BillingResult e() {
        // Disconnected or closed gives DISCONNECTED. Any other state gives ERROR, for example
        // state 2 when the executor refused the task.
        return state == 0 || state == 3 ? BillingResults.DISCONNECTED : BillingResults.ERROR;
    }

    /** Runs the callable on a billing thread, and onTimeout if it has not finished in time. */
    public <T> Future<T> f(Callable<T> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        // Made on the first request and reused after that.
        if (executor == null) {
            executor = Executors.newCachedThreadPool(new BillingThreadFactory(this));
        }
        try {
            Future<T> future = executor.submit(callable);
            // After timeoutMs the watchdog runs on handler. If the task is still running, it is
            // interrupted and onTimeout runs on that handler's thread. A finished task leaves the
            // watchdog with nothing to do.
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    a.f("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMs);
            return future;
        } catch (Exception ex) {
            // submit can throw when the executor refuses the task. Returning null tells the caller
            // to answer at once with e().
            a.f("BillingClient", "Async task throws exception " + ex);
            return null;
        }
    }

    @Override
    public void execute(SkuQueryParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onSkuDetailsResponse(BillingResults.DISCONNECTED, null);
        } else if (TextUtils.isEmpty(params.skuType)) {
            a.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.onSkuDetailsResponse(BillingResults.DEVELOPER_ERROR, null);
        } else if (f(() -> {
            Bundle request = new Bundle();
            // Copied because the Bundle only takes an ArrayList<String>.
            request.putStringArrayList(IInAppBillingService.ITEM_ID_LIST, new ArrayList<>(params.skus));
            // A throwing getSkuDetails leaves ERROR and null. A bad details JSON keeps the
            // response's code 0 and the details read before it.
            BillingResult result = BillingResults.ERROR;
            List<SkuDetails> details = null;
            try {
                Bundle response = service.getSkuDetails(3, e.getPackageName(), params.skuType, request);
                result = BillingResults.of(response.getInt(IInAppBillingService.RESPONSE_CODE));
                if (result.responseCode == 0) {
                    details = new ArrayList<>();
                    for (String json : response.getStringArrayList(IInAppBillingService.DETAILS_LIST)) {
                        details.add(new SkuDetails(json));
                    }
                }
            } catch (Exception ex) {
                a.f("BillingClient", "querySkuDetailsAsync got an exception " + ex);
            }
            // Final copies so the posted lambda can capture them.
            BillingResult answer = result;
            List<SkuDetails> answerDetails = details;
            c.post(() -> listener.onSkuDetailsResponse(answer, answerDetails));
            return null;
        }, 30000L, () -> listener.onSkuDetailsResponse(BillingResults.TIMEOUT, null), c) == null) {
            listener.onSkuDetailsResponse(e(), null);
        }
    }

    /** Asks Play for the product's buy intent and starts it; the outcome reaches the receiver. */
    public void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        // Early failures and timeouts go to the same listener the receiver answers. A 5 s limit
        // applies here, against 30 s for the details query.
        PurchasesUpdatedListener listener = d.b.a;
        if (!isReady()) {
            listener.onPurchasesUpdated(BillingResults.DISCONNECTED, null);
        } else if (f(() -> {
            Bundle response = service.getBuyIntent(3, e.getPackageName(), skuDetails.a(), skuDetails.b.optString("type"), null);
            int code = response.getInt(IInAppBillingService.RESPONSE_CODE);
            PendingIntent buyIntent = response.getParcelable(IInAppBillingService.BUY_INTENT);
            // Sending runs on the main thread with the activity as context. Code 0 starts the buy
            // intent. Any other code is reported with no purchases, and a cancelled intent as
            // ERROR.
            c.post(() -> {
                try {
                    if (code != 0) {
                        listener.onPurchasesUpdated(BillingResults.of(code), null);
                    } else {
                        buyIntent.send(activity, 0, null);
                    }
                } catch (PendingIntent.CanceledException ex) {
                    listener.onPurchasesUpdated(BillingResults.ERROR, null);
                }
            });
            return null;
        }, 5000L, () -> listener.onPurchasesUpdated(BillingResults.TIMEOUT, null), c) == null) {
            listener.onPurchasesUpdated(e(), null);
        }
    }

    /** The PURCHASES_UPDATED receiver with the context it is registered on. */
    public static final class ReceiverHolder {
        public final Context a;
        public final q b;

        ReceiverHolder(Context context, PurchasesUpdatedListener listener) {
            this.a = context;
            this.b = new q(listener, this);
        }
    }
}
