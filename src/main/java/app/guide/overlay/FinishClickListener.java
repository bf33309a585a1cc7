/*
 * Dialog button listener that closes the list activity together with the activities below it in
 * its task that share its affinity.
 */
package app.guide.overlay;

import android.content.DialogInterface;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.StickerPackListActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final StickerPackListActivity activity;

    public FinishClickListener(StickerPackListActivity stickerPackListActivity) {
        this.activity = stickerPackListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finishAffinity();
    }
}
