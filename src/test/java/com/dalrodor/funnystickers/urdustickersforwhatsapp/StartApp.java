/*
 * Walks the app from Splash to the pack list with a Play Store billing service and a WhatsApp
 * install registered. It prints the name of each screen reached, the packs that the list's adapter
 * holds with their sticker counts, and the billing state. It asserts nothing itself; Host.follow
 * fails it only if a screen opens a different next screen.
 */
package com.dalrodor.funnystickers.urdustickersforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.ui.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.guide.overlay.GuideData;

/** Starts the app from Splash with the stand-ins installed and prints each screen it reaches (not a test). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.installPlayStore(Host.playStore());
        Host.installWhatsApp("com.whatsapp");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("Splash");
        // Splash moves on only after SPLASH_TIME_MS of looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.SPLASH_TIME_MS));
        FirstProgressActivity progress = Host.follow(splash, FirstProgressActivity.class);
        System.out.println("FirstProgressActivity");
        StickerPackListActivity list = Host.follow(progress, StickerPackListActivity.class);
        // Waits for the billing threads so the billing state printed below reflects a finished
        // setup.
        Host.settle();
        System.out.println("StickerPackListActivity");
        for (GuideData pack : list.stickerPackAdapter.packs) {
            System.out.println("  pack " + pack.identifier + ": " + pack.name + " (" + pack.pages.size() + " stickers)");
        }
        System.out.println("  billingReady " + list.billingReady + ", skuDetailsList " + list.skuDetailsList);
    }
}
