/*
 * Drives the apartment and car new-ad screens as user 2 and checks what each one posts. Every case
 * fills a form and taps send. It then reads the category listing back from the backend inherited
 * from BackendTest and searches the raw JSON for the new ad. A third case checks that a blank
 * title is refused before the screen closes, and that a screen with no stored user asks to log in.
 */
package com.galvonor.truemarkets.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.ui.main.properties.addnew.AddNewApartment;
import com.galvonor.truemarkets.ui.main.vehicles.addnew.AddNewCar;



import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** AddNewApartment and AddNewCar. */
public class AddNewAdTest extends BackendTest {

    /**
     * Stores the login flags before the activity is built, because setup reads them. It returns
     * only once the category spinner has an adapter, so callers can count or select categories at
     * once.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        PreferencesUtils.putBoolean("isLogin", true);
        PreferencesUtils.putString("UserID", "2");
        T a = Robolectric.buildActivity(screen).setup().get();
        Spinner categories = a.findViewById(R.id.spCategory);
        await(() -> categories.getAdapter() != null);
        return a;
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns a category's ads as raw JSON text, which the tests search with contains instead of
     * parsing.
     */
    private String category(String id) {
        return post("Category.aspx", "Id=" + id);
    }

    @Test
    public void apartmentAdIsPostedForTheUserAndListed() throws Exception {
        AddNewApartment a = open(AddNewApartment.class);
        Spinner categories = a.findViewById(R.id.spCategory);
        // The apartment screen offers four categories and hides the car-only fields. The ad sent
        // with selection 1 is found below in the listing for category 131.
        assertEquals(4, categories.getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.layoutCar).getVisibility());
        categories.setSelection(1);
        fill(a, R.id.etTitle, "Villa in Dabouq");
        fill(a, R.id.etBody, "Five bedrooms.");
        fill(a, R.id.etPrice, "500000");
        fill(a, R.id.etAddress, "Dabouq, Amman");
        a.findViewById(R.id.tvSend).performClick();
        // The screen finishes after the post comes back, so the toast and backend checks wait for
        // that.
        await(a::isFinishing);
        assertEquals("Your ad has been added", ShadowToast.getTextOfLatestToast());
        String villas = category("131");
        // The new ad gets Id 205. The phone and user name come from user 2's account, since the
        // test never types them into the form.
        assertTrue(villas.contains("{\"succes\":\"True\",\"Id\":\"205\",\"Title\":\"Villa in Dabouq\""));
        assertTrue(villas.contains("\"Price\":\"500000\",\"Location\":\"Dabouq, Amman\",\"Type\":\"Villas\""));
        assertTrue(villas.contains("\"Phone\":\"0790000002\",\"UserName\":\"Sara Haddad\""));
    }

    @Test
    public void carAdSendsTheCarFields() throws Exception {
        AddNewCar a = open(AddNewCar.class);
        assertEquals("Kia", ((Spinner) a.findViewById(R.id.spCategory)).getAdapter().getItem(1).toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutCar).getVisibility());
        ((Spinner) a.findViewById(R.id.spCategory)).setSelection(1);
        fill(a, R.id.etTitle, "Kia Picanto 2020");
        fill(a, R.id.etPrice, "8000");
        fill(a, R.id.etModel, "Picanto");
        fill(a, R.id.etYearMake, "2020");
        fill(a, R.id.etTransmission, "Automatic");
        fill(a, R.id.etCondition, "Used");
        fill(a, R.id.etFuel, "Gasoline");
        fill(a, R.id.etColor, "Blue");
        fill(a, R.id.etAmenities, "Bluetooth");
        a.findViewById(R.id.tvSend).performClick();
        await(a::isFinishing);
        assertTrue(category("222").contains("\"Title\":\"Kia Picanto 2020\""));
        // This is matched as one substring, so these fields must sit next to each other and in
        // this order in the listing's JSON.
        assertTrue(category("222").contains("\"Model\":\"Picanto\",\"Transmission\":\"Automatic\",\"YearMake\":\"2020\","
                + "\"Condition\":\"Used\",\"Fuel\":\"Gasoline\",\"Color\":\"Blue\",\"Amenities\":\"Bluetooth\""));
    }

    @Test
    public void blankTitleIsRefusedAndLoggedOutAsksToLogIn() throws Exception {
        AddNewApartment a = open(AddNewApartment.class);
        // A title of only spaces counts as blank: the field gets an error, no toast appears and
        // the screen stays open.
        fill(a, R.id.etTitle, "   ");
        a.findViewById(R.id.tvSend).performClick();
        assertEquals("Please enter a title", ((EditText) a.findViewById(R.id.etTitle)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(a.isFinishing());

        // Clearing the stored user id is enough for a freshly built screen to ask for login, even
        // though isLogin is still true.
        PreferencesUtils.putString("UserID", "");
        assertAsksToLogIn(Robolectric.buildActivity(AddNewApartment.class).setup().get());
    }
}
