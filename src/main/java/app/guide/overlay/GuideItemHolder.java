/*
 * Holds one preview cell; the root view itself is the preview that GuideOverlay casts to
 * SimpleDraweeView.
 */
package app.guide.overlay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GuideItemHolder extends RecyclerView.ViewHolder {
    public final View previewView;

    public GuideItemHolder(View itemView) {
        super(itemView);
        this.previewView = itemView;
    }
}
