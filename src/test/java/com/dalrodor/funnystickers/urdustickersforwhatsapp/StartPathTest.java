/*
 * Follows the start path, Splash then FirstProgressActivity then StickerPackListActivity, with
 * neither billing nor WhatsApp set up. It checks that the list shows the two packs from the packs
 * file, in order.
 */
package com.dalrodor.funnystickers.urdustickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.ui.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    @Test
    public void splashShowsTheAdThenTheListShowsThePacksOfThePacksFile() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the first idle the splash holds an interstitial ad, and once SPLASH_TIME_MS has
        // passed it has let go of it.
        assertNotNull(splash.interstitialAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.SPLASH_TIME_MS));
        assertNull(splash.interstitialAd);
        FirstProgressActivity progress = Host.follow(splash, FirstProgressActivity.class);
        StickerPackListActivity list = Host.follow(progress, StickerPackListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.stickerPackList.getChildCount());
        assertEquals("Funny Urdu", ((TextView) list.stickerPackList.getChildAt(0).findViewById(R.id.sticker_pack_title)).getText().toString());
        assertEquals("Urdu Greetings", ((TextView) list.stickerPackList.getChildAt(1).findViewById(R.id.sticker_pack_title)).getText().toString());
    }
}
