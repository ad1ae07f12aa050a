/*
 * An in-memory content provider that install() registers under the MediaStore authority. Each
 * table is keyed by a URI path. insert copies the values and adds an _ID from one counter.
 * rows(uri) resolves a URI whose last segment is numeric to that one row and any other URI to the
 * whole table. query, update and delete all go through rows, so an id URI touches one row and a
 * table URI touches every row in it. setPath uses this to fill in the path of a row handed out
 * earlier.
 */
package com.melrivex.ysy;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: the device's MediaStore, as rows kept in memory per table (images, video). Rows are
 * listed in the order they were added; selection and sort order are not applied.
 */
public class TestMediaProvider extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    /**
     * Ids start at 1 and are shared by both tables, so adding an image and then a video gives ids
     * 1 and 2.
     */
    private long nextId = 1;

    public static TestMediaProvider install() {
        return Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
    }

    public Uri addImage(String path) {
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, dataValues(path));
    }

    public Uri addVideo(String path) {
        return insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, dataValues(path));
    }

    /** What a camera app does with the row it was given: writes the photo's file path into it. */
    public void setPath(Uri row, String path) {
        update(row, dataValues(path), null, null);
    }

    private static ContentValues dataValues(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        return values;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection returns _ID and DATA; a requested column the row does not hold comes
        // back as null.
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows(uri)) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        // The row is a copy, so later changes to the caller's values do not alter it.
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, id);
        // Inserts are keyed by the URI's whole path, so they must target a table URI; a URI ending
        // in an id would start a separate table.
        table(uri.getPath()).add(row);
        // The returned URI is the table URI plus "/id", which rows later resolves back to this one
        // row.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> rows = rows(uri);
        for (ContentValues row : rows) {
            // putAll merges the new values into the row and keeps its _ID unless the values carry
            // one.
            row.putAll(values);
        }
        return rows.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> rows = rows(uri);
        // The matching rows are removed from the table list itself, and the count removed is
        // returned.
        table(tablePath(uri)).removeAll(rows);
        return rows.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The rows a uri names: one row for ".../media/ID", the whole table otherwise. */
    private List<ContentValues> rows(Uri uri) {
        Long id = rowId(uri);
        List<ContentValues> rows = new ArrayList<>();
        for (ContentValues row : table(tablePath(uri))) {
            if (id == null || id.equals(row.getAsLong(MediaStore.MediaColumns._ID))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Long rowId(Uri uri) {
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment counts as an id: ".../media/3" gives 3 and ".../media"
        // gives null.
        return last != null && last.matches("\\d+") ? Long.valueOf(last) : null;
    }

    private static String tablePath(Uri uri) {
        String path = uri.getPath();
        // Strips the id segment, so ".../media/3" and ".../media" name the same table.
        return rowId(uri) != null ? path.substring(0, path.lastIndexOf('/')) : path;
    }

    /**
     * Creates and stores an empty table on first access, so a query on a path never written
     * returns an empty cursor.
     */
    private List<ContentValues> table(String path) {
        List<ContentValues> table = tables.get(path);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(path, table);
        }
        return table;
    }
}
