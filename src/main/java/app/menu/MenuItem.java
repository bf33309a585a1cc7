/*
 * One drawer menu row that creates its own view holder, binds into it and tracks whether it is
 * selected.
 */
package app.menu;

import android.view.ViewGroup;

public abstract class MenuItem<T extends OptionAdapter.OptionViewHolder> {
    public boolean selected;

    public abstract void bind(T holder);
    public abstract T createViewHolder(ViewGroup parent);
}
