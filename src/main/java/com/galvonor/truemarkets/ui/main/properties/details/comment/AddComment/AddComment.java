/*
 * Posts a comment for the item whose id Comment.onCreate saved under "ART_ID" in preferences, and
 * lists each comment this screen has sent successfully. onCreate binds the views, sets the toolbar
 * title and attaches an AddCommentAdapter to the sent list. A tap on bnInsertChat runs Connect,
 * which posts the typed text with the stored user id, and the reply comes back to onSuccess, which
 * appends it to sent. The adapter holds the same list object, so an append followed by a notify is
 * all it takes to show a new row.
 */
package com.galvonor.truemarkets.ui.main.properties.details.comment.AddComment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.insertcomment.InsertCommentWrapper;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AddComment extends BasicActivity implements Callback, AddCommentAdapter.ItemClickListener {

    @BindView(R.id.rvmessagebody)
    RecyclerView rvmessagebody;
    AppCompatTextView title;
    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;
    AddCommentAdapter addCommentAdapter;
    /**
     * This list is shared with addCommentAdapter by reference and starts empty on each launch, so
     * only this session's successful sends appear.
     */
    List<InsertCommentWrapper> sent = new ArrayList<>();
    @BindView(R.id.pbMessagesbody)
    ProgressBar pbMessagesbody;
    @BindView(R.id.etInsertChat)
    AppCompatEditText etInsertChat;
    @BindView(R.id.bnInsertChat)
    AppCompatButton bnInsertChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_comment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The title is set through the toolbar's own text view, so the action bar's built-in title
        // is hidden to keep it from showing as well.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title = toolbar.findViewById(R.id.all_activity_title);
        title.setText("Chat");
        // A grid with a single span lays the rows out as one column.
        rvmessagebody.setLayoutManager(new GridLayoutManager(this, 1));
        // The list shows the comments sent from this screen.
        addCommentAdapter = new AddCommentAdapter(this, sent);
        rvmessagebody.setAdapter(addCommentAdapter);
        fixToolBarBack(toolbar);
    }

    //=========================================================================InsertChat=======================================================================================
    @OnClick(R.id.bnInsertChat)
    void Connect() {
        HashMap<String, String> postParameter = new HashMap<>();
        // ART_ID is the value Comment.onCreate stored, and UserID also comes from preferences;
        // either one is sent as an empty string if it is absent.
        postParameter.put("ArtId", PreferencesUtils.getString("ART_ID", ""));
        postParameter.put("UserId", PreferencesUtils.getString("UserID", ""));
        postParameter.put("Type", "Add");
        postParameter.put("Body", etInsertChat.getText().toString());

        MyApplication.getInstance().getHttpHelper().setCallback(AddComment.this);
        // Uses the same endpoint, INSERT_COMMENT_TAG and "Type" = "Add" as Comment's insert.
        MyApplication.getInstance().getHttpHelper().post("Comments.aspx", AppConstants.INSERT_COMMENT_TAG,
                InsertCommentWrapper.class, postParameter);

    }
    //===================================================================================callbackfunction=============================================================================


    @Override
    public void onSuccess(int requestCode, boolean fromCache, Object response) {
        // Every successful response is treated as an insert reply, whatever requestCode it
        // carries.
        InsertCommentWrapper etInsertChatResult = (InsertCommentWrapper) response;
        if (etInsertChatResult.getSucces().equalsIgnoreCase("True")) {
            sent.add(etInsertChatResult);
            // The new row's position is the last index: after the first accepted send, sent.size()
            // is 1, so row 0 is inserted.
            addCommentAdapter.notifyItemInserted(sent.size() - 1);
        }
    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
    }

    @Override
    public void onItemClick(View view, InsertCommentWrapper chatH) {

    }
}
