/*
 * Tests StickerPackListActivity.addStickerPack against installed WhatsApp variants, each set up by
 * Host.installWhatsApp with a whitelist provider. The add helper installs the given packages,
 * opens the list and adds pack 1, then returns the activity started for a result, or null. The
 * tests check the enable intent, the chooser and the toast. They also check what the screen does
 * when the add comes back cancelled: it logs a validation error, or shows a dialog whose buttons
 * either dismiss it or open a Play Store page.
 */
package com.dalrodor.funnystickers.urdustickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.guide.overlay.WhatsAppPackages;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppTest {
    private StickerPackListActivity list;

    private IntentForResult add(String... installed) throws Exception {
        for (String packageName : installed) {
            // Every provider is given pack 2, so pack 1, the one added, is missing from each app
            // unless a test registers it itself.
            Host.installWhatsApp(packageName).add(WhatsAppPackages.STICKER_AUTHORITY, "2");
        }
        list = Host.openList();
        shadowOf(list).clearNextStartedActivities();
        list.addStickerPack("1", "Funny Urdu");
        return shadowOf(list).getNextStartedActivityForResult();
    }

    private void assertToast() {
        assertEquals(list.getString(R.string.add_pack_fail_prompt_update_whatsapp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWhatsAppItShowsTheToast() throws Exception {
        // With no WhatsApp installed, nothing is started and the update prompt toast shows.
        assertNull(add());
        assertToast();
    }

    @Test
    public void whatsAppWithoutThePackIsAskedToEnableIt() throws Exception {
        IntentForResult started = add("com.whatsapp");
        // Request code 200 is the one that cancelled later replays into onActivityResult.
        assertEquals(200, started.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", started.intent.getAction());
        assertEquals("com.whatsapp", started.intent.getPackage());
        assertEquals("1", started.intent.getStringExtra("sticker_pack_id"));
        assertEquals(WhatsAppPackages.STICKER_AUTHORITY, started.intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Funny Urdu", started.intent.getStringExtra("sticker_pack_name"));
    }

    @Test
    public void theAppThatLacksThePackGetsIt() throws Exception {
        Host.installWhatsApp("com.whatsapp").add(WhatsAppPackages.STICKER_AUTHORITY, "1");
        // com.whatsapp already holds pack 1, so the intent targets com.whatsapp.w4b alone.
        assertEquals("com.whatsapp.w4b", add("com.whatsapp.w4b").intent.getPackage());
    }

    @Test
    public void threeAppsWithoutThePackGetAChooser() throws Exception {
        // Here three apps lack the pack, and a chooser is started instead of a targeted intent.
        assertEquals(Intent.ACTION_CHOOSER, add("com.whatsapp", "com.whatsapp.w4b", "com.gbwhatsapp").intent.getAction());
    }

    @Test
    public void everyAppHoldingThePackShowsTheToast() throws Exception {
        Host.installWhatsApp("com.whatsapp").add(WhatsAppPackages.STICKER_AUTHORITY, "1");
        Host.installWhatsApp("com.gbwhatsapp").add(WhatsAppPackages.STICKER_AUTHORITY, "1");
        // Both apps hold pack 1, so the add has no target and shows the toast.
        assertNull(add());
        assertToast();
    }

    private AlertDialog cancelled(Intent data, String... installed) throws Exception {
        add(installed);
        shadowOf(list).clearNextStartedActivities();
        // Replays a cancelled result for request 200; after the looper runs, the dialog, if any,
        // is looked up by its fragment tag.
        list.onActivityResult(200, Activity.RESULT_CANCELED, data);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("sticker_pack_not_added");
        return dialog == null ? null : (AlertDialog) dialog.getDialog();
    }

    private String playStorePage(String... installed) throws Exception {
        cancelled(null, installed).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page must be opened by an intent bound to the com.android.vending package.
        assertEquals("com.android.vending", page.getPackage());
        return page.getDataString();
    }

    @Test
    public void aValidationErrorIsLoggedWithoutDialog() throws Exception {
        assertNull(cancelled(new Intent().putExtra("validation_error", "bad tray icon"), "com.whatsapp"));
        assertTrue(ShadowLog.getLogsForTag("AddStickerPackActivity").stream().anyMatch(log -> log.msg.endsWith("bad tray icon")));
    }

    @Test
    public void aCancelShowsTheDialogWhoseOkDismissesIt() throws Exception {
        AlertDialog dialog = cancelled(null, "com.whatsapp");
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list.getSupportFragmentManager().findFragmentByTag("sticker_pack_not_added"));
    }

    @Test
    public void bothAppsGetTheDeveloperPage() throws Exception {
        // With both apps installed the link is the developer page; with only one it is that app's
        // details page over http.
        assertEquals("https://play.google.com/store/apps/developer?id=WhatsApp+Inc.", playStorePage("com.whatsapp", "com.whatsapp.w4b"));
    }

    @Test
    public void whatsAppAloneGetsItsOwnStorePage() throws Exception {
        assertEquals("http://play.google.com/store/apps/details?id=com.whatsapp", playStorePage("com.whatsapp"));
    }

    @Test
    public void businessAloneGetsItsOwnStorePage() throws Exception {
        assertEquals("http://play.google.com/store/apps/details?id=com.whatsapp.w4b", playStorePage("com.whatsapp.w4b"));
    }

    @Test
    public void withoutPlayStoreTheDialogShowsTheToast() throws Exception {
        AlertDialog dialog = cancelled(null, "com.whatsapp");
        // checkActivities(true) makes starting an intent that no installed activity handles throw,
        // as on a device without the Play Store, so the negative button falls back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getString(R.string.cannot_find_play_store), ShadowToast.getTextOfLatestToast());
    }
}
