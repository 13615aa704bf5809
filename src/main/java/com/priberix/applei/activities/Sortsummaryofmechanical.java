/*
 * Shows the mechanical sort-summary screen and places it in a chain of screens. The previous
 * button opens Sortsummarystructural and the next button opens Sortsummaryfacade. Each button
 * finishes this activity after starting the next, so the back stack does not grow as the user
 * steps through.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.R;

public class Sortsummaryofmechanical extends AppCompatActivity
{
    Button pervioussummarymecinalbtn,nextsortsummymechnical;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sortsummaryofmechanical);
        pervioussummarymecinalbtn=findViewById(R.id.pervioussummarymecinalbtn);
        nextsortsummymechnical=findViewById(R.id.nextsortsummymechnical);

        pervioussummarymecinalbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Sortsummaryofmechanical.this,Sortsummarystructural.class);
                startActivity(intent);
                // Finishing right after startActivity replaces this screen instead of stacking it,
                // so Back from the new screen does not return here.
                finish();
            }
        });       nextsortsummymechnical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Sortsummaryofmechanical.this,Sortsummaryfacade.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
