/*
 * Shows the structural sort-summary screen, where previous opens Sortsummaryelectrical and next
 * opens Sortsummaryofmechanical. Sortsummaryofmechanical's previous button leads back here, so the
 * two screens are neighbouring steps of one chain.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.R;

public class Sortsummarystructural extends AppCompatActivity
{
    Button perviousstrucalbtn,nextsortsummystructural;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sortsummarystructural);
        perviousstrucalbtn=findViewById(R.id.perviousstrucalbtn);
        nextsortsummystructural=findViewById(R.id.nextsortsummystructural);

        perviousstrucalbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Sortsummarystructural.this,Sortsummaryelectrical.class);
                startActivity(intent);
                // Calling finish() right after startActivity() keeps a single summary screen on
                // the back stack, whichever direction the user moves.
                finish();
            }
        });
        nextsortsummystructural.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Sortsummarystructural.this,Sortsummaryofmechanical.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
