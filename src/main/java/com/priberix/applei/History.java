/*
 * Shows the signed-in user's subscription history in a list. onCreate reads the stored user id
 * from default shared preferences, wires the back arrow and immediately requests the subscription
 * endpoint through NetworkCall. getAPIB builds that POST with the user id. A successful reply is
 * parsed with Gson into History_pojo items appended to arrTHistory_pojo. A History_adapter over
 * that list calls back into getAdapterView to fill each row. Both the back arrow and the system
 * back key open Navigation_home with the same slide animation and finish this screen.
 */
package com.priberix.applei;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.priberix.applei.adapters.History_adapter;
import com.priberix.applei.pojo.History_pojo;
import com.priberix.applei.utill.NetworkCall;
import com.priberix.applei.utill.Progress;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History extends AppCompatActivity implements NetworkCall.MyNetworkCallBack, History_adapter.ReturnView {
    // Endpoint URL, also used as the API name passed through NetworkCall
    private static final String GET_SUBSCRIPTION_URL = "https://backend.example/api/get_subscription";

    Progress progress;
    NetworkCall networkCall;
    History_pojo history_pojo;
    RecyclerView hisotyrecycler;
    History_adapter history_adapter;
    ImageView bck;
    SharedPreferences mSharedPreference;
    /**
     * Backing list for the adapter; getAdapterView reads each row from it directly by position.
     */
    ArrayList<History_pojo> arrTHistory_pojo = new ArrayList<>();
    String userid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Falls back to an empty string when no id is stored, and the request is then sent with
        // that empty user_id.
        userid = mSharedPreference.getString("id","");
        progress = new Progress(History.this);
        networkCall = new NetworkCall(History.this, this);
        hisotyrecycler = findViewById(R.id.hisotyrecycler);
        bck = findViewById(R.id.bck);
        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts Navigation_home explicitly and finishes, so the history screen does not
                // stay on the back stack.
                Intent intent = new Intent(History.this, Navigation_home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                finish();
            }
        });
        // The fetch starts at creation; the list shows nothing until SuccessCallBack installs the
        // adapter.
        get_subscription();

    }

    private void get_subscription() {
        networkCall.NetworkAPICall(GET_SUBSCRIPTION_URL, true);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then Navigation_home is started explicitly with
        // the same transition as the back arrow.
        super.onBackPressed();
        startActivity(new Intent(this, Navigation_home.class));
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
        finish();
    }

    @Override
    public void getAdapterView(View convertView, List list, int position, int type) {
        History_pojo history_pojo = arrTHistory_pojo.get(position);
        TextView subcriptiontxt = convertView.findViewById(R.id.subcriptiontxt);
        TextView formtxt = convertView.findViewById(R.id.formtxt);
        TextView totxt = convertView.findViewById(R.id.totxt);
        // Each timestamp is split on spaces: the first part is displayed and the second is only
        // logged. For example, a value of the form "day time" shows "day" in the row.
        String time_spit[] = history_pojo.getDate().split(" ");
        String date = time_spit[0];
        String time = time_spit[1];

        System.out.println("Time: " + time);

        String time_splittwo[] = history_pojo.getDate_to().split(" ");
        String date_to = time_splittwo[0];
        String timetwo = time_splittwo[1];

        System.out.println("Time: " + timetwo);

        // Tenure codes map 0 to free, 1 to three months and 2 to six months.
        String tenure = history_pojo.getTenure();
        if (tenure.equals("0")){
            subcriptiontxt.setText("Free subscription");
        } else if (tenure.equals("1")){
            subcriptiontxt.setText("3 Month subscription");
        } else if (tenure.equals("2")){
            subcriptiontxt.setText("6 Month subscription");
        }
        formtxt.setText(date);
        totxt.setText(date_to);
    }

    @Override
    public Builders.Any.B getAPIB(String apiName) {
        Builders.Any.B ionCall = null;
        switch (apiName) {
            case GET_SUBSCRIPTION_URL:
                // Builds a form-encoded POST whose only parameter is user_id, taken from
                // preferences.
                ionCall = (Builders.Any.B) Ion.with(this).load("POST", GET_SUBSCRIPTION_URL)
                        .setBodyParameter("user_id",userid);
                break;
        }
        return ionCall;
    }

    @Override
    public void SuccessCallBack(JSONObject result, String apiName) throws JSONException {
        switch (apiName) {

            case GET_SUBSCRIPTION_URL:
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // status is compared as the text true or false; any other value matches
                    // neither branch and nothing is shown.
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if (status.equals("true")) {
                        // Each array element is turned back into a string and mapped by Gson onto
                        // History_pojo, then appended to the shared list.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.optJSONObject(i);
                            Gson gson = new Gson();
                            history_pojo = gson.fromJson(obj.toString(), History_pojo.class);
                            arrTHistory_pojo.add(history_pojo);
                        }
                        // The adapter receives this activity as its ReturnView, which is how each
                        // row reaches getAdapterView.
                        history_adapter = new History_adapter(arrTHistory_pojo, getApplicationContext(), R.layout.historyadpater, History.this, 1);
                        hisotyrecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        hisotyrecycler.setHasFixedSize(true);
                        hisotyrecycler.setAdapter(history_adapter);
                    }else if (status.equals("false")) {
                        // When status is false, data holds a message string rather than an array.
                        Toast.makeText(History.this, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                } catch (JSONException e) {
                    // Parse failures show the exception text itself in the toast.
                    Toast.makeText(History.this, ""+e, Toast.LENGTH_SHORT).show();
                }

        }
    }

    @Override
    public void ErrorCallBack(String error, String apiName) {
        // Network errors only show a toast; the list is left as it was.
        Toast.makeText(History.this, error, Toast.LENGTH_SHORT).show();
    }
}
