/*
 * Runs each single-file audio job the way a user does: openEditor taps a MainActivity tile, pick
 * finds the file's row in AudioListActivity, and the editor's save leads to a result that is
 * checked with ffmpeg and ffprobe. Measurement helpers turn a result into numbers: its format and
 * streams, mean loudness over a stretch, decoded samples, their length in seconds and a tone's
 * frequency from zero crossings. Dialogs are read as ShadowDialog's latest one and cast to their
 * own classes to reach their bindings. Other tests cover unreadable input, tags and a cover
 * written through a detour to the format screen, the stereo jobs started from the list itself, and
 * the result player's play, seek, rename, share and delete.
 */
package com.fenrivan.ringtoned.ui.audio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivan.ringtoned.AppTestBase;
import com.fenrivan.ringtoned.MainActivity;
import com.fenrivan.ringtoned.R;
import com.fenrivan.ringtoned.bean.MediaInfo;
import com.fenrivan.ringtoned.databinding.ActivityAudioCoverBinding;
import com.fenrivan.ringtoned.databinding.ActivityAudioPlayBinding;
import com.fenrivan.ringtoned.databinding.DialogRenameBinding;
import com.fenrivan.ringtoned.host.Host;
import com.fenrivan.ringtoned.ui.list.AudioListActivity;
import com.fenrivan.ringtoned.ui.person.WorkActivity;
import com.fenrivan.ringtoned.view.ConfirmDialog;
import com.fenrivan.ringtoned.view.HintDialog;
import com.fenrivan.ringtoned.view.RateDialog;
import com.fenrivan.ringtoned.view.ReNameDialog;
import com.fenrivan.ringtoned.view.StereoDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single-file audio jobs, each from its MainActivity tile through the device list to the result player. */
public class AudioJobsTest extends AppTestBase {

