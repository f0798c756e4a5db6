/*
 * Stand-in for the device's MediaStore (authority "media"), which Robolectric (the app's host here) lacks: the audio,
 * video and image files on external storage (Environment.getExternalStorageDirectory()), found by a walk of the
 * files on every query, durations and tags from ffprobe (MediaProbe). The rows sit in an in-memory SQLite table, so
 * the app's own projection, selection, selection arguments and sort order are applied as the device would.
 * Deleting a row deletes its file (as on Android 10+); "scan_file" (MediaScannerConnection) indexes one file.
 * Registered by Host.install.
 */
package com.fenrivan.ringtoned.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Query, delete, pathOf and both scan methods first re-sync an in-memory files table by walking
 * external storage recursively, skipping names that start with a dot. A file is re-read only when
 * its size or modification second changed. Query, delete and pathOf narrow rows by the Uri's table
 * segment and optional id through where(), and query and delete then apply the caller's selection.
 * The public overrides of query, delete, getType and call are synchronized, while openFile holds
 * the lock only for the path lookup.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final int NONE = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    private static final int IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int AUDIO = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
    private static final int VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, duration INTEGER, artist TEXT, artist_id INTEGER,"
                + " album TEXT, album_id INTEGER, album_artist TEXT, composer TEXT, genre TEXT, year INTEGER,"
                + " track INTEGER, bitrate INTEGER, width INTEGER, height INTEGER, resolution TEXT,"
                + " orientation INTEGER, is_music INTEGER, is_ringtone INTEGER, is_alarm INTEGER,"
                + " is_notification INTEGER, is_podcast INTEGER, is_pending INTEGER, is_trashed INTEGER,"
                + " is_favorite INTEGER, bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT,"
                + " volume_name TEXT, owner_package_name TEXT)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        sync();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        builder.appendWhere(where(uri));
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        sync();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        builder.appendWhere(where(uri));
        int count = 0;
        try (Cursor rows = builder.query(db, new String[]{"_id", "_data"}, selection, selectionArgs, null, null, null)) {
            while (rows.moveToNext()) {
                new File(rows.getString(1)).delete();
                count += db.delete("files", "_id=?", new String[]{rows.getString(0)});
            }
        }
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every insert throws here, whereas the device's MediaStore accepts inserts of new items.
        throw new UnsupportedOperationException("insert is not supported by the MediaStore stand-in: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every update throws here, while the device's MediaStore lets an app update the rows it
        // owns.
        throw new UnsupportedOperationException("update is not supported by the MediaStore stand-in: " + uri);
    }

    @Override
    public synchronized String getType(Uri uri) {
        String path = pathOf(uri);
        return path == null ? null : MediaProbe.mimeOf(path);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path;
        synchronized (this) {
            path = pathOf(uri);
        }
        if (path == null) throw new FileNotFoundException("no media row for " + uri);
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    /** MediaStore.scanFile (MediaScannerConnection): indexes the file and answers its row's Uri. */
    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        if ("scan_file".equals(method)) {
            sync();
            File file = new File(arg);
            Long id = file.isFile() ? index(file, rows().get(file.getAbsolutePath())) : null;
            Bundle result = new Bundle();
            result.putParcelable(Intent.EXTRA_STREAM, id == null ? null : rowUri(id, mediaType(file)));
            return result;
        }
        if ("scan_volume".equals(method)) {
            sync();
            return null;
        }
        return super.call(method, arg, extras);
    }

    /** The file path of a media item Uri (content://media/VOLUME/audio/media/ID ...), or null. */
    synchronized String pathOf(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) return null;
        sync();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        builder.appendWhere(where(uri));
        try (Cursor row = builder.query(db, new String[]{"_data"}, null, null, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    private static String where(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String table = segments.size() > 1 ? segments.get(1) : "";
        int idIndex;
        String where;
        switch (table) {
            case "audio": where = "media_type=" + AUDIO; idIndex = 3; break;
            case "video": where = "media_type=" + VIDEO; idIndex = 3; break;
            case "images": where = "media_type=" + IMAGE; idIndex = 3; break;
            case "file": where = "1=1"; idIndex = 2; break;
            default: throw new UnsupportedOperationException("Unknown or unsupported URL: " + uri);
        }
        if (idIndex > 2 && (segments.size() < 3 || !segments.get(2).equals("media"))) {
            throw new UnsupportedOperationException("Unknown or unsupported URL: " + uri);
        }
        if (segments.size() > idIndex) where += " AND _id=" + Long.parseLong(segments.get(idIndex));
        return where;
    }

    /** Brings the table in line with the files: new or changed files are (re)read, rows of vanished files go. */
    private void sync() {
        Map<String, long[]> rows = rows();
        walk(Environment.getExternalStorageDirectory(), rows);
        for (Map.Entry<String, long[]> row : rows.entrySet()) {
            if (!new File(row.getKey()).isFile()) db.delete("files", "_id=?", new String[]{String.valueOf(row.getValue()[0])});
        }
    }

    private void walk(File dir, Map<String, long[]> rows) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.getName().startsWith(".")) continue;
            if (child.isDirectory()) walk(child, rows);
            else index(child, rows.get(child.getAbsolutePath()));
        }
    }

    /** path -> {_id, _size, date_modified, date_added} */
    private Map<String, long[]> rows() {
        Map<String, long[]> rows = new HashMap<>();
        try (Cursor c = db.query("files", new String[]{"_data", "_id", "_size", "date_modified", "date_added"},
                null, null, null, null, null)) {
            while (c.moveToNext()) rows.put(c.getString(0), new long[]{c.getLong(1), c.getLong(2), c.getLong(3), c.getLong(4)});
        }
        return rows;
    }

    /** Adds or refreshes the file's row; returns its _id. */
    private long index(File file, long[] row) {
        long modified = file.lastModified() / 1000;
        if (row != null && row[1] == file.length() && row[2] == modified) return row[0];
        int type = mediaType(file);
        String name = file.getName();
        File parent = file.getParentFile();
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", name);
        v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        v.put("mime_type", MediaProbe.mimeOf(name));
        v.put("media_type", type);
        v.put("_size", file.length());
        v.put("date_added", row != null ? row[3] : System.currentTimeMillis() / 1000);
        v.put("date_modified", modified);
        v.put("datetaken", file.lastModified());
        v.put("is_music", type == AUDIO ? 1 : 0);
        // These are all set to 0 here, whereas the device's scanner sets is_ringtone, is_alarm,
        // is_notification and is_podcast for files in the matching standard folders such as
        // Ringtones or Alarms.
        for (String flag : new String[]{"is_ringtone", "is_alarm", "is_notification", "is_podcast", "is_pending",
                "is_trashed", "is_favorite", "orientation"}) {
            v.put(flag, 0);
        }
        v.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        v.put("bucket_display_name", parent.getName());
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        v.put("relative_path", parent.getAbsolutePath().startsWith(root + "/")
                ? parent.getAbsolutePath().substring(root.length() + 1) + "/" : null);
        v.put("volume_name", MediaStore.VOLUME_EXTERNAL_PRIMARY);
        v.put("owner_package_name", getContext() == null ? null : getContext().getPackageName());
        if (type == AUDIO || type == VIDEO) describe(v, file, parent);
        if (row == null) return db.insert("files", null, v);
        db.update("files", v, "_id=?", new String[]{String.valueOf(row[0])});
        return row[0];
    }

    private static void describe(ContentValues v, File file, File parent) {
        Host.registerMedia(file);
        MediaProbe media = MediaProbe.of(file);
        if (media == null) return;
        v.put("duration", media.durationMs);
        v.put("bitrate", media.bitRate);
        if (media.tag("title") != null) v.put("title", media.tag("title"));
        String artist = media.tag("artist") != null ? media.tag("artist") : MediaStore.UNKNOWN_STRING;
        String album = media.tag("album") != null ? media.tag("album") : parent.getName();
        v.put("artist", artist);
        v.put("artist_id", artist.hashCode() & 0x7fffffff);
        v.put("album", album);
        v.put("album_id", album.hashCode() & 0x7fffffff);
        v.put("album_artist", media.tag("album_artist"));
        v.put("composer", media.tag("composer"));
        v.put("genre", media.tag("genre"));
        String date = media.tag("date");
        if (date != null && date.matches("\\d{4}.*")) v.put("year", Integer.parseInt(date.substring(0, 4)));
        String track = media.tag("track");
        if (track != null && track.matches("\\d+.*")) v.put("track", Integer.parseInt(track.replaceAll("\\D.*", "")));
        if (!media.video.isEmpty()) {
            JsonObject stream = media.video.get(0);
            v.put("width", MediaProbe.integer(stream, "width"));
            v.put("height", MediaProbe.integer(stream, "height"));
            v.put("resolution", MediaProbe.integer(stream, "width") + "\u00d7" + MediaProbe.integer(stream, "height"));
        }
    }

    private static int mediaType(File file) {
        String mime = MediaProbe.mimeOf(file.getName());
        if (mime == null) return NONE;
        if (mime.startsWith("audio/")) return AUDIO;
        if (mime.startsWith("video/")) return VIDEO;
        return mime.startsWith("image/") ? IMAGE : NONE;
    }

    private static Uri rowUri(long id, int type) {
        Uri base = type == AUDIO ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : type == VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : type == IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        return ContentUris.withAppendedId(base, id);
    }
}
