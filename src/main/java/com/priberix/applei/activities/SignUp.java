/*
 * Registration screen: it loads a role list from the backend into a spinner, checks the sign-up
 * form and posts it to the signup endpoint. Both requests start by passing a URL to
 * NetworkAPICall. getAPIB builds the Ion request for that URL, and SuccessCallBack handles the
 * reply under the same URL string, so the literals in rolelist, registerapi and both switches must
 * match exactly. The form values and the chosen role id sit in fields that the click handler fills
 * before registerapi runs, and getAPIB reads them when it builds the request. The call, text and
 * mail icons hand off to other apps through intents.
 */
package com.priberix.applei.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.priberix.applei.R;
import com.priberix.applei.adapters.Role_ListAdapter;
import com.priberix.applei.pojo.RolePojo;
import com.priberix.applei.utill.NetworkCall;
import com.priberix.applei.utill.Progress;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.simformsolutions.ssneumorphic.component.SSNeumorphicEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphImageButton;

public class SignUp extends AppCompatActivity implements NetworkCall.MyNetworkCallBack {
    TextView signintxt;
    ImageView callimg,mailimg,txtimg,eyebutton;
    SSNeumorphicEditText fullnmregister,emailidregs,paswordeditregister,selectyourroleregister;
    NeumorphImageButton signupbtn;
    /**
     * Trimmed form values, captured on each sign-up click and read later by getAPIB when the
     * signup body is built.
     */
    String mfullnmregister = "", memailidregs = "", mpaswordeditregister = "", mselectyourroleregister = "";
    /**
     * False while the password is masked; the eye button flips this flag and the field's
     * transformation together.
     */
    private boolean isPasswordView;
    Boolean cancel;
    Progress progress;
    NetworkCall networkCall;
    String[] product;
    Role_ListAdapter role_listAdapter;
    Spinner sp1;
    /**
     * Role picked in the spinner. rolecategroyid is sent as the role parameter and stays empty
     * until the spinner reports a selection.
     */
    String rolecategroyid="",rolecaegorynm="";
    RolePojo rolePojo;
    /**
     * Roles parsed from the rolelist reply, in server order. Spinner position p is read back as
     * arrayListrole.get(p), so this list and listrole must keep the same order.
     */
    ArrayList<RolePojo> arrayListrole = new ArrayList<>();
    /**
     * Display names for the spinner adapter, rebuilt from arrayListrole after a successful role
     * list reply.
     */
    List<String> listrole = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        progress = new Progress(SignUp.this);
        networkCall = new NetworkCall(SignUp.this, this);
        signintxt = findViewById(R.id.signintxt);

        sp1 = findViewById(R.id.spinner);

