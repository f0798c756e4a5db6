/*
 * Stand-in for the device's media parsers, which Robolectric (the app's host here) lacks: what a media file holds
 * (duration, bit rate, tracks, tags), read from the real file with Debian's ffprobe. Used by Host and
 * MediaStoreProvider to fill Robolectric's MediaPlayer, MediaMetadataRetriever and MediaExtractor and the MediaStore.
 */
package com.fenrivan.ringtoned.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs ffprobe on a file and caches the parsed result in a static map keyed by absolute path, size
 * and modification time. Null is cached too, for files that fail, time out or hold no audio or
 * video stream. The constructor reads duration and bit rate from the format section and sorts
 * streams into audio and video lists, leaving out attached cover pictures. It merges lower-cased
 * tags from the format first and then from each stream, and the first value for a name wins. The
 * number helpers give 0 for absent or unparsable values and divide rate fractions such as "25/1".
 */
final class MediaProbe {
    private static final Map<String, MediaProbe> CACHE = new HashMap<>();
    private static final Map<String, String> MIME = new HashMap<>();

    static {
        String[] pairs = {
                "mp3", "audio/mpeg", "m4a", "audio/mp4", "aac", "audio/aac", "wav", "audio/x-wav", "flac", "audio/flac",
                "ogg", "audio/ogg", "opus", "audio/opus", "amr", "audio/amr", "wma", "audio/x-ms-wma", "mid", "audio/midi",
                "mp4", "video/mp4", "m4v", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska",
                "mov", "video/quicktime", "avi", "video/avi", "webm", "video/webm", "flv", "video/x-flv",
                "ts", "video/mp2ts", "wmv", "video/x-ms-wmv",
                "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif", "webp", "image/webp"};
        for (int i = 0; i < pairs.length; i += 2) MIME.put(pairs[i], pairs[i + 1]);
    }

    final String path;
    final String mime;
    final long durationMs;
    final long bitRate;
    final List<JsonObject> audio = new ArrayList<>();
    final List<JsonObject> video = new ArrayList<>();
    private final Map<String, String> tags = new HashMap<>();

    private MediaProbe(File file, JsonObject probe) {
        path = file.getAbsolutePath();
        mime = mimeOf(file.getName());
        JsonObject format = probe.getAsJsonObject("format");
        durationMs = Math.round(number(format, "duration") * 1000);
        bitRate = (long) number(format, "bit_rate");
        addTags(format);
        for (JsonElement e : probe.getAsJsonArray("streams")) {
            JsonObject stream = e.getAsJsonObject();
            String type = text(stream, "codec_type");
            boolean picture = stream.has("disposition")
                    && stream.getAsJsonObject("disposition").get("attached_pic").getAsInt() == 1;
            if ("audio".equals(type)) audio.add(stream);
            if ("video".equals(type) && !picture) video.add(stream);
            addTags(stream);
        }
    }

    /** The file's media, or null when it is no audio/video file ffprobe can read. Cached by path, size and time. */
    static synchronized MediaProbe of(File file) {
        if (!file.isFile()) return null;
        String key = file.getAbsolutePath() + "|" + file.length() + "|" + file.lastModified();
        if (CACHE.containsKey(key)) return CACHE.get(key);
        MediaProbe probe = null;
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-print_format", "json",
                    "-show_format", "-show_streams", file.getAbsolutePath()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            JsonObject json = JsonParser.parseReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (process.waitFor(30, TimeUnit.SECONDS) && process.exitValue() == 0 && json.has("format")) {
                probe = new MediaProbe(file, json);
                if (probe.audio.isEmpty() && probe.video.isEmpty()) probe = null;
            }
        } catch (Exception e) {
            probe = null;
        }
        CACHE.put(key, probe);
        return probe;
    }

    /** MIME type by file extension, as the device's MediaStore would give it; null when unknown. */
    static String mimeOf(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : MIME.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** The MIME type Android's MediaFormat names for a stream's codec. */
    static String trackMime(JsonObject stream) {
        String codec = text(stream, "codec_name");
        String type = text(stream, "codec_type");
        switch (codec == null ? "" : codec) {
            case "mp3": return "audio/mpeg";
            case "aac": return "audio/mp4a-latm";
            case "flac": return "audio/flac";
            case "vorbis": return "audio/vorbis";
            case "opus": return "audio/opus";
            case "amr_nb": return "audio/3gpp";
            case "amr_wb": return "audio/amr-wb";
            case "h264": return "video/avc";
            case "hevc": return "video/hevc";
            case "mpeg4": return "video/mp4v-es";
            case "h263": return "video/3gpp";
            case "vp8": return "video/x-vnd.on2.vp8";
            case "vp9": return "video/x-vnd.on2.vp9";
            case "av1": return "video/av01";
            default: return codec != null && codec.startsWith("pcm_") ? "audio/raw" : type + "/" + codec;
        }
    }

    /** A tag of the file or its streams (title, artist, album, genre, date, composer, track, disc ...), or null. */
    String tag(String name) {
        return tags.get(name);
    }

    static int integer(JsonObject o, String key) {
        return (int) number(o, key);
    }

    static double number(JsonObject o, String key) {
        String value = text(o, key);
        if (value == null) return 0;
        try {
            if (value.contains("/")) {   // a rate such as "25/1"
                String[] parts = value.split("/");
                double den = Double.parseDouble(parts[1]);
                return den == 0 ? 0 : Double.parseDouble(parts[0]) / den;
            }
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private void addTags(JsonObject o) {
        if (!o.has("tags")) return;
        for (Map.Entry<String, JsonElement> t : o.getAsJsonObject("tags").entrySet()) {
            tags.putIfAbsent(t.getKey().toLowerCase(Locale.ROOT), t.getValue().getAsString());
        }
    }
}
