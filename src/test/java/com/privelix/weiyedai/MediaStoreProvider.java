/*
 * Stands in for the device's media store when a test registers it under the media authority. Every
 * query returns one row with a single DATA column holding the static path, whatever URI,
 * projection or selection is asked for. Every type lookup answers video/mp4, and insert, delete
 * and update change nothing.
 */
package com.privelix.weiyedai;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The device's media store: the picked video's row names the file the test wrote. */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Set by a test before a URI is resolved. Each query reads it at that moment, so a later
     * change is seen by the next query, and a null path gives a row holding null.
     */
    public static String path;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
        cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
