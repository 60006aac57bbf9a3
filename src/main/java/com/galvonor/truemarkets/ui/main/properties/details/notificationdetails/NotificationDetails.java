/*
 * Fetches the details of one item named by the "Id" intent extra. onCreate binds the views, reads
 * the id and calls Conn, which registers this activity as the callback of the application-wide
 * HTTP helper and posts to the details endpoint. The reply comes back through onSuccess or
 * onFailure.
 */
package com.galvonor.truemarkets.ui.main.properties.details.notificationdetails;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.details.DetailsWrapper;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NotificationDetails extends BasicActivity implements Callback {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.imgDetails)
    AppCompatImageView imgDetails;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvLocation)
    AppCompatTextView tvLocation;
    @BindView(R.id.tvBody)
    AppCompatTextView tvBody;
    @BindView(R.id.tvPrice)
    AppCompatTextView tvPrice;
    @BindView(R.id.fragment_container)
    FrameLayout fragment_container;
    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivAddToFavRed)
    AppCompatImageView ivAddToFavRed;
    @BindView(R.id.ivShare)
    AppCompatImageView ivShare;

    String Id;

    /**
     * The launching intent must carry extras with "Id"; getExtras() is dereferenced directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);

        Id = getIntent().getExtras().getString("Id");


        fixToolBarBack(toolbar);


        // Runs after Id is read, because the request sends it.
        Conn();
    }

    private void Conn() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Id", Id);
        params.put("lang", "english");

        // The callback is set before the post so that the reply is routed to this activity and not
        // to whichever screen registered last.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.DETAILS_URL, AppConstants.DETAILS_TAG,
                DetailsWrapper.class, params);
    }

    @Override
    public void onSuccess(int requestCode, boolean success, Object response) {

        // The cast relies on DetailsWrapper.class having been passed as the response type in Conn.
        DetailsWrapper detailsWrapper = (DetailsWrapper) response;

        detailsWrapper.getResult();

    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {

    }
}
