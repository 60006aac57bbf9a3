package com.galvonor.truemarkets.ui.main.vehicles.list;

import com.galvonor.truemarkets.ui.main.properties.list.ViewAsListActivity;

/**
 * The ads of one car brand ("Id" extra) as a list; the property list screen does the work.
 */
public class ViewAsListCarActivity extends ViewAsListActivity {
}
