/*
 * Shows the email address of a pending registration and can send the signup request for it.
 * onCreate copies name, email, password and role from the intent extras only when a "newreg" extra
 * is present. Requests go through NetworkCall with the endpoint URL as the tag: getAPIB builds a
 * GET for the role list or a POST for signup, and SuccessCallBack reads the "result" field, going
 * back to the previous screen after a successful signup.
 */
package com.priberix.applei;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.utill.NetworkCall;
import com.priberix.applei.utill.Progress;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import org.json.JSONException;
import org.json.JSONObject;

public class Verify_emailOtp extends AppCompatActivity implements NetworkCall.MyNetworkCallBack {
    Progress progress;
    NetworkCall networkCall;
    TextView text_message;

    /**
     * Registration details from the previous screen. They stay empty strings unless "newreg" was
     * supplied.
     */
    String mfullnmregister = "";
    String memailidregs = "";
    String mpaswordeditregister = "";
    String rolecategroyid = "";
    String newregistaion ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email_otp);
        progress = new Progress(this);
        networkCall = new NetworkCall(this, this);
        Intent i = getIntent();
        // Only a non-null "newreg" starts the copying. Any of the other extras can still be null
        // if the sender left it out.
        if (i.getStringExtra("newreg") != null) {
            newregistaion = i.getStringExtra("newreg");
             mfullnmregister = i.getStringExtra("mfullnmregister");
             memailidregs = i.getStringExtra("memailidregs");
             mpaswordeditregister = i.getStringExtra("mpaswordeditregister");
             rolecategroyid = i.getStringExtra("rolecategroyid");
        }
        text_message = findViewById(R.id.text_message);


        text_message.setText(memailidregs);

    }
    /**
     * The URL doubles as the tag that getAPIB and SuccessCallBack match.
     */
    private void registerapi() {
        String API = "https://server.example/applei/signup";
        networkCall.NetworkAPICall(API, true);
    }

    /**
     * The signup POST sends the four stored registration fields as form parameters. Unknown tags
     * return null.
     */
    @Override
    public Builders.Any.B getAPIB(String APITAG) {
        switch (APITAG) {
            case "https://server.example/applei/rolelist":
                return Ion.with(this).load("GET", "https://server.example/applei/rolelist");
            case "https://server.example/applei/signup":
                return (Builders.Any.B) Ion.with(this)
                        .load("POST", "https://server.example/applei/signup")
                        .setBodyParameter("fullname", mfullnmregister)
                        .setBodyParameter("email", memailidregs)
                        .setBodyParameter("password", mpaswordeditregister)
                        .setBodyParameter("role", rolecategroyid);

        }
        return null;
    }

    @Override
    public void SuccessCallBack(JSONObject Result, String APITAG) throws JSONException {
        switch (APITAG) {
            // For the role list, "success" does nothing here. Any other result or a parse error
            // shows a toast, after which the signup branch also parses the same Result.
            case "https://server.example/applei/rolelist":
                try {
                    JSONObject jsonObject1 = new JSONObject(Result.toString());
                    String Status = jsonObject1.getString("result");
                    if (Status.equals("success")) {
                    } else {
                        Toast.makeText(this, "Something went Wrong..Please try again!", Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, "Something went Wrong..Please try again!", Toast.LENGTH_SHORT).show();
                }

                // falls through to the signup handling
            case "https://server.example/applei/signup":
                // "success" shows the message and goes back through onBackPressed. Otherwise the
                // message is shown and progress is dismissed. If a key is missing, the catch shows
                // whatever "message" optString finds.
                try {
                    JSONObject jsonObject = new JSONObject(Result.toString());
                    String Status = jsonObject.getString("result");
                    String Message = jsonObject.getString("message");
                    if (Status.equals("success")) {
                        Toast.makeText(this, Message + " Login Your Account", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    } else {
                        Toast.makeText(this, Message.toString(), Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                } catch (JSONException e) {
                    String message = Result.optString("message");
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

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
