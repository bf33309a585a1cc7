/*
 * After each layout pass, measures the preview row of the first visible pack card and sizes the
 * adapter's previews to fit it. It sets how many icons to show (1 to 4) and the gap between them,
 * and redraws the adapter only when the count changes.
 */
package app.guide.overlay;

import android.view.ViewTreeObserver;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.R;
import com.dalrodor.funnystickers.urdustickersforwhatsapp.StickerPackListActivity;

public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StickerPackListActivity activity;

    public PreviewLayoutListener(StickerPackListActivity stickerPackListActivity) {
        this.activity = stickerPackListActivity;
    }

    @Override
    public final void onGlobalLayout() {
        int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // Null when the first visible position has no bound holder yet, for example while the list
        // is empty; then nothing is changed.
        StickerPackViewHolder stickerPackViewHolder = (StickerPackViewHolder) activity.stickerPackList.findViewHolderForAdapterPosition(activity.layoutManager.findFirstVisibleItemPosition());
        if (stickerPackViewHolder != null) {
            int measuredWidth = stickerPackViewHolder.imageRowView.getMeasuredWidth();
            // Example: a 900px row with 200px icons gives 4; a 150px row gives 0, raised to 1; a
            // 2000px row gives 10, capped at 4.
            int previewCount = Math.min(Math.max(measuredWidth / dimensionPixelSize, 1), 4);
            // Leftover width is split into three gaps, for example (900 - 4 * 200) / 3 = 33.
            int margin = (measuredWidth - (dimensionPixelSize * previewCount)) / 3;
            StickerPackAdapter stickerPackAdapter = activity.stickerPackAdapter;
            stickerPackAdapter.previewMargin = margin;
            // A margin change alone does not trigger a redraw.
            if (previewCount != stickerPackAdapter.maxPreviewCount) {
                stickerPackAdapter.maxPreviewCount = previewCount;
                stickerPackAdapter.notifyDataSetChanged();
            }
        }
    }
}
