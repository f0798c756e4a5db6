// Stand-in for SoundTouch Android's OnProgressChangedListener (com.smp.soundtouchandroid; native, not served here).
package com.smp.soundtouchandroid;

public interface OnProgressChangedListener {
    void onProgressChanged(int track, double currentTrackProgressSeconds, long currentTrackProgressMs);

    void onTrackEnd(int track);

    void onExceptionThrown(String message);
}
