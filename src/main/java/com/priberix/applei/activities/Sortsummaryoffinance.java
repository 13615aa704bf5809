/*
 * Last screen of the summary flow. Its only button returns to Sortsummaryfacade, and it finishes
 * itself so the two screens don't stack.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.R;

public class Sortsummaryoffinance extends AppCompatActivity {
    /**
     * The only button here goes back to the previous summary screen.
     */
    Button pervioussortfinacebtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sortsummaryoffinance);
        pervioussortfinacebtn = findViewById(R.id.pervioussortfinacebtn);

        pervioussortfinacebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sortsummaryoffinance.this, Sortsummaryfacade.class);
                startActivity(intent);
                // Finishing removes this screen once the facade screen has been started, so it is
                // not left behind on the back stack.
                finish();
            }
        });
    }

}
