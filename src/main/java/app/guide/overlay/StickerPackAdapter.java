/*
 * Binds each pack to a row: its title, one click listener on the whole row and one on the add
 * button, both built with the pack. It also sets a GuideOverlay on the nested preview row, which
 * shares the row's expanded image view. onPackClicked forwards a pack to the callback.
 * previewMargin and maxPreviewCount are read at bind time.
 */
package app.guide.overlay;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.R;

import java.util.List;

/**
 * Lists the sticker packs, each with its name, its add button and a row of previews.
 */
public final class StickerPackAdapter extends RecyclerView.Adapter<StickerPackViewHolder> {
    public interface ActivityCallback {
        void onAddButtonClicked(GuideData pack);
    }

    public final List<GuideData> packs;
    public final ActivityCallback callback;
    public int previewMargin;
    /**
     * Must be set before binding. Left at 0, every preview row shows no stickers.
     */
    public int maxPreviewCount;

    public StickerPackAdapter(List<GuideData> packs, ActivityCallback callback) {
        this.packs = packs;
        this.callback = callback;
    }

    public void onPackClicked(GuideData pack) {
        callback.onAddButtonClicked(pack);
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerPackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_packs_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerPackViewHolder holder, int position) {
        GuideData pack = packs.get(position);
        holder.titleView.setText(pack.name);
        holder.itemView.setOnClickListener(new PackClickListener(this, pack));
        holder.addButton.setOnClickListener(new PackSelectClickListener(this, pack));
        // A new preview adapter on each bind, so a recycled row never shows the previous pack's
        // stickers.
        holder.imageRowView.setAdapter(new GuideOverlay(pack, holder.expandedView, holder.imageRowView, maxPreviewCount, previewMargin));
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }
}
