/*
 * Drives the app's multi-file audio screens end to end under Robolectric as a user would: it taps
 * a tile on the main screen, picks rows in the device list, sets options on the merge, mix or
 * stereo screen, saves, and then inspects the produced file with ffmpeg. Each test makes its own
 * sine-tone inputs with tone(), and the helpers wait for rows and menus to appear before tapping
 * them. Outputs are judged by duration and by heard(), which band-passes one frequency and counts
 * a mean level above -40 dB as present. The search tests plant matching and non-matching files in
 * several external folders, then check the found count, three sort orders and which picks reach
 * the merge screen.
 */
package com.fenrivan.ringtoned.ui.audio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrivan.ringtoned.AppTestBase;
import com.fenrivan.ringtoned.MainActivity;
import com.fenrivan.ringtoned.R;
import com.fenrivan.ringtoned.bean.MediaInfo;
import com.fenrivan.ringtoned.host.Host;
import com.fenrivan.ringtoned.ui.list.AudioListActivity;
import com.fenrivan.ringtoned.ui.list.MultipleAudioListActivity;
import com.fenrivan.ringtoned.ui.list.QueryAudioListActivity;
import com.fenrivan.ringtoned.ui.list.QueryAudioMultiListActivity;
import com.fenrivan.ringtoned.view.HintDialog;
import com.fenrivan.ringtoned.view.VipDialog;
import com.fenrivan.ringtoned.view.WindowedSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.KeyValueStore;
import app.util.MediaPlayerHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs on several files: merge, mix, stereo merge, and the full-disk searches that feed the lists. */
public class MultiAudioJobsTest extends AppTestBase {

