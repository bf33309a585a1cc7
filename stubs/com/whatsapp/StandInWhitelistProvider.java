// Stand-in for WhatsApp's sticker whitelist content provider
// (<package>.provider.sticker_whitelist_check, path is_whitelisted): WhatsApp is not on this host.
// It answers in column result whether it holds the pack of the query's authority and identifier.
package com.whatsapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public class StandInWhitelistProvider extends ContentProvider {
    private final Set<String> packs = new HashSet<>();

    /** Holds the pack from now on, as when WhatsApp has added it. */
    public void add(String authority, String identifier) {
        packs.add(authority + "/" + identifier);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!"is_whitelisted".equals(uri.getLastPathSegment())) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
        String pack = uri.getQueryParameter("authority") + "/" + uri.getQueryParameter("identifier");
        cursor.addRow(new Object[]{packs.contains(pack) ? 1 : 0});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
