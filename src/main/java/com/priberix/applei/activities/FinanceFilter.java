/*
 * One step in the filter chain, placed after FacadeFilter. The previous button returns to
 * FacadeFilter and the next button opens Sortsummaryelectrical. Each button starts its target and
 * then finishes this screen, so this step never stays on the back stack under the screen it
 * opened.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.R;

public class FinanceFilter extends AppCompatActivity {
    Button nextfinancebtn,perviousfinancebtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both button ids are looked up in this layout and used right away, so they must be
        // present in it.
        setContentView(R.layout.activity_finance_filter);
        nextfinancebtn=findViewById(R.id.nextfinancebtn);
        perviousfinancebtn=findViewById(R.id.perviousfinancebtn);
        perviousfinancebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FinanceFilter.this, FacadeFilter.class);
                startActivity(intent);
                finish();
            }
        });



        nextfinancebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FinanceFilter.this, Sortsummaryelectrical.class);
                startActivity(intent);
                // Finishing here means Back from the summary screen does not land on this filter
                // step again.
                finish();
            }
        });

    }
}
