/*
 * Completes setup once Android binds the billing service. It stores the service interface on the
 * owner and checks billing support on a billing thread through owner.f, with a 30 s limit. It then
 * writes the outcome into the owner's state, k and service fields. deliverResult hands results to
 * the listener by posting to the owner's main-thread handler. A disconnect clears the same three
 * fields before it tells the listener.
 */
package app.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import b.d.b.a.h.g.a;

/**
 * The connection to the Play Store billing service: checks billing support once bound and hands the
 * setup result to the listener on the main thread.
 */
public final class BillingConnection implements ServiceConnection {
    public final BillingManager owner;
    private final ConnectionListener listener;

    public BillingConnection(BillingManager owner, ConnectionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        a.e("BillingClient", "Billing service connected.");
        owner.service = IInAppBillingService.Stub.asInterface(binder);
        // f returns null only when submitting the task throws. No check ran in that case, so
        // owner.e() builds the answer from the state as it stands.
        if (owner.f(() -> {
            int code;
            try {
                code = owner.service.isBillingSupported(9, owner.e.getPackageName(), "inapp");
            } catch (Exception ex) {
                a.f("BillingClient", "Exception while checking if billing is supported; try to reconnect " + ex);
                code = BillingResults.DISCONNECTED.responseCode;
            }
            owner.k = code == 0;
            // Code 0 gives state 2. Any other code, including DISCONNECTED after an exception,
            // gives state 0 and drops the service, so isReady stays false.
            owner.state = code == 0 ? 2 : 0;
            if (code != 0) {
                owner.service = null;
            }
            deliverResult(code == 0 ? BillingResults.OK : BillingResults.of(code));
            return null;
        }, 30000L, new DisconnectRunnable(this), owner.c) == null) {
            deliverResult(owner.e());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a.f("BillingClient", "Billing service disconnected.");
        owner.service = null;
        owner.state = 0;
        owner.k = false;
        listener.onServiceDisconnected();
    }

    public void deliverResult(BillingResult result) {
        owner.c.post(() -> listener.onSetupFinished(result));
    }
}
