// Stand-in for FFmpegKit's StatisticsCallback (com.arthenica.ffmpegkit; retired, native, not served here): called when progress statistics.
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
