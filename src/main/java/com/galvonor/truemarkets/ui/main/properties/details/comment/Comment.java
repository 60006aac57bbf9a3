/*
 * Loads an item's comments and posts new ones, reloading the whole list after each accepted post.
 * onCreate takes the item id from the intent's "ArtID" extra, stores it under "ART_ID" for
 * AddComment to read, and starts the first load. InsertChat checks the input field before
 * InsertConnect posts. onSuccess then either builds a fresh CommentAdapter from the loaded list
 * or, for an accepted insert, clears the field and calls Connect again. The activity sets itself
 * as the shared helper's callback before every post.
 */
package com.galvonor.truemarkets.ui.main.properties.details.comment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.comment.CommentModel;
import com.galvonor.truemarkets.model.comment.CommentWrapper;
import com.galvonor.truemarkets.model.insertcomment.InsertCommentWrapper;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Activity that lists the comments for one item and posts new ones. Both requests go to the same
 * endpoint and are told apart by request code: GET_COMMENT_TAG loads the list,
 * INSERT_COMMENT_TAG inserts a comment.
 */
public class Comment extends BasicActivity implements Callback, CommentAdapter.ItemClickListener {

    @BindView(R.id.pbMessages)
    ProgressBar pbMessages;
    @BindView(R.id.rvusersChat)
    RecyclerView rvusersChat;
    AppCompatTextView tbTitle;
    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;
    CommentAdapter commentAdapter;
    @BindView(R.id.etInsertComment)
    AppCompatEditText etInsertComment;
    /**
     * This default is replaced in onCreate by the intent extra before any request is sent.
     */
    String ArtID = "1100";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        fixToolBarBack(toolbar);
        tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(R.string.comment);
        ArtID = getIntent().getExtras().getString("ArtID");
        // Storing the id lets the AddComment screen post against the same item without receiving
        // it in an intent.
        PreferencesUtils.putString("ART_ID", ArtID);
        rvusersChat.setLayoutManager(new GridLayoutManager(this, 1));
        // The progress bar is hidden only when a response or a failure arrives.
        Connect();
    }

//=========================================================================Connect=======================================================================================
    private void Connect() {
        HashMap<String, String> postParameter = new HashMap<>();

        postParameter.put("ArtId", ArtID);

        MyApplication.getInstance().getHttpHelper().setCallback(Comment.this);
        // GET_COMMENT_TAG marks the list load, and onSuccess switches on it.
        MyApplication.getInstance().getHttpHelper().post(AppConstants.GET_COMMENT_URL, AppConstants.GET_COMMENT_TAG,
                CommentWrapper.class, postParameter);

    }

        //=========================================================================InsertChat=======================================================================================
    @OnClick(R.id.bnInsertChat)
    public void InsertChat(){
        // Whitespace-only text passes this check, because TextUtils.isEmpty only tests for null or
        // zero length.
        if (TextUtils.isEmpty(etInsertComment.getText().toString())) {
            // The error is shown on the field itself, and no request goes out.
            etInsertComment.setError("Empty");
        } else {
            InsertConnect();
        }
    }

    private void InsertConnect() {
        HashMap<String, String> postParameter = new HashMap<>();
        postParameter.put("ArtId", ArtID);
        // UserID comes from preferences and is sent as an empty string if none is stored.
        postParameter.put("UserId", PreferencesUtils.getString("UserID", ""));
        postParameter.put("Type", "Add");
        postParameter.put("Body", etInsertComment.getText().toString());

        MyApplication.getInstance().getHttpHelper().setCallback(Comment.this);
        // INSERT_COMMENT_TAG marks an insert. It uses the same endpoint as the load, and "Type" =
        // "Add" sets it apart.
        MyApplication.getInstance().getHttpHelper().post("Comments.aspx", AppConstants.INSERT_COMMENT_TAG,
                InsertCommentWrapper.class, postParameter);

    }

    //===================================================================================callbackfunction=============================================================================
    @Override
    public void onSuccess(int requestCode, boolean fromCache, Object response) {
        // Request codes other than these two are ignored.
        switch (requestCode) {
            case AppConstants.GET_COMMENT_TAG:
                // The cast holds because the load posted with CommentWrapper.class under this
                // request code.
                CommentWrapper Chat = (CommentWrapper) response;
                pbMessages.setVisibility(View.GONE);
                rvusersChat.setVisibility(View.VISIBLE);
                // Each load builds a new adapter over the returned list instead of updating the
                // old one, so a reload after an insert replaces every row.
                commentAdapter = new CommentAdapter(Comment.this, Chat.getResult());
                commentAdapter.setClickListener(this);
                rvusersChat.setAdapter(commentAdapter);
                break;
            case AppConstants.INSERT_COMMENT_TAG:
                InsertCommentWrapper etInsertChatResult = (InsertCommentWrapper) response;
                // The field is cleared and the list loaded again, with the new comment, only when
                // the success flag is "True", in any letter case. Otherwise the text stays for
                // another try.
                if (etInsertChatResult.getSucces().equalsIgnoreCase("True")) {
                    etInsertComment.getText().clear();
                    Toast.makeText(this, "Sent", Toast.LENGTH_SHORT).show();
                    // Reloading fetches the list from the server again, which is how the new
                    // comment reaches the screen.
                    Connect();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
        // Hiding the bar leaves the list as it was; nothing else reacts to a failed load or
        // insert.
        pbMessages.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, CommentModel commentModel) {

    }

}
