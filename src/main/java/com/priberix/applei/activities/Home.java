/*
 * Landing screen with two actions. The filter button opens ElecticalFilter on top of Home. Logout
 * clears both preference files that hold stored data, opens Splash and finishes Home. Because
 * these two paths differ, Back from the filter screens returns here, while Back after logout
 * cannot.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.R;

public class Home extends AppCompatActivity {

    Button logoutbtn,flterbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        logoutbtn=findViewById(R.id.logoutbtn);
        flterbtn=findViewById(R.id.flterbtn);
        flterbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Home.this, ElecticalFilter.class);
                // There is no finish() here, so Home stays underneath and Back from
                // ElecticalFilter returns to it.
                startActivity(intent);

            }
        });


        logoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Home.this, Splash.class);

                // Logout wipes every key in the "applei" preferences file, not just the login
                // ones, and the user fields that login stored in the default preferences.
                SharedPreferences.Editor editor = getSharedPreferences("applei", MODE_PRIVATE).edit();


                // The clear is only recorded on the editor. It takes effect when the editor's
                // changes are written on the next lines.
                editor.clear();
                editor.apply();
                editor.commit();
                // The default preferences are a separate file from "applei", so they need their
                // own editor and clear.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().clear().apply();

                startActivity(intent);
                // Finishing Home after logout stops Back from Splash from showing the logged-in
                // screen again.
                finish();
            }
        });


    }

}
