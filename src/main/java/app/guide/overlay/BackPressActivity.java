/*
 * Base activity whose toolbar up arrow behaves like the back button.
 */
package app.guide.overlay;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BackPressActivity extends AppCompatActivity {
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true reports the up navigation as handled.
        return true;
    }
}
