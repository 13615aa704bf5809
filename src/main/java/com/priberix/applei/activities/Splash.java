/*
 * Runs the app's entry screen: a user already flagged as logged in is sent straight to
 * Navigation_home, and anyone else sees a timed logo animation followed by a login form. The
 * sign-in button validates the input, stores it in fields and calls NetworkCall.NetworkAPICall;
 * that NetworkCall was built with this activity as its callback. getAPIB builds the request from
 * those fields, and SuccessCallBack parses the reply. A successful reply saves the user profile in
 * the default preferences and sets the "mangertype" flag in the "applei" preferences, which
 * onCreate checks on the next launch. The contact icons open the dialer (asking for CALL_PHONE at
 * runtime when needed), an SMS app or an email chooser.
 */
package com.priberix.applei.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.app.ActivityCompat;

import com.priberix.applei.Forget_Password;
import com.priberix.applei.Navigation_home;
import com.priberix.applei.R;
import com.priberix.applei.utill.NetworkCall;
import com.priberix.applei.utill.Progress;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.simformsolutions.ssneumorphic.component.SSNeumorphicEditText;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphImageButton;

public class Splash extends AppCompatActivity implements Animation.AnimationListener, NetworkCall.MyNetworkCallBack
{
    /**
     * Built in onCreate with this activity as both context and callback object, so it works with
     * the MyNetworkCallBack methods further down.
     */
    NetworkCall networkCall;
    /**
     * Opened on the "applei" preference file, which holds the "mangertype" login flag. It is kept
     * apart from the default preferences, which SuccessCallBack fills with profile fields.
     */
    SharedPreferences mSharedPreference;
    TextView apple_i_txt,forgetpasswordtxt;
    TextView signup;
    ImageView leafimge;
    ImageView secnd_img,apple_i1,eyebutton;
    ImageView logoimg;
    SSNeumorphicEditText loginemail,loginpassword;
    LinearLayout main_layout;
    RelativeLayout leafimgeinside;
    NeumorphImageButton signinbtn;
    Animation anim,animMoveToTop;
    MotionLayout motion_layout;
    /**
     * False until the eye button is first tapped, so the password starts masked and the first tap
     * reveals it.
     */
    private boolean isPasswordView;
    ImageView callimg,txtimg,mailimg;
    /**
     * The click handler sets these from the trimmed input, and getAPIB reads them as the request
     * body, so they must be assigned before login() runs. SuccessCallBack replaces mloginemail
     * with the email in the server's reply.
     */
    String mloginemail="",mloginpassword="";
    Boolean cancel;
    Progress progress;
    /**
     * Filled from the reply's userdata object. Tenure comes in as an int and is kept as text in
     * success_teneure.
     */
    String userid="",mfullname="",roletype="",created_at="",success_teneure="";
    static final String pref_name = "applei";
    Boolean isLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progress=new Progress(this);
        networkCall=new NetworkCall(this,this);
        mSharedPreference = this.getSharedPreferences(pref_name,MODE_PRIVATE);
        userid = mSharedPreference.getString("id", "");
        // True once a login has succeeded, because SuccessCallBack sets this flag; in that case
        // the form and the animation are skipped.
        isLogin = mSharedPreference.getBoolean("mangertype", false);
        if (isLogin)
        {
            Intent emp_home_activity = new Intent(this, Navigation_home.class);
            // clear the stack as this is the very first screen of application
            emp_home_activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            emp_home_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(emp_home_activity);
            finish();
            // Returning here skips binding the form and scheduling the delayed animation runnables
            // for an activity that is already finishing.
            return;
        }
        loginemail=findViewById(R.id.loginemail);
        loginpassword =findViewById(R.id.loginpassword);
        eyebutton =findViewById(R.id.eyebutton);
        main_layout=findViewById(R.id.main_layout);
        apple_i_txt=findViewById(R.id.apple_i_txt);
        forgetpasswordtxt=findViewById(R.id.forgetpasswordtxt);
        apple_i1=findViewById(R.id.apple_i1);
        logoimg=findViewById(R.id.logoimg);
        leafimgeinside=findViewById(R.id.leafimgeinside);
        signinbtn=findViewById(R.id.signinbtn);
        signup=findViewById(R.id.signup);
        callimg=findViewById(R.id.callimg);
        txtimg=findViewById(R.id.txtimg);
        mailimg=findViewById(R.id.mailimg);
        signinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mloginemail = loginemail.getText().toString().trim();
                mloginpassword =  loginpassword.getText().toString().trim();
                // Errors from an earlier attempt are cleared first. Only the first empty field
                // then gets an error, so an empty email hides a missing password until the email
                // is filled. Because of the trim, input made only of spaces counts as empty.
                loginemail.setError(null);
                loginpassword.setError(null);
                if (TextUtils.isEmpty(mloginemail))
                {
                    loginemail.setError("Email id is required");
                    cancel = true;
                }
                else if (TextUtils.isEmpty(mloginpassword))
                {
                    loginpassword.setError("Password is required");
                    cancel = true;
                }
                else
                {
                    // Both fields are non-empty here. The email format is not checked before the
                    // request.
                    login();
                }
            }
        });
        eyebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (isPasswordView)
                {
                    /* Show Hide Password Button Background On Click */
                    eyebutton.setBackgroundResource(R.drawable.eye);
                    /* set transformation method to hide text in password EditText */
                    loginpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPasswordView = false;
                }
                else
                {
                    /* Show Hide Password Button Background On Click */
                    eyebutton.setBackgroundResource(R.drawable.eyeopen);
                    /* set transformation method to show text in password EditText */
                    loginpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPasswordView = true;
                }
            }
        });
                callimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Below API 23 there is no runtime permission prompt, so phoneCall() runs directly
                // and its own check decides. From API 23 up, a missing grant starts a request
                // whose answer comes back in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT < 23)
                {
                    phoneCall();
                }
                else
                {
                    if (ActivityCompat.checkSelfPermission(Splash.this,Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED)
                    {
                        phoneCall();
                    }
                    else
                    {
                        // Request code 9 must match the case in onRequestPermissionsResult,
                        // otherwise the grant is never acted on.
                        final String[] PERMISSIONS_STORAGE = {Manifest.permission.CALL_PHONE};
                        //Asking request Permissions
                        ActivityCompat.requestPermissions(Splash.this, PERMISSIONS_STORAGE, 9);
                    }
                }
            }
        });
        txtimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with an sms: URI lets the system choose a messaging app to handle
                // it.
                callIntent.setData(Uri.parse("sms:AppleI"));
                startActivity(callIntent);
            }
        });
        mailimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain, wrapped in a chooser with an empty title, lets the
                // user pick any app that accepts shared text. The recipient, subject and body are
                // prefilled.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                String sub="subject";
                String msg="mail body";
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "some@email.address" });
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,sub);
                emailIntent.putExtra(Intent.EXTRA_TEXT,msg);
                startActivity(Intent.createChooser(emailIntent, ""));
            }
        });
        forgetpasswordtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so Back from the reset screen returns to the
                // login form.
                Intent intent=new Intent(Splash.this, Forget_Password.class);
                startActivity(intent);
            }
        });
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the reset link, this screen stays on the stack under the sign-up screen.
                Intent intent=new Intent(Splash.this,SignUp.class);
                startActivity(intent);
            }
        });
        // A no-argument Handler posts to the looper of the calling thread, here the main thread.
        // Timeline counted from this post: at 2000 ms the leaf fades in while the title, inner
        // leaf and small icon fade out. At 2700 ms those three are set GONE, at 3000 ms the logo
        // and second leaf slide up, and at 5000 ms the login layout appears.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                leafimge=findViewById(R.id.leafimge);
                secnd_img=findViewById(R.id.secnd_img);
                anim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);
                Animation an = AnimationUtils.loadAnimation(Splash.this,R.anim.enter_from_bottom_centered);
                leafimge.setAnimation(an);
                Animation fade_in = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);
                leafimge.startAnimation(fade_in);
                leafimge.setImageDrawable(null);
                Animation fade_out = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.meout);
                // One fade_out instance drives all three views, so they fade in step.
                apple_i_txt.startAnimation(fade_out);
                leafimgeinside.startAnimation(fade_out);
                apple_i1.startAnimation(fade_out);
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Setting these views GONE 700 ms after their fade-out starts takes them
                        // out of the layout, so they no longer take up space.
                        leafimgeinside.setVisibility(View.GONE);
                        apple_i_txt.setVisibility(View.GONE);
                        apple_i1.setVisibility(View.GONE);
                    }
                },700);
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        animMoveToTop=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.enter_from_bottom_centered);
                        // secnd_img and logoimg share the same animMoveToTop instance, and this
                        // activity is registered as its listener.
                        animMoveToTop.setAnimationListener(Splash.this);
                        secnd_img.startAnimation(animMoveToTop);
                        Animation fade_out = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.meout);
                        secnd_img.setImageResource(R.drawable.leaves);
                        leafimge.startAnimation(fade_out);
                        leafimge.setVisibility(View.GONE);
                        logoimg.setImageResource(R.drawable.logo_h);
                        logoimg.startAnimation(animMoveToTop);
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The login form is made visible only here, 5000 ms after the
                                // first post, and fades in with the mein animation.
                                main_layout.setVisibility(View.VISIBLE);
                                Animation fade_in = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.mein);
                                main_layout. startAnimation(fade_in);
                            }
                        },2000);
                    }
                },1000);
            }
        },2000);
    }
    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Starts false, so any request code other than 9 ends in the toast. So does an empty
        // grantResults, which is what an interrupted permission prompt returns.
        boolean isPermissionGranted = false;
        switch (requestCode)
        {
            case 9:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    isPermissionGranted = true;
                }
                break;
        }
        if (isPermissionGranted)
        {
            // phoneCall() checks the permission again before dialing.
            phoneCall();
        }
        else
        {
            Toast.makeText(Splash.this, "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }
    private void phoneCall()
    {
        // Checked again because this method is also reached below API 23 and from the permission
        // result. ACTION_CALL dials without asking the user and needs CALL_PHONE.
        if (ActivityCompat.checkSelfPermission(Splash.this,Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED)
        {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:12345678900"));
            startActivity(callIntent);
        }
        else
        {
            Toast.makeText(Splash.this, "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }
    private void login() {
        // getAPIB and SuccessCallBack switch on the identical string literal, so all three places
        // must match exactly.
        networkCall.NetworkAPICall("https://backend.example/applei/userlogin",true);
    }

    @Override
    public Builders.Any.B getAPIB(String apiName) {
        // For the login name, returns a POST builder with email and password body parameters, read
        // from the fields at the time of the call. Any other name falls through to null.
        switch (apiName)
        {
            case "https://backend.example/applei/userlogin":
                return (Builders.Any.B) Ion.with(this).load("POST", "https://backend.example/applei/userlogin").setBodyParameter("email",mloginemail).setBodyParameter("password",mloginpassword);

        }
        return null;
    }

    @Override
    public void SuccessCallBack(JSONObject result, String apiName) throws JSONException {
        switch (apiName) {
            case "https://backend.example/applei/userlogin":
                try {
                    // The reply is re-parsed from its text. getString and getJSONObject throw
                    // JSONException for a missing key, and the catch below shows that as a toast.
                    JSONObject ob_loginobject = new JSONObject(result.toString());
                    String mresult = ob_loginobject.getString("result");
                    String message = ob_loginobject.getString("message");
                    // Profile fields go to the default preferences, while the login flag goes to
                    // mSharedPreference, which onCreate reads.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    if (mresult.equals("success")) {
                        JSONObject ob_userdata = ob_loginobject.getJSONObject("userdata");
                        userid = ob_userdata.getString("id");
                        mfullname = ob_userdata.getString("fullname");
                        mloginemail = ob_userdata.getString("email");
                        roletype = ob_userdata.getString("role");
                        // Tenure is read as an int and stored as its text, so 12 becomes "12".
                        int success_teneure_s= ob_userdata.getInt("tenure");
                        success_teneure=String.valueOf(success_teneure_s);
                        created_at = ob_userdata.getString("created_at");
                        Toast.makeText(Splash.this, message, Toast.LENGTH_SHORT).show();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("id", userid);
                        editor.putString("mfullname", mfullname);
                        editor.putString("mloginemail", mloginemail);
                        editor.putString("roletype", roletype);
                        editor.putString("success_teneure", success_teneure);
                        editor.putString("created_at", created_at);
                        editor.apply();
                        // Written after all the profile reads, so a reply that fails to parse
                        // partway through never sets the flag that skips the login form on the
                        // next launch.
                        mSharedPreference.edit().putBoolean("mangertype", true).apply();
                        // Started without the clear-task flags used in onCreate. finish() removes
                        // this screen so Back does not return to the login form.
                        Intent intent_login = new Intent(Splash.this, Navigation_home.class);
                        startActivity(intent_login);
                        finish();
                    } else if (mresult.equals("false")) {
                        // A "false" result shows a dialog for this exact message, including the
                        // double space. Any other message is shown as a toast.
                        if (message.equals("please verified your  mail")) {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(Splash.this);
                            builder1.setIcon(R.drawable.logo_h);
                            builder1.setMessage(message);
                            builder1.setInverseBackgroundForced(true);
                            builder1.setCancelable(true);
                            builder1.setPositiveButton(
                                    "OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert11 = builder1.create();
                            alert11.show();
                            progress.dismiss();
                        } else {
                            Toast.makeText(Splash.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } else if (mresult.equals("failure")) {
                        Toast.makeText(Splash.this, message, Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                }
                catch (JSONException e)
                {
                    // The exception's own text is shown, so a malformed reply ends in a toast
                    // rather than leaving the callback.
                    Toast.makeText(this, ""+e, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void ErrorCallBack(String error, String apiName) {
        // The error text is shown unchanged as a short toast. Nothing else on the screen changes,
        // so the user can tap sign in again.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
