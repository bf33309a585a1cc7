/*
 * Robolectric tests of the app's screens: the splash moving on when its ad fails, the pack list's
 * rows and sticker previews, the drawer menu, resuming an update in progress, and the exit dialog.
 * Most tests start from Host.openList, drive views with performClick and read the next started
 * activity from the activity shadow. Because the drawer moves only as frames are drawn, animate
 * draws the decor view while it advances the main looper.
 */
package com.dalrodor.funnystickers.urdustickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.ui.Splash;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.SplashFullScreenCallback;
import app.ads.SplashInterstitialLoadCallback;
import app.guide.overlay.ImageUriHelper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the drawer's animation: it moves as the window is drawn. */
    private static void animate(Activity activity) {
        // Nothing is shown, so a 1x1 bitmap is enough for the draws that move the drawer; twenty
        // 50 ms steps advance the main looper by one second in all.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashGoesStraightOnWhenTheAdFailsToLoadOrToShow() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle();
        // After a load failure, the splash must still wait out SPLASH_TIME_MS before moving on to
        // FirstProgressActivity.
        new SplashInterstitialLoadCallback(splash).onAdFailedToLoad(new LoadAdError(3, "no fill"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.SPLASH_TIME_MS));
        assertEquals(FirstProgressActivity.class.getName(), nextScreen(splash));

        Splash shown = Robolectric.buildActivity(Splash.class).setup().get();
        // A show failure, by contrast, moves on at once and finishes the splash, with no looper
        // time passed.
        new SplashFullScreenCallback(shown).onAdFailedToShowFullScreenContent(new AdError(0, "internal error"));
        assertEquals(FirstProgressActivity.class.getName(), nextScreen(shown));
        assertTrue(shown.isFinishing());
    }

    private static RecyclerView row(StickerPackListActivity list, int position) {
        return list.stickerPackList.getChildAt(position).findViewById(R.id.sticker_packs_list_item_image_list);
    }

    @Test
    public void eachRowShowsUpToMaxPreviewCountPreviewsSpacedByTheRowWidth() throws Exception {
        StickerPackListActivity list = Host.openList();
        // With maxPreviewCount at 4, the first pack fills all four slots and the second row shows
        // three.
        assertEquals(4, list.stickerPackAdapter.maxPreviewCount);
        assertEquals(4, row(list, 0).getChildCount());
        assertEquals(3, row(list, 1).getChildCount());
        int size = list.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // The margin spreads the row's spare width over the three gaps between four previews; for
        // a 400 px row and 64 px previews it is (400 - 4 * 64) / 3 = 48, by integer division.
        assertEquals((row(list, 0).getMeasuredWidth() - 4 * size) / 3, list.stickerPackAdapter.previewMargin);
        assertTrue(list.stickerPackAdapter.previewMargin > 0);
        // The second preview carries the margin on its left, as the gap after the first.
        assertEquals(list.stickerPackAdapter.previewMargin, ((ViewGroup.MarginLayoutParams) row(list, 0).getChildAt(1).getLayoutParams()).leftMargin);
    }

    @Test
    public void aRowClickAndTheAddButtonAddTheirPack() throws Exception {
        Host.installWhatsApp("com.whatsapp");
        StickerPackListActivity list = Host.openList();
        // Clears what opening the list started, so the reads below see only the clicks' intents.
        shadowOf(list).clearNextStartedActivities();
        list.stickerPackList.getChildAt(0).performClick();
        // A row click starts an activity for a result with the pack id; the add button on row two
        // also sends the pack's name.
        assertEquals("1", shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("sticker_pack_id"));
        list.stickerPackList.getChildAt(1).findViewById(R.id.add_button).performClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("2", intent.getStringExtra("sticker_pack_id"));
        assertEquals("Urdu Greetings", intent.getStringExtra("sticker_pack_name"));
    }

    @Test
    public void tappingAPreviewShowsItEnlargedOverTheRowUntilTappedAgain() throws Exception {
        StickerPackListActivity list = Host.openList();
        View item = list.stickerPackList.getChildAt(0);
        RecyclerView row = row(list, 0);
        SimpleDraweeView enlarged = item.findViewById(R.id.sticker_details_expanded_sticker);
        View preview = row.getChildAt(1);
        preview.performClick();
        assertEquals(View.VISIBLE, enlarged.getVisibility());
        assertEquals(View.INVISIBLE, preview.getVisibility());
        assertEquals(0.2f, row.getAlpha(), 0f);
        // The enlarged view is centred horizontally on the tapped preview, within half a pixel.
        assertEquals(preview.getX() + preview.getWidth() / 2f, enlarged.getX() + enlarged.getWidth() / 2f, 0.5f);
        // Its image controller must refer to the sticker's asset uri as ImageUriHelper builds it.
        assertTrue(enlarged.getController().toString().contains(ImageUriHelper.buildUri("asset:///stickers", "green.png").toString()));

        enlarged.performClick();
        assertEquals(View.INVISIBLE, enlarged.getVisibility());
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(1f, row.getAlpha(), 0f);

        // Tapping the same preview twice shows it enlarged and then hides it again.
        preview.performClick();
        preview.performClick();
        assertEquals(View.INVISIBLE, enlarged.getVisibility());
    }

    private static TextView title(RecyclerView options, int position) {
        return options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title);
    }

    @Test
    public void theDrawerMenuOpensItsTargetsAndCloses() throws Exception {
        StickerPackListActivity list = Host.openList();
        list.findViewById(R.id.menu_button).performClick();
        animate(list);
        assertTrue(list.drawerLayout.isDrawerOpen(GravityCompat.START));
        RecyclerView options = list.findViewById(R.id.option_list);
        assertEquals("Rate us", title(options, 0).getText().toString());
        assertEquals("Blog", title(options, 3).getText().toString());

        shadowOf(list).clearNextStartedActivities();
        List<String> opened = new ArrayList<>();
        // Each of the four items must close the drawer and start one activity. A share chooser
        // carries its text inside EXTRA_INTENT, while the other items carry a uri. The drawer is
        // reopened without animation for the next item.
        for (int position = 0; position < 4; position++) {
            options.getChildAt(position).performClick();
            animate(list);
            assertFalse(list.drawerLayout.isDrawerOpen(GravityCompat.START));
            Intent intent = shadowOf(list).getNextStartedActivity();
            opened.add(intent.getAction().equals(Intent.ACTION_CHOOSER)
                    ? ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT) : intent.getDataString());
            list.drawerLayout.openDrawer(GravityCompat.START, false);
        }
        assertEquals("market://details?id=" + list.getPackageName(), opened.get(0));
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Publisher", opened.get(1));
        assertEquals("https://play.google.com/store/apps/details?id=" + list.getPackageName(), opened.get(2));
        assertEquals("https://blog.example/2021/03/urdu-stickers-for-whatsapp.html", opened.get(3));
        // The Blog item at position 3 uses the primary color, while the others use menu_text.
        assertEquals(list.getColor(R.color.primary), title(options, 3).getCurrentTextColor());
        assertEquals(list.getColor(R.color.menu_text), title(options, 2).getCurrentTextColor());

        // Position 4 is a 24 dp spacer: clicking it neither closes the drawer nor starts anything,
        // and the Blog item keeps its color.
        View spacer = options.getChildAt(4);
        assertEquals((int) (24 * list.getResources().getDisplayMetrics().density), spacer.getHeight());
        spacer.performClick();
        animate(list);
        assertTrue(list.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getColor(R.color.primary), title(options, 3).getCurrentTextColor());
    }

    @Test
    public void anUpdateInProgressIsResumed() throws Exception {
        StickerPackListActivity list = Host.openList();
        List<Integer> flows = new ArrayList<>();
        // Records the request code of each update flow that the screen starts, while still running
        // the fake's own flow.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(list) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
                flows.add(requestCode);
                return super.startUpdateFlowForResult(info, type, activity, requestCode);
            }
        };
        list.appUpdateManager = updates;
        // With no update known, resuming starts no flow.
        list.onResume();
        idle();
        assertTrue(flows.isEmpty());

        // The test itself starts an immediate update to version code 2 and accepts it, which
        // leaves an update in progress; the next onResume must start the flow again, with request
        // code 999.
        updates.setUpdateAvailable(2);
        updates.startUpdateFlowForResult(updates.getAppUpdateInfo().getResult(), AppUpdateType.IMMEDIATE, list, 1);
        updates.userAcceptsUpdate();
        list.onResume();
        idle();
        assertEquals(999, (int) flows.get(flows.size() - 1));
    }

    @Test
    public void backAsksToConfirmTheExit() throws Exception {
        StickerPackListActivity list = Host.openList();
        // Back opens a confirmation dialog: its negative button keeps the screen open, and its
        // positive button finishes it.
        list.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(list.isFinishing());

        list.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(list.isFinishing());
    }
}
