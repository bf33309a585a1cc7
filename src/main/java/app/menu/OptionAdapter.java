/*
 * Shows a list of MenuItem rows in a RecyclerView, using each distinct item class as one view
 * type. The constructor numbers the classes in order of first appearance and keeps the first item
 * of each as a prototype. onCreateViewHolder asks that prototype for a holder, and getItemViewType
 * maps each row back through its class. Every holder points back at the adapter. Its click handler
 * moves the single selection to the tapped row, then starts an action chosen by row position.
 */
package app.menu;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import nav.drawer.view.ProgressController;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.StickerPackListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
    public List<MenuItem> items;

    public Map<Class<? extends MenuItem>, Integer> viewTypes;

    /**
     * Keyed by view type, the prototype creates holders for every row of its class but binds none
     * of them.
     */
    public SparseArray<MenuItem> prototypes;

    public interface OptionListener {

    }

    /**
     * Must be a StickerPackListActivity when set, since onClick casts it to one; while it is null,
     * a click only changes the selection.
     */
    public OptionListener listener;

    public OptionAdapter(List<MenuItem> items) {
        this.items = items;

        viewTypes = new HashMap<>();
        prototypes = new SparseArray<>();

        // Example: items [Text, Spacer, Text] give Text type 0 and Spacer type 1, with the first
        // Text as prototype 0.
        int typeCount = 0;
        for (MenuItem item : items) {
            if (!viewTypes.containsKey(item.getClass())) {
                viewTypes.put(item.getClass(), typeCount);
                prototypes.put(typeCount, item);

                typeCount += 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        items.get(position).bind(holder);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionViewHolder holder = prototypes.get(viewType).createViewHolder(parent);
        // The back reference lets the click handler read the items and listener and post change
        // notices.
        holder.adapter = this;

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Unboxes the type stored for the row's class, so every row's class must have been
        // registered by the constructor.
        return viewTypes.get(items.get(position).getClass());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract static class OptionViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public OptionAdapter adapter;

        public OptionViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is no longer bound to a position, for example during
            // removal, and the click is dropped.
            final int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;

            MenuItem me = adapter.items.get(pos);
            // Spacer rows never become selected and start no action.
            if (me instanceof SpacerMenuItem) return;

            // Clears the first selected row found and stops, which keeps one selection as long as
            // only this handler sets the flags. Example: row 2 selected, tap row 4, and row 2 is
            // cleared and rebound before row 4 is set. Tapping the selected row clears it and sets
            // it again.
            for (int i = 0; i < adapter.items.size(); i++) {
                MenuItem item = adapter.items.get(i);
                if (item.selected) {
                    item.selected = false;

                    adapter.notifyItemChanged(i);
                    break;
                }
            }

            // Update the current
            me.selected = true;
            adapter.notifyItemChanged(pos);

            if (adapter.listener != null) {
                // Actions go by adapter position, so spacer rows count toward the index. Every
                // branch ends with changeProgress(true, 0.0f) on the activity's drawerLayout,
                // which must implement ProgressController.
                if (pos == 0) {
                    StickerPackListActivity stickerPackListActivity = (StickerPackListActivity) adapter.listener;

                    final String appPackageName = stickerPackListActivity.getPackageName(); // getPackageName() from Context or Activity object
                    // Opens the store page for this app's own package through a market: URI.
                    stickerPackListActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    ProgressController controller = ((ProgressController) stickerPackListActivity.drawerLayout);
                    controller.changeProgress(true, 0.0f);

                } else if (pos == 1) {

                    StickerPackListActivity stickerPackListActivity = (StickerPackListActivity) adapter.listener;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
                    stickerPackListActivity.startActivity(i);

                    ProgressController controller = ((ProgressController) stickerPackListActivity.drawerLayout);
                    controller.changeProgress(true, 0.0f);

                } else if (pos == 2) {
                    StickerPackListActivity stickerPackListActivity = (StickerPackListActivity) adapter.listener;

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // Shares this app's store link as plain text through a chooser.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + stickerPackListActivity.getPackageName()
                    );

                    Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                    stickerPackListActivity.startActivity(shareIntent);

                    ProgressController controller = ((ProgressController) stickerPackListActivity.drawerLayout);
                    controller.changeProgress(true, 0.0f);

                }

                else if (pos == 3) {
                    String url = "https://blog.example/2021/03/urdu-stickers-for-whatsapp.html";
                    StickerPackListActivity stickerPackListActivity = (StickerPackListActivity) adapter.listener;

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    stickerPackListActivity.startActivity(i);

                    ProgressController controller = ((ProgressController) stickerPackListActivity.drawerLayout);
                    controller.changeProgress(true, 0.0f);

                } else {
                    // Rows from position 4 on start nothing and only call changeProgress.
                    StickerPackListActivity stickerPackListActivity = (StickerPackListActivity) adapter.listener;

                    ProgressController controller = ((ProgressController) stickerPackListActivity.drawerLayout);
                    controller.changeProgress(true, 0.0f);
                }

            }
        }
    }
}
