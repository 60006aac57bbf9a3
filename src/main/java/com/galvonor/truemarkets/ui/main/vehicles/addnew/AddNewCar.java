/*
 * Turns the apartment ad form into a car ad form by overriding its hooks: the car section of the
 * layout is revealed, the category root and title are replaced, and the car fields are added to
 * the map the parent sends.
 */
package com.galvonor.truemarkets.ui.main.vehicles.addnew;

import android.os.Bundle;
import android.view.View;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.ui.main.properties.addnew.AddNewApartment;

import java.util.HashMap;

/**
 * The ad form for a car: the brands of 224 in the spinner and the car fields shown and sent.
 */
public class AddNewCar extends AddNewApartment {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.layoutCar).setVisibility(View.VISIBLE);
    }

    @Override
    protected String getRootId() {
        return "224";
    }

    @Override
    protected int getTitleRes() {
        return R.string.add_car;
    }

    @Override
    protected void putExtraFields(HashMap<String, String> map) {
        // Seven keys are added, each taking the text of one car input through the parent's text
        // helper.
        map.put("Model", text(R.id.etModel));
        map.put("YearMake", text(R.id.etYearMake));
        map.put("Transmission", text(R.id.etTransmission));
        map.put("Condition", text(R.id.etCondition));
        map.put("Fuel", text(R.id.etFuel));
        map.put("Color", text(R.id.etColor));
        map.put("Amenities", text(R.id.etAmenities));
    }
}
