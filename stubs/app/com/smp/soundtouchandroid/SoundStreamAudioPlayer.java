// Stand-in for SoundTouch Android's SoundStreamAudioPlayer (com.smp.soundtouchandroid; a native audio-device player,
// not served here). It plays no sound: it keeps tempo, pitch, rate, loop and position; while started the position
// advances with the clock at the tempo and rate, wraps at the loop end, or stops at the end of the track; the listener
// gets progress and track end on the main thread. Positions and the duration (read from the file) are microseconds.
package com.smp.soundtouchandroid;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SoundStreamAudioPlayer implements Runnable {
    private static final long TICK_MS = 100;

    private final int id;
    private final long durationUs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float tempo;             // ratio, 1 = normal speed
    private float pitchSemi;
    private float rate = 1f;
    private long loopStartUs = -1;
    private long loopEndUs = -1;
    private long positionUs;
    private long startedAtMs = -1;   // uptime when the position was last taken, or -1 when not playing
    private boolean stopped;
    private OnProgressChangedListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long pos = getPlayedDuration();
            OnProgressChangedListener l = listener;
            if (loopEndUs > loopStartUs && loopStartUs >= 0 && pos >= loopEndUs) {
                seekTo(loopStartUs);
            } else if (pos >= durationUs) {
                pause();
                positionUs = durationUs;
                if (l != null) l.onTrackEnd(id);
                return;
            }
            if (l != null) l.onProgressChanged(id, getPlayedDuration() / 1e6, getPlayedDuration() / 1000);
            handler.postDelayed(this, TICK_MS);
        }
    };

    public SoundStreamAudioPlayer(int id, String fileName, float tempo, float pitchSemi) throws IOException {
        if (fileName == null || !new File(fileName).isFile()) throw new IOException("No such file: " + fileName);
        this.id = id;
        this.tempo = tempo;
        this.pitchSemi = pitchSemi;
        this.durationUs = readDurationMs(fileName) * 1000;
    }

    private static long readDurationMs(String fileName) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(fileName);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null) return Long.parseLong(ms);
        } catch (RuntimeException ignored) {
            // fall through to ffprobe
        } finally {
            retriever.release();
        }
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", fileName).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        try {
            p.waitFor();
            return Math.round(Double.parseDouble(out) * 1000);
        } catch (NumberFormatException | InterruptedException e) {
            throw new IOException("Cannot read the duration of " + fileName + ": " + out, e);
        }
    }

    /** The native player's processing loop; here the position follows the clock, so there is nothing to run. */
    @Override
    public void run() {
    }

    public synchronized void start() {
        if (stopped || startedAtMs >= 0) return;
        startedAtMs = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
    }

    public synchronized void pause() {
        positionUs = getPlayedDuration();
        startedAtMs = -1;
        handler.removeCallbacks(tick);
    }

    public synchronized void stop() {
        pause();
        stopped = true;
    }

    public synchronized void seekTo(long us) {
        positionUs = Math.max(0, Math.min(us, durationUs));
        if (startedAtMs >= 0) startedAtMs = SystemClock.uptimeMillis();
    }

    public synchronized long getPlayedDuration() {
        if (startedAtMs < 0) return positionUs;
        long played = (long) ((SystemClock.uptimeMillis() - startedAtMs) * 1000.0 * tempo * rate);
        return Math.min(positionUs + played, durationUs);
    }

    public long getDuration() {
        return durationUs;
    }

    public synchronized void setTempoChange(float percent) {
        positionUs = getPlayedDuration();
        if (startedAtMs >= 0) startedAtMs = SystemClock.uptimeMillis();
        tempo = 1 + percent / 100f;
    }

    public synchronized void setRate(float rate) {
        positionUs = getPlayedDuration();
        if (startedAtMs >= 0) startedAtMs = SystemClock.uptimeMillis();
        this.rate = rate;
    }

    public void setPitchSemi(float semitones) {
        pitchSemi = semitones;
    }

    public void setLoopStart(long us) {
        loopStartUs = us;
    }

    public void setLoopEnd(long us) {
        loopEndUs = us;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }
}
