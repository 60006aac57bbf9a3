/*
 * Shows a web page in a WebView under a toolbar that has a back arrow and a title. The launching
 * Intent must carry "URL" and "Title" extras. onCreate reads them after ButterKnife binds the
 * views, then loads the page and sets the title text.
 */
package com.galvonor.truemarkets.model.details.threedimension;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;

public class ThreeDimension extends AppCompatActivity {

    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;
    AppCompatTextView mTitle;
    /**
     * onCreate replaces this initial value with the "URL" extra before anything is loaded.
     */
    String Url = "http://en.arabiaweather.com/weather-forecast/Petra/425",Title;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.threedimension);
        ButterKnife.bind(this);

        // Precondition: the starting Intent must carry extras, since the bundle is used without a
        // null check.
        Bundle bundle = getIntent().getExtras();

        Url = bundle.getString("URL");
        Title= bundle.getString("Title");

        setSupportActionBar(toolbar);
        // Hides the default action bar title so that only the custom title view, looked up next,
        // shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = toolbar.findViewById(R.id.all_activity_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());


        // A plain WebViewClient makes link clicks load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);


        webView.loadUrl(Url);

        mTitle.setText(Title);

    }
}