    @Test
    public void mergeJoinsCrossfadesAndSpaces() throws Exception {
        // Three mono tones with distinct pitches and lengths of 3, 4 and 2 s, so each file can be
        // told apart by frequency at a known time span.
        File a = tone("a.mp3", 440, 3), b = tone("b.mp3", 1000, 4), c = tone("c.mp3", 660, 2);
        MultipleAudioListActivity list = open(R.id.viewAudioMerge, 0, MultipleAudioListActivity.class);
        select(list, a);
        click(list.findViewById(R.id.btSure));
        // A single pick is below the minimum of two, so confirm only shows the limit hint and
        // starts no activity.
        assertEquals("请选择2到10个音频进行拼接~~", hint());
        assertNull(shadowOf(list).peekNextStartedActivity());
        select(list, b);
        select(list, c);

        // A row playing far down, then a search leaving fewer rows: playing another row still works.
        RecyclerView rows = list.getBinding().viewRecyclerView;
        // The last row is played so that the playing position lies beyond the rows the filtered
        // list will keep.
        clickRow(rows, data(rows).size() - 1, R.id.im_play);
        waitFor("the menu", 10_000, () -> list.getBinding().viewToolbar.getMenu().findItem(R.id.action_search) != null);
        SearchView search = (SearchView) list.getBinding().viewToolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Filtering by a's name leaves a as row 0, and playing it must mark that item as playing
        // even though the earlier playing position is now out of range.
        search.setQuery(a.getName(), false);
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(rows, 0, R.id.im_play);
        assertTrue(data(rows).get(0).getPlay());
        // Clearing the query restores the full list before the merge steps that follow.
        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();

        // Leaving the merge screen while a clip previews stops the shared player.
        click(list.findViewById(R.id.btSure));
        ActivityController<MergeAudioActivity> preview = Robolectric.buildActivity(MergeAudioActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        clickRow(preview.get().getBinding().viewMergeList, 0, R.id.im_play);
        // MediaPlayerHolder keeps its player in a static field, so reflection reads it with
        // get(null) to check playback after the screen is torn down.
        java.lang.reflect.Field shared = MediaPlayerHolder.class.getDeclaredField("mediaPlayer");
        shared.setAccessible(true);
        MediaPlayer player = (MediaPlayer) shared.get(null);
        assertTrue(player.isPlaying());
        // Walks the lifecycle as leaving the screen would; the shared player must have stopped by
        // the end of it.
        preview.pause().stop().destroy();
        assertFalse(player.isPlaying());

        // Expected length 3 + 4 + 2 = 9 s, with 440 Hz (a) at the start and 660 Hz (c) only after
        // the join at 7 s.
        File joined = merge(list, null);  // in the order picked
        assertEquals(9.0, durationOf(joined), 0.3);
        // Each span stops 0.2 s short of a join (3 s and 7 s), so the check does not catch audio
        // at a boundary.
        assertTrue(heard(joined, 440, 0, 2.8) && heard(joined, 660, 7.2, 9) && !heard(joined, 660, 0, 6.8));
        // A 1 s overlap at each of the two joins gives 9 − 2 × 1 = 7 s; the step past half of the
        // 2 s file only shows the hint.
        assertEquals(7.0, durationOf(merge(list, m -> {   // crossfade: at most half the shortest (1 s)
            click(m.getBinding().viewStart);
            click(m.getBinding().timeAdd);
            click(m.getBinding().timeAdd);
            assertEquals("首尾拼接时长不能超过最短音频的一半！", hint());
        })), 0.3);
        // The saves so far used up the free count kept under TIMES_AUDIO_MERGE, so saving opens
        // the VIP dialog instead of producing a file.
        MergeAudioActivity gated = next(list, MergeAudioActivity.class, R.id.btSure);
        click(gated.getBinding().viewAudioMergeCon);  // the free uses are spent
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        // Setting the stored counter to 0 lets the next merge save again.
        KeyValueStore.INSTANCE.encodeValue("TIMES_AUDIO_MERGE", 0);  // a fresh install
        // A 2 s gap before each of the two later files gives 9 + 2 × 2 = 13 s.
        assertEquals(13.0, durationOf(merge(list, m -> {   // a 2 s gap before each later file
            click(m.getBinding().viewKong);
            click(m.getBinding().timeAddWrite);
            click(m.getBinding().timeAddWrite);
        })), 0.3);
        // Each tap on a's row adds another pick, so three picks plus seven reach the cap of ten,
        // and the eleventh tap gets the limit hint.
        for (int i = 0; i < 7; i++) select(list, a);
        select(list, a);
        assertEquals("音频拼接最多选择10个~~", hint());
    }

    @Test
    public void mixWindowsVolumesAndLengths() throws Exception {
        // The first file is 6 s and the second 3 s, so a length that follows the first differs
        // from one that follows the shorter file.
        File first = tone("first.mp3", 440, 6), second = tone("second.mp3", 1000, 3);
        MultipleAudioListActivity list = open(R.id.viewAudioMix, 0, MultipleAudioListActivity.class);
        select(list, first);
        select(list, second);
        // A window of 80 % moved right by 40 %: it stops at the end and keeps its width.
        WindowedSeekBar bar = next(list, MixAudioActivity.class, R.id.btSure).getBinding().viewFirstTimeSeek;
        // Grabbing just right of the right thumb and pulling it 20 % left leaves a window of 0–80
        // %.
        drag(bar, bar.rightThumbX + 1, -20);
        // Grabbing the middle moves the whole window: 0–80 shifted by 40 would be 40–120, so it is
        // clamped to end at 100 and keeps its 80 % width, giving 20–100.
        drag(bar, (bar.leftThumbX + bar.rightThumbX) / 2, 40);
        assertEquals(20, bar.leftPercent, 1);
        assertEquals(100, bar.rightPercent, 1);

        // A fresh mix screen opens with default windows; the click turns looping off, and the
        // second's window starts at 33 % of 3 s, about 1 s, leaving about 2 s of it.
        File plain = mix(list, m -> {  // as long as the first; the second's window from ~1 s, not looped
            click(m.getBinding().viewCheckLoop);
            window(m.getBinding().viewSecondTimeSeek, 33);
        });
        assertEquals(6.0, durationOf(plain), 0.3);
        // 1000 Hz must be present early and absent from 3 s on, because the unlooped 2 s window
        // has ended by then.
        assertTrue(heard(plain, 440, 4, 6) && heard(plain, 1000, 0, 1.5) && !heard(plain, 1000, 3, 6));

        // With looping left on, the 2 s window repeats, so 1000 Hz is heard again around 5 s.
        File looped = mix(list, m -> window(m.getBinding().viewSecondTimeSeek, 33));
        assertEquals(6.0, durationOf(looped), 0.3);
        assertTrue(heard(looped, 440, 0, 6) && heard(looped, 1000, 4.5, 5.5));

        // Two mix saves used up the free count, so resetting TIMES_AUDIO_MIX lets a third one
        // save.
        KeyValueStore.INSTANCE.encodeValue("TIMES_AUDIO_MIX", 0);  // a fresh install
        // The first window starts at 33 % of 6 s, about 4 s remain, and the second is 3 s, so the
        // shorter-length option gives 3 s; volume 0 silences the second.
        File shortest = mix(list, m -> {  // as long as the shorter window (3 s), the second muted
            click(m.getBinding().viewRadioShort);
            window(m.getBinding().viewFirstTimeSeek, 33);
            m.getBinding().viewSecondVoiceSeek.setProgress(0);
        });
        assertEquals(3.0, durationOf(shortest), 0.3);
        assertTrue(heard(shortest, 440, 0, 3) && !heard(shortest, 1000, 0, 3));
    }

    @Test
    public void stereoMergePutsOneFilePerChannel() throws Exception {
        File left = tone("left.mp3", 440, 3), right = tone("right.wav", 1000, 4);
        // The stereo tile's dialog choice viewHe opens the multi-pick list; one input is mp3 and
        // the other wav.
        MultipleAudioListActivity list = open(R.id.viewAudioStereo, R.id.viewHe, MultipleAudioListActivity.class);
        select(list, left);
        select(list, right);
        // A third pick exceeds the cap of two and gets the hint.
        select(list, right);
        assertEquals("立体声合成最多选择2个~~", hint());
        click(list.findViewById(R.id.btSure));
        File out = result(list);
        // The first stream of the ffprobe JSON must report two channels.
        assertEquals(2, probe(out).getAsJsonArray("streams").get(0).getAsJsonObject().get("channels").getAsInt());
        // The output follows the shorter input: 3 s, not 4 s.
        assertEquals(3.0, durationOf(out), 0.3);
        // Each channel is panned to mono on its own, so the left channel must carry only 440 Hz
        // and the right only 1000 Hz.
        assertTrue(heard(out, "FL", 440) && !heard(out, "FL", 1000));
        assertTrue(heard(out, "FR", 1000) && !heard(out, "FR", 440));
    }

    @Test
    public void searchSingleFindsSortsAndRoutes() throws Exception {
        List<File> found = searchFiles();
        // The other dialog choice, viewHuan, leads to the single-pick list.
        AudioListActivity list = open(R.id.viewAudioStereo, R.id.viewHuan, AudioListActivity.class);
        menu(list.getBinding().viewToolbar);
        QueryAudioListActivity query = next(list, QueryAudioListActivity.class);
        RecyclerView rows = query.getBinding().viewRecyclerView;
        search(query, query.getBinding().etSearch, query.getBinding().viewConfirm, found.size());
        sortAndCheck(query.getBinding().viewSort, rows, found);
        // Running the search again after sorting must report the same count.
        search(query, query.getBinding().etSearch, query.getBinding().viewConfirm, found.size());  // again, after a sort

        // Child 0 taps the row itself; found.get(0) is the 2 s tone, so the result is 2 s.
        clickRow(rows, rowOf(rows, found.get(0)), 0);  // the surround route of this list
        File out = result(query);
        assertEquals(2.0, durationOf(out), 0.3);
    }

    @Test
    public void searchMultiFindsSortsAndHandsBack() throws Exception {
        List<File> found = searchFiles();
        MultipleAudioListActivity list = open(R.id.viewAudioMerge, 0, MultipleAudioListActivity.class);
        menu(list.getBinding().viewToolbar);
        QueryAudioMultiListActivity query = next(list, QueryAudioMultiListActivity.class);
        RecyclerView rows = query.getBinding().viewList;
        search(query, query.getBinding().etSearch, query.getBinding().viewConfirm, found.size());
        sortAndCheck(query.getBinding().viewSort, rows, found);
        // The list stores modification times in seconds, for example 1_700_000_300_000 ms becomes
        // 1_700_000_300.
        for (MediaInfo item : data(rows)) assertEquals(new File(item.getPath()).lastModified() / 1000, item.getLastModified());

        // The third file is picked before the first, and the merge screen must receive them in
        // that tap order.
        clickRow(rows, rowOf(rows, found.get(2)), R.id.im_select);
        clickRow(rows, rowOf(rows, found.get(0)), R.id.im_select);
        click(query.getBinding().btSure);
        assertTrue(query.isFinishing());
        // After the query screen finishes, the list shows its selection bar for the picks handed
        // back.
        assertTrue("the selection bar shows", list.getBinding().viewLook.isShown());
        MergeAudioActivity merge = next(list, MergeAudioActivity.class, R.id.btSure);
        List<MediaInfo> picked = merge.getIntent().getParcelableArrayListExtra("INTENT_TAG");
        assertEquals(found.get(2).getAbsolutePath(), picked.get(0).getPath());
        assertEquals(found.get(0).getAbsolutePath(), picked.get(1).getPath());
        assertEquals(2, picked.size());
    }

    // ---- the way a user goes ----

    /** MainActivity's tile (and, for stereo, the dialog's choice), then the device list. */
    private <T extends Activity> T open(int tile, int choice, Class<T> list) {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.findViewById(tile));
        // A choice of 0 means the tile opens the list directly, with no dialog.
        if (choice != 0) click(ShadowDialog.getLatestDialog().findViewById(choice));
        return next(main, list);
    }