    @Test
    public void convertFormat() {
        // A three-second stereo WAV, as the 00:03 label and the two output channels confirm.
        File source = makeAudio(external("Music"), "tone.wav", 3, 2, 44100);
        TimeZone zone = TimeZone.getDefault();
        // The zone holds only while the editor opens and is restored in the finally block, so
        // other tests keep the default. If the length were formatted as a local clock time, the
        // half-hour offset would show in the 00:03 label.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // a device in a half-hour zone
        AudioFormatActivity format;
        try {
            format = openEditor(R.id.viewAudioFormat, source, AudioFormatActivity.class);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("00:03", format.getBinding().totalTime.getText().toString());
        click(format.getBinding().formatMp3);
        // MP3 with 96000 Hz must be refused with a hint and no result screen; 22050 Hz below is
        // accepted.
        pickRate(format.getBinding().viewTextSamplingRate, 96000);
        click(format.getBinding().btSave);
        assertEquals("mp3格式最高支持48000！", hint());
        assertNull(shadowOf(format).peekNextStartedActivity());

        pickRate(format.getBinding().viewTextSamplingRate, 22050);
        pickRate(format.getBinding().viewTextBitRate, 128);
        click(format.getBinding().btSave);
        File out = result(format);
        JsonObject audio = audioStream(out);
        assertEquals("mp3", audio.get("codec_name").getAsString());
        assertEquals(22050, audio.get("sample_rate").getAsInt());
        assertEquals(2, audio.get("channels").getAsInt());
        // Converting must keep the three-second length, within 0.2 s.
        assertEquals(3.0, durationOf(out), 0.2);
    }

    @Test
    public void cutKeepsOrDeletesTheSelection() {
        File source = makeAudio(external("Music"), "song.mp3", 6, 2, 44100);
        // From the 6 s source, keeping 1 s to 5 s leaves 4 s, and deleting that range leaves 6 - 4
        // = 2 s.
        assertEquals(4.0, durationOf(cut(source, false, R.id.Format_wav, "wav")), 0.1);
        assertEquals(2.0, durationOf(cut(source, true, R.id.Format_mp3, "mp3")), 0.1);
    }

    /** Selects 1 s .. 5 s with the 50 ms steps and keeps (or deletes) it in the chosen format. */
    private File cut(File source, boolean delete, int formatId, String format) {
        AudioCutActivity cut = openEditor(R.id.viewAudioCut, source, AudioCutActivity.class);
        // The waveform image is drawn by a background job, and the range buttons are used only
        // after it appears.
        waitFor("the waveform", 60_000, () -> cut.getBinding().viewIm.getDrawable() != null);
        // Twenty taps of 50 ms each move the start from 0 to 1 s and the end from 6 s back to 5 s.
        for (int i = 0; i < 20; i++) {
            click(cut.getBinding().imStartAdd);
            click(cut.getBinding().imEndReduce);
        }
        cut.getBinding().sbVolume.setProgress(50); // a slider moved after the range keeps the range
        // Opens the format choice, where the format button is tapped before the keep or delete
        // action.
        click(cut.getBinding().viewCheck);
        click(cut.findViewById(formatId));
        click(delete ? cut.getBinding().viewDelete : cut.getBinding().viewSave);
        File out = result(cut);
        assertEquals(format, formatOf(out));
        return out;
    }

    @Test
    public void fadeInAndOut() {
        File source = makeAudio(external("Music"), "calm.wav", 8, 1, 44100);
        File out = result(fade(source));
        assertEquals("wav", formatOf(out));
        assertEquals(8.0, durationOf(out), 0.05);
        // The reference level is taken from 2 s to 3 s, after the 1 s fade-in ends and before the
        // fade-out starts at 4 s.
        double full = meanVolume(out, 2, 1);
        // The first 0.3 s must be over 6 dB quieter than the reference, and the stretch from 6 s
        // to 7 s likewise at the end.
        assertTrue("fades in", meanVolume(out, 0, 0.3) < full - 6);
        assertEquals("in by 1 s", full, meanVolume(out, 1.1, 0.8), 0.5);
        assertEquals("out from 4 s", full, meanVolume(out, 3.2, 0.7), 0.5);
        assertTrue("fades out", meanVolume(out, 6, 1) < full - 6);

        FadeAudioActivity noFadeIn = openEditor(R.id.viewAudioFade, source, FadeAudioActivity.class);
        // Three taps bring the fade-in from its starting value of 3 down to 0.
        for (int i = 0; i < 3; i++) click(noFadeIn.getBinding().danRuSub);
        assertEquals("0", noFadeIn.getBinding().viewDanRu.getText().toString());
        click(noFadeIn.getBinding().btSave);
        // With no fade-in, the opening 0.3 s must already be within 0.5 dB of full loudness.
        assertEquals("no fade-in at 0", full, meanVolume(result(noFadeIn), 0, 0.3), 0.5);
    }

    /** The fade screen with 1 s in (3 - 2) and 4 s out (3 + 1, then held at half the length). */
    private FadeAudioActivity fade(File source) {
        FadeAudioActivity fade = openEditor(R.id.viewAudioFade, source, FadeAudioActivity.class);
        click(fade.getBinding().danRuSub);
        click(fade.getBinding().danRuSub);
        click(fade.getBinding().danChuAdd);
        click(fade.getBinding().danChuAdd);
        assertEquals("4", fade.getBinding().viewDanChu.getText().toString());
        click(fade.getBinding().btSave);
        return fade;
    }

    @Test
    public void pitchAndTempo() {
        File source = makeAudio(external("Music"), "voice.wav", 10, 1, 44100);
        // No preset tapped: the output is AAC and keeps the tone's 440 Hz and the full 10 s.
        File plain = sound(source, null);
        assertEquals("aac", formatOf(plain));
        assertEquals("unchanged pitch", 440, frequency(pcm(plain)), 3);
        assertEquals("unchanged tempo", 10, seconds(pcm(plain)), 0.05);

        // The yellow preset is expected to raise the pitch by 4 semitones, 440 * 2^(4/12) ≈ 554.4
        // Hz, and to play 1.6 times as fast, 10 / 1.6 = 6.25 s.
        byte[] yellow = pcm(sound(source, R.id.viewYellow));
        assertEquals("4 semitones up", 440 * Math.pow(2, 4 / 12.0), frequency(yellow), 4);
        assertEquals("1.6 times as fast", 10 / 1.6, seconds(yellow), 0.05);
    }

    @Test
    public void playersOfAnUnreadableFileSayHowAndGoOn() throws Exception {
        File broken = new File(external("Music"), "broken.mp3");
        // Text bytes behind an .mp3 name give a file that no decoder can read.
        Files.write(broken.toPath(), "not audio".getBytes(StandardCharsets.UTF_8));
        AudioPlayActivity play = open(AudioPlayActivity.class, new Intent().putExtra("INTENT_TAG", broken.getPath()));
        assertEquals("文件无法播放！", hint());
        // No player is created for the unreadable file. The seek release and play tap below must
        // then return without throwing, or the test fails.
        assertNull(play.getMediaPlayer());
        shadowOf(play.getBinding().seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(play.getBinding().seekBar);
        click(play.getBinding().imPlay);
        ShadowDialog.getLatestDialog().dismiss();

        // The cast picks the Parcelable overload of putExtra, so the editor receives a MediaInfo
        // rather than a path.
        Intent editing = new Intent().putExtra("INTENT_TAG", (android.os.Parcelable) new MediaInfo(0, broken.getPath(), null,
                0, broken.length(), 3000, broken.getName(), false, false, 0));
        FadeAudioActivity fade = open(FadeAudioActivity.class, editing);
        assertEquals("文件无法播放！", hint());
        shadowOf(fade.getBinding().seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(fade.getBinding().seekBar);
        AudioSoundActivity sound = open(AudioSoundActivity.class, editing);
        // Two taps, play and then pause, on the tone editor while its source cannot be played.
        click(sound.getBinding().imPlay);
        click(sound.getBinding().imPlay);
    }

    private File sound(File source, Integer preset) {
        AudioSoundActivity sound = openEditor(R.id.viewAudioTone, source, AudioSoundActivity.class);
        // A null preset leaves every setting at its default.
        if (preset != null) click(sound.findViewById(preset));
        click(sound.getBinding().btSave);
        return result(sound);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the cover preview decodes the picked image
    public void tagsAndCoverThroughTheFormatScreen() throws Exception {
        File source = new File(external("Music"), "voice.wav");
        // A three-second stereo sine written straight by ffmpeg with a track number of 5, then
        // registered with the host so the device list shows it.
        ffmpeg("-v", "error", "-f", "lavfi", "-i", "sine=duration=3", "-ac", "2", "-metadata", "track=5", source.getPath());
        Host.registerMedia(source);
        AudioCoverActivity cover = openEditor(R.id.viewAudioCover, source, AudioCoverActivity.class);
        // The cover screen's save on this WAV asks to convert first; confirming opens the format
        // screen, and saving as MP3 there returns to the cover screen with the new file.
        click(cover.getBinding().fab);
        click(((ConfirmDialog) ShadowDialog.getLatestDialog()).getBinding().viewConfirm);
        AudioFormatActivity format = next(cover, AudioFormatActivity.class);
        click(format.getBinding().formatMp3);
        click(format.getBinding().btSave);
        waitFor("the cover screen again", 60_000, () -> shadowOf(format).peekNextStartedActivity() != null);
        cover = next(format, AudioCoverActivity.class);

        ActivityAudioCoverBinding tags = cover.getBinding();
        // Six editable fields but seven keys: the track, last in the keys, is not typed but read
        // from the file's own metadata.
        EditText[] fields = {tags.textInputTitle, tags.textInputArtist, tags.textInputAlbum, tags.textInputGenre,
                tags.textInputYears, tags.textInputDisc};
        String[] keys = {"title", "artist", "album", "genre", "date", "disc", "track"};
        String[] values = {"Morning", "Ana", "Days", "Pop", "2024", "1", "5"};
        for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]);
        assertEquals("the file's track, not edited", "5", tags.textInputTrack.getText().toString());
        click(tags.textInputImg);
        Intent pick = shadowOf(cover).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(external("Pictures"), "red.jpg");
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=64x64", "-frames:v", "1", picture.getPath());
        shadowOf(cover).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop request names its output Uri in the "output" extra. The test writes the picked
        // image there itself and then reports success, as a cropper would.
        Intent crop = shadowOf(cover).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra("output");
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(cover).receiveResult(crop, Activity.RESULT_OK, new Intent());
        click(tags.fab);

        File out = result(cover);
        JsonObject probed = probe(out);
        JsonObject written = probed.getAsJsonObject("format").getAsJsonObject("tags");
        assertEquals("mp3", formatOf(out));
        // Each of the seven tags must be written with its value, including the track taken over
        // from the source.
        for (int i = 0; i < keys.length; i++) assertEquals(keys[i], values[i], written.get(keys[i]).getAsString());
        assertNull("an empty tag stays unwritten", written.get("composer"));
        // Stream 1 holds the attached cover, encoded as MJPEG.
        assertEquals("mjpeg", probed.getAsJsonArray("streams").get(1).getAsJsonObject().get("codec_name").getAsString());
    }

    @Test
    public void stereoSurroundAndSplit() {
        File source = makeAudio(external("Music"), "duet.mp3", 3, 2, 44100);
        // The surround choice keeps the MP3 format and the three-second length.
        File surround = result(stereo(R.id.viewHuan, source));
        assertEquals(3.0, durationOf(surround), 0.1);
        assertEquals("mp3", formatOf(surround));

        AudioListActivity split = stereo(R.id.viewFen, source);
        // The split job runs from the list itself and then opens the works screen, so the test
        // waits for that start.
        waitFor("the works list", 60_000, () -> shadowOf(split).peekNextStartedActivity() != null);
        assertEquals(WorkActivity.class.getName(), shadowOf(split).getNextStartedActivity().getComponent().getClassName());
        for (String side : new String[]{"左声道", "右声道"}) {
            // Each side's output sits in Music/Ringtone with a name starting with that side's
            // label; there must be exactly one per side, mono and three seconds long.
            File[] outs = new File(external("Music"), "Ringtone").listFiles((dir, name) -> name.startsWith(side));
            assertEquals(1, outs.length);
            assertEquals(1, audioStream(outs[0]).get("channels").getAsInt());
            assertEquals(3.0, durationOf(outs[0]), 0.1);
        }
    }

    /** The stereo tile, the choice in StereoDialog, and the file picked in the list (which runs the job itself). */
    private AudioListActivity stereo(int choice, File source) {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.findViewById(R.id.viewAudioStereo));
        click(((StereoDialog) ShadowDialog.getLatestDialog()).getBinding().getRoot().findViewById(choice));
        AudioListActivity list = next(main, AudioListActivity.class);
        pick(list, source);
        return list;
    }

    @Test
    public void resultPlayer() throws Exception {
        // The faded result opens in the player, which must already be playing.
        AudioPlayActivity play = player(fade(makeAudio(external("Music"), "bell.mp3", 8, 1, 44100)));
        ActivityAudioPlayBinding ui = play.getBinding();
        File out = new File(play.getFilePath());
        MediaPlayer player = play.getMediaPlayer();
        assertTrue(player.isPlaying());
        click(ui.imPlay);
        assertFalse(player.isPlaying());
        click(ui.imPlay);
        assertTrue(player.isPlaying());
        // setProgress only moves the bar; the seek happens in the stop-tracking handler, and
        // idling lets it run. Progress is in milliseconds, so 5000 means 5 s, checked within 100
        // ms.
        ui.seekBar.setProgress(5000);
        shadowOf(ui.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(ui.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, player.getCurrentPosition(), 100);

        // Rename: an empty name is refused, the prefilled name keeps the file, a new name moves it.
        String name = out.getName().substring(0, out.getName().lastIndexOf('.'));
        DialogRenameBinding rename = rename(ui, name);
        rename.inputText.setText("");
        click(rename.viewConfirm);
        // An empty name is refused and the rename dialog stays on screen.
        assertTrue(rename.getRoot().isShown());
        rename.inputText.setText(name);
        click(rename.viewConfirm);
        assertTrue(out.isFile());
        rename = rename(ui, name);
        // A name containing a slash leaves the file where it was.
        rename.inputText.setText("no/such");
        click(rename.viewConfirm);
        assertTrue(out.isFile());
        rename = rename(ui, name);
        rename.inputText.setText("bell ring");
        click(rename.viewConfirm);
        // The extension is kept, and the player's path follows the file to its new name.
        File renamed = new File(out.getParentFile(), "bell ring.mp3");
        assertTrue(renamed.isFile() && !out.exists());
        assertEquals(renamed.getPath(), play.getFilePath());

        click(ui.audioShare);
        Intent chooser = shadowOf(play).getNextStartedActivity();
        // The share goes through a chooser; the wrapped intent's stream is a FileProvider Uri, and
        // reading it must give every byte of the renamed file.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenrivan.ringtoned.fileprovider", shared.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            assertEquals(renamed.length(), in.readAllBytes().length);
        }

        click(ui.audioDelete);
        // Closing the confirm dialog keeps the file; only confirming deletes it and finishes the
        // player.
        click(((ConfirmDialog) ShadowDialog.getLatestDialog()).getBinding().viewClose);
        assertTrue(renamed.isFile());
        click(ui.audioDelete);
        click(((ConfirmDialog) ShadowDialog.getLatestDialog()).getBinding().viewConfirm);
        assertFalse(renamed.exists());
        assertTrue(play.isFinishing());
    }

    private static DialogRenameBinding rename(ActivityAudioPlayBinding ui, String prefilled) {
        click(ui.audioRename);
        DialogRenameBinding rename = ((ReNameDialog) ShadowDialog.getLatestDialog()).getBinding();
        // The dialog opens prefilled with the current name without its extension, and every call
        // checks this before returning the binding.
        assertEquals(prefilled, rename.inputText.getText().toString());
        return rename;
    }

    // ---- the way a user goes ----

    /** MainActivity's tile, the storage permission (granted by the host), the device list, the file, the editor. */
    private <T extends Activity> T openEditor(int tile, File file, Class<T> editor) {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.findViewById(tile));
        AudioListActivity list = next(main, AudioListActivity.class);
        // The list opens after the storage step, and tapping the file's row starts the editor,
        // which is returned as the started activity of the expected class.
        pick(list, file);
        return next(list, editor);
    }

