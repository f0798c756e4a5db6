// Stand-in for FFmpegKit's LogCallback (com.arthenica.ffmpegkit; retired, native, not served here): called when a line of FFmpeg's log.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface LogCallback {
    void apply(Log log);
}