    /** Taps "full-disk search" in the toolbar's menu. */
    private static void menu(Toolbar toolbar) {
        // The toolbar's menu may not be built when the list opens, so this waits up to 10 s for
        // the scan item.
        waitFor("the menu", 10_000, () -> toolbar.getMenu().findItem(R.id.action_scan) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_scan, 0);
        // Runs the work posted on the main looper so the next activity has started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void select(MultipleAudioListActivity list, File file) {
        RecyclerView rows = list.getBinding().viewRecyclerView;
        // Rows appear only after the device list has loaded, so this waits up to 20 s for the
        // file's row.
        waitFor(file.getName() + " in the list", 20_000, () -> rowOf(rows, file) >= 0);
        clickRow(rows, rowOf(rows, file), R.id.im_select);
    }

    /** The list's confirm button, the merge screen set as given, save; returns the result file. */
    private static File merge(MultipleAudioListActivity list, Consumer<MergeAudioActivity> setting) {
        MergeAudioActivity merge = next(list, MergeAudioActivity.class, R.id.btSure);
        // A null setting saves with the screen's defaults.
        if (setting != null) setting.accept(merge);
        click(merge.getBinding().viewAudioMergeCon);
        return result(merge);
    }

    private static File mix(MultipleAudioListActivity list, Consumer<MixAudioActivity> setting) {
        MixAudioActivity mix = next(list, MixAudioActivity.class, R.id.btSure);
        // Unlike merge(), a setting is always required here.
        setting.accept(mix);
        click(mix.getBinding().viewAudioMerge);
        return result(mix);
    }

