/*
 * A blank, full-width row of fixed height that OptionAdapter's click handler ignores.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SpacerMenuItem extends MenuItem<SpacerMenuItem.SpacerViewHolder> {
    public final int spaceInDp;

    public SpacerMenuItem(int spaceInDp) {
        this.spaceInDp = spaceInDp;
    }

    /**
     * Nothing to bind: the view is blank and its height was set once when it was created.
     */
    @Override
    public void bind(SpacerViewHolder holder) {

    }

    @Override
    public SpacerViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();

        View spacerView = new View(context);
        // The height is spaceInDp, converted to pixels. At density 2.0, 48dp is 96 px.
        int spaceHeight = (int) (context.getResources().getDisplayMetrics().density * spaceInDp);

        // Width matches the parent list; height is the pixel value computed above, truncated by
        // the int cast.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spaceHeight);
        spacerView.setLayoutParams(params);

        return new SpacerViewHolder(spacerView);
    }

    public static class SpacerViewHolder extends OptionAdapter.OptionViewHolder {
        public SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
