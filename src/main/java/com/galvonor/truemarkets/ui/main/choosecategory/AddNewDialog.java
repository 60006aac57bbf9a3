/*
 * Dialog offering two choices, car or building, that opens the matching add-new screen on a tap.
 * The layout is set before ButterKnife.bind so that the click targets exist when they are looked
 * up.
 */
package com.galvonor.truemarkets.ui.main.choosecategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.ui.main.properties.addnew.AddNewApartment;
import com.galvonor.truemarkets.ui.main.vehicles.addnew.AddNewCar;

public class AddNewDialog extends AppCompatDialog {

    public AddNewDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_new_dialog);

        ButterKnife.bind(this);
    }

    @OnClick(R.id.imgCar)
    void viewCar() {
        // The dialog is not dismissed here, so it stays open behind the started screen.
        getContext().startActivity(new Intent(getContext(), AddNewCar.class));
    }

    @OnClick(R.id.imgBuilding)
    void viewBuilding() {
        getContext().startActivity(new Intent(getContext(), AddNewApartment.class));
    }

}
