/*
 * Navigation step in the summary flow: one button goes back to FinanceFilter and the other goes
 * forward to Sortsummarystructural.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.R;

public class Sortsummaryelectrical extends AppCompatActivity {
    /**
     * Previous and next buttons; each one leads to exactly one other screen.
     */
    Button perviousnextsortsummybtn, nextsortsummyelecbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sortsummaryelectrical);
        perviousnextsortsummybtn = findViewById(R.id.perviousnextsortsummybtn);
        nextsortsummyelecbtn = findViewById(R.id.nextsortsummyelecbtn);

        perviousnextsortsummybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sortsummaryelectrical.this, FinanceFilter.class);
                startActivity(intent);
                // Finishing after starting the next screen keeps this one off the back stack, so
                // back from the new screen does not return here.
                finish();
            }
        });

        nextsortsummyelecbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sortsummaryelectrical.this, Sortsummarystructural.class);
                startActivity(intent);
                // The forward path also finishes this screen.
                finish();
            }
        });
    }

}