        // The role id is looked up by position in arrayListrole, which relies on the adapter
        // holding the names in that same order.
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int p, long id) {
                role_listAdapter = ((Role_ListAdapter) parent.getAdapter());
                rolecaegorynm = role_listAdapter.getItem(p);
                rolecategroyid = arrayListrole.get(p).getId();
            }
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The role request starts before the form views are bound; its reply fills the spinner
        // later, in SuccessCallBack.
        rolelist();
        callimg = findViewById(R.id.callimg);
        txtimg = findViewById(R.id.txtimg);
        mailimg = findViewById(R.id.mailimg);
        eyebutton = findViewById(R.id.eyebutton);

        fullnmregister = findViewById(R.id.fullnmregister);
        emailidregs = findViewById(R.id.emailidregs);
        paswordeditregister = findViewById(R.id.paswordeditregister);
        selectyourroleregister = findViewById(R.id.selectyourroleregister);

        signupbtn = findViewById(R.id.signupbtn);

        eyebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap alternates: masked → shown with the open-eye icon → masked again with
                // the closed-eye icon.
                if (isPasswordView) {
                    eyebutton.setBackgroundResource(R.drawable.eye);
                    paswordeditregister.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPasswordView = false;
                } else {
                    eyebutton.setBackgroundResource(R.drawable.eyeopen);
                    paswordeditregister.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPasswordView = true;
                }
            }
        });

        signupbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so a field holding only spaces counts as empty.
                mfullnmregister = fullnmregister.getText().toString().trim();
                memailidregs = emailidregs.getText().toString().trim();
                mpaswordeditregister = paswordeditregister.getText().toString().trim();
                mselectyourroleregister = selectyourroleregister.getText().toString().trim();

                // Old errors are cleared first, so only the current failure is marked.
                fullnmregister.setError(null);
                emailidregs.setError(null);
                paswordeditregister.setError(null);
                selectyourroleregister.setError(null);

                // Name, email and password are checked in that order, and only the first empty one
                // gets an error. For example, with the name filled and the email blank, only the
                // email field is marked.
                if (TextUtils.isEmpty(mfullnmregister)) {
                    fullnmregister.setError("Name is required");
                    cancel = true;
                } else if (TextUtils.isEmpty(memailidregs)) {
                    emailidregs.setError("Email id is required");
                    cancel = true;
                } else if (TextUtils.isEmpty(mpaswordeditregister)) {
                    paswordeditregister.setError("Password is required");
                    cancel = true;
                }else
                {
                    // All three fields are filled, so the request is sent with the values just
                    // stored in the fields.
                    registerapi();
                }

            }
        });

        signintxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignUp.this,LoginActivity.class);
                startActivity(intent);
            }
        });

        callimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23, permissions are granted at install and the call goes straight
                // through. Otherwise CALL_PHONE is checked at runtime and requested with code 9
                // when missing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    phoneCall();
                } else {
                    int hasCallPermission = ActivityCompat.checkSelfPermission(SignUp.this, Manifest.permission.CALL_PHONE);
                    if (hasCallPermission == PackageManager.PERMISSION_GRANTED) {
                        phoneCall();
                    } else {
                        String[] permission = {Manifest.permission.CALL_PHONE};
                        // The answer arrives in onRequestPermissionsResult, which acts only on
                        // this code 9.
                        ActivityCompat.requestPermissions(SignUp.this, permission, 9);
                    }
                }

            }
        });

        txtimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the messaging app with the target taken from the sms: URI.
                intent.setData(Uri.parse("sms:AppleI"));
                startActivity(intent);
            }
        });

        mailimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with a text/plain type; the chooser lets the user pick which mail or
                // share app receives the address, subject and body.
                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"some@email.address"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
                intent.putExtra(Intent.EXTRA_TEXT, "mail body");

                startActivity(Intent.createChooser(intent, ""));
            }
        });

    }

    /**
     * Fetches roles with a GET request; the reply is parsed in SuccessCallBack under the same URL.
     */
    private void rolelist() {
        String url = "https://backend.example/applei/rolelist";
        networkCall.NetworkAPICall(url, true);
    }
    /**
     * Posts the form. getAPIB reads the form fields when it builds the body, so they must already
     * hold this click's values.
     */
    private void registerapi() {
        String url = "https://backend.example/applei/signup";
        networkCall.NetworkAPICall(url, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permission,
                                           int[] grantResults) {

        // Only request code 9 is handled. The result is read from grantResults[0], the single
        // permission asked for; a cancelled request brings no result and counts as denied.
        boolean allowed = (requestCode == 9 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);

        if (allowed) {
            phoneCall();
        } else {
            Toast.makeText(this, "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Checks the permission again because this method is also reached from the pre-API-23 branch
     * and from the result callback. ACTION_CALL dials at once instead of opening the dialer.
     */
    private void phoneCall() {
        int hasCallPermission = ActivityCompat.checkSelfPermission(SignUp.this, Manifest.permission.CALL_PHONE);
        if (hasCallPermission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + "12345678900"));
            startActivity(intent);
        } else {
            Toast.makeText(this, "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps each URL given to NetworkAPICall to an Ion request builder. A URL matching neither case
     * returns null.
     */
    @Override
    public Builders.Any.B getAPIB(String apiName) {

        Builders.Any.B anyB = null;

        switch (apiName) {

            case "https://backend.example/applei/rolelist":
                anyB = Ion.with(SignUp.this)
                        .load("GET", "https://backend.example/applei/rolelist");
                break;

            case "https://backend.example/applei/signup":
                // Form-encoded body built from the fields as they are now. The role parameter is
                // the id, not the display name, and it is empty if no role was ever selected.
                anyB = (Builders.Any.B) Ion.with(SignUp.this)
                        .load("POST", "https://backend.example/applei/signup")
                        .setBodyParameter("fullname", mfullnmregister)
                        .setBodyParameter("email", memailidregs)
                        .setBodyParameter("password", mpaswordeditregister)
                        .setBodyParameter("role", rolecategroyid);
                break;
        }
        return anyB;
    }

    @Override
    public void ErrorCallBack(String error, String apiName) {

    }

    @Override
    public void SuccessCallBack(JSONObject result, String apiName) throws JSONException {
        switch (apiName) {
            case "https://backend.example/applei/rolelist":
                try {
                    // getString throws JSONException when "result" is missing, which lands in the
                    // catch below with the generic toast.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String resultmessage = jsonObject.getString("result");
                    if (resultmessage.equals("success")) {
                        JSONArray jsonArraydata = jsonObject.getJSONArray("data");
                        // Gson maps each element of "data" onto RolePojo, and the roles are
                        // appended in server order.
                        for (int i = 0; i < jsonArraydata.length(); i++) {
                            JSONObject jsonObject1 = jsonArraydata.getJSONObject(i);
                            rolePojo = new Gson().fromJson(jsonObject1.toString(), RolePojo.class);
                            arrayListrole.add(rolePojo);
                        }
                        listrole.clear();
                        // The names are added index for index from arrayListrole, which keeps each
                        // spinner position pointing at the matching role id.
                        for(int i = 0;i < arrayListrole.size();i++){
                            listrole.add(arrayListrole.get(i).getCategory_name());
                            sp1.setSelection(i);

                        }

                        // The spinner shows listrole through this adapter; selections are then
                        // mapped back through arrayListrole by position.
                        role_listAdapter = new Role_ListAdapter(getApplication(), listrole, 0);
                        sp1.setAdapter(role_listAdapter);

                    } else {
                        // Any result other than "success" shows a toast and dismisses the progress
                        // dialog.
                        Toast.makeText(this, "Something went Wrong..Please try again!", Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }

                }catch (JSONException e) {
                    Toast.makeText(this, "Something went Wrong..Please try again!", Toast.LENGTH_SHORT).show();
                }
                break;

            case "https://backend.example/applei/signup":
                try {
                    // "result" and "message" are both required here; if either is missing, control
                    // goes to the catch.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String resultmessage = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if (resultmessage.equals("success")) {
                        // On success, the server's "verfiy" text is shown in a dialog. OK only
                        // closes the dialog, and the screen stays open.
                        String verfiy = jsonObject.getString("verfiy");
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignUp.this);
                        alertDialog.setIcon(R.drawable.logo_h);
                        alertDialog.setMessage(verfiy);
                        alertDialog.setInverseBackgroundForced(true);
                        alertDialog.setCancelable(true);
                        alertDialog.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();

                                    }

                                });
                        AlertDialog alert11 = alertDialog.create();
                        alert11.show();
                    } else {
                        // A failed sign-up shows the server's message as a toast and dismisses the
                        // progress dialog.
                        Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                } catch (JSONException e) {
                    // When a field is missing or the wrong type, "message" is shown as it came:
                    // plain text, or a list of errors as its JSON text.
                    String message = result.optString("message");
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
