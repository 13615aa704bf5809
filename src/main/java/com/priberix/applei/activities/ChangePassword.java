/*
 * Shows the email taken from the intent and, once a non-empty password is entered, posts the email
 * and new password through NetworkCall. getAPIB builds the request from the memail and
 * mnewpassword fields, so the click handler has to set mnewpassword first. SuccessCallBack always
 * toasts the server's message and moves to Splash only when "result" is "success".
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.R;
import com.priberix.applei.utill.NetworkCall;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.simformsolutions.ssneumorphic.component.SSNeumorphicEditText;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphImageButton;

/**
 * Sets a new password for the email that Forget_Password passes in "mfullnmregister", then goes
 * back to the login screen.
 */
public class ChangePassword extends AppCompatActivity implements NetworkCall.MyNetworkCallBack {
    // Endpoint URL, also used as the API name passed through NetworkCall
    private static final String CHANGE_PASSWORD_URL = "https://backend.example/api/changepassword";

    TextView emailtxt;
    SSNeumorphicEditText newpassword;
    NeumorphImageButton changebtn;
    /**
     * memail is fixed at creation. mnewpassword is refreshed on every click before the request
     * reads it.
     */
    String memail = "", mnewpassword = "";
    NetworkCall networkCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // The activity acts as the dialog's context and as the callback for both building the
        // request and receiving the answer.
        networkCall = new NetworkCall(ChangePassword.this, this);
        memail = getIntent().getStringExtra("mfullnmregister");

        emailtxt = findViewById(R.id.emailtxt);
        newpassword = findViewById(R.id.newpassword);
        changebtn = findViewById(R.id.changebtn);
        emailtxt.setText(memail);

        changebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a password of only spaces counts as empty and never reaches the
                // backend.
                mnewpassword = newpassword.getText().toString().trim();
                // The old error is cleared first, so a valid retry no longer shows the earlier
                // message.
                newpassword.setError(null);
                if (TextUtils.isEmpty(mnewpassword)) {
                    newpassword.setError("Password is required");
                } else {
                    // The progress dialog stays up until the answer arrives.
                    networkCall.NetworkAPICall(CHANGE_PASSWORD_URL, true);
                }
            }
        });
    }

    @Override
    public Builders.Any.B getAPIB(String apiName) {
        // Any other API name leaves this null.
        Builders.Any.B ionCall = null;
        switch (apiName) {
            case CHANGE_PASSWORD_URL:
                ionCall = (Builders.Any.B) Ion.with(this).load("POST", CHANGE_PASSWORD_URL)
                        .setBodyParameter("email", memail)
                        .setBodyParameter("password", mnewpassword);
                break;
        }
        return ionCall;
    }

    @Override
    public void SuccessCallBack(JSONObject result, String apiName) throws JSONException {
        switch (apiName) {
            case CHANGE_PASSWORD_URL:
                String message = result.getString("message");
                // The message is shown whether the change worked or not.
                Toast.makeText(ChangePassword.this, message, Toast.LENGTH_SHORT).show();
                // Only the text "success" leaves the screen; any other result keeps the user here
                // to try again.
                if (result.getString("result").equals("success")) {
                    Intent intent = new Intent(ChangePassword.this, Splash.class);
                    startActivity(intent);
                    // Finishing keeps back from returning to the password form.
                    finish();
                }
                break;
        }
    }

    @Override
    public void ErrorCallBack(String error, String apiName) {
        Toast.makeText(ChangePassword.this, error, Toast.LENGTH_SHORT).show();
    }
}
