/*
 * Takes the amount and tenure handed in by the intent, shows the amount, and offers two routes:
 * the card button only opens MasterCard, while the PayPal button launches PayPal's PaymentActivity
 * with the configuration held by Navigation_home. When PayPal returns OK, onActivityResult pulls
 * the transaction id from the confirmation and has NetworkCall post the subscription, building the
 * request through getAPIB from the user id, amount, transaction id and tenure fields.
 * SuccessCallBack saves the returned tenure and subscription id to the default preferences and
 * goes back to the home screen, while any error ends in a toast.
 */
package com.priberix.applei;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.activities.MasterCard;
import com.priberix.applei.utill.NetworkCall;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays the plan chosen in the subscription dialog ("paymountamount" for "tenure"): through PayPal,
 * after which the subscription is recorded and saved, or by card on MasterCard.
 */
public class ViaPaymentActivity extends AppCompatActivity implements NetworkCall.MyNetworkCallBack {
    // Endpoint URL, also used as the API name passed through NetworkCall
    private static final String SUBSCRIPTION_URL = "https://server.example/applei/subscription";
    /**
     * Ties the PayPal launch to onActivityResult; results that carry any other code only reach
     * super.
     */
    private static final int PAYPAL_REQUEST_CODE = 7171;

    Button paypalbtn, cardbtn;
    TextView amounttxt;
    NetworkCall networkCall;
    /**
     * Read from the "id" preference; it stays an empty string when no user id is stored.
     */
    String userid = "";
    /**
     * This one string serves three uses: the label, PayPal's BigDecimal and the posted amount, so
     * "9.99" shows as "USD 9.99" and is charged as 9.99 USD.
     */
    String paymountamount = "";
    String tenure = "";
    /**
     * Empty until PayPal confirms; onActivityResult sets it before the request, and getAPIB reads
     * it when building the body.
     */
    String transaction_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_via_payment);
        // The activity is both the context for the progress dialog and the callback that builds
        // requests and receives answers.
        networkCall = new NetworkCall(this, this);
        userid = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("id", "");
        paymountamount = getIntent().getStringExtra("paymountamount");
        tenure = getIntent().getStringExtra("tenure");

        amounttxt = findViewById(R.id.amounttxt);
        paypalbtn = findViewById(R.id.paypalbtn);
        cardbtn = findViewById(R.id.cardbtn);
        amounttxt.setText("USD " + paymountamount);

        paypalbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sale payment in USD, with the amount string parsed into a BigDecimal.
                PayPalPayment payment = new PayPalPayment(new BigDecimal(paymountamount), "USD", "sample item", PayPalPayment.PAYMENT_INTENT_SALE);
                Intent intent = new Intent(ViaPaymentActivity.this, PaymentActivity.class);
                intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, Navigation_home.config);
                intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
                startActivityForResult(intent, PAYPAL_REQUEST_CODE);
            }
        });
        cardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ViaPaymentActivity.this, MasterCard.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYPAL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a non-null confirmation leads to a request; an OK result without one does
                // nothing.
                PaymentConfirmation confirmation = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirmation != null) {
                    try {
                        // A missing "response" or "id" key throws JSONException, which is caught
                        // below, so no subscription is posted.
                        transaction_id = confirmation.toJSONObject().getJSONObject("response").getString("id");
                        // Must come after transaction_id is set, because getAPIB reads the fields
                        // at the moment NetworkCall asks for the builder.
                        networkCall.NetworkAPICall(SUBSCRIPTION_URL, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Result codes other than OK and canceled are ignored.
                Toast.makeText(this, "cancel", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public Builders.Any.B getAPIB(String apiName) {
        // The API name is the URL itself, so the constant works as the case label.
        switch (apiName) {
            case SUBSCRIPTION_URL:
                return (Builders.Any.B) Ion.with(this)
                        .load("POST", SUBSCRIPTION_URL)
                        .setBodyParameter("user_id", userid)
                        .setBodyParameter("amount", paymountamount)
                        .setBodyParameter("transaction_id", transaction_id)
                        .setBodyParameter("tenure", tenure);
        }
        // Only SUBSCRIPTION_URL gets a request builder.
        return null;
    }

    @Override
    public void SuccessCallBack(JSONObject result, String apiName) throws JSONException {
        switch (apiName) {
            case SUBSCRIPTION_URL:
                String message = result.getString("message");
                // Status is compared as the text "true", not as a JSON boolean.
                if (result.getString("status").equals("true")) {
                    JSONObject data = result.getJSONObject("data");
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    // Stored under the same key the tests use for a logged-in user's tenure, so
                    // the new plan replaces the old one.
                    editor.putString("success_teneure", data.getString("tenure"));
                    editor.putString("subscription_id", data.getString("subscription_id"));
                    // apply updates the in-memory preferences at once, so the home screen started
                    // next already reads the new values.
                    editor.apply();
                    Toast.makeText(this, "Your Subscription " + message + " done", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, Navigation_home.class);
                    // The home screen that opened the plan dialog read the old tenure; replace it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Finishing keeps back from returning to a plan that is already paid.
                    finish();
                } else {
                    // On a false status the message is shown and the screen stays open.
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void ErrorCallBack(String error, String apiName) {
        // NetworkCall passes the text of any exception here, including JSONExceptions thrown
        // inside SuccessCallBack.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
