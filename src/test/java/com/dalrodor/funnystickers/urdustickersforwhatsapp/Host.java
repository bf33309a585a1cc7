package com.dalrodor.funnystickers.urdustickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.android.vending.billing.StandInBillingService;
import com.whatsapp.StandInWhitelistProvider;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The host's part: registers the stand-ins with Robolectric and follows the app from screen to screen. */
final class Host {
    static final ComponentName PLAY_BILLING = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");

    /** The lifetime product, as the Play Store's catalogue lists it. */
    static JSONObject lifetimeProduct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return new JSONObject().put("productId", app.getString(R.string.purchaseKey)).put("type", "inapp")
                .put("price", "$1.99").put("price_currency_code", "USD").put("description", "Lifetime premium");
    }

    static StandInBillingService playStore() throws Exception {
        return new StandInBillingService(RuntimeEnvironment.getApplication(), Collections.singletonList(lifetimeProduct()));
    }

    /** A device with the Play Store whose billing service binds to the given binder. */
    static <T extends StandInBillingService> T installPlayStore(T service) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(PLAY_BILLING);
        shadowOf(app.getPackageManager()).addIntentFilterForService(PLAY_BILLING, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(PLAY_BILLING, service);
        return service;
    }

    /** An installed WhatsApp app with its whitelist provider. */
    static StandInWhitelistProvider installWhatsApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ProviderInfo provider = new ProviderInfo();
        provider.authority = packageName + ".provider.sticker_whitelist_check";
        return Robolectric.buildContentProvider(StandInWhitelistProvider.class).create(provider).get();
    }

    /** Opens the pack list as the app does, from FirstProgressActivity. */
    static StickerPackListActivity openList() throws InterruptedException {
        StickerPackListActivity list = follow(Robolectric.buildActivity(FirstProgressActivity.class).setup().get(), StickerPackListActivity.class);
        settle();
        return list;
    }

    /** Runs the main looper until the billing threads have answered and nothing is left to run. */
    static void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 10; ) {
            Thread.sleep(10);
            boolean working = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(thread -> thread.getName().startsWith("PlayBillingLibrary-") && thread.getState() == Thread.State.RUNNABLE);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && !working ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the screen that the given one opened last. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
