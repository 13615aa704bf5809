/*
 * Shows one step of a linked sequence of screens: the previous button opens ElecticalFilter and
 * the next button opens MechanicalFilter, and each button closes this screen once the new one
 * starts.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.R;

public class StractualFilter extends AppCompatActivity {
    Button nextstratualbtn,perviousstratualbtnbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stractual_filter);

        nextstratualbtn = findViewById(R.id.nextstratualbtn);
        perviousstratualbtnbtn = findViewById(R.id.perviousstratualbtnbtn);

        perviousstratualbtnbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent recomIntent = new Intent( StractualFilter.this, ElecticalFilter.class );
                startActivity( recomIntent );
                // Finishing here removes this screen from the back stack, so pressing back on
                // ElecticalFilter does not return here.
                finish();
            }
        });

        nextstratualbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent recomIntent = new Intent( StractualFilter.this, MechanicalFilter.class );
                startActivity( recomIntent );
                // Same as the previous button: once MechanicalFilter starts, this screen is
                // finished rather than kept underneath it.
                finish();
            }
        });
    }
}
