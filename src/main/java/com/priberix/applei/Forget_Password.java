/*
 * Collects an email address, posts it to the forgot-password endpoint, and on a success reply
 * opens the password-change screen carrying that email. The click handler validates the field and
 * calls forgetpassword, which passes the endpoint URL to NetworkCall. That same URL string is the
 * key that getAPIB and SuccessCallBack switch on. The request built in getAPIB therefore reads the
 * email that the click handler saved in mfullnmregister. The server message is shown for both
 * success and failure, and only a result of success moves on.
 */
package com.priberix.applei;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.activities.ChangePassword;
import com.priberix.applei.utill.NetworkCall;
import com.priberix.applei.utill.Progress;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.simformsolutions.ssneumorphic.component.SSNeumorphicEditText;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphImageButton;

public class Forget_Password extends AppCompatActivity implements NetworkCall.MyNetworkCallBack {
    // Endpoint URL, also used as the API name passed through NetworkCall
    private static final String FORGOT_PASSWORD_URL = "https://backend.example/api/forgotpassword";

    SSNeumorphicEditText fullnmregister;
    /**
     * Holds the trimmed email from the most recent click; getAPIB reads it for the request body
     * and it is forwarded to ChangePassword as an extra.
     */
    String mfullnmregister = "";
    NeumorphImageButton signupbtn;
    Progress progress;
    Boolean cancel;
    NetworkCall networkCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget__password);
        progress = new Progress(Forget_Password.this);
        // This activity serves as both the context and the callback receiver for NetworkCall.
        networkCall = new NetworkCall(Forget_Password.this, this);

        fullnmregister = findViewById(R.id.fullnmregister);
        signupbtn = findViewById(R.id.signupbtn);

        mfullnmregister = fullnmregister.getText().toString();

        signupbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is re-read and trimmed on every click, so whitespace-only input counts
                // as empty and the request carries the current text.
                mfullnmregister = fullnmregister.getText().toString().trim();
                // Clears any error left by an earlier empty submit before the field is validated
                // again.
                fullnmregister.setError(null);

                // Empty input only shows the field error; no request is sent.
                if (TextUtils.isEmpty(mfullnmregister)) {
                    fullnmregister.setError("Email id is required");
                    cancel = true;
                }else {
                    forgetpassword();
                }
            }
        });
    }



    private void forgetpassword() {
        networkCall.NetworkAPICall(FORGOT_PASSWORD_URL, true);
    }

    @Override
    public Builders.Any.B getAPIB(String apiName) {
        Builders.Any.B ionCall = null;
        // Any API name other than the forgot-password URL leaves the builder null.
        switch (apiName) {
            case FORGOT_PASSWORD_URL:
                // Builds a form-encoded POST with a single email parameter.
                ionCall = (Builders.Any.B) Ion.with(this).load("POST", FORGOT_PASSWORD_URL)
                        .setBodyParameter("email",mfullnmregister);
                break;

        }
        return ionCall;
    }

    @Override
    public void SuccessCallBack(JSONObject result, String apiName) throws JSONException {
        switch (apiName) {

            case FORGOT_PASSWORD_URL:
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Both result and message must be present, or getString throws and the catch
                    // shows a generic toast instead of the server message.
                    String status = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    // Only the exact string success navigates; ChangePassword receives the email
                    // under the key mfullnmregister.
                    if (status.equals("success")) {
                        Toast.makeText(Forget_Password.this, message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Forget_Password.this, ChangePassword.class);
                        intent.putExtra("mfullnmregister", mfullnmregister);
                        startActivity(intent);
                    }else {
                        Toast.makeText(Forget_Password.this, message, Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Forget_Password.this, "Something went Wrong..Please try again!", Toast.LENGTH_SHORT).show();
                }

        }
    }

    @Override
    public void ErrorCallBack(String error, String apiName) {
        Toast.makeText(Forget_Password.this, error, Toast.LENGTH_SHORT).show();
    }
}
