/*
 * Shows the markers picked on the map as a one-column list in a bottom-sheet dialog. When the
 * marker list is empty or null, the dialog closes itself.
 */
package com.galvonor.truemarkets.ui.main.properties.map.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.model.search.SearchModel;

import java.util.List;

public class BuildingBottomSheet extends BottomSheetDialog {
    @BindView(R.id.rvViewAfterDrawing)
    RecyclerView rvViewAfterDrawing;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    private List<SearchModel> markers;

    public BuildingBottomSheet(@NonNull Context context, List<SearchModel> markers) {
        super(context);
        this.markers = markers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_buttom_sheet);
        ButterKnife.bind(this);
        // A span count of 1 lays the rows out in a single column.
        rvViewAfterDrawing.setLayoutManager(new GridLayoutManager(getContext(), 1));

        // With items, the progress bar is swapped for the list. Otherwise the dialog is dismissed
        // as soon as it is created.
        if (markers != null && markers.size() > 0) {
            progressBar.setVisibility(View.GONE);
            rvViewAfterDrawing.setVisibility(View.VISIBLE);
            BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(getContext(), markers);
            rvViewAfterDrawing.setAdapter(bottomSheetAdapter);

        } else {
            dismiss();
        }

    }
}
