package audio

/** The recorder's sample-rate choice. */
enum class SampleRate(val hz: Int) {
    HZ_48000(48000),
    HZ_44100(44100),
    HZ_32000(32000),
    HZ_22050(22050),
    HZ_16000(16000),
    HZ_11025(11025),
}
