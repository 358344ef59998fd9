package com.lorrivex.findcatalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {

    private static <T extends Activity> T startFrom(Class<T> picker, boolean isDir) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (picker == FileManagerActivity.class) {
            FileManagerActivity.start(host, "com.example.madeup", R.style.AppThemeLight, 0, 9);
        } else {
            DirectoryManagerActivity.start(host, "com.example.madeup", isDir, R.style.AppThemeLight, 0, 9);
        }
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        return Robolectric.buildActivity(picker, started.intent).setup().get();
    }

    private static ListView page(Activity picker, int tab) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        return (ListView) ((ViewGroup) picker.findViewById(R.id.view_pager)).getChildAt(0);
    }

    private static void tap(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void aFileChosenInAFolderOfTheStorageIsReturned() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "splash");
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "ad.jpg").createNewFile());
        FileManagerActivity picker = startFrom(FileManagerActivity.class, false);

        ListView storage = page(picker, 2);
        tap(storage, "splash/");
        tap(storage, "ad.jpg");
        assertEquals(1, page(picker, 0).getCount());
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<FileInfo> files = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("files");
        assertEquals(new File(folder, "ad.jpg").getPath(), files.get(0).path);
        assertTrue(files.get(0).selected);
    }

    @Test
    public void theFolderPickerListsFoldersOpensThemByLongPressAndGoesBackUp() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "cache/img");
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder.getParentFile(), "a.txt").createNewFile());
        DirectoryManagerActivity picker = startFrom(DirectoryManagerActivity.class, true);

        ListView storage = page(picker, 1);
        storage.getOnItemLongClickListener().onItemLongClick(storage, null, 0, 0);
        assertEquals(1, storage.getCount());
        tap(storage, "img/");
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
        assertEquals("cache/", storage.getItemAtPosition(0));
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(folder.getPath(), result.<FileInfo>getParcelableArrayListExtra("files").get(0).path);
    }
}
