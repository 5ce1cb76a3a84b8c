package com.mellerio.zhimian;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The gallery a user picks from: a content provider whose items resolve, through the DATA column
 * the screens read, to files written on the device's storage.
 */
public class PickedFiles extends ContentProvider {
    static final String AUTHORITY = "zhimian.test.picked";

    /** Writes a small file with this name and returns the Uri a gallery pick would hand back. */
    public static Uri pick(String name) throws IOException {
        Robolectric.setupContentProvider(PickedFiles.class, AUTHORITY);
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("picture " + name).getBytes("UTF-8"));
        }
        return Uri.parse("content://" + AUTHORITY + "/" + Uri.encode(file.getPath()));
    }

    /** The Uri of an item the gallery has no file for: its query finds no row. */
    public static Uri pickWithoutFile() throws IOException {
        pick("none");
        return Uri.parse("content://" + AUTHORITY + "/");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        if (uri.getLastPathSegment() != null) {
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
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
