/*
 * Exercises the comment list screen and the separate add-comment screen for an ad, both run as
 * user 1. Each send idles the main looper so the click's work runs before the field, toast or list
 * is checked. The backend's Comments page is read back as JSON text to confirm what was stored.
 */
package com.galvonor.truemarkets.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.ui.main.properties.details.comment.AddComment.AddComment;
import com.galvonor.truemarkets.ui.main.properties.details.comment.Comment;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Comment and AddComment. */
public class CommentTest extends BackendTest {

    /**
     * Runs before every test, so both screens find user 1 logged in while they are built.
     */
    @Before
    public void logIn() {
        PreferencesUtils.putBoolean("isLogin", true);
        PreferencesUtils.putString("UserID", "1");
    }

    private static Comment open(String artId) {
        return Robolectric.buildActivity(Comment.class, new Intent().putExtra("ArtID", artId)).setup().get();
    }

    private String comments(String artId) {
        return post("Comments.aspx", "ArtId=" + artId);
    }

    /**
     * Idling the main looper after the tap runs whatever the click posted before the caller
     * asserts.
     */
    private static void send(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheCommentsAndPostsANewOne() {
        Comment a = open("101");
        RecyclerView rv = a.findViewById(R.id.rvusersChat);
        await(() -> rv.getAdapter() != null);
        layOut(rv, 1920);
        // Ad 101 starts with two comments. Row 1 shows the second one's body, author and date, and
        // the progress bar is hidden once the list is shown.
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Yes, a little. Call me.", ((TextView) row.findViewById(R.id.tvUserLetter)).getText().toString());
        assertEquals("Demo User", ((TextView) row.findViewById(R.id.tvUser)).getText().toString());
        assertEquals("2024-05-02 18:05", ((TextView) row.findViewById(R.id.tvCommentdate)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.pbMessages).getVisibility());

        EditText field = a.findViewById(R.id.etInsertComment);
        send(a.findViewById(R.id.bnInsertChat));
        // Sending with the field empty puts the error Empty on it.
        assertEquals("Empty", field.getError().toString());

        field.setText("Still available?");
        send(a.findViewById(R.id.bnInsertChat));
        await(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the field.
        assertEquals("", field.getText().toString());
        // The list is loaded again and shows the new comment.
        await(() -> rv.getAdapter().getItemCount() == 3);
        String listed = comments("101");
        assertTrue(listed.contains("\"Body\":\"Still available?\",\"Date\""));
        // The new comment is the last entry in the listing and carries user 1's name.
        assertTrue(listed.endsWith("\"UserName\":\"Demo User\"}]}"));
    }

    @Test
    public void addCommentPostsForTheStoredAd() {
        // AddComment is built without extras, so the ad it posts to comes from opening the comment
        // screen for ad 102 first. The backend check below confirms the comment lands on 102.
        open("102");
        AddComment a = Robolectric.buildActivity(AddComment.class).setup().get();
        ((EditText) a.findViewById(R.id.etInsertChat)).setText("Is it furnished?");
        send(a.findViewById(R.id.bnInsertChat));
        await(() -> comments("102").contains("\"Body\":\"Is it furnished?\""));
        assertEquals("Chat", ((TextView) a.findViewById(R.id.all_activity_title)).getText().toString());
        // The sent comment shows in the screen's list.
        RecyclerView rv = a.findViewById(R.id.rvmessagebody);
        // The screen's own list then holds just the one sent comment.
        await(() -> rv.getAdapter().getItemCount() == 1);
        layOut(rv, 1920);
        assertEquals("Is it furnished?", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvUserLetter)).getText().toString());
    }
}
