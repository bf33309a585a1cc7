/*
 * Wraps the platform default thread factory and renames each thread it makes. The counter is an
 * AtomicInteger, so concurrent callers still get distinct numbers.
 */
package app.billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * ThreadFactory for the Google Play Billing Library which names each new thread
 * "PlayBillingLibrary-" followed by an increasing counter.
 */
public final class BillingThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory;
    public final AtomicInteger threadCount;


    public BillingThreadFactory(BillingManager manager) {
        this.defaultFactory = Executors.defaultThreadFactory();
        // Counting starts at 1, so the first thread is PlayBillingLibrary-1 and the next
        // PlayBillingLibrary-2.
        this.threadCount = new AtomicInteger(1);
    }


    @Override
    public final Thread newThread(Runnable runnable) {
        Thread th = this.defaultFactory.newThread(runnable);
        StringBuilder stringBuilder = new StringBuilder(30);
        stringBuilder.append("PlayBillingLibrary-");
        stringBuilder.append(this.threadCount.getAndIncrement());
        th.setName(stringBuilder.toString());
        return th;
    }
}
