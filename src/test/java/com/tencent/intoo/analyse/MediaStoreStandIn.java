// Stand-in for the device's media store under Robolectric (authority "media"), which has none:
// rows a test inserts under a table's uri come back from that uri's query, with the columns asked
// for.
package com.tencent.intoo.analyse;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds every inserted row in memory for the life of the provider instance; rows are never
 * removed.
 */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * Keyed by URI path, so image and video rows live in separate lists, e.g.
     * /external/images/media and /external/video/media.
     */
    private final Map<String, List<ContentValues>> tables = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The cursor's columns are exactly the projection; selection, args and sort are not
        // applied, so rows come back in insertion order.
        MatrixCursor cursor = new MatrixCursor(projection);
        List<ContentValues> rows = tables.get(uri.getPath());
        if (rows != null) {
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A column the row never set comes back as null, e.g. DURATION for an image
                    // row.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = tables.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
        // Stores a copy, so the caller's ContentValues can change later without altering the
        // stored row.
        rows.add(new ContentValues(values));
        // The returned id is the row's position counting from one, e.g. the second image inserted
        // gets .../images/media/2.
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
