/*
 * Stand-in for the device parts that Robolectric (the app's host here) lacks and the app's jobs need: the MediaStore
 * over the files on external storage (MediaStoreProvider), what media files hold for Robolectric's MediaPlayer,
 * MediaMetadataRetriever and MediaExtractor (read from the real file with ffprobe, MediaProbe), and the storage and
 * record permissions granted as a user grants them. Host.install(context) registers it all; the launcher and each
 * test call it before the app's screens start (Robolectric resets its shadows between tests).
 */
package com.fenrivan.ringtoned.host;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public final class Host {
    private static final Set<String> registered = new HashSet<>();
    private static MediaStoreProvider mediaStore;

    private Host() {
    }

    /**
     * Grants the storage and record permissions (all-files access included), mounts external storage, registers the MediaStore provider (authority "media") and gives
     * Robolectric's MediaPlayer the duration of any media file it is handed (path, file:// or content://media Uri)
     * and MediaMetadataRetriever/MediaExtractor the media of any file opened by file descriptor.
     */
    public static synchronized void install(Context context) {
        Application application = (Application) context.getApplicationContext();
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO);
        // The primary external storage is mounted and is the first external dir (which isExternalStorageManager reads).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        // As on a device, the public folders (Music, DCIM, ...) are those of the primary external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        registered.clear();
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = pathOf(source);
            MediaProbe media = path == null ? null : MediaProbe.of(new File(path));
            return media == null ? null : new ShadowMediaPlayer.MediaInfo((int) media.durationMs, 0);
        });
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            String path = offset == 0 ? pathOf(fd) : null;
            if (path == null) return String.valueOf(fd) + offset;
            registerMedia(new File(path));
            return path;
        });
    }

    /**
     * Gives MediaMetadataRetriever (opened on this file's path or file:// Uri) and MediaExtractor (on its path) what
     * the file holds. Call it for each media file a test makes or the app writes (files seen by the MediaStore are
     * registered already).
     */
    public static synchronized void registerMedia(File file) {
        String path = file.getAbsolutePath();
        MediaProbe media = MediaProbe.of(file);
        if (media == null || !registered.add(path + "|" + file.length() + "|" + file.lastModified())) return;
        DataSource source = DataSource.toDataSource(path);
        metadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(media.durationMs));
        metadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, media.bitRate > 0 ? String.valueOf(media.bitRate) : null);
        metadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, media.mime);
        metadata(path, MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS, String.valueOf(media.audio.size() + media.video.size()));
        metadata(path, MediaMetadataRetriever.METADATA_KEY_TITLE, media.tag("title"));
        metadata(path, MediaMetadataRetriever.METADATA_KEY_ARTIST, media.tag("artist"));
        metadata(path, MediaMetadataRetriever.METADATA_KEY_ALBUM, media.tag("album"));
        metadata(path, MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, media.tag("album_artist"));
        metadata(path, MediaMetadataRetriever.METADATA_KEY_GENRE, media.tag("genre"));
        metadata(path, MediaMetadataRetriever.METADATA_KEY_COMPOSER, media.tag("composer"));
        metadata(path, MediaMetadataRetriever.METADATA_KEY_DATE, media.tag("creation_time"));
        String date = media.tag("date");
        metadata(path, MediaMetadataRetriever.METADATA_KEY_YEAR, date != null && date.length() >= 4 ? date.substring(0, 4) : null);
        metadata(path, MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER, media.tag("track"));
        metadata(path, MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER, media.tag("disc"));
        if (!media.audio.isEmpty()) {
            JsonObject audio = media.audio.get(0);
            metadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
            metadata(path, MediaMetadataRetriever.METADATA_KEY_SAMPLERATE, MediaProbe.text(audio, "sample_rate"));
            int bits = MediaProbe.integer(audio, "bits_per_raw_sample") > 0 ? MediaProbe.integer(audio, "bits_per_raw_sample")
                    : MediaProbe.integer(audio, "bits_per_sample");
            metadata(path, MediaMetadataRetriever.METADATA_KEY_BITS_PER_SAMPLE, bits > 0 ? String.valueOf(bits) : null);
        }
        if (!media.video.isEmpty()) {
            JsonObject video = media.video.get(0);
            metadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
            metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaProbe.text(video, "width"));
            metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaProbe.text(video, "height"));
            metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, MediaProbe.text(video, "nb_frames"));
        }
        for (JsonObject stream : media.audio) ShadowMediaExtractor.addTrack(source, audioFormat(stream, media), new byte[0]);
        for (JsonObject stream : media.video) ShadowMediaExtractor.addTrack(source, videoFormat(stream, media), new byte[0]);
    }

    private static MediaFormat audioFormat(JsonObject stream, MediaProbe media) {
        MediaFormat format = MediaFormat.createAudioFormat(MediaProbe.trackMime(stream),
                MediaProbe.integer(stream, "sample_rate"), MediaProbe.integer(stream, "channels"));
        return withCommon(format, stream, media);
    }

    private static MediaFormat videoFormat(JsonObject stream, MediaProbe media) {
        MediaFormat format = MediaFormat.createVideoFormat(MediaProbe.trackMime(stream),
                MediaProbe.integer(stream, "width"), MediaProbe.integer(stream, "height"));
        if (MediaProbe.number(stream, "avg_frame_rate") > 0) {
            format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) Math.round(MediaProbe.number(stream, "avg_frame_rate")));
        }
        return withCommon(format, stream, media);
    }

    private static MediaFormat withCommon(MediaFormat format, JsonObject stream, MediaProbe media) {
        double seconds = MediaProbe.number(stream, "duration");
        format.setLong(MediaFormat.KEY_DURATION, seconds > 0 ? Math.round(seconds * 1_000_000) : media.durationMs * 1000);
        if (MediaProbe.integer(stream, "bit_rate") > 0) format.setInteger(MediaFormat.KEY_BIT_RATE, MediaProbe.integer(stream, "bit_rate"));
        JsonObject tags = stream.getAsJsonObject("tags");
        if (MediaProbe.text(tags, "language") != null) format.setString(MediaFormat.KEY_LANGUAGE, MediaProbe.text(tags, "language"));
        return format;
    }

    private static void metadata(String path, int key, String value) {
        if (value == null) return;
        ShadowMediaMetadataRetriever.addMetadata(path, key, value);
        ShadowMediaMetadataRetriever.addMetadata(Uri.fromFile(new File(path)).toString(), key, value);
    }

    /** The file behind a MediaPlayer data source: a path, a file:// Uri or a content://media Uri. */
    private static String pathOf(DataSource source) {
        String text;
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            text = (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        if (text == null) return null;
        if (text.startsWith("/")) return text;
        Uri uri = Uri.parse(text);
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if ("content".equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority()) && mediaStore != null) {
            return mediaStore.pathOf(uri);
        }
        return null;
    }

    /** The file an open descriptor reads (Linux /proc/self/fd), or null. */
    private static String pathOf(FileDescriptor fd) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            long offset = (long) unsafeClass.getMethod("objectFieldOffset", Field.class)
                    .invoke(unsafe, FileDescriptor.class.getDeclaredField("fd"));
            int number = (int) unsafeClass.getMethod("getInt", Object.class, long.class).invoke(unsafe, fd, offset);
            return number < 0 ? null : Files.readSymbolicLink(Paths.get("/proc/self/fd/" + number)).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
