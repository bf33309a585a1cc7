package app.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Blank row. OptionAdapter ignores clicks on it, and there is nothing to bind.
 */
public class SpacerMenuItem extends MenuItem<SpacerMenuItem.SpacerViewHolder> {
    public SpacerMenuItem(int spaceInDp) {


    }

    @Override
    public void bind(SpacerViewHolder holder) {

    }

    @Override
    public SpacerViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();

        View spacerView = new View(context);
        // The height is fixed at 48dp, converted to pixels. At density 2.0 that is 96 px.
        int spaceHeight = (int) (context.getResources().getDisplayMetrics().density * 48);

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