    private static void pick(AudioListActivity list, File file) {
        RecyclerView rows = list.findViewById(R.id.viewRecyclerView);
        // The device list loads asynchronously. The row index is looked up again after the wait,
        // because the list may change while it loads.
        waitFor(file.getName() + " in the list", 20_000, () -> rowOf(rows, file) >= 0);
        clickRow(rows, rowOf(rows, file));
    }

    @SuppressWarnings("unchecked")
    private static int rowOf(RecyclerView rows, File file) {
        // Rows match on the absolute path, so files made relative would never be found.
        List<MediaInfo> data = ((com.chad.library.adapter.base.BaseQuickAdapter<MediaInfo, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (data.get(i).getPath().equals(file.getAbsolutePath())) return i;
        return -1;
    }

    private static void clickRow(RecyclerView rows, int position) {
        // A view holder exists only for a laid-out row, so the list scrolls to the position first
        // and then waits for that row to be bound.
        rows.scrollToPosition(position);
        waitFor("row " + position, 10_000, () -> rows.findViewHolderForAdapterPosition(position) != null);
        click(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Opens a RateDialog from its label and taps the value. */
    private static void pickRate(View label, int value) {
        click(label);
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.getBinding().viewRecyclerView;
        @SuppressWarnings("unchecked")
        List<Integer> data = ((com.chad.library.adapter.base.BaseQuickAdapter<Integer, ?>) rows.getAdapter()).getData();
        // A value missing from the dialog's list gives -1, which no view holder matches, so the
        // wait times out and the test fails.
        clickRow(rows, data.indexOf(value));
    }

    private static String hint() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Unlike a null-returning lookup, this fails the test at once unless the latest dialog is
        // a HintDialog that is still showing.
        assertTrue(dialog instanceof HintDialog && dialog.isShowing());
        return ((HintDialog) dialog).getBinding().viewMsg.getText().toString();
    }

    /** Mean loudness (dB) of a stretch of the file, by ffmpeg's volumedetect. */
    private static double meanVolume(File file, double start, double seconds) {
        // Measures start..start+seconds with volumedetect, discarding the audio output, and reads
        // the mean_volume figure from ffmpeg's returned log; a log without that line fails the
        // test and shows the log.
        String log = new String(ffmpeg("-ss", "" + start, "-t", "" + seconds, "-i", file.getPath(), "-af", "volumedetect",
                "-f", "null", "-"), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(log);
        assertTrue(log, m.find());
        return Double.parseDouble(m.group(1));
    }

    /** The file decoded to 16-bit mono samples at 44100 Hz (exact lengths, unlike an .aac header's estimate). */
    private static byte[] pcm(File file) {
        // Decodes to raw signed 16-bit little-endian mono at 44100 Hz on standard output, with no
        // header.
        return ffmpeg("-v", "error", "-i", file.getPath(), "-f", "s16le", "-ac", "1", "-ar", "44100", "-");
    }

    private static double seconds(byte[] pcm) {
        // Two bytes per sample at 44100 samples a second; for example, 882000 bytes are 10 s.
        return pcm.length / 2 / 44100.0;
    }

    /** The tone's frequency, from the zero crossings in the second from 0.5 s. */
    private static double frequency(byte[] pcm) {
        int crossings = 0;
        short last = 0;
        // Byte 44100 is sample 22050, at 0.5 s, and byte 132300 is sample 66150, at 1.5 s.
        // Counting each rise from negative to non-negative over that one second gives cycles per
        // second. The high byte keeps its sign through the shift, while the low byte is masked to
        // stay positive.
        for (int i = 44100; i < 3 * 44100; i += 2) {
            short sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            if (last < 0 && sample >= 0) crossings++;
            last = sample;
        }
        return crossings;
    }

    private static JsonObject audioStream(File file) {
        // The first stream of the probe, which in these files is the audio.
        return probe(file).getAsJsonArray("streams").get(0).getAsJsonObject();
    }

    private static String formatOf(File file) {
        // The container name ffprobe reports, such as wav, mp3 or aac.
        return probe(file).getAsJsonObject("format").get("format_name").getAsString();
    }
}
