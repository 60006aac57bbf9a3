/*
 * Robolectric tests for the saved-locations screens of user 1, whose backend list starts with two
 * entries, Home and Work. The tests cover the list in MyLocationActivity, AddNewLocation,
 * UpdateLocation and ChooseLocationDialog. Each test drives the UI and then checks what the server
 * stored, by posting to Locations.aspx through locations(). login() runs before each test and sets
 * the preferences these screens read for the signed-in user.
 */
package com.galvonor.truemarkets.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.ui.location.addnewlocation.AddNewLocation;
import com.galvonor.truemarkets.ui.location.chooselocationdialog.ChooseLocationDialog;
import com.galvonor.truemarkets.ui.location.previewlocation.MyLocationActivity;
import com.galvonor.truemarkets.ui.location.updatelocation.UpdateLocation;
import com.galvonor.truemarkets.ui.navigation.AboutUsActivity;
import com.google.android.gms.location.places.ui.PlacePicker;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LocationScreensTest extends BackendTest {

    @Before
    public void login() {
        PreferencesUtils.putBoolean("isLogin", true);
        PreferencesUtils.putString("UserID", "1");
    }

    /**
     * Waits until the adapter holds exactly count items. It then lays the list out 1920 px tall so
     * rows are bound and findViewHolderForAdapterPosition returns a holder.
     */
    private static RecyclerView list(RecyclerView rv, int count) {
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        layOut(rv, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // The position must already be laid out, or the holder is null and this throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Running the main looper's pending work lets the click's posted effects happen before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String locations() {
        // Asks the server directly for user 1's locations and returns the raw reply text. Tests
        // search it for the JSON of a saved entry.
        return post("Locations.aspx", "UserId=1");
    }

    private static MyLocationActivity myLocations() {
        return Robolectric.buildActivity(MyLocationActivity.class).setup().get();
    }

    @Test
    public void myLocationsListEditAddAndRefresh() throws Exception {
        MyLocationActivity screen = myLocations();
        RecyclerView rv = list(screen.findViewById(R.id.rvAddLocation), 2);
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        assertEquals("Home", text(row(rv, 0), R.id.tvTitle));
        assertEquals("Abdoun, street 12", text(row(rv, 0), R.id.tvAddress));

        // The edit control on row 1 starts UpdateLocation and passes that row's id, title and
        // address as extras.
        click(row(rv, 1).findViewById(R.id.secEdit));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdateLocation.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("Id"));
        assertEquals("Work", edit.getStringExtra("Title"));
        assertEquals("Jabal Amman, 3rd circle", edit.getStringExtra("Address"));

        // clickMenuItem returns true only when the activity handled the menu item.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_location));
        assertEquals(AddNewLocation.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Another screen adds a location; pulling the list down shows it.
        backendAdd();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.srLayout);
        pullToRefresh(refresh);
        list(rv, 3);
        assertFalse(refresh.isRefreshing());
        assertEquals("Gym", text(row(rv, 2), R.id.tvTitle));
    }

    private void backendAdd() {
        // Adds a location on the server without going through the app's screens.
        post("CrudLocation.aspx", "Id=0&UserId=1&Title=Gym&Address=Mecca+Street");
    }

    @Test
    public void deletingRowsAndTheLastClosesScreen() throws Exception {
        MyLocationActivity screen = myLocations();
        RecyclerView rv = list(screen.findViewById(R.id.rvAddLocation), 2);
        // Deleting the first row removes it from the list and from the server, shows a "Deleted"
        // toast and keeps the screen open while rows remain.
        click(row(rv, 0).findViewById(R.id.imgDel));
        list(rv, 1);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("Work", text(row(rv, 0), R.id.tvTitle));
        assertFalse(locations().contains("Home"));
        assertFalse(screen.isFinishing());

        // Deleting the only remaining row makes the screen finish.
        click(row(rv, 0).findViewById(R.id.imgDel));
        await(screen::isFinishing);
        assertFalse(locations().contains("Work"));
    }

    @Test
    public void withBackendDownNothingIsLostOrClosed() throws Exception {
        MyLocationActivity screen = myLocations();
        RecyclerView rv = list(screen.findViewById(R.id.rvAddLocation), 2);
        // All three screens are built while the backend is still up. The list needs its two rows
        // loaded first, and the UpdateLocation extras copy those that the list sends for Work.
        AddNewLocation add = Robolectric.buildActivity(AddNewLocation.class).setup().get();
        Intent intent = new Intent().putExtra("Id", "2").putExtra("Title", "Work").putExtra("Address", "x");
        UpdateLocation update = Robolectric.buildActivity(UpdateLocation.class, intent).setup().get();
        backend.stop();

        // With the server unreachable, a delete keeps both rows. Add and update each show their
        // own failure toast, and no screen closes.
        click(row(rv, 0).findViewById(R.id.imgDel));
        await(() -> "Error Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rv.getAdapter().getItemCount());
        click(add.findViewById(R.id.tvAddNew));
        await(() -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        click(update.findViewById(R.id.tvAddNew));
        await(() -> "Failed get data".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing() || add.isFinishing() || update.isFinishing());

        // A delete that the server refuses keeps the row too.
        backendAnswers(500, "");
        // The refused delete shows the same toast text as before, so toasts are reset to make the
        // wait see a new one.
        ShadowToast.reset();
        click(row(rv, 0).findViewById(R.id.imgDel));
        await(() -> "Error Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void myLocationsLoggedOutAskToLogin() {
        // A blank UserID counts as logged out even though isLogin was set in login().
        PreferencesUtils.putString("UserID", "");
        assertAsksToLogIn(myLocations());
        MyLocationActivity again = logInAndShowAgain(Robolectric.buildActivity(MyLocationActivity.class).setup());
        list(again.findViewById(R.id.rvAddLocation), 2);
        assertEquals("My Locations", text(again.getWindow().getDecorView(), R.id.all_activity_title));
    }

    @Test
    public void addNewLocationTakesPickedPlaceAndPosts() throws Exception {
        AddNewLocation screen = Robolectric.buildActivity(AddNewLocation.class).setup().get();
        // AddNewLocation opens the place picker for a result as soon as it starts.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.intent.getAction());
        EditText address = screen.findViewById(R.id.etAddress);
        // A cancelled pick leaves the address empty.
        shadowOf(screen).callOnActivityResult(picker.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("", address.getText().toString());

        Intent place = new Intent().putExtra(PlacePicker.EXTRA_LATITUDE, 31.97)
                .putExtra(PlacePicker.EXTRA_LONGITUDE, 35.88).putExtra(PlacePicker.EXTRA_ADDRESS, "Mecca Street");
        // receiveResult matches the picker intent to its request code and delivers the picked
        // place.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, place);
        assertEquals("Mecca Street", address.getText().toString());
        ((EditText) screen.findViewById(R.id.etTitle)).setText("Gym");
        click(screen.findViewById(R.id.tvAddNew));
        await(screen::isFinishing);
        String saved = locations();
        // The picked address fills Country, City and Address, and the new entry gets id 3 after
        // the existing 1 and 2.
        assertTrue(saved, saved.contains("{\"Id\":\"3\",\"Title\":\"Gym\",\"Country\":\"Mecca Street\","
                + "\"City\":\"Mecca Street\",\"Address\":\"Mecca Street\",\"Latitude\":\"31.97\",\"Longitude\":\"35.88\"}"));
    }

    @Test
    public void updateLocationPostsNewTitle() throws Exception {
        MyLocationActivity list = myLocations();
        click(row(list(list.findViewById(R.id.rvAddLocation), 2), 1).findViewById(R.id.secEdit));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The intent the list actually started is reused, so UpdateLocation gets the row's real
        // extras.
        UpdateLocation screen = Robolectric.buildActivity(UpdateLocation.class, intent).setup().get();
        EditText title = screen.findViewById(R.id.etTitle);
        assertEquals("Work", title.getText().toString());
        title.setText("Office");
        click(screen.findViewById(R.id.tvAddNew));
        await(screen::isFinishing);
        String saved = locations();
        // Only the title changes. Country, City, address and coordinates keep their stored values,
        // and Home is left untouched.
        assertTrue(saved, saved.contains("{\"Id\":\"2\",\"Title\":\"Office\",\"Country\":\"Jordan\","
                + "\"City\":\"Amman\",\"Address\":\"Jabal Amman, 3rd circle\","
                + "\"Latitude\":\"31.954000\",\"Longitude\":\"35.910671\"}"));
        assertTrue(saved, saved.contains("\"Title\":\"Home\""));
    }

    @Test
    public void chooseLocationDialogListsAndPostsTappedOne() {
        // The dialog is shown over an activity, and that activity records the screen it starts.
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ChooseLocationDialog dialog = new ChooseLocationDialog(host);
        dialog.show();
        RecyclerView rv = list(dialog.findViewById(R.id.rvDialogLocation), 2);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvAddNewLocation).getVisibility());
        assertEquals("Work", text(row(rv, 1), R.id.tvTitle));
        assertEquals("Amman", text(row(rv, 1), R.id.tvCity));
        assertEquals("Jordan", text(row(rv, 1), R.id.tvCountry));

        // Tapping a row posts that location and shows a progress dialog. It must be dismissed once
        // the "Success" toast appears.
        click(row(rv, 1));
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());

        // The add-new link in the dialog starts AddNewLocation from the host activity.
        click(dialog.findViewById(R.id.tvAddNewLocation));
        assertEquals(AddNewLocation.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
