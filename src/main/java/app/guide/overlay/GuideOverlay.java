/*
 * Adapter for one pack's horizontal preview row. Each sticker is loaded from the pack's baseUrl
 * with its path appended. Each bound cell gets a GuideClickListener holding its position and
 * holder. targetView, left and top are public state that this class does not write. hide restores
 * the row: it hides imageView, shows targetView again if set, and puts the row's alpha back to 1.
 */
package app.guide.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The previews of a pack's row; a tapped preview is shown enlarged over the row in imageView.
 */
public final class GuideOverlay extends RecyclerView.Adapter<GuideItemHolder> {
    public final GuideData guide;
    public final SimpleDraweeView imageView;
    public final RecyclerView container;
    public final int placeholder = R.drawable.sticker_placeholder;
    public View targetView;
    public float left;
    public float top;
    private final int maxPreviewCount;
    private final int previewMargin;

    public GuideOverlay(GuideData guide, SimpleDraweeView imageView, RecyclerView container, int maxPreviewCount, int previewMargin) {
        this.guide = guide;
        this.imageView = imageView;
        this.container = container;
        this.maxPreviewCount = maxPreviewCount;
        this.previewMargin = previewMargin;
    }

    public void hide() {
        imageView.setVisibility(View.INVISIBLE);
        // targetView is null when none has been set, and then only the image and the alpha are
        // reset.
        if (targetView != null) {
            targetView.setVisibility(View.VISIBLE);
        }
        container.setAlpha(1f);
    }

    @Override
    public GuideItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuideItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_pack_list_item_image, parent, false));
    }

    /**
     * The first cell gets no left margin and later cells get previewMargin. The margin is set on
     * every bind because a recycled cell keeps the one from its last position.
     */
    @Override
    public void onBindViewHolder(GuideItemHolder holder, int position) {
        ((SimpleDraweeView) holder.previewView).setImageURI(ImageUriHelper.buildUri(guide.baseUrl, guide.pages.get(position).path));
        ((ViewGroup.MarginLayoutParams) holder.previewView.getLayoutParams()).leftMargin = position == 0 ? 0 : previewMargin;
        holder.previewView.setOnClickListener(new GuideClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        // A pack of 30 stickers with maxPreviewCount 5 shows 5, and a pack of 3 shows 3.
        return Math.min(guide.pages.size(), maxPreviewCount);
    }
}
