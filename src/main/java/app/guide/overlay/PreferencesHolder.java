/*
 * Fetches the default SharedPreferences for the given context once, at construction, and exposes
 * them; the activity keeps its "inApp" premium flag in that same store.
 */
package app.guide.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesHolder {
    public final SharedPreferences prefs;

    public PreferencesHolder(Context appContext) {
        super();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkNotNullExpressionValue(preferences, "PreferenceManager.getDef\u2026edPreferences(appContext)");
        this.prefs = preferences;
    }
}
