/*
 * Runs the video tools end to end on real media. makeVideo and makeAudio write short files into
 * external folders or the served folder, then each test opens the matching tool from a
 * MainActivity tile, taps the file's row and waits for the job to start its result screen.
 * startedPath returns the path handed over in INTENT_TAG; probe and durationOf then read that
 * output's format, streams, codecs, channels and length. Dialogs are read through their view
 * binding by latestDialog, and drag feeds synthetic touch sequences to the range and crop views.
 * In multi-round tests the started intent is consumed before the next round waits for a new one.
 */
package com.fenrivan.ringtoned.ui.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrivan.ringtoned.AppTestBase;
import com.fenrivan.ringtoned.MainActivity;
import com.fenrivan.ringtoned.R;
import com.fenrivan.ringtoned.bean.MediaInfo;
import com.fenrivan.ringtoned.databinding.ActivityMainBinding;
import com.fenrivan.ringtoned.databinding.DialogConfirmBinding;
import com.fenrivan.ringtoned.databinding.DialogHintBinding;
import com.fenrivan.ringtoned.databinding.DialogRenameBinding;
import com.fenrivan.ringtoned.databinding.DialogVoiceBinding;
import com.fenrivan.ringtoned.ui.audio.AudioPlayActivity;
import com.fenrivan.ringtoned.ui.list.AudioListActivity;
import com.fenrivan.ringtoned.ui.list.VideoListActivity;
import com.fenrivan.ringtoned.ui.list.VideoListOnlineActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.function.Function;

import app.util.KeyValueStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video jobs: extract audio (file and link), add audio to a video, cut a video, and the video player. */
public class VideoJobsTest extends AppTestBase {
    /**
     * One minute is the bound for jobs that encode or download, against 20 s for a list to load.
     */
    private static final long JOB_MS = 60_000;

    @Test
    public void extractAudioFromVideoFile() {
        // Two seconds of video with a sound track; nanoTime makes the name unique, so the
        // display-name lookup finds only this file.
        File video = makeVideo(external("Movies"), "extract-" + System.nanoTime() + ".mp4", 2, true);
        Activity list = fromMainTile(b -> b.viewAudioExtract, VideoListOnlineActivity.class);
        clickRow(list, video);
        VideoExtractAudioActivity extract = next(list, VideoExtractAudioActivity.class);
        click(extract.getBinding().wav);
        click(extract.getBinding().tvVideoAudio);
        File out = new File(startedPath(extract, AudioPlayActivity.class));
        JsonObject probe = probe(out);
        // The result must be a WAV file with a single stereo audio stream, about 2 s long (the
        // video's length) within 0.2 s.
        assertEquals("wav", probe.getAsJsonObject("format").get("format_name").getAsString());
        assertEquals(1, probe.getAsJsonArray("streams").size());
        assertEquals("audio", stream(probe, 0).get("codec_type").getAsString());
        assertEquals(2, stream(probe, 0).get("channels").getAsInt());
        assertEquals(2.0, durationOf(out), 0.2);
        // Consumes the AudioPlayActivity launch that startedPath only peeked.
        next(extract, AudioPlayActivity.class);
    }

