/*
 * Collects card details in a CardForm that requires card number, expiry, CVV, postal code and
 * mobile number. A tap on Buy checks the form. If it is incomplete, a toast asks the user to
 * finish it. If it is complete, a confirmation dialog lists the entered values. Confirm shows a
 * thank-you toast, opens Navigation_home and finishes this screen. Cancel only closes the dialog
 * and leaves the form as it is.
 */
package com.priberix.applei.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.cardform.view.CardForm;
import com.priberix.applei.Navigation_home;
import com.priberix.applei.R;

import soup.neumorphism.NeumorphImageButton;

public class MasterCard extends AppCompatActivity {



    CardForm cardForm;
     NeumorphImageButton buy;
    AlertDialog.Builder alertBuilder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_card);

        cardForm = findViewById(R.id.card_form);

        buy=findViewById(R.id.btnBuy);
        // The requirement flags are chained before setup, which builds the form from them. isValid
        // on Buy checks against these same requirements.
        cardForm.cardRequired(true)
                .expirationRequired(true)
                .cvvRequired(true)
                .postalCodeRequired(true)
                .mobileNumberRequired(true)
                .mobileNumberExplanation("SMS is required on this number")
                .setup(MasterCard.this);
        // This sets a numeric keypad with the password variation, so the CVV digits are masked
        // while typing.
        cardForm.getCvvEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);


        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a form that passes isValid reaches the dialog. Otherwise the else branch
                // shows a toast and nothing else changes.
                if(cardForm.isValid()){
                    alertBuilder = new AlertDialog.Builder(MasterCard.this);
                    alertBuilder.setTitle("Confirm before purchase");
                    // The expiry is read as the raw text in its field, while the other values come
                    // from the form's getters.
                    alertBuilder.setMessage("Card number: " + cardForm.getCardNumber() + "\n" +
                            "Card expiry date: " + cardForm.getExpirationDateEditText().getText().toString() + "\n" +
                            "Card CVV: " + cardForm.getCvv() + "\n" +
                            "Postal code: " + cardForm.getPostalCode() + "\n" +
                            "Phone number: " + cardForm.getMobileNumber());
                    alertBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Toast.makeText(MasterCard.this, "Thank you for purchase", Toast.LENGTH_LONG).show();

                            Intent inta = new Intent(MasterCard.this, Navigation_home.class);
                            startActivity(inta);
                            // Finishing stops Back from Navigation_home from returning to the
                            // filled card form.
                            finish();
                        }
                    });
                    alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    // A new builder is made on each valid tap, so the dialog always shows the
                    // values current at that tap.
                    alertBuilder.create().show();
                } else {
                    Toast.makeText(MasterCard.this, "Please complete the form", Toast.LENGTH_LONG).show();

                }
            }
        });


    }
}
