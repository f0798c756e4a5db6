/*
 * Builds ffmpeg argument strings for audio jobs, one method per job: waveform images, pitch and
 * tempo shifts, joining, delayed joining, trimming with fades, tag edits, format conversion,
 * channel split and merge, 5.1 upmix, crossfades, mixing, and audio changes on video files. Each
 * builder adds tokens to a fresh local list, passes file paths and free-text values through
 * quotePath, and joins the list with single spaces. The result starts at the first option, with no
 * program name in front. The object holds no fields, so the builders share no state and can be
 * called in any order. Inside each filter graph, labelled pads such as [aud1] or [a3] pass one
 * filter's output to the next.
 */
package app.ffmpeg

import com.fenrivan.ringtoned.bean.MediaInfo

import java.util.ArrayList

/**
 * This is the class that collects the functions that synthesize the commands of various function modules.
 */
object FfmpegCommands {
    /**
     * 生成波形图命令
     */
    fun buildWaveformCommand(audioPath: String, dstPath: String): String {
        // The command takes one audio input and writes a single rendered picture of its waveform
        // to dstPath.
        val command = mutableListOf<String>()
        // compand evens out the loudness so quiet passages still show up, then showwavespic draws
        // the whole stream as one 800x180 image in the given colour.
        val filter = "compand,showwavespic=s=800x180:colors=#ECE1EC"
        command.add("-i")
        command.add(quotePath(audioPath))
        command.add("-filter_complex")
        command.add(filter)
        // Limiting output to one video frame means dstPath receives exactly one picture; ffmpeg
        // picks the image format from that path's extension.
        command.add("-frames:v")
        command.add("1")
        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(dstPath))
        return command.joinToString(" ")
    }

    /**
     * 生成音调调整命令
     */
    fun buildPitchShiftCommand(audioPath: String, semitones: Float, tempo: Float, sampleRate: Int, dstPath: String): String {
        // asetrate relabels the audio as rate times 2^(semitones/12), which shifts pitch and speed
        // together. The first atempo applies the inverse factor to restore the original length,
        // and the second atempo applies the requested speed. Worked: semitones 12.0 and sampleRate
        // 44100 give a factor of 2, a relabelled rate of 88200 and a first atempo of 0.5, so the
        // pitch rises an octave at the same length. The Kotlin code only formats the expression
        // text and does no arithmetic. sampleRate must match the source for the inverse factor to
        // cancel correctly.
        val filter = "[0:a]asetrate=$sampleRate*2^($semitones/12)," +
                "atempo=(1/2^($semitones/12))[a1];" +
                "[a1]atempo=$tempo"
        val command = mutableListOf<String>()

        command.add("-i")
        command.add(quotePath(audioPath))

        command.add("-filter_complex")
        command.add(filter)

        // -vn leaves out any video or cover-art stream, so the output holds audio only.
        command.add("-vn")
        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(dstPath))
        return command.joinToString(" ")
    }

    /**
     * 生成连接命令
     */
    fun buildConcatCommand(mList: ArrayList<MediaInfo>, outputpath: String): String {
        // 合并所有输入文件
        val command = mutableListOf<String>()
        // The list order is the playback order, because concat joins its inputs by index. A
        // MediaInfo whose path is null makes the !! throw a NullPointerException before any string
        // is returned.
        mList.forEach { media ->
            command.add("-i")
            command.add(quotePath(media.path!!))
        }
        // 构建output音频滤镜
        // 生成音频滤镜
        val audioFilters = mList.withIndex().joinToString("") { (index, _) ->
            "[$index:0]"
        } + "concat=n=${mList.size}:v=0:a=1" + "[out]"
        // The graph takes stream 0 of every input, which assumes each file's first stream is its
        // audio. Worked: three files give "[0:0][1:0][2:0]concat=n=3:v=0:a=1[out]". With an empty
        // list no -i is added and the graph reads "concat=n=0:v=0:a=1[out]".
        command.add("-filter_complex")
        command.add(audioFilters)
        // 添加映射
        command.add("-map")
        // Mapping [out] makes the joined stream the only output stream, so no source stream is
        // copied alongside it.
        command.add("[out]")
        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(outputpath))
        return command.joinToString(" ")
    }

    /**
     * 生成延迟合成的命令
     */
    fun buildDelayMixCommand(mList: ArrayList<MediaInfo>, delaySeconds: Int, outputpath: String): String {
        // Joins the inputs end to end like buildConcatCommand, except that each clip after the
        // first is preceded by delaySeconds of silence. delaySeconds is whole seconds and is
        // turned into milliseconds for adelay.
        val command = mutableListOf<String>()
        //转换为毫秒
        val delayMs = delaySeconds * 1000
        // 1. 添加所有输入文件
        mList.forEach { media ->
            command.add("-i")
            command.add(quotePath(media.path!!))
        }

        // 2. 生成音频滤镜
        val inputCount = mList.size
        // Worked: three inputs with delaySeconds 2 produce
        // "[1:a]adelay=2000|2000[del1];[2:a]adelay=2000|2000[del2];[0:a][del1][del2]concat=n=3:v=0:a=1[out]".
        // A single input produces only "[0:a]concat=n=1:v=0:a=1[out]", which passes it through
        // unchanged.
        val audioFilters = StringBuilder().apply {
            // 为第2-N个音频添加延迟
            for (i in 1 until inputCount) {
                // The two |-separated values set the delay for the first and second channel, so
                // both channels of a stereo clip start together after the gap.
                append("[$i:a]adelay=${delayMs}|${delayMs}[del$i];")
            }
            // 构建concat滤镜
            append("[0:a]")
            // Input 0 goes into concat undelayed and comes first, so the first silent gap falls
            // between the first and second clip, not at the very start.
            for (i in 1 until inputCount) {
                append("[del$i]")
            }
            // n must equal the number of pads written just before it: one [0:a] plus inputCount-1
            // delayed pads.
            append("concat=n=${inputCount}:v=0:a=1[out]")
        }
        // 添加滤镜
        command.add("-filter_complex")
        command.add(audioFilters.toString())
        // 添加所有流映射
        command.add("-map")
        command.add("[out]")

        command.add("-preset")
        command.add("superfast")
        // 指定输出路径
        command.add(quotePath(outputpath))
        return command.joinToString(" ")
    }

    // 生成 剪切、音量、淡入淡出混音字符串
    fun buildTrimFadeCommand(audioPath: String, startMs: Long, endMs: Long, fadeInSec: Int, fadeOutSec: Int, volume: Float, tempo: Float, dstPath: String): String {
        // afade reads st and d as seconds, so the fades are given in seconds here and in
        // the filters below. Worked: startMs 10000, endMs 30000 and fadeOutSec 3 give 20.0 - 3 =
        // 17.0, so the fade-out runs from 17 s to the end of the 20 s cut.
        val fadeOutStartSec = (endMs - startMs) / 1000.0 - fadeOutSec
        // 剪切
        var filterComplex = "[0:a]atrim=${startMs}ms:${endMs}ms,asetpts=PTS-STARTPTS[aud1]"
        // 音量调整
        filterComplex += ";[aud1]volume=$volume[aud2]"

        // The four branches exist so each filter reads the label the previous one wrote and no
        // fade with zero length is added. The last atempo has no output label, so it becomes the
        // graph's unlabelled output and ffmpeg takes it as the audio output. atrim takes its
        // bounds as "…ms" durations, and asetpts restarts timestamps at zero, so the fade times
        // count from the start of the cut. The fades come before atempo, so they are placed on the
        // timeline before the speed change. Worked: a 20 s cut at tempo 2.0 gives 10 s of output,
        // and the fade-out that began at 17 s now begins at 8.5 s.
        if (fadeInSec != 0 && fadeOutSec != 0) {
            // 淡入滤镜
            filterComplex += ";[aud2]afade=t=in:ss=0:d=$fadeInSec[aud3]"
            // 淡出滤镜
            filterComplex += ";[aud3]afade=t=out:st=$fadeOutStartSec:d=$fadeOutSec[aud4]"
            //调整变速
            filterComplex += ";[aud4]atempo=$tempo"
        } else if (fadeInSec != 0 && fadeOutSec == 0) {
            // 淡入滤镜
            filterComplex += ";[aud2]afade=t=in:ss=0:d=$fadeInSec[aud3]"
            //调整变速
            filterComplex += ";[aud3]atempo=$tempo"
        } else if (fadeInSec == 0 && fadeOutSec != 0) {
            // 淡出滤镜
            filterComplex += ";[aud2]afade=t=out:st=$fadeOutStartSec:d=$fadeOutSec[aud3]"
            //调整变速
            filterComplex += ";[aud3]atempo=$tempo"
        } else {
            //调整变速
            filterComplex += ";[aud2]atempo=$tempo"
        }
        // A single input is enough here because one trim window is taken from one file.
        val command = mutableListOf<String>()

        command.add("-i")
        command.add(quotePath(audioPath))

        command.add("-filter_complex")
        command.add(filterComplex)
        command.add("-vn")
        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(dstPath))

        return command.joinToString(" ")
    }

    /**
     * 生成裁剪拼接  淡入淡出混音字符串
     */
    fun buildTrimConcatFadeCommand(audioPath: String, firstEndMs: Long, secondStartMs: Long, secondEndMs: Long, fadeInSec: Int, fadeOutSec: Int, volume: Float, tempo: Float, dstPath: String): String {

        // This is the joined length in seconds minus the fade-out, which is counted in seconds as
        // in buildTrimFadeCommand. Worked: firstEndMs 5000 plus a second part from 20000 to 30000
        // gives 15.0 s, and fadeOutSec 2 starts the fade at 13.0.
        val fadeOutStartSec = (secondEndMs - secondStartMs + firstEndMs) / 1000.0 - fadeOutSec
        // 剪切两段
        var filterComplex = "[0:a]atrim=0ms:${firstEndMs}ms,asetpts=PTS-STARTPTS[a0]"
        // This second trim reads input 1, which is the same file added a second time below. The
        // two pieces therefore come from separate decodes of the file, and the first piece always
        // starts at 0 ms.
        filterComplex += ";[1:a]atrim=${secondStartMs}ms:${secondEndMs}ms,asetpts=PTS-STARTPTS[a1]"
        //合并
        filterComplex += ";[a0][a1]concat=n=2:v=0:a=1[a2]"
        // 音量调整
        filterComplex += ";[a2]volume=$volume[a3]"

        // This uses the same four-way choice as buildTrimFadeCommand, and the labels continue from
        // [a3]. fadeOutStartSec is measured on the joined timeline, which is the sum of both piece
        // lengths.
        if (fadeInSec != 0 && fadeOutSec != 0) {
            // 淡入滤镜
            filterComplex += ";[a3]afade=t=in:ss=0:d=$fadeInSec[a4]"
            // 淡出滤镜
            filterComplex += ";[a4]afade=t=out:st=$fadeOutStartSec:d=$fadeOutSec[a5]"
            //调整变速
            filterComplex += ";[a5]atempo=$tempo"
        } else if (fadeInSec != 0 && fadeOutSec == 0) {
            // 淡入滤镜
            filterComplex += ";[a3]afade=t=in:ss=0:d=$fadeInSec[a4]"
            //调整变速
            filterComplex += ";[a4]atempo=$tempo"
        } else if (fadeInSec == 0 && fadeOutSec != 0) {
            // 淡出滤镜
            filterComplex += ";[a3]afade=t=out:st=$fadeOutStartSec:d=$fadeOutSec[a4]"
            //调整变速
            filterComplex += ";[a4]atempo=$tempo"
        } else {
            //调整变速
            filterComplex += ";[a3]atempo=$tempo"
        }
        // The same audioPath is added twice so that the graph has an [0:a] and a [1:a] to trim
        // separately.
        val command = mutableListOf<String>()

        command.add("-i")
        command.add(quotePath(audioPath))
        //同一文件再作为第二个输入
        command.add("-i")
        command.add(quotePath(audioPath))

        command.add("-filter_complex")
        command.add(filterComplex)
        command.add("-vn")
        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(dstPath))

        return command.joinToString(" ")
    }

    /**
     * 生成标签编辑命令
     */
    fun buildTagCommand(
        audioPath: String,
        coverPath: String?,
        title: String,
        artist: String?,
        album: String,
        genre: String,
        composer: String,
        date: String,
        tracknumber: String,
        disc: String?,
        mBitRate: String,
        mSamplingRate: String,
        outputpath: String
    ): String {
        val command = mutableListOf<String>()
        command.add("-i")
        command.add(quotePath(audioPath))
        // A blank or null coverPath skips the whole block. Without it there is no -c copy and no
        // explicit -map, so ffmpeg's default stream choice and encoding apply.
        if (!coverPath.isNullOrBlank()) {
            command.add("-i")
            command.add(quotePath(coverPath))
            // 添加编解码器设置
            command.add("-c")
            command.add("copy")
            // 添加映射
            command.add("-map")
            // 0:0 and 1:0 take the first stream of the audio file and the first stream of the
            // cover image, so both end up in the output file.
            command.add("0:0")
            command.add("-map")
            command.add("1:0")
            // 添加元数据选项
            command.add("-id3v2_version")
            // ID3v2.3 is requested only when a cover is attached. The tag options below apply in
            // both cases.
            command.add("3")
        }
        // Each blank field is left out, so the output keeps whatever ffmpeg carries over from the
        // source for that key. Each value is passed to quotePath as the whole "key=value" text.
        // Worked: title "My Song" becomes the single token "title=My Song" in double quotes.
        if (title.isNotBlank()) {
            command.add("-metadata")
            command.add(quotePath("title=${title}"))
        }
        if (!artist.isNullOrBlank()) {
            command.add("-metadata")
            command.add(quotePath("artist=${artist}"))
        }
        if (album.isNotBlank()) {
            command.add("-metadata")
            command.add(quotePath("album=${album}"))
        }
        if (genre.isNotBlank()) {
            command.add("-metadata")
            command.add(quotePath("genre=${genre}"))

        }
        if (composer.isNotBlank()) {
            command.add("-metadata")
            command.add(quotePath("composer=${composer}"))

        }
        if (date.isNotBlank()) {
            command.add("-metadata")
            command.add(quotePath("date=${date}"))

        }
        if (tracknumber.isNotBlank()) {
            command.add("-metadata")
            command.add(quotePath("track=${tracknumber}"))
        } else {
            command.add("-metadata")
            // A blank tracknumber writes track 1 rather than leaving the key out. The token has no
            // spaces or quotes, so it needs no quoting.
            command.add("track=1")
        }
        if (!disc.isNullOrBlank()) {
            command.add("-metadata")
            command.add(quotePath("disc=${disc}"))
        }
        command.add("-ar")
        // mSamplingRate is passed as text in Hz, and mBitRate gets a "K" suffix. Worked: "128"
        // becomes "128K", which is 128 kbit/s. Unlike buildConvertCommand, this method gives "0"
        // no special meaning.
        command.add(quotePath(mSamplingRate))
        command.add("-ab")
        command.add(quotePath("${mBitRate}K"))

        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(outputpath))

        return command.joinToString(" ")
    }

    /**
     * 生成淡入淡出命令
     */
    fun buildFadeCommand(audioPath: String, fadeInSeconds: Int, fadeOutSeconds: Int, fadeOutStart: Int, dstPath: String): String {
        // Whole seconds only, and fadeOutStart is the absolute second where the fade-out begins.
        // Worked: 3, 5 and 25 give afade=t=in:ss=0:d=3,afade=t=out:st=25:d=5, fading out from 25 s
        // to 30 s. A fade of length 0 is left out (afade reads d=0 as its default length).
        val filter = listOfNotNull(
            if (fadeInSeconds > 0) "afade=t=in:ss=0:d=$fadeInSeconds" else null,
            if (fadeOutSeconds > 0) "afade=t=out:st=$fadeOutStart:d=$fadeOutSeconds" else null
        ).joinToString(",").ifEmpty { "anull" }

        // The command builds a single linear chain on one input, so the plain -af audio filter
        // option is used instead of -filter_complex.
        val command = mutableListOf<String>()

        command.add("-i")
        command.add(quotePath(audioPath))

        command.add("-af")
        command.add(filter)

        command.add("-vn")
        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(dstPath))
        return command.joinToString(" ")
    }

    /**
     * 生成立体声拆分轨道命令
     */
    fun buildSplitChannelsCommand(audioPath: String, leftpath: String, rightPath: String): String {
        val command = mutableListOf<String>()
        command.add("-i")
        command.add(quotePath(audioPath))

        // -map_channel takes input.stream.channel, and each one applies to the output file named
        // right after it. Here channel 0 (left) of the first stream goes to leftpath, and channel
        // 1 (right) goes to rightPath, so one run writes both mono files.
        command.add("-map_channel")
        command.add("0.0.0")
        command.add(quotePath(leftpath))

        command.add("-map_channel")
        command.add("0.0.1")
        command.add(quotePath(rightPath))
        return command.joinToString(" ")
    }

    /**
     * 生成格式转换命令
     */
    fun buildConvertCommand(
        audioPath: String,
        audioFormat: String,
        mBitRate: String,
        mSamplingRate: String,
        dstPath: String
    ): String {
        val command = mutableListOf<String>()

        command.add("-i")
        command.add(quotePath(audioPath))

        // -f is forced only for these three names. For any other value, ffmpeg picks the container
        // from dstPath's extension.
        if (audioFormat == "mp3" || audioFormat == "wav" || audioFormat == "flac") {
            command.add("-f")
            command.add(audioFormat)
        }

        // "0" means keep ffmpeg's default for the rate. The same applies to the bit rate below,
        // where a non-zero value gets a "K" suffix, so "320" becomes "320K".
        if (mSamplingRate != "0") {
            command.add("-ar")
            command.add(quotePath(mSamplingRate))
        }

        if (mBitRate != "0") {
            command.add("-ab")
            command.add(quotePath(mBitRate + "K"))
        }
        // Output is always two channels, so mono sources are upmixed and multichannel sources are
        // downmixed.
        command.add("-ac")
        command.add("2")

        command.add("-vn")
        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(dstPath))
        return command.joinToString(" ")
    }

    /**
     * 将两个单声道合并到立体声
     */
    fun buildStereoMergeCommand(audioPath: String, audioPath2: String, outputpath: String): String {
        // Two inputs become one stereo file: the first path becomes the left channel and the
        // second becomes the right.
        val command = mutableListOf<String>()

        command.add("-i")
        command.add(quotePath(audioPath))
        command.add("-i")
        command.add(quotePath(audioPath2))

        command.add("-filter_complex")
        // Each input is downmixed to mono; amerge puts the first on the left and the second on the
        // right, and stops when the shorter input ends.
        command.add("[0:a]aformat=channel_layouts=mono[a];[1:a]aformat=channel_layouts=mono[b];[a][b]amerge=inputs=2")
        // The graph's final amerge output has no label, so ffmpeg maps it to the output
        // automatically without a -map option.
        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(outputpath))
        return command.joinToString(" ")
    }

    /**
     * 生成转换环绕命令
     */
    fun buildSurroundCommand(audioPath: String, outputpath: String): String {
        val command = mutableListOf<String>()

        command.add("-i")
        command.add(quotePath(audioPath))
        command.add("-filter_complex")
        // pan builds a 5.1 layout from the input's FL and FR channels. The fronts are copied, the
        // rears repeat the fronts, and centre and LFE each get half of left plus half of right.
        // Worked: a sample with FL 0.8 and FR 0.4 gives FC = LFE = 0.6 and BL 0.8, BR 0.4.
        command.add("pan=5.1|FL=FL|FR=FR|FC=0.5*FL+0.5*FR|LFE=0.5*FL+0.5*FR|BL=FL|BR=FR")
        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(outputpath))
        return command.joinToString(" ")
    }

    /**
     * 交叉淡入淡出命令
     */
    fun buildCrossfadeCommand(mList: ArrayList<MediaInfo>, crossfadeSeconds: Int, outputpath: String): String {
        // Input 0 is always added, so an empty list throws IndexOutOfBoundsException. A graph is
        // built only for lists of 2 to 10 entries. For other sizes the command has one input and
        // no filter, which simply re-encodes the first file. Each acrossfade overlaps the end of
        // the running result with the start of the next clip, so the output is the total length
        // minus (n−1)·crossfadeSeconds.
        val command = mutableListOf<String>()
        command.add("-i")
        command.add(quotePath(mList[0].path!!))
        //两个音频的交叉融合
        if (mList.size == 2) {
            command.add("-i")
            command.add(quotePath(mList[1].path!!))
            command.add("-filter_complex")
            command.add("[0:a][1:a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri")

            //三个音频的交叉融合
        } else if (mList.size == 3) {
            command.add("-i")
            command.add(quotePath(mList[1].path!!))

            command.add("-i")
            command.add(quotePath(mList[2].path!!))
            command.add("-filter_complex")

            // From three inputs on, every input is first split into frames of 256 samples by
            // asetnsamples before the crossfades are chained.
            var filterComplex = "[0:a]asetnsamples=256[0a]"
            filterComplex += ";[1:a]asetnsamples=256[1a]"
            filterComplex += ";[2:a]asetnsamples=256[2a]"
            // The chain runs left to right: [a01] is clips 0 and 1 faded together, and each later
            // step fades the next clip into the previous result. Only the last acrossfade has no
            // output label. Worked: three 30 s clips with crossfadeSeconds 5 give 30+30+30−2·5 =
            // 80 s. The triangular curves on both sides give a straight-line fade out and fade in.
            filterComplex += ";[0a][1a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a01]"
            filterComplex += ";[a01][2a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri"

            command.add(filterComplex)
            //四个音频的交叉融合
        } else if (mList.size == 4) {
            command.add("-i")
            command.add(quotePath(mList[1].path!!))

            command.add("-i")
            command.add(quotePath(mList[2].path!!))

            command.add("-i")
            command.add(quotePath(mList[3].path!!))
            command.add("-filter_complex")

            var filterComplex = "[0:a]asetnsamples=256[0a]"
            filterComplex += ";[1:a]asetnsamples=256[1a]"
            filterComplex += ";[2:a]asetnsamples=256[2a]"
            filterComplex += ";[3:a]asetnsamples=256[3a]"
            filterComplex += ";[0a][1a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a01]"
            filterComplex += ";[a01][2a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a02]"
            filterComplex += ";[a02][3a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri"

            command.add(filterComplex)
            //5个音频的交叉融合
        } else if (mList.size == 5) {
            command.add("-i")
            command.add(quotePath(mList[1].path!!))

            command.add("-i")
            command.add(quotePath(mList[2].path!!))

            command.add("-i")
            command.add(quotePath(mList[3].path!!))

            command.add("-i")
            command.add(quotePath(mList[4].path!!))
            command.add("-filter_complex")

            var filterComplex = "[0:a]asetnsamples=256[0a]"
            filterComplex += ";[1:a]asetnsamples=256[1a]"
            filterComplex += ";[2:a]asetnsamples=256[2a]"
            filterComplex += ";[3:a]asetnsamples=256[3a]"
            filterComplex += ";[4:a]asetnsamples=256[4a]"
            filterComplex += ";[0a][1a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a01]"
            filterComplex += ";[a01][2a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a02]"
            filterComplex += ";[a02][3a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a03]"
            filterComplex += ";[a03][4a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri"

            command.add(filterComplex)
            //6个音频的交叉融合
        } else if (mList.size == 6) {
            command.add("-i")
            command.add(quotePath(mList[1].path!!))

            command.add("-i")
            command.add(quotePath(mList[2].path!!))

            command.add("-i")
            command.add(quotePath(mList[3].path!!))

            command.add("-i")
            command.add(quotePath(mList[4].path!!))

            command.add("-i")
            command.add(quotePath(mList[5].path!!))
            command.add("-filter_complex")

            var filterComplex = "[0:a]asetnsamples=256[0a]"
            filterComplex += ";[1:a]asetnsamples=256[1a]"
            filterComplex += ";[2:a]asetnsamples=256[2a]"
            filterComplex += ";[3:a]asetnsamples=256[3a]"
            filterComplex += ";[4:a]asetnsamples=256[4a]"
            filterComplex += ";[5:a]asetnsamples=256[5a]"
            filterComplex += ";[0a][1a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a01]"
            filterComplex += ";[a01][2a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a02]"
            filterComplex += ";[a02][3a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a03]"
            filterComplex += ";[a03][4a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a04]"
            filterComplex += ";[a04][5a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri"

            command.add(filterComplex)
            //7个音频的交叉融合
        } else if (mList.size == 7) {
            command.add("-i")
            command.add(quotePath(mList[1].path!!))

            command.add("-i")
            command.add(quotePath(mList[2].path!!))

            command.add("-i")
            command.add(quotePath(mList[3].path!!))

            command.add("-i")
            command.add(quotePath(mList[4].path!!))

            command.add("-i")
            command.add(quotePath(mList[5].path!!))

            command.add("-i")
            command.add(quotePath(mList[6].path!!))
            command.add("-filter_complex")

            var filterComplex = "[0:a]asetnsamples=256[0a]"
            filterComplex += ";[1:a]asetnsamples=256[1a]"
            filterComplex += ";[2:a]asetnsamples=256[2a]"
            filterComplex += ";[3:a]asetnsamples=256[3a]"
            filterComplex += ";[4:a]asetnsamples=256[4a]"
            filterComplex += ";[5:a]asetnsamples=256[5a]"
            filterComplex += ";[6:a]asetnsamples=256[6a]"
            filterComplex += ";[0a][1a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a01]"
            filterComplex += ";[a01][2a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a02]"
            filterComplex += ";[a02][3a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a03]"
            filterComplex += ";[a03][4a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a04]"
            filterComplex += ";[a04][5a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a05]"
            filterComplex += ";[a05][6a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri"

            command.add(filterComplex)
            //8个音频的交叉融合
        } else if (mList.size == 8) {
            command.add("-i")
            command.add(quotePath(mList[1].path!!))

            command.add("-i")
            command.add(quotePath(mList[2].path!!))

            command.add("-i")
            command.add(quotePath(mList[3].path!!))

            command.add("-i")
            command.add(quotePath(mList[4].path!!))

            command.add("-i")
            command.add(quotePath(mList[5].path!!))

            command.add("-i")
            command.add(quotePath(mList[6].path!!))

            command.add("-i")
            command.add(quotePath(mList[7].path!!))
            command.add("-filter_complex")

            var filterComplex = "[0:a]asetnsamples=256[0a]"
            filterComplex += ";[1:a]asetnsamples=256[1a]"
            filterComplex += ";[2:a]asetnsamples=256[2a]"
            filterComplex += ";[3:a]asetnsamples=256[3a]"
            filterComplex += ";[4:a]asetnsamples=256[4a]"
            filterComplex += ";[5:a]asetnsamples=256[5a]"
            filterComplex += ";[6:a]asetnsamples=256[6a]"
            filterComplex += ";[7:a]asetnsamples=256[7a]"
            filterComplex += ";[0a][1a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a01]"
            filterComplex += ";[a01][2a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a02]"
            filterComplex += ";[a02][3a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a03]"
            filterComplex += ";[a03][4a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a04]"
            filterComplex += ";[a04][5a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a05]"
            filterComplex += ";[a05][6a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a06]"
            filterComplex += ";[a06][7a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri"

            command.add(filterComplex)
            //9个音频的交叉融合
        } else if (mList.size == 9) {
            command.add("-i")
            command.add(quotePath(mList[1].path!!))

            command.add("-i")
            command.add(quotePath(mList[2].path!!))

            command.add("-i")
            command.add(quotePath(mList[3].path!!))

            command.add("-i")
            command.add(quotePath(mList[4].path!!))

            command.add("-i")
            command.add(quotePath(mList[5].path!!))

            command.add("-i")
            command.add(quotePath(mList[6].path!!))

            command.add("-i")
            command.add(quotePath(mList[7].path!!))

            command.add("-i")
            command.add(quotePath(mList[8].path!!))
            command.add("-filter_complex")

            var filterComplex = "[0:a]asetnsamples=256[0a]"
            filterComplex += ";[1:a]asetnsamples=256[1a]"
            filterComplex += ";[2:a]asetnsamples=256[2a]"
            filterComplex += ";[3:a]asetnsamples=256[3a]"
            filterComplex += ";[4:a]asetnsamples=256[4a]"
            filterComplex += ";[5:a]asetnsamples=256[5a]"
            filterComplex += ";[6:a]asetnsamples=256[6a]"
            filterComplex += ";[7:a]asetnsamples=256[7a]"
            filterComplex += ";[8:a]asetnsamples=256[8a]"
            filterComplex += ";[0a][1a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a01]"
            filterComplex += ";[a01][2a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a02]"
            filterComplex += ";[a02][3a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a03]"
            filterComplex += ";[a03][4a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a04]"
            filterComplex += ";[a04][5a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a05]"
            filterComplex += ";[a05][6a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a06]"
            filterComplex += ";[a06][7a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a07]"
            filterComplex += ";[a07][8a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri"

            command.add(filterComplex)
            //10个音频的交叉融合
        } else if (mList.size == 10) {
            command.add("-i")
            command.add(quotePath(mList[1].path!!))

            command.add("-i")
            command.add(quotePath(mList[2].path!!))

            command.add("-i")
            command.add(quotePath(mList[3].path!!))

            command.add("-i")
            command.add(quotePath(mList[4].path!!))

            command.add("-i")
            command.add(quotePath(mList[5].path!!))

            command.add("-i")
            command.add(quotePath(mList[6].path!!))

            command.add("-i")
            command.add(quotePath(mList[7].path!!))

            command.add("-i")
            command.add(quotePath(mList[8].path!!))
            command.add("-i")
            command.add(quotePath(mList[9].path!!))
            command.add("-filter_complex")

            var filterComplex = "[0:a]asetnsamples=256[0a]"
            filterComplex += ";[1:a]asetnsamples=256[1a]"
            filterComplex += ";[2:a]asetnsamples=256[2a]"
            filterComplex += ";[3:a]asetnsamples=256[3a]"
            filterComplex += ";[4:a]asetnsamples=256[4a]"
            filterComplex += ";[5:a]asetnsamples=256[5a]"
            filterComplex += ";[6:a]asetnsamples=256[6a]"
            filterComplex += ";[7:a]asetnsamples=256[7a]"
            filterComplex += ";[8:a]asetnsamples=256[8a]"
            filterComplex += ";[9:a]asetnsamples=256[9a]"
            filterComplex += ";[0a][1a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a01]"
            filterComplex += ";[a01][2a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a02]"
            filterComplex += ";[a02][3a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a03]"
            filterComplex += ";[a03][4a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a04]"
            filterComplex += ";[a04][5a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a05]"
            filterComplex += ";[a05][6a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a06]"
            filterComplex += ";[a06][7a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a07]"
            filterComplex += ";[a07][8a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri[a08]"
            filterComplex += ";[a08][9a]acrossfade=d=${crossfadeSeconds}:c1=tri:c2=tri"

            command.add(filterComplex)
        }

        // All branches share this tail, and in every case the graph's last unlabelled output is
        // what gets written.
        command.add("-vn")
        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(outputpath))
        return command.joinToString(" ")

    }

    /**
     * 循环混合长音与短音,裁剪并调节音量
     */
    fun buildLoopMixCommand(audioPathLong: String, longStartMs: Double, longEndMs: Double?, longVolume: Double, audioPathShort: String, shortStartMs: Double?, shortEndMs: Double, shortVolume: Double, outPutPath: String): String {
        // Both sources are cut to their ms windows, timestamps are reset, and each is scaled by
        // its volume. The short part is then repeated without end by aloop (loop=-1; size is the
        // per-loop sample buffer). amix with duration=first stops when the long part ends, so the
        // output is as long as the long window, with the short clip looping underneath. Worked: a
        // 60 s long window and an 8 s short window give 60 s, with the short clip played about
        // seven and a half times.
        val filterComplex = "[0:a]atrim=${longStartMs}ms:${longEndMs}ms,asetpts=PTS-STARTPTS[aud1];" +
                "[1:a]atrim=${shortStartMs}ms:${shortEndMs}ms,asetpts=PTS-STARTPTS[aud2];" +
                "[aud1]volume=$longVolume[a0];" +

                "[aud2]volume=$shortVolume[a1];" +
                "[a1]aloop=loop=-1:size=2e+09[aud3];" +
                "[a0][aud3]amix=inputs=2:duration=first[out]"
        val command = mutableListOf<String>()
        command.add("-i")
        command.add(quotePath(audioPathLong))
        command.add("-i")
        command.add(quotePath(audioPathShort))

        command.add("-filter_complex")
        command.add(filterComplex)
        // 添加映射
        command.add("-map")
        command.add("[out]")

        // 添加编解码器设置
        command.add("-acodec")
        // The audio is always encoded with libmp3lame, whatever extension outPutPath has, and -ac
        // forces two channels.
        command.add("libmp3lame")

        command.add("-ac")
        command.add("2")

        command.add("-vn")
        command.add("-preset")
        command.add("superfast")

        command.add(quotePath(outPutPath))
        return command.joinToString(" ")
    }

    /**
     * 长音混合短音,以长音为准，长音裁剪音量调节
     */
    fun buildMixCommand(audioPathLong: String, longStartMs: Double?, longEndMs: Double?, longVolume: Double?, audioPathShort: String, shortStartMs: Double?, shortEndMs: Double, shortVolume: Double?, outPutPath: String): String {
        // Same trimming and volume as buildLoopMixCommand, but with no aloop. The short part plays
        // once, and duration=first lets the long part continue alone until its own end.
        val filterComplex = "[0:a]atrim=${longStartMs}ms:${longEndMs}ms,asetpts=PTS-STARTPTS[aud1];" +
                "[1:a]atrim=${shortStartMs}ms:${shortEndMs}ms,asetpts=PTS-STARTPTS[aud2];" +
                "[aud1]volume=$longVolume[a0];" +
                "[aud2]volume=$shortVolume[a1];" +
                "[a0][a1]amix=inputs=2:duration=first[out]"

        val command = mutableListOf<String>()

        command.add("-i")
        command.add(quotePath(audioPathLong))

        command.add("-i")
        command.add(quotePath(audioPathShort))

        command.add("-filter_complex")
        command.add(filterComplex)

        // 添加映射
        command.add("-map")
        command.add("[out]")

        command.add("-vn")
        // 添加编解码器设置
        command.add("-acodec")
        command.add("libmp3lame")

        command.add("-ac")
        command.add("2")


        command.add("-preset")
        command.add("superfast")

        command.add(quotePath(outPutPath))
        return command.joinToString(" ")
    }

    /**
     * 长音混合短音,以短音为准，超出部分去除，长音裁剪音量调节
     */
    fun buildMixShortestCommand(audioPathLong: String, longStartMs: Double?, longEndMs: Double?, longVolume: Double?, audioPathShort: String, shortStartMs: Double?, shortEndMs: Double, shortVolume: Double?, outPutPath: String): String {
        // Identical to buildMixCommand except that duration=shortest ends the mix when either
        // trimmed part runs out. With a short overlay, the output is only as long as that overlay.
        val filterComplex = "[0:a]atrim=${longStartMs}ms:${longEndMs}ms,asetpts=PTS-STARTPTS[aud1];" +
                "[1:a]atrim=${shortStartMs}ms:${shortEndMs}ms,asetpts=PTS-STARTPTS[aud2];" +
                "[aud1]volume=$longVolume[a0];" +
                "[aud2]volume=$shortVolume[a1];" +
                "[a0][a1]amix=inputs=2:duration=shortest[out]"

        val command = mutableListOf<String>()

        command.add("-i")
        command.add(quotePath(audioPathLong))

        command.add("-i")
        command.add(quotePath(audioPathShort))

        command.add("-filter_complex")
        command.add(filterComplex)

        // 添加映射
        command.add("-map")
        command.add("[out]")
        command.add("-vn")

        // 添加编解码器设置
        command.add("-acodec")
        command.add("libmp3lame")

        command.add("-ac")
        command.add("2")

        command.add("-preset")
        command.add("superfast")

        command.add(quotePath(outPutPath))

        return command.joinToString(" ")
    }

    /**
     * 滤镜路径添加双引号
     */
    fun quotePath(path: String): String {
        // A path with no whitespace and no quote characters is returned unchanged. Otherwise it is
        // wrapped in the quote type it does not contain, and if it contains both, its double
        // quotes are backslash-escaped inside double quotes. Because each builder joins tokens
        // with single spaces, these quotes are what mark where a spaced argument begins and ends.
        // Worked: a b → "a b"; it's → "it's"; say "hi" → 'say "hi"'.
        return when {
            path.none { it.isWhitespace() || it == '"' || it == '\'' } -> path
            !path.contains('"') -> "\"$path\""
            !path.contains('\'') -> "'$path'"
            else -> "\"" + path.replace("\"", "\\\"") + "\""
        }
    }

    /**
     * 音频和视频混音
     */
    fun buildMixVideoAudioCommand(srcVideo: String, srcAudio: String, videoVolume: Float, audioVolume: Float, destPath: String): String {
        // The video's own audio and the added audio are each scaled by their volume and then
        // mixed. duration=first makes the mix last as long as the video's audio track. If the
        // video file has no audio stream, [0:a] matches nothing and the graph cannot be built.
        val filter = "[0:a]volume=$videoVolume[aud1];[1:a]volume=$audioVolume[aud2];[aud1][aud2]amix=inputs=2:duration=first[aud3]"

        var command = mutableListOf<String>()

        command.add("-i")
        command.add(quotePath(srcVideo))

        command.add("-i")
        command.add(quotePath(srcAudio))

        command.add("-filter_complex")
        command.add(filter)

        // 添加映射
        command.add("-map")
        command.add("[aud3]")

        command.add("-ac")
        command.add("2")

        // 添加编解码器设置
        command.add("-c:v")
        command.add("copy")

        command.add("-map")
        // The first video stream of input 0 is mapped next to the mixed audio. -c:v copy keeps its
        // encoded frames unchanged, so only the audio is re-encoded.
        command.add("0:v:0")

        command.add(quotePath(destPath))

        return command.joinToString(" ")
    }

    /**
     * 替换音频
     */
    fun buildReplaceAudioCommand(srcVideo: String, srcAudio: String, videoVolume: Float, audioVolume: Float, destPath: String): String {
        // Only the second input's audio, scaled by audioVolume, is used. The video file's original
        // sound is not mapped, so it is dropped from the output.
        val filter = "[1:a]volume=$audioVolume[aud2]"

        var command = mutableListOf<String>()

        command.add("-i")
        command.add(quotePath(srcVideo))

        command.add("-i")
        command.add(quotePath(srcAudio))

        command.add("-filter_complex")
        command.add(filter)

        // 添加映射
        command.add("-map")
        command.add("[aud2]")

        command.add("-ac")
        command.add("2")

        // 添加编解码器设置
        command.add("-c:v")
        command.add("copy")

        command.add("-map")
        command.add("0:v:0")

        // -shortest ends the output when the shorter of the copied video and the new audio ends,
        // so a longer audio file is cut to the video's length.
        command.add("-shortest")
        command.add(quotePath(destPath))
        return command.joinToString(" ")
    }

    /**
     * 音频音量调节
     */
    fun buildVolumeCommand(srcVideo: String, volume: Float, destPath: String): String {
        val command = mutableListOf<String>()

        // The volume factor multiplies the amplitude. Worked: 1.5f gives "volume=1.5", and 0.5f
        // halves the level. The input can be audio or video, because -filter:a touches only the
        // audio streams.
        val filter = "volume=" + volume

        command.add("-i")
        command.add(quotePath(srcVideo))

        command.add("-filter:a")
        command.add(filter)

        command.add("-preset")
        command.add("superfast")
        command.add(quotePath(destPath))
        return command.joinToString(" ")
    }
}
