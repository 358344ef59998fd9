package com.ixbevan.star.wars.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.PostsDetailBinding;
import com.ixbevan.star.wars.net.api.PostApi;
import com.ixbevan.star.wars.ui.bbs.SearchBbsAct;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import adapters.AppAdapter;
import app.account.AccountStore;
import app.common.Toasts;
import api.AccountApiTest;
import api.ApiResult;
import items.ListItem;
import localserver.LocalServer;
import localserver.LocalServers;

/** The community screens against the posts routes of the local server, signed in as Ann. */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {
    private LocalServer server;

    @Before
    public void signIn() throws Exception {
        server = LocalServers.start();
        AccountApiTest.signIn("ann@example.org", "secret1", "Ann");
    }

    @After
    public void stop() {
        LocalServers.stop(server);
    }

    private static void publish(String subject, String content) {
        ApiResult reply = AccountApiTest.reply(cb -> PostApi.publishPost("1", subject, content, cb));
        assertEquals(100, reply.code);
    }

    private static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (Object item : ((AppAdapter<?>) list.getAdapter()).getItems()) {
            sb.append(((ListItem) item).getTitle()).append(" | ").append(((ListItem) item).getSubtitle()).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void postIsWrittenWithAnImageAndPublished() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PostMsgAct act = Robolectric.buildActivity(PostMsgAct.class).setup().get();
        ((EditText) act.findViewById(R.id.title_input)).setText("Ad rules for maps");
        EditText content = act.findViewById(R.id.content_input);
        content.setText("See this: ");
        content.requestFocus();
        content.setSelection(content.length());
        act.findViewById(R.id.i_).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pw)).setText("http://img.example/a.png");
        dialog.findViewById(R.id.s_).performClick();
        assertEquals("See this: ![](http://img.example/a.png)", content.getText().toString());

        act.onItemSelected(null, null, 3, 0);
        act.onOptionsItemSelected(new RoboMenuItem(R.id.bb));
        AccountApiTest.await(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        MyPostMsgAct mine = Robolectric.buildActivity(MyPostMsgAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(((WrapperRecyclerView) mine.findViewById(R.id.post_list)).getRecyclerView()).startsWith("Ad rules for maps | Ann "));
    }

    @Test
    public void myPostIsOpenedReadAndRepliedTo() {
        publish("Skip rules", "**Hello**");
        MyPostMsgAct mine = Robolectric.buildActivity(MyPostMsgAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((WrapperRecyclerView) mine.findViewById(R.id.post_list)).getRecyclerView().getChildAt(0).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(PostsDetailAct.class.getName(), open.getComponent().getClassName());

        PostsDetailAct thread = Robolectric.buildActivity(PostsDetailAct.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((WrapperRecyclerView) thread.findViewById(R.id.post_list)).getRecyclerView();
        assertTrue(rows(list).startsWith("Skip rules | Ann "));
        assertTrue(rows(list).endsWith("(1)\n**Hello**\n"));
        ((EditText) thread.findViewById(R.id.reply_input)).setText("Thanks");
        thread.findViewById(R.id.ic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<?> items = ((AppAdapter<?>) list.getAdapter()).getItems();
        assertEquals(2, items.size());
        assertEquals("1#(沙发) Ann | Thanks", ((ListItem) items.get(1)).getTitle() + " | " + ((ListItem) items.get(1)).getSubtitle());
        assertEquals("", ((EditText) thread.findViewById(R.id.reply_input)).getText().toString());

        // A page button advances again once a load has finished.
        PostsDetailBinding binding = DataBindingUtil.getBinding((View) thread.findViewById(R.id.post_list).getParent());
        thread.findViewById(R.id.rs).performClick();
        thread.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        thread.findViewById(R.id.rs).performClick();
        assertEquals(2, binding.getPage());
    }

    @Test
    public void postsAreSearchedByWord() {
        publish("Block ads in the video app", "rules");
        publish("Question", "how do I hide a VIDEO banner?");
        publish("Other", "nothing");
        SearchBbsAct act = Robolectric.buildActivity(SearchBbsAct.class).setup().get();
        EditText search = act.findViewById(R.id.search_input);
        search.setText("video");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        String found = rows(act.findViewById(R.id.recycler_view));
        assertTrue(found, found.startsWith("Question | Ann ") && found.contains("\nBlock ads in the video app | Ann "));
        assertEquals(2, found.split("\n").length);
    }

    @Test
    public void previewShowsTheMarkdownRendered() {
        Intent intent = new Intent().putExtra("preview_content", "**Bold** and [a link](http://example.org)");
        PostPreviewAct act = Robolectric.buildActivity(PostPreviewAct.class, intent).setup().get();
        assertEquals("Bold and a link", ((TextView) act.findViewById(R.id.preview)).getText().toString().trim());
    }

    @Test
    public void aFailedRefreshDoesNotMakeLoadMoreFetchAShownPageAgain() {
        for (int i = 0; i < 11; i++) {
            publish("Post " + i, "text");
        }
        MyPostMsgAct mine = Robolectric.buildActivity(MyPostMsgAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        mine.onLoadMore(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((WrapperRecyclerView) mine.findViewById(R.id.post_list)).getRecyclerView();
        assertEquals(11, ((AppAdapter<?>) list.getAdapter()).getItems().size());

        System.setProperty("sunflower.server", "http://127.0.0.1:1");
        mine.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        System.setProperty("sunflower.server", server.baseUrl());
        mine.onLoadMore(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, ((AppAdapter<?>) list.getAdapter()).getItems().size());
    }

    @Test
    public void aRefusedPublishIsReportedAndTheScreenStays() {
        PostMsgAct act = Robolectric.buildActivity(PostMsgAct.class).setup().get();
        ((EditText) act.findViewById(R.id.title_input)).setText("Ad rules for maps");
        ((EditText) act.findViewById(R.id.content_input)).setText("text");
        act.onItemSelected(null, null, 3, 0);
        AccountStore.reset();
        Toasts.forgetLast();
        act.onOptionsItemSelected(new RoboMenuItem(R.id.bb));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发布失败...", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }
}
