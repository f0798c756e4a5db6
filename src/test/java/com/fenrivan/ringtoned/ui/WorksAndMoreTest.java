/*
 * Drives the works list, feedback, help and agreement pages, the recorder and the share-in screen
 * the way a user taps them, then checks the files left on external storage, the dialogs shown and
 * the screens started. Each test builds its own files and screens through AppTestBase helpers,
 * waits for the asynchronous lists and jobs with waitFor, and reads dialogs through ShadowDialog's
 * latest one. ScanSpy stands in for the host's MediaStore provider and records each scan_file
 * call, so the import test can wait for a given path to be scanned. The fake microphone source set
 * by the recorder test is removed after every test.
 */
package com.fenrivan.ringtoned.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrivan.ringtoned.AppTestBase;
import com.fenrivan.ringtoned.MainActivity;
import com.fenrivan.ringtoned.R;
import com.fenrivan.ringtoned.bean.MediaInfo;
import com.fenrivan.ringtoned.host.MediaStoreProvider;
import com.fenrivan.ringtoned.ui.audio.AudioPlayActivity;
import com.fenrivan.ringtoned.ui.audio.record.AudioRecorderActivity;
import com.fenrivan.ringtoned.ui.list.VideoListActivity;
import com.fenrivan.ringtoned.ui.person.AgreementActivity;
import com.fenrivan.ringtoned.ui.person.IdeaActivity;
import com.fenrivan.ringtoned.ui.person.MediaListFragment;
import com.fenrivan.ringtoned.ui.person.PersonActivity;
import com.fenrivan.ringtoned.ui.person.VideoListFragment;
import com.fenrivan.ringtoned.ui.person.VipActivity;
import com.fenrivan.ringtoned.ui.person.WorkActivity;
import com.fenrivan.ringtoned.ui.video.VideoPlayActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.KeyValueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My works, feedback, help and agreements, the recorder and files shared from other apps. */
public class WorksAndMoreTest extends AppTestBase {

    /**
     * Runs after every test, not just the recorder one, so a fake microphone source set there is
     * never seen by the next test in the same run.
     */
    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void myWorksListOpenDeleteAndRename() {
        // The two files sit in the folders whose contents the two works lists are expected to
        // show; the audio's length appears as 00:01 in its row below.
        File audio = makeAudio(external("Music/Ringtone"), "tone.mp3", 1, 1, 44100);
        File video = makeVideo(external("DCIM/Ringtone"), "clip.mp4", 1, false);
        // Kept as a controller rather than launched, because the test later pauses, stops and
        // restarts this screen to bring it back into the foreground after the player closes.
        ActivityController<WorkActivity> controller = Robolectric.buildActivity(WorkActivity.class).setup();
        WorkActivity work = controller.get();
        TabLayout tabs = work.findViewById(R.id.tabLayoutMain);
        // Two tabs in this order: audio works first, video works second.
        assertEquals(2, tabs.getTabCount());
        assertEquals("音频作品", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("视频作品", String.valueOf(tabs.getTabAt(1).getText()));
        // The two lists live in different fragment classes with different view ids, so each is
        // found by its own fragment type.
        RecyclerView audios = fragment(work, MediaListFragment.class).requireView().findViewById(R.id.viewList);
        RecyclerView videos = fragment(work, VideoListFragment.class).requireView().findViewById(R.id.viewRecyclerView);
        // Both lists fill asynchronously. Comparing them to one-element lists also proves that no
        // other file shows up in either.
        waitFor("both lists", 20_000, () -> paths(audios).equals(List.of(audio.getPath()))
                && paths(videos).equals(List.of(video.getPath())));
        assertEquals("00:01", ((TextView) audios.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDuration)).getText().toString());
        // A video row's text starts with the duration and then " |" before further details, so
        // only that prefix is checked.
        assertTrue(((TextView) videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewElse)).getText().toString().startsWith("00:01 |"));

        // An audio row opens the audio player; deleting there empties the audio list.
        clickRow(audios);
        AudioPlayActivity player = next(work, AudioPlayActivity.class);
        // Sends the works screen to the background the way opening the player would, so that
        // start().resume() below brings it back as a return to the foreground.
        controller.pause().stop();
        click(player.findViewById(R.id.audioDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.viewConfirm));
        assertTrue(player.isFinishing());
        controller.start().resume();
        // The deletion happens in the player, so the list only empties once the works screen
        // reloads after coming back.
        waitFor("the audio list to refresh", 20_000, () -> paths(audios).isEmpty());
        assertFalse(audio.exists());

