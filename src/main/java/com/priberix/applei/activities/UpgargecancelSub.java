/*
 * Manages a user's subscription on top of the stored login state. onCreate starts the PayPal
 * service and reads the user id, current tenure and subscription id from default shared
 * preferences. The cancel button posts the user id to the cancel endpoint. The upgrade button
 * opens a plan dialog whose choice sets tenure and amount and hands them to ViaPaymentActivity. A
 * confirmed PayPal result stores the transaction id and posts the subscription request. Both
 * requests go through NetworkCall, which gets its request builder from getAPIB and its results in
 * SuccessCallBack or ErrorCallBack, keyed by URL; successful responses write the new tenure back
 * to preferences.
 */
package com.priberix.applei.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.Navigation_home;
import com.priberix.applei.R;
import com.priberix.applei.ViaPaymentActivity;
import com.priberix.applei.utill.NetworkCall;
import com.priberix.applei.utill.Progress;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgargecancelSub extends AppCompatActivity implements NetworkCall.MyNetworkCallBack {
    SharedPreferences mSharedPreference;
    LinearLayout mapliner;
    Progress progress;
    NetworkCall networkCall;
    /**
     * Filled from the PayPal confirmation in onActivityResult and sent as the transaction_id body
     * parameter of the subscription request; it stays empty until a payment is confirmed.
     */
    String transaction_id = "";
    /**
     * Current plan code read from preferences: "0", "1" or "2" pick the upgrade branch. Any other
     * value, including the empty default, makes the upgrade button do nothing.
     */
    String success_teneure = "";
    String userid = "";
    /**
     * Plan code chosen in the dialog ("0", "1" or "2"). It is read later by getAPIB, so it must be
     * set before subscription() runs.
     */
    String tenure = "";
    /**
     * Decimal amount string set together with tenure. processPayment parses it with BigDecimal and
     * getAPIB sends it as "amount".
     */
    String paymountamount = "";
    String subscription_id = "";
    /**
     * Shared between the upgrade click, which creates and shows it, and the subscription success
     * branch, which dismisses it.
     */
    Dialog dialog;

    //Paypal intigration
    private static final String TAG = "paymentExample";
    // PayPal runs in the no-network mock environment
    private static final String CONFIG_ENVIRONMENT = PayPalConfiguration.ENVIRONMENT_NO_NETWORK;

    private static final String CONFIG_CLIENT_ID = "credentials from developer.paypal.com";

    /**
     * Ties the startActivityForResult call in processPayment to the matching branch in
     * onActivityResult; both must use this same value.
     */
    private static final int PAYPAL_REQUEST_CODE = 7171;

    /**
     * One static configuration is passed both to PayPalService in onCreate and to PaymentActivity
     * in processPayment, so the service and the payment screen share the same environment and
     * client id.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(CONFIG_ENVIRONMENT)
            .clientId(CONFIG_CLIENT_ID)
            .merchantName("Example Merchant")
            .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacy"))
            .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));
    ImageView back;
    LinearLayout upgradesub, cancelsub;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgargecancel_sub);
        progress = new Progress(this);
        networkCall = new NetworkCall(UpgargecancelSub.this, this);

        // The PayPal service is started with the configuration before any payment screen can be
        // opened from this activity.
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        startService(intent);

        // The keys "id", "success_teneure" and "subscription_id" must match the keys written in
        // SuccessCallBack. The empty-string defaults keep the later equals calls from throwing on
        // a missing key.
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        userid = mSharedPreference.getString("id", "");
        success_teneure = mSharedPreference.getString("success_teneure", "");
        subscription_id = mSharedPreference.getString("subscription_id", "");
        back = findViewById(R.id.back);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpgargecancelSub.this, Navigation_home.class);
                startActivity(intent);
                // Called right after startActivity so these animations apply to this transition
                // and not the default one.
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                finish();
            }
        });


        upgradesub = findViewById(R.id.upgradesub);
        cancelsub = findViewById(R.id.cancelsub);


        cancelsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelsubscription();
            }
        });

        upgradesub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three branches build the same dialog with the same three plan listeners. The
                // "1" and "2" branches first show a toast naming the current plan, so a change to
                // plan handling must be made in all three copies.
                if (success_teneure.equals("0")) {
                    dialog = new Dialog(UpgargecancelSub.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.activity_subscriptions);

                    RelativeLayout freesubcriptionrelate = dialog.findViewById(R.id.freesubcriptionrelate);
                    RelativeLayout onemonthesubcriptionrelate = dialog.findViewById(R.id.onemonthesubcriptionrelate);
                    RelativeLayout sixmonthesubcriptionrelate = dialog.findViewById(R.id.sixmonthesubcriptionrelate);

                    freesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Plan codes map to the three rows: free row "0", one-month row "1",
                            // six-month row "2", each with amount "0.01". The values are both
                            // stored in fields and passed as extras named "paymountamount" and
                            // "tenure" to ViaPaymentActivity.
                            tenure = "0";
                            paymountamount = "0.01";
                            Intent intent = new Intent(UpgargecancelSub.this, ViaPaymentActivity.class);
                            intent.putExtra("paymountamount", paymountamount);
                            intent.putExtra("tenure", tenure);
                            startActivity(intent);
                        }
                    });
                    onemonthesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tenure = "1";
                            paymountamount = "0.01";
                            Intent intent = new Intent(UpgargecancelSub.this, ViaPaymentActivity.class);
                            intent.putExtra("paymountamount", paymountamount);
                            intent.putExtra("tenure", tenure);
                            startActivity(intent);
                        }
                    });
                    sixmonthesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tenure = "2";
                            paymountamount = "0.01";
                            Intent intent = new Intent(UpgargecancelSub.this, ViaPaymentActivity.class);
                            intent.putExtra("paymountamount", paymountamount);
                            intent.putExtra("tenure", tenure);
                            startActivity(intent);
                        }
                    });
                    // The gravity is set on the window attributes before show(), so the dialog
                    // opens centred.
                    dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                    dialog.show();
                }
                else if (success_teneure.equals("1")) {
                    Toast.makeText(UpgargecancelSub.this, "You have already 3 month subscription plan", Toast.LENGTH_SHORT).show();
                    dialog = new Dialog(UpgargecancelSub.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.activity_subscriptions);

                    RelativeLayout freesubcriptionrelate = dialog.findViewById(R.id.freesubcriptionrelate);
                    RelativeLayout onemonthesubcriptionrelate = dialog.findViewById(R.id.onemonthesubcriptionrelate);
                    RelativeLayout sixmonthesubcriptionrelate = dialog.findViewById(R.id.sixmonthesubcriptionrelate);

                    freesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tenure = "0";
                            paymountamount = "0.01";
                            Intent intent = new Intent(UpgargecancelSub.this, ViaPaymentActivity.class);
                            intent.putExtra("paymountamount", paymountamount);
                            intent.putExtra("tenure", tenure);
                            startActivity(intent);
                        }
                    });
                    onemonthesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tenure = "1";
                            paymountamount = "0.01";
                            Intent intent = new Intent(UpgargecancelSub.this, ViaPaymentActivity.class);
                            intent.putExtra("paymountamount", paymountamount);
                            intent.putExtra("tenure", tenure);
                            startActivity(intent);
                            // Unlike its sibling listeners, this one also dismisses the dialog
                            // after starting ViaPaymentActivity.
                            dialog.dismiss();
                        }
                    });
                    sixmonthesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tenure = "2";
                            paymountamount = "0.01";
                            Intent intent = new Intent(UpgargecancelSub.this, ViaPaymentActivity.class);
                            intent.putExtra("paymountamount", paymountamount);
                            intent.putExtra("tenure", tenure);
                            startActivity(intent);
                        }
                    });
                    dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                    dialog.show();
                }
                else if (success_teneure.equals("2")) {
                    Toast.makeText(UpgargecancelSub.this, "You have already 6 month subscription plan", Toast.LENGTH_SHORT).show();
                    dialog = new Dialog(UpgargecancelSub.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.activity_subscriptions);
                    RelativeLayout freesubcriptionrelate = dialog.findViewById(R.id.freesubcriptionrelate);
                    RelativeLayout onemonthesubcriptionrelate = dialog.findViewById(R.id.onemonthesubcriptionrelate);
                    RelativeLayout sixmonthesubcriptionrelate = dialog.findViewById(R.id.sixmonthesubcriptionrelate);

                    freesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tenure = "0";
                            paymountamount = "0.01";
                            Intent intent = new Intent(UpgargecancelSub.this, ViaPaymentActivity.class);
                            intent.putExtra("paymountamount", paymountamount);
                            intent.putExtra("tenure", tenure);
                            startActivity(intent);
                        }
                    });
                    onemonthesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tenure = "1";
                            paymountamount = "0.01";
                            Intent intent = new Intent(UpgargecancelSub.this, ViaPaymentActivity.class);
                            intent.putExtra("paymountamount", paymountamount);
                            intent.putExtra("tenure", tenure);
                            startActivity(intent);
                        }
                    });
                    sixmonthesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tenure = "2";
                            paymountamount = "0.01";
                            Intent intent = new Intent(UpgargecancelSub.this, ViaPaymentActivity.class);
                            intent.putExtra("paymountamount", paymountamount);
                            intent.putExtra("tenure", tenure);
                            startActivity(intent);
                        }
                    });
                    dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                    dialog.show();
                }
            }
        });
    }

    private void subscription() {
        String mainurl = "https://applei.example/applei/subscription";
        // The URL string is also the key in getAPIB and SuccessCallBack, so it must match their
        // case labels character for character. The second argument is passed through to
        // NetworkCall unchanged.
        networkCall.NetworkAPICall(mainurl, true);
    }

    private void cancelsubscription() {
        String mainurl = "https://applei.example/applei/cancel_subscription";
        // Sends only the user id; the request body is built in getAPIB under this same URL key.
        networkCall.NetworkAPICall(mainurl, true);
    }

    private void processPayment() {
        // paymountamount must already hold a decimal string such as "0.01"; the initial empty
        // string would make new BigDecimal throw NumberFormatException. The sale intent requests
        // an immediate payment in USD.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(paymountamount), "USD", "sample item",
                PayPalPayment.PAYMENT_INTENT_SALE);

        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);

        // The outcome comes back through onActivityResult with PAYPAL_REQUEST_CODE.
        startActivityForResult(intent, PAYPAL_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only when the request code matches and the result is RESULT_OK. A cancelled
        // payment just shows a toast.
        if (requestCode == PAYPAL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        // The confirmation is printed as indented JSON and parsed again. The
                        // payment id under "response"."id" becomes transaction_id, and the
                        // subscription POST then sends it with the current tenure and amount.
                        String paymentDetails = confirm.toJSONObject().toString(4);
                        JSONObject jsonObject = new JSONObject(paymentDetails);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                        transaction_id = jsonObject1.getString("id");
                        String state = jsonObject1.getString("state");
                        subscription();
                    } catch (JSONException e) {
                        // A confirmation missing "response" or "id" ends here: no subscription
                        // request is sent and the user sees no message.
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "cancel", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            Toast.makeText(this, "Invalid", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Builders.Any.B getAPIB(String mainurl) {
        // b stays null for any URL that is not one of the two case labels below.
        Builders.Any.B b = null;
        switch (mainurl) {
            case "https://applei.example/applei/subscription":
                // Builds a POST with a form body of user_id, amount, transaction_id and tenure,
                // taken from the fields at the moment NetworkCall asks for the builder.
                b = (Builders.Any.B) Ion.with(UpgargecancelSub.this)
                        .load("POST", "https://applei.example/applei/subscription")
                        .setBodyParameter("user_id", userid)
                        .setBodyParameter("amount", paymountamount)
                        .setBodyParameter("transaction_id", transaction_id)
                        .setBodyParameter("tenure", tenure);
                break;
            case "https://applei.example/applei/cancel_subscription":
                // The cancel POST carries only user_id.
                b = (Builders.Any.B) Ion.with(UpgargecancelSub.this)
                        .load("POST", "https://applei.example/applei/cancel_subscription")
                        .setBodyParameter("user_id", userid);
                break;
        }
        return b;
    }

    @Override
    public void SuccessCallBack(JSONObject response, String mainurl) throws JSONException {
        // Responses are told apart by the same URL strings used in getAPIB.
        switch (mainurl) {
            case "https://applei.example/applei/subscription":
                try {
                    // Both "status" and "message" are read before status is checked, so a response
                    // without "message" throws and ends in the catch toast even when it succeeded.
                    // status is compared as the string "true".
                    JSONObject loginobj = new JSONObject(response.toString());
                    String status = loginobj.getString("status");
                    String message = loginobj.getString("message");
                    if (status.equals("true")) {
                        JSONObject jsonObject = loginobj.getJSONObject("data");

                        // The new tenure and subscription id come from the nested "data" object.
                        // They are cached in the fields and persisted under the same keys onCreate
                        // reads, so the next launch starts from the new plan.
                        success_teneure = jsonObject.getString("tenure");
                        subscription_id = jsonObject.getString("subscription_id");
                        Toast.makeText(UpgargecancelSub.this, "Your Subscription " + message + " done", Toast.LENGTH_SHORT).show();
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor spedit = preferences.edit();
                        spedit.putString("success_teneure", success_teneure);
                        spedit.putString("subscription_id", subscription_id);
                        spedit.apply();
                        // Closes the plan dialog opened by the upgrade button once the
                        // subscription is stored.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(UpgargecancelSub.this, message, Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                } catch (JSONException e) {
                    Toast.makeText(UpgargecancelSub.this, e + "", Toast.LENGTH_SHORT).show();
                }
                break;
            case "https://applei.example/applei/cancel_subscription":
                try {
                    JSONObject loginobj = new JSONObject(response.toString());
                    String status = loginobj.getString("status");
                    String message = loginobj.getString("message");
                    if (status.equals("true")) {
                        // Unlike the subscription response, tenure is read from the top level of
                        // the cancel response, not from a "data" object.
                        success_teneure = loginobj.getString("tenure");
                        Toast.makeText(UpgargecancelSub.this, "Your all plan " + message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(UpgargecancelSub.this, Navigation_home.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                        // finish() only schedules the activity to close, so the preference write
                        // below still runs in this call.
                        finish();
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor spedit = preferences.edit();
                        spedit.putString("success_teneure", success_teneure);
                        spedit.apply();
                        // apply() queues an asynchronous write, and commit() then writes the same
                        // edit synchronously and returns only when it is stored.
                        spedit.commit();
                    } else if (status.equals("false")) {
                        Toast.makeText(UpgargecancelSub.this, message, Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                } catch (JSONException e) {
                    Toast.makeText(UpgargecancelSub.this, e + "", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void ErrorCallBack(String error, String mainurl) {
        // Both endpoints share this handler, which only shows the error text as a toast.
        Toast.makeText(UpgargecancelSub.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity first; Navigation_home is then started with
        // the same animations as the back image, so both exits behave alike.
        super.onBackPressed();
        Intent intent = new Intent(UpgargecancelSub.this, Navigation_home.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
        finish();
    }
}
