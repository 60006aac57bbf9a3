/*
 * Shows a screen with a custom toolbar title and a RecyclerView bound by ButterKnife. onCreate
 * sets the layout and binds the views. It then installs the toolbar as the action bar and hides
 * that bar's built-in title, so only the custom title view shows.
 */
package com.galvonor.truemarkets.ui.main.properties.gallery;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.model.gallery.GalleryModel;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.List;

public class Gallery extends BasicActivity {

    GalleryAdapter adapter;
    List<GalleryModel> getpainterModelList;
    AppCompatTextView tbTitle;
    @BindView(R.id.rvGallery)
    RecyclerView rvGallery;
    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        ButterKnife.bind(this);

        // Toolbar setting
        setSupportActionBar(toolbar);
        // The title view is looked up inside the toolbar, so ButterKnife.bind must have run first.
        tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(R.string.gallery);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(toolbar);

    }
}
