/*
 * Looks up a pack row's views once, when the row is inflated, so binding only fills in content.
 * The expanded view is the large image that the overlay shows over the preview row.
 */
package app.guide.overlay;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class StickerPackViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final View addButton;
    public final RecyclerView imageRowView;
    public final SimpleDraweeView expandedView;

    public StickerPackViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        addButton = itemView.findViewById(R.id.add_button);
        imageRowView = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
        // A horizontal, non-reversed layout manager is needed before the overlay adapter set on
        // each bind can lay out its previews.
        imageRowView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        expandedView = itemView.findViewById(R.id.sticker_details_expanded_sticker);
    }
}
