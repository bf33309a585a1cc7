/*
 * Click listener bound to one pack when it is created; clicks on its view pass that pack to the
 * adapter's onPackClicked.
 */
package app.guide.overlay;

import android.view.View;

public final class PackClickListener implements View.OnClickListener {
    /**
     * Adapter that handles the click, paired with the pack fixed at construction.
     */
    public final StickerPackAdapter adapter;
    public final GuideData pack;

    public PackClickListener(StickerPackAdapter stickerPackAdapter, GuideData stickerPack) {
        this.adapter = stickerPackAdapter;
        this.pack = stickerPack;
    }
    @Override
    public final void onClick(View view) {
        this.adapter.onPackClicked(this.pack);
    }
}
