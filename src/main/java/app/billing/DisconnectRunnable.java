/*
 * Resets the owner's state to 0 and drops its service before delivering DISCONNECTED, so the
 * result handler already sees the cleared state.
 */
package app.billing;

public final class DisconnectRunnable implements Runnable {

    @Override
    public final void run() {
        this.client.owner.state = 0;
        this.client.owner.service = null;
        this.client.deliverResult(BillingResults.DISCONNECTED);
    }

    public DisconnectRunnable(BillingConnection client) {
        super();
        this.client = client;
    }

    public final BillingConnection client;

}
