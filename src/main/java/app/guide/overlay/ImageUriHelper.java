/*
 * Adds path to baseUrl as one encoded path segment.
 */
package app.guide.overlay;

import android.net.Uri;

public final class ImageUriHelper {
    public static Uri buildUri(String baseUrl, String path) {
        return Uri.parse(baseUrl).buildUpon().appendPath(path).build();
    }
}
