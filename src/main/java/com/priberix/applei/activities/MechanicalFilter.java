/*
 * One step in the filter chain, between StractualFilter and FacadeFilter. The previous button
 * opens StractualFilter and the next button opens FacadeFilter. Both start the target screen and
 * then finish this one, so the step is removed from the back stack whenever the user moves on.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.R;

public class MechanicalFilter extends AppCompatActivity {
    Button nextmechnicalbtn,perviousmechnicalbtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanical_filter);
        // Both ids must be present in activity_mechanical_filter, because the listeners are
        // attached right after the lookup.
        nextmechnicalbtn=findViewById(R.id.nextmechnicalbtn);
        perviousmechnicalbtn=findViewById(R.id.perviousmechnicalbtn);
        perviousmechnicalbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MechanicalFilter.this, StractualFilter.class);
                startActivity(intent);
                finish();
            }
        });



        nextmechnicalbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MechanicalFilter.this, FacadeFilter.class);
                startActivity(intent);
                // Finishing here means Back from FacadeFilter does not reopen this step.
                finish();
            }
        });

    }
}
