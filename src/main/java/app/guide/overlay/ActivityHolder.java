/*
 * Forwards an adapter's add-button click to the list activity, passing the pack's identifier and
 * name to its addStickerPack method.
 */
package app.guide.overlay;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.StickerPackListActivity;

public final class ActivityHolder implements StickerPackAdapter.ActivityCallback {
    /**
     * Activity that receives every forwarded click.
     */
    public final StickerPackListActivity activity;

    public ActivityHolder(StickerPackListActivity stickerPackListActivity) {
        this.activity = stickerPackListActivity;
    }

    @Override
    public final void onAddButtonClicked(GuideData pack) {
        this.activity.addStickerPack(pack.identifier, pack.name);
    }

}