    @Test
    public void extractAudioFromLink() throws Exception {
        File source = makeVideo(served, "link-" + System.nanoTime() + ".mp4", 2, true);
        Activity list = fromMainTile(b -> b.viewAudioExtract, VideoListOnlineActivity.class);
        // The help action opens the link screen. The controller is kept so the screen can be
        // paused and resumed later.
        click(list.findViewById(R.id.action_help));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoExtractActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VideoExtractActivity> controller = Robolectric.buildActivity(VideoExtractActivity.class, intent).setup();
        VideoExtractActivity screen = controller.get();
        // Advances the main looper 300 ms so any delayed start-up work runs before the field is
        // read.
        idleFor(300);
        assertEquals("", screen.getBinding().viewEdLink.getText().toString());
        // An empty link is refused with a hint.
        click(screen.getBinding().viewSubmitLink);
        assertEquals("提取链接不能为空！", latestDialog(DialogHintBinding.class).viewMsg.getText().toString());

        // The server's host and port come from api.base.url, and the links below point at its
        // /files path.
        URI base = URI.create(System.getProperty("api.base.url"));
        // A link to a file the server answers with 404: the download fails and no editor opens.
        screen.getBinding().viewEdLink.setText("http://" + base.getHost() + ":" + base.getPort() + "/files/missing.mp4");
        click(screen.getBinding().viewSubmitLink);
        // The latest dialog may not be a hint yet, so findViewById can give null. The wait polls
        // until a showing dialog reads the download-failure message, and no screen may have
        // started.
        waitFor("the failed download", JOB_MS, () -> {
            TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.viewMsg);
            return msg != null && ShadowDialog.getLatestDialog().isShowing() && "下载失败！".equals(msg.getText().toString());
        });
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());

        // The clipboard text wraps the link in other words, as a share from another app would.
        // After the screen resumes, the field must hold that whole text.
        String shared = "看看这个视频 http://" + base.getHost() + ":" + base.getPort() + "/files/" + source.getName() + " 复制打开";
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", shared));
        // Pausing and resuming is what makes the screen fill the field from the clipboard here.
        controller.pause().resume();
        waitFor("the link from the clipboard", 2_000, () -> shared.equals(screen.getBinding().viewEdLink.getText().toString()));
        click(screen.getBinding().viewSubmitLink);
        waitFor("the download", JOB_MS, () -> shadowOf(screen).peekNextStartedActivity() != null);
        VideoExtractAudioActivity extract = next(screen, VideoExtractAudioActivity.class);
        MediaInfo info = extract.getIntent().getParcelableExtra("INTENT_TAG");
        File saved = new File(info.getPath());
        // Files.mismatch returns -1 only for identical contents, so the saved download must match
        // the served file byte for byte.
        assertEquals(-1, Files.mismatch(saved.toPath(), source.toPath()));
        assertEquals(2000, info.getDuration(), 200);
        // One extraction moves the counter from 0 to 1, and the default of 0 also covers a missing
        // key.
        assertEquals(1, KeyValueStore.INSTANCE.getInt("TIMES_AUDIO_EXTRACT", 0));
    }

    @Test
    public void addAudioToVideo() {
        // The audio to add is 5 s of stereo at 44.1 kHz. A 2 s file is also made, used only to
        // check that picking a second audio replaces the first.
        File audio = makeAudio(external("Music"), "add-" + System.nanoTime() + ".mp3", 5, 2, 44100);
        File other = makeAudio(external("Music"), "other-" + System.nanoTime() + ".mp3", 2, 2, 44100);
        // Runs once with a video that has its own sound and once with a silent one; only the first
        // round plays audio and checks the player. withAudio and nanoTime in the name keep the
        // second round from tapping the first round's file.
        for (boolean withAudio : new boolean[]{true, false}) {
            File video = makeVideo(external("Movies"), "add-" + withAudio + System.nanoTime() + ".mp4", 3, withAudio);
            MainActivity main = launch(MainActivity.class, new Intent());
            click(main.getBinding().viewAudioVideo);
            VideoListActivity list = next(main, VideoListActivity.class);
            clickRow(list, video);
            VideoAddAudioActivity add = next(list, VideoAddAudioActivity.class);
            // The toolbar title must equal the text of the tile's first child, the label the user
            // tapped.
            String tile = ((TextView) ((ViewGroup) main.getBinding().viewAudioVideo).getChildAt(0)).getText().toString();
            assertEquals(tile, add.getBinding().toolbar.getTitle().toString());

            if (withAudio) {  // one audio played, then another picked: replay plays the one picked last
                click(add.getBinding().audioName);
                clickRow(next(add, AudioListActivity.class), other);
                // Idling lets the picked audio reach the add screen before play is pressed.
                shadowOf(Looper.getMainLooper()).idle();
                click(add.getBinding().imPlayVideo);
            }
            click(add.getBinding().audioName);
            AudioListActivity audios = next(add, AudioListActivity.class);
            clickRow(audios, audio);
            assertTrue(audios.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            if (withAudio) {
                click(add.getBinding().imRePlayVideo);
                // audioPlayer is private and is read by reflection. After replay it must be
                // playing the audio picked last, not the one picked first.
                MediaPlayer music = (MediaPlayer) ReflectionHelpers.getField(add, "audioPlayer");
                assertEquals(DataSource.toDataSource(audio.getAbsolutePath()), shadowOf(music).getDataSource());
                assertTrue(music.isPlaying());
            }
            click(add.getBinding().imAudioSet);
            DialogVoiceBinding volume = latestDialog(DialogVoiceBinding.class);
            // Sets the video volume to 50 and the background volume to 150 before confirming; the
            // output is then checked only for its streams and length.
            volume.videoSeek.setProgress(50);
            volume.bgVoiceSeek.setProgress(150);
            click(volume.ivConfirm);
            click(add.getBinding().saveVideoAddAuido);
            File out = new File(startedPath(add, VideoPlayActivity.class));
            // startedPath only peeks, so without taking this launch the second round would find
            // this round's intent at once.
            shadowOf(add).getNextStartedActivity(); // taken, so the next round waits for its own result
            JsonObject probe = probe(out);
            // The output must have exactly two streams: h264 video and stereo audio. Its length
            // must be about 3 s, the video's length rather than the 5 s audio's, within 0.3 s.
            assertEquals(2, probe.getAsJsonArray("streams").size());
            assertEquals("h264", streamOf(probe, "video").get("codec_name").getAsString());
            assertEquals(2, streamOf(probe, "audio").get("channels").getAsInt());
            assertEquals(3.0, durationOf(out), 0.3);
        }
    }

    @Test
    public void cutVideo() {
        // A 4 s video; dragging both range handles a quarter of the width inward should leave
        // about 2 s.
        File video = makeVideo(external("Movies"), "cut-" + System.nanoTime() + ".mp4", 4, true);
        Activity list = fromMainTile(b -> b.viewVideoCut, VideoListActivity.class);
        clickRow(list, video);
        VideoCutActivity cut = next(list, VideoCutActivity.class);
        View range = cut.getBinding().cutView;
        int w = range.getWidth();
        // Drags from the left edge to w/4, then from the right edge to 3w/4, both along the
        // vertical middle; with w = 800 the handles end at 200 and 600.
        drag(range, 0, range.getHeight() / 2f, w / 4f, range.getHeight() / 2f);
        drag(range, w, range.getHeight() / 2f, w * 3 / 4f, range.getHeight() / 2f);
        View crop = cut.getBinding().cvVideo;
        Rect whole = cut.getBinding().cvVideo.cropRect();
        // Before any crop the rectangle spans the full 320-pixel frame width.
        assertEquals(320, whole.width());
        // The right-bottom corner of the fitted frame, dragged towards the middle.
        float scale = Math.min(crop.getWidth() / 320f, crop.getHeight() / 240f);
        float right = (crop.getWidth() + 320 * scale) / 2, bottom = (crop.getHeight() + 240 * scale) / 2;
        // Grabs 1 px inside that corner and drags it up and left by half the frame (160×120 frame
        // pixels, times scale in view pixels), so both crop sides must fall below full size.
        drag(crop, right - 1, bottom - 1, right - 160 * scale, bottom - 120 * scale);
        Rect rect = cut.getBinding().cvVideo.cropRect();
        assertTrue(rect.width() < 320 && rect.height() < 240);

        // Taps the menu item with id 1, which starts the cut; the assertion fails if no such item
        // is handled.
        assertTrue(shadowOf(cut).clickMenuItem(1));
        File out = new File(startedPath(cut, VideoPlayActivity.class));
        JsonObject v = streamOf(probe(out), "video");
        // The output frame must match the crop rectangle, and its length must be the kept middle
        // half of 4 s, about 2 s within 0.3 s.
        assertEquals(rect.width(), v.get("width").getAsInt());
        assertEquals(rect.height(), v.get("height").getAsInt());
        assertEquals(2.0, durationOf(out), 0.3);
    }

    @Test
    public void videoPlayer() throws Exception {
        File dir = external("DCIM/Ringtone");
        File video = makeVideo(dir, "play-" + System.nanoTime() + ".mp4", 2, true);
        byte[] bytes = Files.readAllBytes(video.toPath());
        VideoPlayActivity play = launch(VideoPlayActivity.class, new Intent().putExtra("INTENT_TAG", video.getAbsolutePath()));

        // Share starts a chooser whose inner send intent carries a content Uri from the app's file
        // provider; reading that Uri must give the video's exact bytes.
        click(play.getBinding().audioShare);
        Intent chooser = shadowOf(play).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenrivan.ringtoned.fileprovider", uri.getAuthority());
        try (InputStream in = play.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        String name = video.getName().replace(".mp4", "");
        // Neither an empty name nor the file's own name may remove the video; each try's dialog is
        // dismissed by hand before the next one.
        for (String typed : new String[]{"", name}) {
            click(play.getBinding().audioRename);
            DialogRenameBinding rename = latestDialog(DialogRenameBinding.class);
            rename.inputText.setText(typed);
            click(rename.viewConfirm);
            assertTrue("the video is kept after renaming to \"" + typed + "\"", video.isFile());
            ShadowDialog.getLatestDialog().dismiss();
        }
        click(play.getBinding().audioRename);
        DialogRenameBinding rename = latestDialog(DialogRenameBinding.class);
        rename.inputText.setText("renamed");
        click(rename.viewConfirm);
        // A new name moves the file to renamed.mp4 in the same folder, with the same bytes, and
        // the old name no longer exists.
        File renamed = new File(dir, "renamed.mp4");
        assertFalse(video.exists());
        assertArrayEquals(bytes, Files.readAllBytes(renamed.toPath()));

        click(play.getBinding().audioDelete);
        DialogConfirmBinding confirm = latestDialog(DialogConfirmBinding.class);
        // The file must still exist while the confirm dialog is showing; confirming deletes it and
        // closes the player.
        assertTrue(renamed.isFile());
        click(confirm.viewConfirm);
        assertFalse(renamed.exists());
        assertTrue(play.isFinishing());
    }

    /**
     * Launches MainActivity, taps the tile chosen from its binding and returns the started screen,
     * failing if that screen is another class.
     */
    private Activity fromMainTile(Function<ActivityMainBinding, View> tile, Class<? extends Activity> expected) {
        MainActivity main = launch(MainActivity.class, new Intent());
        click(tile.apply(main.getBinding()));
        return next(main, expected);
    }

    /** Taps the list row of this file once the list has loaded it. */
    private static void clickRow(Activity screen, File file) {
        RecyclerView list = screen.findViewById(R.id.viewRecyclerView);
        // Rows load asynchronously, so every poll looks the row up again, and the click looks it
        // up once more instead of keeping an older view.
        waitFor(file.getName() + " in the list", 20_000, () -> rowOf(list, file) != null);
        click(rowOf(list, file));
    }

    /**
     * Finds the item by display name in the adapter's data, then adds the header count, because
     * BaseQuickAdapter counts header rows in adapter positions. It returns null while the item is
     * not in the data yet or its row has no view holder, for example when it is not laid out.
     */
    private static View rowOf(RecyclerView list, File file) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((MediaInfo) adapter.getData().get(i)).getDisplayName().equals(file.getName())) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** Waits for the job to open its result screen and gives the path it hands over. */
    private static String startedPath(Activity from, Class<? extends Activity> expected) {
        // The launch is only peeked, so the caller can still consume it with next or leave it in
        // the queue.
        waitFor(expected.getSimpleName(), JOB_MS, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("INTENT_TAG");
    }

    /**
     * Moves the main looper's clock forward by ms and runs everything due by then.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /**
     * Rebuilds the binding class B over the dialog's content root by calling its static bind(View)
     * through reflection, the method view binding generates for each binding class. It fails if
     * the latest dialog is missing or hidden, and turns any reflection failure into an
     * IllegalStateException.
     */
    private static <B> B latestDialog(Class<B> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View root = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        try {
            return type.cast(type.getMethod("bind", View.class).invoke(null, root));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends one DOWN, five MOVE events in even steps and one UP, 10 ms apart from a single start
     * time; from x = 0 to 200 the moves land at 40, 80, 120, 160 and 200. Idling the main looper
     * afterwards lets work posted by the view run before the test reads it.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the stream at that index in the probe's streams array; an index out of range throws.
     */
    private static JsonObject stream(JsonObject probe, int index) {
        return probe.getAsJsonArray("streams").get(index).getAsJsonObject();
    }

    /**
     * Takes the first stream whose codec_type matches, so the order of tracks in the file does not
     * matter, and raises an AssertionError when none matches.
     */
    private static JsonObject streamOf(JsonObject probe, String type) {
        for (int i = 0; i < probe.getAsJsonArray("streams").size(); i++) {
            if (type.equals(stream(probe, i).get("codec_type").getAsString())) return stream(probe, i);
        }
        throw new AssertionError("no " + type + " stream");
    }
}
