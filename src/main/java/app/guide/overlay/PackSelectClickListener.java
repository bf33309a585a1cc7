/*
 * Holds an adapter and one pack, and on any click of its view passes that pack to the adapter's
 * onPackClicked, as PackClickListener does.
 */
package app.guide.overlay;

import android.view.View;

public final class PackSelectClickListener implements View.OnClickListener {
    public final StickerPackAdapter adapter;
    public final GuideData pack;

    public PackSelectClickListener(StickerPackAdapter stickerPackAdapter, GuideData stickerPack) {
        this.adapter = stickerPackAdapter;
        this.pack = stickerPack;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onPackClicked(this.pack);
    }
}