    /** Drags a window's left thumb to about this percentage of its file. */
    private static void window(WindowedSeekBar bar, int percent) {
        // The usable track is the view width minus both thumb bitmaps, and percentages map to
        // pixels over that track.
        int track = bar.getViewWidth() - bar.leftBitmap.getWidth() - bar.rightBitmap.getWidth();
        // Starts one pixel left of the left thumb so the touch grabs it.
        int from = bar.leftThumbX - 1;
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, from + track * percent / 100},
                {MotionEvent.ACTION_UP, from + track * percent / 100}}) {
            // Every event shares the same time and y = 5; the resulting left percentage may differ
            // from the target by up to 2 points.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 5, 0));
        }
        assertEquals(percent, bar.leftPercent, 2);
    }

    /** Drags from this x by this percentage of the track (a thumb, or the window between them). */
    private static void drag(WindowedSeekBar bar, int from, int percent) {
        // Same track width as in window(), so a percentage moves the same distance in pixels.
        int track = bar.getViewWidth() - bar.leftBitmap.getWidth() - bar.rightBitmap.getWidth();
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, from + track * percent / 100},
                {MotionEvent.ACTION_UP, from + track * percent / 100}}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 5, 0));
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected, int button) {
        click(from.findViewById(button));
        return next(from, expected);
    }

    /** Files for the searches: three matching audio files in other folders, and ones that must not match. */
    private static List<File> searchFiles() throws Exception {
        List<File> files = new ArrayList<>();
        // Every match carries "bell" in its name or, for a.wav, only in its folder path, so the
        // expected count of three needs folder matching too.
        files.add(tone(external("Download"), "bell_b.mp3", 440, 2));
        files.add(tone(external("Documents/deep/bell"), "a.wav", 660, 1));
        files.add(tone(external("Alarms"), "bell_c.m4a", 1000, 3));
        // Modification times make file 0 the newest, file 1 the oldest and file 2 in between, for
        // the time sort.
        files.get(0).setLastModified(1_700_000_300_000L);
        files.get(1).setLastModified(1_700_000_100_000L);
        files.get(2).setLastModified(1_700_000_200_000L);
        // other.mp3 lacks the keyword and bell_notes.txt is not audio, so neither may be counted.
        tone(external("Music"), "other.mp3", 440, 1);
        java.nio.file.Files.write(new File(external("Download"), "bell_notes.txt").toPath(), new byte[]{1});
        return files;
    }

    private static void search(Activity query, TextView keyword, TextView confirm, int expected) {
        keyword.setText("bell");
        click(confirm);
        // The confirm button's text returns to its idle label when the search ends, and that is
        // awaited for up to 30 s.
        waitFor("the search", 30_000, () -> "开始搜索".equals(confirm.getText().toString()));
        TextView status = query.findViewById(R.id.actionSearch);
        assertEquals("一共搜索到" + expected + "个音频", status.getText().toString());
    }

    /** Sorts by name (descending), size and time (ascending) and checks the rows' order each time. */
    private static void sortAndCheck(View sort, RecyclerView rows, List<File> found) {
        // Descending by display name: bell_c, then bell_b, then a.
        String[] names = {"bell_c.m4a", "bell_b.mp3", "a.wav"};
        assertEquals(found.size(), data(rows).size());
        sortBy(sort, R.id.viewNameDESC);
        for (int i = 0; i < names.length; i++) assertEquals(names[i], data(rows).get(i).getDisplayName());
        sortBy(sort, R.id.viewSizeASC);
        // Ascending size only has to be non-decreasing, since tones of different formats and
        // lengths may differ in size in any way.
        for (int i = 1; i < found.size(); i++) assertTrue(data(rows).get(i - 1).getSize() <= data(rows).get(i).getSize());
        sortBy(sort, R.id.viewTimeASC);
        // Ascending time: file 1 (…100_000), then file 2 (…200_000), then file 0 (…300_000).
        String[] byTime = {found.get(1).getAbsolutePath(), found.get(2).getAbsolutePath(), found.get(0).getAbsolutePath()};
        for (int i = 0; i < byTime.length; i++) assertEquals(byTime[i], data(rows).get(i).getPath());
    }

    private static void sortBy(View sort, int option) {
        click(sort);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(option));
        // Choosing an option must also close the sort dialog.
        assertTrue(!dialog.isShowing());
    }

    @SuppressWarnings("unchecked")
    private static List<MediaInfo> data(RecyclerView rows) {
        // Both list screens use a BaseQuickAdapter of MediaInfo, so the cast exposes the adapter's
        // current rows.
        return ((BaseQuickAdapter<MediaInfo, ?>) rows.getAdapter()).getData();
    }

    private static int rowOf(RecyclerView rows, File file) {
        List<MediaInfo> data = data(rows);
        // Matches on the absolute path, and returns -1 when the file is not listed.
        for (int i = 0; i < data.size(); i++) if (data.get(i).getPath().equals(file.getAbsolutePath())) return i;
        return -1;
    }

    /** Taps a row (child 0) or a view in it. */
    private static void clickRow(RecyclerView rows, int position, int child) {
        assertTrue(position >= 0);
        // A view holder exists only for bound rows, so the row is scrolled into view and awaited
        // before tapping.
        rows.scrollToPosition(position);
        waitFor("row " + position, 10_000, () -> rows.findViewHolderForAdapterPosition(position) != null);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        click(child == 0 ? row : row.findViewById(child));
    }

    private static String hint() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a showing HintDialog; dismissing it keeps a later call from
        // reading the same hint.
        assertTrue(dialog instanceof HintDialog && dialog.isShowing());
        String text = ((HintDialog) dialog).getBinding().viewMsg.getText().toString();
        dialog.dismiss();
        return text;
    }

    // ---- files and what they sound like ----

    private static File tone(String name, int hz, double seconds) throws Exception {
        // Tones without a folder go to the external Music folder.
        return tone(external("Music"), name, hz, seconds);
    }

    /** A mono sine tone of this frequency, written by ffmpeg. */
    private static File tone(File dir, String name, int hz, double seconds) throws Exception {
        File out = new File(dir, name);
        // The lavfi sine source makes the tone and -ac 1 keeps it mono; the file is then passed to
        // Host.registerMedia so the lists can find it.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=" + hz + ":duration=" + seconds, "-ac", "1", out.getAbsolutePath());
        Host.registerMedia(out);
        return out;
    }

    private static boolean heard(File file, int hz, double from, double to) throws Exception {
        // atrim keeps only the seconds from..to before measuring.
        return level(file, "atrim=" + from + ":" + to + ",", hz) > -40;
    }

    private static boolean heard(File file, String channel, int hz) throws Exception {
        // pan keeps one named channel (FL or FR) as mono before measuring.
        return level(file, "pan=mono|c0=" + channel + ",", hz) > -40;
    }

    /** The mean level (dB) near this frequency, after the given filters. */
    private static double level(File file, String before, int hz) throws Exception {
        // A bandpass with Q 20 around hz isolates that tone, volumedetect reports its level, and
        // the null muxer discards the audio.
        String out = new String(ffmpeg("-i", file.getAbsolutePath(), "-af",
                before + "bandpass=f=" + hz + ":width_type=q:w=20,volumedetect", "-f", "null", "-"), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("mean_volume: (\\S+) dB").matcher(out);
        // The whole ffmpeg output is the failure message, so a missing level line can be
        // diagnosed.
        assertTrue(out, m.find());
        return Double.parseDouble(m.group(1));
    }
}
