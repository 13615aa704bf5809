/*
 * One step in a chain of filter screens. The previous button goes back to MechanicalFilter and the
 * next button moves on to FinanceFilter. Either button starts the target screen and then finishes
 * this one, so pressing Back from the new screen never returns here.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.R;

public class FacadeFilter extends AppCompatActivity {
    Button nextfacadebtn,perviousfacadebtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two button ids must exist in this layout. Otherwise findViewById gives null and the
        // setOnClickListener calls below fail.
        setContentView(R.layout.activity_facade_filter);
        nextfacadebtn=findViewById(R.id.nextfacadebtn);
        perviousfacadebtn=findViewById(R.id.perviousfacadebtn);
        perviousfacadebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FacadeFilter.this, MechanicalFilter.class);
                startActivity(intent);
                // Finishing after startActivity removes this step from the back stack, so moving
                // back goes through the previous button and not the system Back key.
                finish();
            }
        });



        nextfacadebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FacadeFilter.this, FinanceFilter.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
