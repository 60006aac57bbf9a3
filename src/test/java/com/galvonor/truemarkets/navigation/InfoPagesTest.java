/*
 * Opens the About Us and Contact Us screens and checks the title and information text each one
 * shows.
 */
package com.galvonor.truemarkets.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.ui.navigation.AboutUsActivity;
import com.galvonor.truemarkets.ui.navigation.ContactUs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoPagesTest extends BackendTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutUsAndContactUsShowTheirInformation() {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("About Us", text(about, R.id.all_activity_title));
        // Only the opening sentence of the About Us text is checked, so the rest of the text can
        // change freely.
        assertTrue(text(about, R.id.tvInfo).startsWith("True Markets is a marketplace for properties and cars."));

        Activity contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        assertEquals("Contact Us", text(contact, R.id.all_activity_title));
        String info = text(contact, R.id.tvInfo);
        // The Contact Us text must contain both the phone line and the email line, in either
        // order.
        assertTrue(info.contains("Phone: +962 6 500 0000") && info.contains("Email: info@truemarkets.example"));
    }
}
