/*
 * Reuses the property category screen for car brands by overriding its hooks: root id 224, the
 * cars title, and a click that opens a ChooseCarDialog for the tapped brand's id instead of the
 * parent's handling.
 */
package com.galvonor.truemarkets.ui.main.vehicles.brandofcar;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.main.vehicles.dialogcar.ChooseCarDialog;

/**
 * The car brands (children of 224), shown like the property categories.
 */
public class BrandOfCarActivity extends BuildingCategoryActivity {

    @Override
    protected String getRootId() {
        return "224";
    }

    @Override
    protected int getTitleRes() {
        return R.string.cars;
    }

    @Override
    protected void onCategoryClick(String id) {
        new ChooseCarDialog(this, id).show();
    }
}
