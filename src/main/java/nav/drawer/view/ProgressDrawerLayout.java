/*
 * Maps ProgressController's continuous progress onto DrawerLayout's two-state open and close of
 * the start-side drawer, so a partial value such as 0.3 opens it fully and only 0 or less closes
 * it.
 */
package nav.drawer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The list screen's drawer; any progress above 0 opens its start drawer.
 */
public class ProgressDrawerLayout extends DrawerLayout implements ProgressController {
    public ProgressDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void changeProgress(boolean animated, float progress) {
        if (progress > 0f) {
            openDrawer(GravityCompat.START, animated);
        } else {
            closeDrawer(GravityCompat.START, animated);
        }
    }
}
