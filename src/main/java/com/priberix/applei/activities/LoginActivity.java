/*
 * Plays a timed intro animation, then shows the sign-in form. A tap on sign in trims both fields
 * and requires each to be non-empty, then calls login(). The activity gives itself to NetworkCall
 * as its callback. It supplies the request through getAPIB and receives results through
 * SuccessCallBack or ErrorCallBack. The endpoint URL string is the key that ties login(), getAPIB
 * and SuccessCallBack together, so all three must use the same text. A successful response opens
 * Home and finishes this screen. Any other outcome only shows a toast.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.priberix.applei.R;
import com.priberix.applei.utill.NetworkCall;
import com.priberix.applei.utill.Progress;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.simformsolutions.ssneumorphic.component.SSNeumorphicEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphImageButton;

public class LoginActivity extends AppCompatActivity implements Animation.AnimationListener, NetworkCall.MyNetworkCallBack {

    Animation anim, animMoveToTop;
    ImageView leafimge, secnd_img;
    LinearLayout main_layout;
    NeumorphImageButton signinbtn;
    TextView signup;
    SSNeumorphicEditText loginemail, loginpassword;
    /**
     * The email and password are captured at click time and read later by getAPIB when the request
     * is built. They start empty.
     */
    String mloginemail = "", mloginpassword = "", userid = "";
    Boolean cancel;
    Progress progress;
    NetworkCall networkCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        signinbtn = findViewById(R.id.nusigninbtn);
        signup = findViewById(R.id.signup);

        progress = new Progress(this);
        // The activity is passed twice: as the context and as the MyNetworkCallBack that gets the
        // request and results.
        networkCall = new NetworkCall(this, this);

        loginemail=findViewById(R.id.loginemail);
        loginpassword=findViewById(R.id.loginpassword) ;


        // The three nested delays add up: the leaf fades at 2000 ms, the second image changes at
        // 3000 ms, and the form appears at 3900 ms (2000 + 1000 + 900) after onCreate.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                leafimge = findViewById(R.id.leafimge);
                secnd_img = findViewById(R.id.secnd_img);
                main_layout = findViewById(R.id.main_layout);
                anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                final Animation a = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.enter_from_bottom_centered);
                leafimge.setAnimation(a);
                // startAnimation installs its own animation, replacing the one set just above, so
                // the leaf runs fade_out.
                leafimge.startAnimation(anim);


                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animMoveToTop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.enter_from_bottom_centered);
                        animMoveToTop.setAnimationListener(LoginActivity.this);


                        secnd_img.startAnimation(animMoveToTop);
                        secnd_img.setBackgroundResource(R.drawable.newtree);
                        leafimge.setVisibility(View.GONE);
                        animMoveToTop.cancel();

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animation b = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.face_out);
                                // The form becomes visible only in this last delayed step. Until
                                // then only the intro images are shown.
                                main_layout.setVisibility(View.VISIBLE);
                                main_layout.startAnimation(b);


                            }
                        }, 900);

                    }
                }, 1000);

            }
        }, 2000);


        signinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                mloginemail = loginemail.getText().toString().trim();
                mloginpassword = loginpassword.getText().toString().trim();


                // Earlier errors are cleared first, so a field that has since been filled does not
                // keep its old error mark.
                loginemail.setError(null);
                loginpassword.setError(null);


                // Email is checked before password. If both are empty, only the email error shows.
                // Input made only of spaces counts as empty because of the trim above. No format
                // check is done.
                if (TextUtils.isEmpty(mloginemail)) {
                    loginemail.setError("Email is required");
                    cancel = true;
                } else if (TextUtils.isEmpty(mloginpassword)) {
                    loginpassword.setError("Password is required");
                    cancel = true;
                } else {
                    login();
                }



            }
        });

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SignUp opens without finishing, so Back returns to this login screen.
                Intent intent = new Intent(LoginActivity.this, SignUp.class);
                startActivity(intent);

            }
        });
    }

    private void login() {

        // The URL given here is the APIType that getAPIB and SuccessCallBack match in their switch
        // statements.
        networkCall.NetworkAPICall("https://applei-api.example/applei/userlogin", true);
    }

    @Override
    public Builders.Any.B getAPIB(String APIType) {
        // Any APIType other than the login URL falls through to return null.
        switch (APIType) {

            case "https://applei-api.example/applei/userlogin":

                // Builds a POST with form fields email and password from the values captured on
                // the last sign-in tap.
                return ((Builders.Any.B) Ion.with(this)
                        .load("POST", "https://applei-api.example/applei/userlogin")
                        .setBodyParameter("email", mloginemail)
                        .setBodyParameter("password", mloginpassword));


        }
        return null;
    }

    @Override
    public void SuccessCallBack(JSONObject result, String APIType) throws JSONException {
        switch (APIType) {

            case "https://applei-api.example/applei/userlogin":
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());

                    // getString throws JSONException if "result" or "message" is missing, which
                    // sends control to the catch below.
                    String status = jsonObject.getString("result");
                    String message = jsonObject.getString("message");

                    if (status.equals("success")) {

                        // A success response must also carry a "userdata" array and an "id". For
                        // example, {"result":"success","message":"ok"} throws here, so Home is not
                        // opened and the catch shows "ok" instead.
                        JSONArray msg = jsonObject.getJSONArray("userdata");
                        userid = jsonObject.getString("id");
                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(LoginActivity.this, Home.class);
                        startActivity(intent);
                        finish();

                    } else {

                        Toast.makeText(LoginActivity.this, message.toString(), Toast.LENGTH_SHORT).show();
                        // The progress indicator is dismissed only in this branch. On success the
                        // activity finishes instead.
                        progress.dismiss();
                    }

                } catch (JSONException e) {
                    // Fallback shows "message" as it came: plain text, or the list of errors as
                    // its JSON text.
                    String msg = result.optString("message");
                    Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                }


                break;


        }

    }

    @Override
    public void ErrorCallBack(String error, String APIType) {

        // The error text from the network callback is shown as given, with no mapping by APIType.
        Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();


    }

    /**
     * Empty animation callbacks. animMoveToTop registers this listener, but no step of the intro
     * depends on these events.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }


    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
