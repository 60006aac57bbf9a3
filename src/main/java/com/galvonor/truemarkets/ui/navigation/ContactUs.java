package com.galvonor.truemarkets.ui.navigation;

import com.galvonor.truemarkets.R;

/**
 * The contact page: the same page as About us with the phone and email; the layout links them.
 */
public class ContactUs extends AboutUsActivity {

    @Override
    protected int getTitleRes() {
        return R.string.nav_contact_us;
    }

    @Override
    protected int getTextRes() {
        return R.string.contact_us_text;
    }
}
