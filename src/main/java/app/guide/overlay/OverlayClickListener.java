/*
 * Click handler that closes its overlay's enlarged preview through hide, whichever view was
 * tapped.
 */
package app.guide.overlay;

import android.view.View;

public final class OverlayClickListener implements View.OnClickListener {
    public final GuideOverlay overlay;

    public OverlayClickListener(GuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View view) {
        this.overlay.hide();
    }
}
