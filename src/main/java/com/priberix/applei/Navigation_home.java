/*
 * Shows a map centred on the device's last known location, a navigation drawer, and buttons whose
 * behaviour depends on a subscription tenure string read from the default preferences at creation.
 * Choosing a plan in the subscription dialog stores a tenure and an amount in fields and opens
 * ViaPaymentActivity. When a PayPal confirmation reaches onActivityResult, its transaction id is
 * saved and a subscription POST is sent through NetworkCall. The endpoint URL serves as the tag
 * matched in getAPIB, which builds the request from the fields, and in SuccessCallBack, which
 * saves the returned tenure. The PayPal service is started in onCreate and stopped in onDestroy.
 */
package com.priberix.applei;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.priberix.applei.activities.Aboutus;
import com.priberix.applei.activities.ElecticalFilter;
import com.priberix.applei.activities.Splash;
import com.priberix.applei.activities.UpgargecancelSub;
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

/**
 * Implements both the drawer item listener and the NetworkCall callback, so this one object builds
 * the subscription request and also handles its reply.
 */
public class Navigation_home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, NetworkCall.MyNetworkCallBack {
    private Toolbar mToolbar;

    private DrawerLayout mDrawer;
    /**
     * Created only when the subscription item is chosen with tenure "0"; the plan handlers and
     * SuccessCallBack both dismiss it through this field.
     */
    Dialog dialog;
    Button logoutbtn,flterbtn;
    LinearLayout mapliner;
    TextView viwemapid;
    SharedPreferences mSharedPreference;
    Progress progress;
    NetworkCall networkCall;
    String userid = "";
    /**
     * Taken from the PayPal confirmation just before subscription() runs, so the POST carries it.
     */
    String transaction_id = "";
    /**
     * Tenure loaded from the default preferences. "0" means no plan; "1" and "2" are the plans the
     * toasts call three and six months. Any other value, including the empty default, matches no
     * branch, so the filter button and the subscription item then do nothing.
     */
    String success_teneure = "";
    /**
     * Together with paymountamount, set by the plan dialog's click handlers and later read by
     * getAPIB as body parameters.
     */
    String tenure = "";
    String paymountamount = "";

    private GoogleMap mMap;
    SupportMapFragment mapFragment;
    FusedLocationProviderClient client;

    //Paypal Intent
    private static final String TAG = "paymentExample";
    // PayPal server environment
    private static final String CONFIG_ENVIRONMENT = PayPalConfiguration.ENVIRONMENT_NO_NETWORK;
    // PayPal app's client ID
    private static final String CONFIG_CLIENT_ID = "credentials from developer.paypal.com";
    // request code chosen so activity results can be differentiated
    private static final int PAYPAL_REQUEST_CODE = 7171;
    // PayPal configuration, also used by ViaPaymentActivity
    static PayPalConfiguration config = new PayPalConfiguration()
            .environment(CONFIG_ENVIRONMENT)
            .clientId(CONFIG_CLIENT_ID)
            .merchantName("Example Merchant")
            .merchantPrivacyPolicyUri(Uri.parse("https://www.example.com/privacy"))
            .merchantUserAgreementUri(Uri.parse("https://www.example.com/legal"));

