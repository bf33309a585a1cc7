/*
 * A menu row with an icon and a title, inflated from item_option. bind writes both and picks the
 * title colour from the selected flag, which OptionAdapter's click handler sets.
 */
package app.menu;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.R;

public class TextMenuItem extends MenuItem<TextMenuItem.TextItemViewHolder> {

    public Drawable icon;
    public String title;

    /**
     * Both colours default to 0, fully transparent, until assigned.
     */
    public int selectedColor;
    public int normalColor;

    public TextMenuItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public void bind(TextItemViewHolder holder) {
        holder.titleView.setText(title);
        holder.iconView.setImageDrawable(icon);

        holder.titleView.setTextColor(this.selected ? selectedColor : normalColor);

        // ImageView.setColorFilter(int) uses SRC_ATOP, so a transparent colour replaces any
        // earlier filter and leaves the icon's own colours showing.
        holder.iconView.setColorFilter(Color.TRANSPARENT);
    }

    @Override
    public TextItemViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_option, parent, false);

        return new TextItemViewHolder(view);
    }

    public static class TextItemViewHolder extends OptionAdapter.OptionViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public TextItemViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused on every bind.
            iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
        }
    }
}
