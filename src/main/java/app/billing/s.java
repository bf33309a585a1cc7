package app.billing;

/**
 * Answers an acknowledge that took too long with a timeout.
 */
public final class s implements Runnable {
    private final ResultCallback callback;

    public s(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(BillingResults.TIMEOUT);
    }
}
