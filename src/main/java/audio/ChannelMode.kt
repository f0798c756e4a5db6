package audio

/** The recorder's channel choice. */
enum class ChannelMode(val channels: Int) {
    STEREO(2),
    MONO(1),
}
