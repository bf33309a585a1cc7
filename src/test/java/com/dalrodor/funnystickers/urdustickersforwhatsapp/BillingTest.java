/*
 * Tests in-app billing on the pack list screen under Robolectric. Host.installPlayStore binds a
 * Store, a StandInBillingService subclass that lists one lifetime product, as the Play Store
 * billing service. Host.openList walks the app to StickerPackListActivity, and Host.settle runs
 * the main looper until the billing threads fall quiet. The tests then read the activity's billing
 * fields, its static badge and ad views, the default shared preferences and the log, and two tests
 * drive BillingManager directly. A purchase owned before openList is found by setup; one owned
 * after it is first seen through the badge's purchase flow.
 */
package com.dalrodor.funnystickers.urdustickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.vending.billing.StandInBillingService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.ads.InAppPurchaseModel;
import app.billing.BillingConnection;
import app.billing.BillingManager;
import app.billing.BillingResult;
import app.billing.ConnectionListener;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /** The Play Store stand-in, to which the test alone adds an owned purchase. */
    static class Store extends StandInBillingService {
        /**
         * Counts acknowledgePurchase calls so tests can check that a purchase is acknowledged
         * exactly once, or not at all.
         */
        int acknowledgements;

        Store() throws Exception {
            super(RuntimeEnvironment.getApplication(), Collections.singletonList(Host.lifetimeProduct()));
        }

        /**
         * Adds an unacknowledged purchase of the app's purchaseKey product, with the given state,
         * to the service's owned list; the tests pass 0 for a paid purchase and 4 for a pending
         * one. Returns this so it can be chained after the constructor.
         */
        Store own(int purchaseState) throws Exception {
            owned.add(new JSONObject().put("productId", RuntimeEnvironment.getApplication().getString(R.string.purchaseKey))
                    .put("purchaseToken", "token-1").put("purchaseState", purchaseState).put("acknowledged", false));
            return this;
        }

        @Override
        public Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
            // The count rises before delegating, so it also covers calls that the parent rejects.
            acknowledgements++;
            return super.acknowledgePurchase(apiVersion, packageName, purchaseToken, extraParams);
        }
    }

    @Test
    public void withoutPlayStoreBillingIsUnavailable() throws Exception {
        StickerPackListActivity list = Host.openList();
        // No Play Store was installed, so the binding fails; the manager is expected back at state
        // 0 with no products listed.
        assertFalse(list.billingReady);
        assertEquals(0, ((BillingManager) list.billingClient).state);
        assertTrue(list.skuDetailsList.isEmpty());
    }

    @Test
    public void setupFillsTheInAppProductOnly() throws Exception {
        Host.installPlayStore(new Store());
        StickerPackListActivity list = Host.openList();
        assertTrue(list.billingReady);
        // Expects exactly one model built from the catalogue entry: id, price, an empty third
        // field, currency, description and an empty sixth field.
        assertEquals(Collections.singletonList(new InAppPurchaseModel("lifetime_premium", "$1.99", "", "USD", "Lifetime premium", "")), list.skuDetailsList);
        assertFalse(list.isPremium);
    }

    @Test
    public void anOwnedPurchaseIsRestoredAtStart() throws Exception {
        // The purchase exists before the screen opens, so setup alone must find it, turn premium
        // on and persist the inApp flag.
        Host.installPlayStore(new Store().own(0));
        StickerPackListActivity list = Host.openList();
        assertTrue(list.isPremium);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(list).getBoolean("inApp", false));
    }

    /**
     * Set by clickBadge so the purchase tests can read the acknowledgement count of the service
     * that the screen bound to.
     */
    private Store store;

    /** Clicks the badge of a ready list screen; a purchase state given is paid meanwhile. */
    private StickerPackListActivity clickBadge(Integer purchaseState) throws Exception {
        store = Host.installPlayStore(new Store());
        StickerPackListActivity list = Host.openList();
        // Owning the purchase only after openList means setup saw nothing owned, so the badge's
        // purchase flow is what finds it.
        if (purchaseState != null) {
            store.own(purchaseState);
        }
        StickerPackListActivity.proBadge.performClick();
        // The click hands work to billing threads, so settle waits for them and for the main
        // looper before the caller asserts.
        Host.settle();
        return list;
    }

    @Test
    public void anUnpaidPurchaseIsCancelled() throws Exception {
        // With nothing owned, the purchase flow ends as a user cancel, which the test reads from
        // the BillingTag log; the badge stays visible.
        StickerPackListActivity list = clickBadge(null);
        assertTrue(ShadowLog.getLogsForTag("BillingTag").stream().anyMatch(log -> log.msg.endsWith("User Cancelled")));
        assertFalse(list.isPremium);
        assertEquals(View.VISIBLE, StickerPackListActivity.proBadge.getVisibility());
    }

    @Test
    public void aPaidPurchaseMakesPremiumAndIsAcknowledgedOnce() throws Exception {
        StickerPackListActivity list = clickBadge(0);
        assertTrue(list.isPremium);
        assertEquals(View.GONE, StickerPackListActivity.proBadge.getVisibility());
        assertEquals(View.GONE, StickerPackListActivity.adFrame.getVisibility());
        // Exactly one acknowledgement is expected for the paid purchase, and the premium flag is
        // persisted.
        assertEquals(1, store.acknowledgements);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(list).getBoolean("inApp", false));
    }

    @Test
    public void aPendingPurchaseGivesNoPremium() throws Exception {
        StickerPackListActivity list = clickBadge(4);
        assertFalse(list.isPremium);
        assertEquals(0, store.acknowledgements);
    }

    @Test
    public void theBadgeStartsTheSetupAgainWhenNotReady() throws Exception {
        // The screen opens before the Play Store exists, so its setup fails; installing it
        // afterwards and clicking the badge must retry setup and reach ready.
        StickerPackListActivity list = Host.openList();
        Host.installPlayStore(new Store());
        StickerPackListActivity.proBadge.performClick();
        Host.settle();
        assertTrue(list.billingReady);
    }

    @Test
    public void aSetupThatTakesTooLongIsReportedDisconnected() throws Exception {
        // Built with nulls apart from a flag and the context; the test wires in its own connection
        // so every setup response code lands in results.
        BillingManager manager = new BillingManager(null, true, RuntimeEnvironment.getApplication(), null);
        List<Integer> results = new ArrayList<>();
        manager.g = new BillingConnection(manager, new ConnectionListener() {
            @Override
            public void onSetupFinished(BillingResult billingResult) {
                results.add(billingResult.responseCode);
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
        // State is set to 1 by hand before the service connects, and the test expects it back at 0
        // afterwards.
        manager.state = 1;
        manager.g.onServiceConnected(Host.PLAY_BILLING, new Store() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                try {
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    return 6;
                }
                return 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Host.settle();
        assertEquals(0, manager.state);
        assertNull(manager.service);
        // -1 is the disconnected response: the manager must drop its service and report that code
        // to the listener.
        assertTrue(results.contains(-1));
    }

    @Test
    public void billingThreadsAreNumbered() throws Exception {
        BillingManager manager = new BillingManager(null, true, RuntimeEnvironment.getApplication(), null);
        // The barrier lets neither task finish until both are running, so a single thread cannot
        // serve both calls and two numbered threads must exist. The 5-second await fails the test
        // instead of hanging if the second task never starts.
        CyclicBarrier both = new CyclicBarrier(2);
        Callable<String> name = () -> {
            both.await(5, TimeUnit.SECONDS);
            return Thread.currentThread().getName();
        };
        Future<String> first = manager.f(name, 5000L, null, manager.c), second = manager.f(name, 5000L, null, manager.c);
        // Compared as sets, since which future gets which thread is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("PlayBillingLibrary-1", "PlayBillingLibrary-2")), new HashSet<>(Arrays.asList(first.get(), second.get())));
    }

    @Test
    public void productModelsCompareAllSixFieldsNullsIncluded() {
        InAppPurchaseModel empty = new InAppPurchaseModel(null, null, null, null, null, null);
        assertEquals(empty, new InAppPurchaseModel(null, null, null, null, null, null));
        assertEquals(0, empty.hashCode());
        // All-null fields hash to 0, and "a" hashes to 97, so in the sixth field it gives 97 and
        // in the first it is multiplied by 31 five times. 97 * 31^5 is 2,777,027,647, past
        // Integer.MAX_VALUE; the expected value is computed in int, so it wraps exactly as
        // hashCode does.
        assertEquals(97, new InAppPurchaseModel(null, null, null, null, null, "a").hashCode());
        assertEquals(97 * 31 * 31 * 31 * 31 * 31, new InAppPurchaseModel("a", null, null, null, null, null).hashCode());
        assertNotEquals(empty, new InAppPurchaseModel(null, null, null, null, "a", null));
        // Models that differ only in the last field, here P1Y against P1M, must not be equal.
        assertNotEquals(new InAppPurchaseModel("a", "1", "", "USD", "d", "P1Y"), new InAppPurchaseModel("a", "1", "", "USD", "d", "P1M"));
        assertNotEquals(empty, null);
    }
}
