// Stand-in for FFmpegKit's Statistics (com.arthenica.ffmpegkit; not served here): FFmpeg's progress, read from its
// "time=" status output.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final double time;

    Statistics(long sessionId, double time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** The output time reached, in milliseconds. */
    public double getTime() {
        return time;
    }
}
