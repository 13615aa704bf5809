package com.priberix.applei;

import com.priberix.applei.activities.Aboutus;

/**
 * Shows the phone number and mail address as links; back returns to the home screen as Aboutus's
 * does.
 */
public class Contact_activity extends Aboutus {

    /**
     * Set before Aboutus.onCreate runs, so its setContentView shows the contact layout instead.
     */
    public Contact_activity() {
        layout = R.layout.activity_contact;
    }
}