    @Override
    protected void onDestroy() {
        // Stops the service started in onCreate, so it stops together with this activity.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_home);

        // Start our own service
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        startService(intent);

        // Both values default to an empty string when the keys are missing.
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        userid = mSharedPreference.getString("id", "");
        success_teneure = mSharedPreference.getString("success_teneure", "");

        progress = new Progress(this);
        networkCall = new NetworkCall(this, this);

        // getcurrentLocation uses both the fragment and the client, so they are assigned before it
        // can run.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        client = LocationServices.getFusedLocationProviderClient(Navigation_home.this);
        // If fine location is already granted, the map is centred now. Otherwise the answer
        // arrives in onRequestPermissionsResult under request code 44.
        if (ActivityCompat.checkSelfPermission(Navigation_home.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getcurrentLocation();
        } else {
            ActivityCompat.requestPermissions(Navigation_home.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 44);
        }

        mToolbar = findViewById(R.id.main_appbar);
        mDrawer = findViewById(R.id.drawerlayout);

        // setupToolbar uses mToolbar, and its click handler uses mDrawer, so both are looked up
        // first.
        setupToolbar();

        NavigationView navigation = findViewById(R.id.vNavigation);
        navigation.setNavigationItemSelectedListener(this);
        logoutbtn = findViewById(R.id.logoutbtn);
        flterbtn = findViewById(R.id.flterbtn);
        mapliner = findViewById(R.id.mapliner);
        viwemapid = findViewById(R.id.viwemapid);



        // Opens the map screen with a slide transition and finishes this activity, so back does
        // not return here.
        mapliner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(Navigation_home.this, "textmap", Toast.LENGTH_SHORT).show();
                Intent i =new Intent(Navigation_home.this,MapsActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });

        // Unlike the row above, this keeps this activity on the back stack.
        viwemapid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(Navigation_home.this,MapsActivity.class);
                startActivity(i);
            }
        });
        flterbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" only shows a toast. "1" opens the filter screen and keeps this activity. "2"
                // opens it with a slide transition and finishes this one.
                if (success_teneure.equals("0")) {
                    Toast.makeText(Navigation_home.this, "Please First do subscription", Toast.LENGTH_SHORT).show();
                } else if (success_teneure.equals("1")) {

                    Intent i = new Intent(Navigation_home.this, ElecticalFilter.class);
                    startActivity(i);

                } else if (success_teneure.equals("2")) {
                    Intent i = new Intent(Navigation_home.this, ElecticalFilter.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
            }
        });
        logoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Navigation_home.this, Splash.class);
                // Clears the "applei" preference file and then the default preferences, so Splash
                // starts with no stored id or tenure.
                SharedPreferences sharedPreferences = getSharedPreferences("applei", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
                editor.commit();
                // the user fields that login stored in the default preferences go too
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().clear().apply();
                startActivity(i);
                // The enter and exit animations are swapped compared with forward navigation.
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                finish();
            }
        });


    }
    /**
     * Either fine or coarse permission is enough. When no last location is known, the map is left
     * as it is. Otherwise it waits for the map, then moves the camera to that point at zoom 18 and
     * adds a marker there.
     */
    private void getcurrentLocation() {
        if (ActivityCompat.checkSelfPermission(Navigation_home.this,Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED
                ||ActivityCompat.checkSelfPermission(Navigation_home.this,Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED ){
            client.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location!=null){
                        mapFragment.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(@NonNull GoogleMap googleMap) {

                                LatLng latLng=new LatLng(location.getLatitude(),location.getLongitude());
                                MarkerOptions options=new MarkerOptions().position(latLng).title("Im here");
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,18));
                                googleMap.addMarker(options);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 44 is handled. An empty result array or a denial leaves the map
        // uncentred.
        if (requestCode==44){
            if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                getcurrentLocation();
            }
        }
    }

    /**
     * Items that open another screen start it, finish this activity and return true without
     * closing the drawer. The subscription item with tenure "0" closes the drawer itself and
     * returns true. Every other case, including tenure "1" or "2", ends at the closeDrawer call at
     * the end and returns false.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.subscription:
                if (success_teneure.equals("0")) {
                    // A new dialog is built on each selection and stored in the field, replacing
                    // the earlier one.
                    dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.activity_subscriptions);

                    RelativeLayout freesubcriptionrelate = dialog.findViewById(R.id.freesubcriptionrelate);
                    RelativeLayout onemonthesubcriptionrelate = dialog.findViewById(R.id.onemonthesubcriptionrelate);
                    RelativeLayout sixmonthesubcriptionrelate = dialog.findViewById(R.id.sixmonthesubcriptionrelate);

                    // Each plan handler sets tenure to "0", "1" or "2" and the amount to 0.01,
                    // passes both as extras to ViaPaymentActivity, and closes the dialog. The
                    // fields keep these values for a later subscription POST.
                    freesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tenure = "0";
                            paymountamount = "0.01";
                            Intent i = new Intent(Navigation_home.this, ViaPaymentActivity.class);
                            i.putExtra("paymountamount", paymountamount);
                            i.putExtra("tenure", tenure);

                            startActivity(i);

                            dialog.dismiss();

                        }
                    });
                    onemonthesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tenure = "1";
                            paymountamount = "0.01";

                            Intent i = new Intent(Navigation_home.this, ViaPaymentActivity.class);
                            i.putExtra("paymountamount", paymountamount);
                            i.putExtra("tenure", tenure);

                            startActivity(i);

                            dialog.dismiss();
                        }
                    });
                    sixmonthesubcriptionrelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tenure = "2";
                            paymountamount = "0.01";
                            Intent i = new Intent(Navigation_home.this, ViaPaymentActivity.class);
                            i.putExtra("paymountamount", paymountamount);
                            i.putExtra("tenure", tenure);

                            startActivity(i);

                            dialog.dismiss();


                        }
                    });
                    // Gravity is set on the window attributes before show, so the dialog opens
                    // centred.
                    dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                    dialog.show();
                    mDrawer.closeDrawers();
                    return true;
                } else if (success_teneure.equals("1")) {
                    Toast.makeText(Navigation_home.this, "You have already 3 month subscription plan", Toast.LENGTH_SHORT).show();

                } else if (success_teneure.equals("2")) {

                    Toast.makeText(Navigation_home.this, "You have already 6 month subscription plan", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.upgradendcncel:
                Intent i = new Intent(Navigation_home.this, UpgargecancelSub.class);
                startActivity(i);

                finish();

                return true;
            case R.id.history:
                Intent tr = new Intent(Navigation_home.this, History.class);
                startActivity(tr);
                finish();
                return true;

            case R.id.about:
                Intent about = new Intent(Navigation_home.this, Aboutus.class);
                startActivity(about);
                finish();
                return true;
            case R.id.contactUs:
                Intent contatc = new Intent(Navigation_home.this, Contact_activity.class);
                startActivity(contatc);
                finish();
                return true;

        }
        mDrawer.closeDrawer(GravityCompat.START);
        return false;
    }
    /**
     * Builds a USD sale for paymountamount and starts the payment screen for a result under
     * PAYPAL_REQUEST_CODE. new BigDecimal throws NumberFormatException when the amount is empty or
     * not numeric, so a plan must be chosen first.
     */
    private void processPayment() {

        PayPalPayment payment = new PayPalPayment(new BigDecimal(paymountamount), "USD", "sample item", PayPalPayment.PAYMENT_INTENT_SALE);

        Intent intent = new Intent(Navigation_home.this, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        startActivityForResult(intent, PAYPAL_REQUEST_CODE);
    }

    /**
     * For the PayPal request code, an OK result carrying a confirmation is turned into JSON, and
     * its "response" object supplies the transaction id before the subscription POST. A JSON error
     * is only printed. A cancel shows a toast. The invalid-extras branch is tested only when the
     * request code is a different one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYPAL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation paymentConfirmation = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (paymentConfirmation != null) {
                    try {
                        // The confirmation is printed with an indent of 4 and parsed back. For
                        // example, a response {"id":"PAY-1","state":"approved"} gives
                        // transaction_id "PAY-1".
                        String paymentDetails = paymentConfirmation.toJSONObject().toString(4);
                        JSONObject jsonObj = new JSONObject(paymentDetails);

                        JSONObject obj = jsonObj.getJSONObject("response");


                        transaction_id = obj.getString("id");
                        String state = obj.getString("state");
                        subscription();

                    } catch (JSONException e) {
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

    /**
     * The URL is also the tag that getAPIB and SuccessCallBack switch on, so the three strings
     * must stay identical.
     */
    private void subscription() {
        String postUrl = "https://server.example/applei/subscription";
        networkCall.NetworkAPICall(postUrl, true);
    }

    private void showDetails(JSONObject data) {


        try {
            String intent = data.getString("id");
            String state = data.getString("state");
            String amount = data.getString(paymountamount);


        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    /**
     * Makes the toolbar the action bar and makes its navigation icon open the drawer from the left
     * edge.
     */
    protected void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_baseline_dehaze_24);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.openDrawer(Gravity.LEFT);
            }
        });

    }
    /**
     * Only the subscription tag produces a request: a POST whose parameters are read from the
     * fields at the moment of the call. Any other tag gets null.
     */
    @Override
    public Builders.Any.B getAPIB(String APITAG) {
        switch (APITAG) {
            case "https://server.example/applei/subscription":
                return (Builders.Any.B) Ion.with(this)
                        .load("POST", "https://server.example/applei/subscription")
                        .setBodyParameter("user_id", userid)
                        .setBodyParameter("amount", paymountamount)
                        .setBodyParameter("transaction_id", transaction_id)
                        .setBodyParameter("tenure", tenure);

        }
        return null;
    }
    /**
     * When "status" is the string "true", the returned data.tenure is written both to
     * success_teneure and to the default preferences, so the menu and filter button see the new
     * plan now and after a restart, and then the dialog is dismissed. Any other status shows the
     * server message and dismisses the progress indicator. A missing key shows the exception text.
     */
    @Override
    public void SuccessCallBack(JSONObject Result, String APITAG) throws JSONException {
        switch (APITAG) {
            case "https://server.example/applei/subscription":
                try {
                    JSONObject jsonObject = new JSONObject(Result.toString());
                    String Status = jsonObject.getString("status");
                    String Message = jsonObject.getString("message");
                    if (Status.equals("true")) {

                        JSONObject dataObject =jsonObject.getJSONObject("data");
                        success_teneure = dataObject.getString("tenure");
                        Toast.makeText(this, "Your Subscription " + Message + " done", Toast.LENGTH_SHORT).show();
                        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = mSharedPreference.edit();
                        editor.putString("success_teneure", success_teneure);
                        editor.apply();

                        dialog.dismiss();

                    } else {
                        Toast.makeText(this, Message, Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
                }
        }
    }
    /**
     * Shows the error text for every tag.
     */
    @Override
    public void ErrorCallBack(String Result, String APITAG) {
        Toast.makeText(this, Result, Toast.LENGTH_SHORT).show();
    }

}
