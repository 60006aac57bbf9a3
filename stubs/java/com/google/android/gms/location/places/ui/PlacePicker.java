// Stand-in for Google Places' PlacePicker: the place picker UI (play-services-places) is not
// available here. IntentBuilder.build makes the picker intent (action ACTION_PICK_PLACE); whoever
// answers it (in tests: the test, via the activity result) hands the pick back in the result
// intent's extras, which getPlace reads:
//   EXTRA_LATITUDE  = "com.google.android.gms.location.places.ui.LATITUDE"  (double, required)
//   EXTRA_LONGITUDE = "com.google.android.gms.location.places.ui.LONGITUDE" (double, required)
//   EXTRA_ADDRESS   = "com.google.android.gms.location.places.ui.ADDRESS"   (CharSequence/String, optional)
// getPlace returns null when the intent is null or lacks either coordinate.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlacePicker {

    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_LATITUDE = "com.google.android.gms.location.places.ui.LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.google.android.gms.location.places.ui.LONGITUDE";
    public static final String EXTRA_ADDRESS = "com.google.android.gms.location.places.ui.ADDRESS";

    private PlacePicker() {
    }

    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE) || !intent.hasExtra(EXTRA_LONGITUDE)) {
            return null;
        }
        LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0),
                intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place(latLng, intent.getCharSequenceExtra(EXTRA_ADDRESS));
    }

    public static class IntentBuilder {

        public IntentBuilder() {
        }

        /**
         * The picker intent, for startActivityForResult. Declares the real Play services
         * exceptions; this stand-in needs no Play services, so it does not throw them.
         */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            if (activity == null) {
                throw new NullPointerException("activity must not be null");
            }
            return new Intent(ACTION_PICK_PLACE).setPackage("com.google.android.gms");
        }
    }
}