        // A video row opens the video player; a rename there shows in the video list.
        clickRow(videos);
        VideoPlayActivity videoPlayer = next(work, VideoPlayActivity.class);
        click(videoPlayer.findViewById(R.id.audioRename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input_text)).setText("renamed");
        click(rename.findViewById(R.id.viewConfirm));
        File renamed = new File(video.getParentFile(), "renamed.mp4");
        // Here the works screen was not stopped and restarted, yet the rename must still reach the
        // video list, which should then hold only the renamed path.
        waitFor("the video list to refresh", 20_000, () -> paths(videos).equals(List.of(renamed.getPath())));
        assertFalse(video.exists());
    }

    @Test
    public void feedbackRefusesEmptyTextAndThanksOtherwise() {
        IdeaActivity idea = launch(IdeaActivity.class, new Intent());
        // Submitting with the text field still empty must show the empty-suggestion hint instead
        // of sending anything.
        click(idea.findViewById(R.id.viewSubmit));
        assertEquals("请输入您的建议！", hint());
        // Closes that hint first, so the thanks check below can only pass when a new hint is
        // showing with the thanks text.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.viewConfirm));
        ((EditText) idea.findViewById(R.id.viewFeed)).setText("more ringtones");
        click(idea.findViewById(R.id.viewSubmit));
        // The thanks come after an asynchronous submit, so the test polls for them rather than
        // reading them at once.
        waitFor("the thanks", 10_000, () -> "感谢您的建议！".equals(hint()));
    }

    @Test
    public void helpAndAgreementPages() {
        VideoListActivity list = launch(VideoListActivity.class, new Intent());
        Toolbar toolbar = list.findViewById(R.id.viewToolbar);
        // Fires the toolbar's help item as a menu tap would; the help page is reached only through
        // this menu.
        toolbar.getMenu().performIdentifierAction(R.id.action_help, 0);
        HelpActivity help = next(list, HelpActivity.class);
        assertEquals("帮助", String.valueOf(((Toolbar) help.findViewById(R.id.toolbar)).getTitle()));

        PersonActivity person = launch(PersonActivity.class, new Intent());
        click(person.findViewById(R.id.viewPolicy));
        assertAgreement(next(person, AgreementActivity.class), "隐私政策", "agreement_policy.html");

        VipActivity vip = launch(VipActivity.class, new Intent());
        click(vip.findViewById(R.id.viewZF));
        assertAgreement(next(vip, AgreementActivity.class), "付费协议", "agreement_pay.html");

        // Resets the first-launch flag so the splash shows the consent dialog whose text holds the
        // two agreement links.
        KeyValueStore.INSTANCE.encodeValue("TAG_FIRST_LAUNCH", true);
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ys);
        // The spans come back in text order: the first opens the user agreement and the second
        // opens the privacy policy, as the two checks below show.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        assertAgreement(next(splash, AgreementActivity.class), "用户协议", "agreement_deal.html");
        spans[1].onClick(links);
        assertAgreement(next(splash, AgreementActivity.class), "隐私政策", "agreement_policy.html");
    }

    @Test
    public void recordPauseRestartPlayAndSave() {
        // A fake microphone. Each read sleeps 20 ms so recording time advances at about real
        // speed, fills the whole requested range with non-silent bytes and reports every byte as
        // read; the blocking flag is ignored.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // i * 7 wraps modulo 256, which gives a repeating sawtooth rather than silence.
                // For example, offsets 0, 1 and 37 hold 0, 7 and 3 (259 mod 256).
                for (int i = offset; i < offset + size; i++) data[i] = (byte) (i * 7);
                return size;
            }
        });
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.viewAudioRecord));
        // Builds the recorder from the intent the main screen started, keeping its controller so
        // the screen can be recreated below.
        ActivityController<AudioRecorderActivity> screen = Robolectric.buildActivity(AudioRecorderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        click(screen.get().findViewById(R.id.audio_set));
        // The options sheet is opened before the recreate, so it must be restored and still
        // deliver the chosen settings to the new screen instance.
        screen.recreate(); // a rotation: the options sheet comes back and still reports to the screen
        AudioRecorderActivity recorder = screen.get();
        // Runs the pending main-thread work so that the restored sheet is showing before it is
        // read as the latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog options = ShadowDialog.getLatestDialog();
        // Mono, 22050 Hz and MP3; the probe at the end checks exactly these three settings.
        click(options.findViewById(R.id.viewSingle));
        click(options.findViewById(R.id.HZ_22050));
        click(options.findViewById(R.id.viewMp3));
        click(options.findViewById(R.id.viewSure));

        View record = recorder.findViewById(R.id.record);
        TextView timer = recorder.findViewById(R.id.timer);
        click(record);
        waitFor("a first part", 10_000, () -> !"00:00".equals(timer.getText().toString()));
        click(record); // pause
        // A restart after a pause drops the first part, so the timer and status must be back to
        // their initial text.
        click(recorder.findViewById(R.id.restart));
        assertEquals("00:00", timer.getText().toString());
        assertEquals("点击开始录音", ((TextView) recorder.findViewById(R.id.status)).getText().toString());
        click(record);
        // The timer is a zero-padded mm:ss string, so string order matches time order; for example
        // "00:02" compares at or above "00:01", while "00:00" stays below it.
        waitFor("a second of sound", 10_000, () -> timer.getText().toString().compareTo("00:01") >= 0);
        click(record);
        click(recorder.findViewById(R.id.play));
        assertEquals("正在播放...", ((TextView) recorder.findViewById(R.id.status)).getText().toString());
        click(recorder.findViewById(R.id.action_save));
        // Saving encodes the take before the player opens, so the wait allows up to a minute.
        waitFor("the saved take", 60_000, () -> shadowOf(recorder).peekNextStartedActivity() != null);
        AudioPlayActivity player = next(recorder, AudioPlayActivity.class);
        File saved = new File(player.getFilePath());
        assertEquals(external("Music/Ringtone"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".mp3"));
        // The first stream of the probed file carries the codec, channel count and sample rate;
        // ffprobe reports sample_rate as a string, so it is compared as one.
        JsonObject stream = probe(saved).getAsJsonArray("streams").get(0).getAsJsonObject();
        assertEquals("mp3", stream.get("codec_name").getAsString());
        assertEquals(1, stream.get("channels").getAsInt());
        assertEquals("22050", stream.get("sample_rate").getAsString());
    }

    @Test
    public void sharedFilesAreCopiedScannedAndOpenMain() throws IOException {
        // The shared files sit in the app's cache, away from the Music and DCIM folders the
        // imports must copy them into.
        File source = new File(app.getCacheDir(), "shared");
        source.mkdirs();
        // Registers the spy under the MediaStore authority, so scan requests sent to that
        // authority reach it.
        ScanSpy scans = Robolectric.setupContentProvider(ScanSpy.class, MediaStore.AUTHORITY);
        File song = makeAudio(source, "song.mp3", 1, 2, 44100);
        File movie = makeVideo(source, "movie.mp4", 1, true);
        // The audio is shared as a file Uri and the video as a FileProvider content Uri, so both
        // kinds of Uri are read.
        Uri audio = Uri.fromFile(song);
        Uri video = FileProvider.getUriForFile(app, "com.fenrivan.ringtoned.fileprovider", movie);

        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, audio);
        // An imported file keeps its name behind a fixed prefix and lands in Music for audio or
        // DCIM for video.
        assertImported(send, new File(external("Music"), "文件分享_song.mp3"), song, scans);
        // A multiple share of the video and then the audio; only the video's copy in DCIM is
        // checked.
        Intent many = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("video/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(video, audio)));
        assertImported(many, new File(external("DCIM"), "文件分享_movie.mp4"), movie, scans);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/*");
        // Removes the copy made by the previous share, so the VIEW import has to write it again
        // rather than pass on the old file.
        new File(external("DCIM"), "文件分享_movie.mp4").delete();
        assertImported(view, new File(external("DCIM"), "文件分享_movie.mp4"), movie, scans);

        // A SEND with no stream must show the unreadable-share hint and close without opening the
        // main screen.
        ThirdPartyActivity none = launch(ThirdPartyActivity.class, new Intent(Intent.ACTION_SEND).setType("audio/*"));
        assertEquals("无法读取分享文件~", hint());
        assertTrue(none.isFinishing());
    }

    private static void assertImported(Intent intent, File expected, File source, ScanSpy scans) throws IOException {
        // Clears the scans of earlier imports first, so only a scan made by this import can
        // satisfy the wait below.
        scans.scanned.clear();
        ThirdPartyActivity shared = launch(ThirdPartyActivity.class, intent);
        waitFor("the main screen", 20_000, () -> shadowOf(shared).peekNextStartedActivity() != null);
        next(shared, MainActivity.class);
        assertTrue(shared.isFinishing());
        // Files.mismatch returns -1 only when both files have the same length and the same bytes,
        // so the copy must be exact.
        assertEquals(-1, Files.mismatch(source.toPath(), expected.toPath()));
        waitFor(expected + " scanned", 10_000, () -> scans.scanned.contains(expected.getPath()));
    }

    /** The host's MediaStore, noting the files the app has scanned. */
    public static class ScanSpy extends MediaStoreProvider {
        /**
         * A copy-on-write list lets the provider add entries from whichever thread calls it while
         * waitFor reads the list from the test thread.
         */
        final List<String> scanned = new CopyOnWriteArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only scan_file calls are noted. Every call, noted or not, still goes on to the host
            // provider, so its behaviour stays unchanged.
            if ("scan_file".equals(method)) scanned.add(arg);
            return super.call(method, arg, extras);
        }
    }

    /**
     * A page is right when its toolbar shows the expected title and its WebView last loaded the
     * named file from the app's assets.
     */
    private static void assertAgreement(AgreementActivity page, String title, String asset) {
        assertEquals(title, String.valueOf(((Toolbar) page.findViewById(R.id.toolbar)).getTitle()));
        WebView web = page.findViewById(R.id.viewWeb);
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
    }

    /** The text of the hint dialog on show, or null. */
    private static String hint() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog was shown and when the latest one is closed, so a
        // waitFor on the text keeps polling instead of failing.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.viewMsg);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Returns the first fragment of the given type attached to the activity's support fragment
     * manager; when none is attached, the test fails with the type's name.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static List<String> paths(RecyclerView list) {
        List<String> paths = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows that are not laid out still
        // count; every row must be a MediaInfo.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) paths.add(((MediaInfo) row).getPath());
        return paths;
    }

    private static void clickRow(RecyclerView list) {
        // Taps the first row, whose view holder must already be laid out.
        click(list.findViewHolderForAdapterPosition(0).itemView);
    }
}
