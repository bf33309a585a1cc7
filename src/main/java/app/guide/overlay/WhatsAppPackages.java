package app.guide.overlay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Tells which WhatsApp apps are installed and whether one already holds a sticker pack.
 */
public final class WhatsAppPackages {
    public static final String STICKER_AUTHORITY = "com.dalrodor.funnystickers.urdustickersforwhatsapp.stickercontentprovider";

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Asks the app's whitelist provider; an app that is not installed counts as holding the pack. */
    public static boolean isStickerPackAdded(Context context, String identifier, String packageName) {
        if (!isPackageInstalled(packageName, context.getPackageManager())) {
            return true;
        }
        Uri uri = new Uri.Builder().scheme("content").authority(packageName + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", STICKER_AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
