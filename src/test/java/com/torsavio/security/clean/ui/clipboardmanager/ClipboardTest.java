/*
 * Drives the clipboard history feature under Robolectric. A shared helper initializes the
 * settings, LitePal database and clipboard manager singletons and sets four clips. The tests then
 * walk the list screen, its detail screen and the setting screen, checking the stored list after
 * each step. Both tests rely on the stored list being newest first and on a clip repeated in a row
 * being recorded once.
 */
package com.torsavio.security.clean.ui.clipboardmanager;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.db.model.security.ClipboardData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import unnamed.AppSettings;
import unnamed.ClipboardDataManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {

    /**
     * Static so both tests can use it. The manager is initialized before any clip is set, because
     * the tests expect clips set afterwards to be stored. "second" is set twice in a row, yet the
     * tests expect three entries, not four.
     */
    static ClipboardManager recordThreeClips(Application app) {
        AppSettings.getInstance().init(app);
        LitePal.initialize(app);
        ClipboardDataManager.getInstance().init(app);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "first"));
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "second"));
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "second"));
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "third"));
        return clipboard;
    }

    @Test
    public void recordsListsOpensDeletesAndObeysTheSetting() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = recordThreeClips(app);
        // The list is newest first: from first, second, second, third it becomes third, second,
        // first, so index 0 holds "third".
        List<ClipboardData> stored = ClipboardDataManager.getInstance().getClipboardList();
        assertEquals(3, stored.size());
        assertEquals("third", stored.get(0).getData());

        ActivityController<ClipboardManagerActivity> c = Robolectric.buildActivity(ClipboardManagerActivity.class).setup();
        ClipboardManagerActivity a = c.get();
        RecyclerView list = a.recyclerView;
        // A RecyclerView creates view holders only after measure and layout; without these two
        // calls findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());

        // Position 1 is "second" in the newest-first list. The click must start the detail screen
        // for a result, with the text as the "clip_detail" extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("second", detail.getStringExtra("clip_detail"));
        ClipboardDetailActivity d = Robolectric.buildActivity(ClipboardDetailActivity.class, detail).setup().get();
        assertEquals("second", d.tv_detail.getText().toString());
        d.findViewById(R.id.btn_delete).performClick();
        // Runs the main-thread work posted by the delete before the result code is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        // Robolectric does not pass the detail screen's result back by itself, so it is handed to
        // the list screen. The list screen then drops the entry, and 3 minus 1 leaves 2.
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, null);
        assertEquals(2, ClipboardDataManager.getInstance().getClipboardList().size());

        // Select-all followed by delete removes both remaining entries, and the empty view then
        // shows the empty-list text.
        a.iv_selectAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.btn_delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ClipboardDataManager.getInstance().getClipboardList().size());
        assertEquals(View.VISIBLE, a.emptyContainer.getVisibility());
        assertEquals(app.getString(R.string.clipboard_empty), a.tv_clipboard_empty.getText().toString());

        ClipboardSettingActivity s = Robolectric.buildActivity(ClipboardSettingActivity.class).setup().get();
        // Turning the switch off stops recording, so the "secret" clip set next leaves the stored
        // list at 0.
        s.clipboard_switch.performClick();
        assertFalse(AppSettings.getInstance().isClipboardRecordEnabled());
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "secret"));
        assertEquals(0, ClipboardDataManager.getInstance().getClipboardList().size());
        // Pausing and resuming makes the list screen read the setting again, and its empty text
        // changes to the disabled message.
        c.pause().resume();
        assertEquals(app.getString(R.string.clipboard_disabled), a.tv_clipboard_empty.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The entry opened before the screen is recreated, say on rotation, is the one its delete removes. */
    @Test
    public void theEntryOpenedBeforeARecreateIsTheOneDeleted() {
        recordThreeClips(RuntimeEnvironment.getApplication());
        ActivityController<ClipboardManagerActivity> c = Robolectric.buildActivity(ClipboardManagerActivity.class).setup();
        RecyclerView list = c.get().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        c.recreate();
        // The recreated instance never started the detail screen, so its result is delivered by a
        // direct call with request code 1. It must still remove "second", leaving "third" then
        // "first".
        c.get().onActivityResult(1, Activity.RESULT_OK, null);
        List<ClipboardData> left = ClipboardDataManager.getInstance().getClipboardList();
        assertEquals(2, left.size());
        assertEquals("third", left.get(0).getData());
        assertEquals("first", left.get(1).getData());
    }
}
