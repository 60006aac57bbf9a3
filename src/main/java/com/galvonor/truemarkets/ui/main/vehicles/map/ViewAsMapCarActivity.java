package com.galvonor.truemarkets.ui.main.vehicles.map;

import com.galvonor.truemarkets.ui.main.properties.map.ViewAsMapActivity;

/**
 * The ads of one car brand ("Id" extra) on the map; the property map screen does the work.
 */
public class ViewAsMapCarActivity extends ViewAsMapActivity {
}
