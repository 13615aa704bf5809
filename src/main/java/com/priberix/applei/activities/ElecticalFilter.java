/*
 * Drives a filter screen: five icon tabs swap hints, highlights and a progress line; two spinners
 * each keep a choice; and a category list fetched from the server fills a RecyclerView. onCreate
 * binds the views, then calls find_viewid before setonclick, and getcategorylist posts the stored
 * role id. SuccessCallBack parses the reply into contact and soow_data_list and builds
 * ElectricalFilter_adapter. Filter choices arrive through selected_item and min_max_vlaue, which
 * append JSON objects to the static requestBodyJsonArray and rewrite the row text. The next button
 * opens Sortsummaryfacade only when that array holds at least one entry.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.priberix.applei.Navigation_home;
import com.priberix.applei.R;
import com.priberix.applei.adapters.Custom_adapter;
import com.priberix.applei.adapters.ElectricalFilter_adapter;
import com.priberix.applei.fragmnet.Power;
import com.priberix.applei.pojo.AllData;
import com.priberix.applei.pojo.Filtercategory;
import com.priberix.applei.pojo.Subcategory;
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

/**
 * Serves as the click listener for the five plug icons and as the NetworkCall callback. getAPIB
 * supplies the request for a URL, and SuccessCallBack and ErrorCallBack receive the outcome, each
 * switching on that same URL string.
 */
public class ElecticalFilter extends AppCompatActivity implements View.OnClickListener, NetworkCall.MyNetworkCallBack {
    /**
     * Used as the request address and as the case label in getAPIB and SuccessCallBack. Being a
     * compile-time constant String is what lets it serve as a case label, and the URL passed back
     * must equal it exactly to be handled.
     */
    private static final String GETCATEGORYLIST_URL = "https://applei.example/applei/getcategorylist";

    /**
     * Backs the sp1 adapter; s1 holds the entry at the last selected position, and stays "" until
     * the spinner reports a selection.
     */
    String[] product;
    String s1 = "";
    String[] product2;
    String s2 = "";
    LinearLayout hind_red_dot_text;
    String category_name = "";
    ElectricalFilter_adapter electricalFilter_adapter;
    ArrayList<Filtercategory> Filtercategorylist = new ArrayList<>();
    ArrayList<Subcategory> subcategorylist = new ArrayList<>();

    Filtercategory filtercategory;
    List<String> filterstringlist = new ArrayList<>();
    Subcategory subcategory;
    AllData contact;
    LinearLayout tablayout1, tablayout2;
    RadioButton radio1, radio2, radio3, radio4, radio5;
    Spinner sp1, spinnerac;
    /**
     * Public and static, so it outlives any one activity instance. onCreate replaces it with an
     * empty array each time this screen is created, which drops the choices from an earlier visit.
     */
    public static JSONArray requestBodyJsonArray;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * One display string per subcategory row, filled in SuccessCallBack. selected_item and
     * min_max_vlaue overwrite an entry at its position with the chosen value or range.
     */
    ArrayList<String> soow_data_list = new ArrayList<>();
    TextView title_filter_text;
    Custom_adapter custom_adapter;
    ImageView line1, line2, line3, line4, line5;
    SharedPreferences mSharedPreference;
    ImageView plug_1, plug_2, plug_3, plug_4, plug_5, backarrowimg;
    RadioButton radio21, radio24, radio25;
    SSNeumorphicEditText electrcal_filter_1, electrcal_filter_2, electrcal_filter_3, electrcal_filter_4, electrcal_filter_5;

    Progress progress;
    Button nextelectricalbtn;
    NetworkCall networkCall;
    RecyclerView recylerviewfilter;

    NeumorphImageButton next;
    RadioGroup radioGroup;
    /**
     * Role id read from default SharedPreferences and sent as the "roleid" body parameter of the
     * category request; "" when nothing is stored.
     */
    String roletype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electrical_filter_2);
        // Must happen before any row can report a choice, because selected_item and min_max_vlaue
        // append to this array without checking for null.
        requestBodyJsonArray = new JSONArray();
        radioGroup = findViewById(R.id.radioGroup1);
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        roletype = mSharedPreference.getString("roletype", "");
        progress = new Progress(ElecticalFilter.this);
        // Passes this activity twice, as context and as the MyNetworkCallBack that NetworkCall
        // reports back to.
        networkCall = new NetworkCall(this, this);
        recylerviewfilter = findViewById(R.id.recylerviewfilter);
        next = findViewById(R.id.next);
        backarrowimg = findViewById(R.id.backarrowimg);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("<<<<<<<", String.valueOf(requestBodyJsonArray));
                // an empty array means no filter has been chosen yet
                if (String.valueOf(requestBodyJsonArray).equalsIgnoreCase("[]")) {
                    Toast.makeText(ElecticalFilter.this, "Please select atleast one filter", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(ElecticalFilter.this, Sortsummaryfacade.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Returns to Navigation_home with a slide animation and finishes this activity, the same
        // path onBackPressed takes.
        backarrowimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ElecticalFilter.this, Navigation_home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                finish();
            }
        });

        // Only logs the text of the newly checked button; the selection is not stored or sent
        // anywhere.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton select_item = radioGroup.findViewById(i);
                String select_title = select_item.getText().toString();
                Log.e("select_title", select_title);
            }
        });

        // find_viewid must run before setonclick, which registers listeners on the plug fields it
        // assigns. The category request is sent last, once the views it fills have been bound.
        find_viewid();
        setonclick();
        getcategorylist();

/**
 *Spinner data
 */


        sp1 = findViewById(R.id.spinnertv);

        product = getResources().getStringArray(R.array.tv);

        // The adapter is built from the same array the listener indexes, so position i in the
        // spinner always maps to product[i].
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, product);

        sp1.setAdapter(arrayAdapter);

        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Keeps the text of the chosen entry. For example, choosing position 2 stores
                // product[2].
                s1 = String.valueOf(product[i]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        spinnerac = findViewById(R.id.spinnerac);

        product2 = getResources().getStringArray(R.array.ac);

        ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, R.layout.spinner_item, product2);

        spinnerac.setAdapter(arrayAdapter2);

        spinnerac.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Same scheme as sp1: the position indexes product2, the array behind this
                // spinner's adapter.
                s2 = String.valueOf(product2[i]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

/**
 *Spinner data end
 */
    }


    /**
     * Sends the POST built by getAPIB for this URL; the reply comes back through SuccessCallBack
     * or ErrorCallBack.
     */
    private void getcategorylist() {

        networkCall.NetworkAPICall(GETCATEGORYLIST_URL, true);

    }

    /**
     * Builds a five-page pager in which every page is a new Power fragment and only the tab titles
     * differ.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new Power(), "Lighting Exterior");
        adapter.addFragment(new Power(), "Lighting Interior");
        adapter.addFragment(new Power(), "Circuit Beakers");
        adapter.addFragment(new Power(), "Control Pannels");
        adapter.addFragment(new Power(), "Power");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two parallel lists, so page i shows mFragments.get(i) under mFragmentTitles.get(i).
     * addFragment appends to both lists so their lengths stay equal, and getCount takes the count
     * from the fragment list.
     */
    public class Adapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments = new ArrayList<>();

        private List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    /**
     * The five plug icons act as exclusive tabs. Each branch sets the tapped icon to its "_final"
     * drawable, resets the others, and darkens the connector lines that come before it. For
     * example, tapping plug_3 darkens line1 and line2 and leaves line3 and line4 light, while
     * plug_5 darkens all four. Each branch also loads the four edit-text hints for that tab.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.plug_1) {


            // tab_layout1 is shown only for plug_1 and tab_layout2 only for plug_2; every other
            // tab hides both.
            tablayout1.setVisibility(View.VISIBLE);
            tablayout2.setVisibility(View.INVISIBLE);




            plug_1.setImageResource(R.drawable.plug_final);
            plug_2.setImageResource(R.drawable.apart_i);
            plug_3.setImageResource(R.drawable.door_i);
            line1.setImageResource(R.drawable.line_);
            line2.setImageResource(R.drawable.line_);
            line3.setImageResource(R.drawable.line_);
            line4.setImageResource(R.drawable.line_);
            plug_4.setImageResource(R.drawable.car_i);
            plug_5.setImageResource(R.drawable.money_i);
            electrcal_filter_1.setHint(R.string.electrical_filter_drop1);
            electrcal_filter_2.setHint(R.string.electrical_filter_drop2);
            electrcal_filter_3.setHint(R.string.electrical_filter_drop3);
            electrcal_filter_4.setHint(R.string.electrical_filter_drop4);
            // The red-dot hint is visible only on this first tab; all the other branches set it to
            // GONE.
            hind_red_dot_text.setVisibility(View.VISIBLE);


        } else if (view.getId() == R.id.plug_2) {
            tablayout1.setVisibility(View.INVISIBLE);
            tablayout2.setVisibility(View.VISIBLE);



            plug_2.setImageResource(R.drawable.apart_final);
            plug_1.setImageResource(R.drawable.maskgroup);
            plug_3.setImageResource(R.drawable.door_i);
            plug_4.setImageResource(R.drawable.car_i);
            plug_5.setImageResource(R.drawable.money_i);
            electrcal_filter_1.setHint(R.string.structural_filterdrop1);
            electrcal_filter_2.setHint(R.string.structural_filter_drop2);
            electrcal_filter_3.setHint(R.string.structural_filter_drop3);
            electrcal_filter_4.setHint(R.string.structural_filter_drop4);
            hind_red_dot_text.setVisibility(View.GONE);

            line1.setImageResource(R.drawable.dark_line);
            line2.setImageResource(R.drawable.line_);
            line3.setImageResource(R.drawable.line_);
            line4.setImageResource(R.drawable.line_);



        } else if (view.getId() == R.id.plug_3) {
            tablayout1.setVisibility(View.INVISIBLE);
            tablayout2.setVisibility(View.INVISIBLE);
            electrcal_filter_1.setHint(R.string.facade_filterdrop1);
            plug_3.setImageResource(R.drawable.door_final);
            plug_2.setImageResource(R.drawable.apart_i);
            plug_1.setImageResource(R.drawable.maskgroup);
            plug_4.setImageResource(R.drawable.car_i);
            line1.setImageResource(R.drawable.dark_line);
            line2.setImageResource(R.drawable.dark_line);
            line3.setImageResource(R.drawable.line_);
            line4.setImageResource(R.drawable.line_);
            plug_5.setImageResource(R.drawable.money_i);
            electrcal_filter_2.setHint(R.string.facade_filter_drop2);
            electrcal_filter_3.setHint(R.string.facade_filter_drop3);
            electrcal_filter_4.setHint(R.string.facade_filter_drop4);
            hind_red_dot_text.setVisibility(View.GONE);

        } else if (view.getId() == R.id.plug_4) {
            tablayout1.setVisibility(View.INVISIBLE);
            tablayout2.setVisibility(View.INVISIBLE);
            electrcal_filter_1.setHint(R.string.mechanical_filterdrop1);
            electrcal_filter_2.setHint(R.string.mechanical_filter_drop2);
            electrcal_filter_3.setHint(R.string.mechanical_filter_drop3);
            plug_4.setImageResource(R.drawable.car_final);
            plug_3.setImageResource(R.drawable.door_i);
            line1.setImageResource(R.drawable.dark_line);
            line2.setImageResource(R.drawable.dark_line);
            line3.setImageResource(R.drawable.dark_line);
            line4.setImageResource(R.drawable.line_);
            plug_1.setImageResource(R.drawable.maskgroup);
            plug_2.setImageResource(R.drawable.apart_i);
            plug_5.setImageResource(R.drawable.money_i);
            electrcal_filter_4.setHint(R.string.mechanical_filter_drop4);
            hind_red_dot_text.setVisibility(View.GONE);


        } else if (view.getId() == R.id.plug_5) {
            tablayout1.setVisibility(View.INVISIBLE);
            tablayout2.setVisibility(View.INVISIBLE);
            // Only this branch writes the title text. After leaving this tab, the finance title
            // stays until SuccessCallBack sets it again.
            title_filter_text.setText(R.string.finance);
            plug_5.setImageResource(R.drawable.money_final);
            plug_4.setImageResource(R.drawable.car_i);
            plug_1.setImageResource(R.drawable.maskgroup);
            plug_2.setImageResource(R.drawable.apart_i);
            plug_3.setImageResource(R.drawable.door_i);
            line1.setImageResource(R.drawable.dark_line);
            line2.setImageResource(R.drawable.dark_line);
            line3.setImageResource(R.drawable.dark_line);
            line4.setImageResource(R.drawable.dark_line);
            electrcal_filter_1.setHint(R.string.finance_filterdrop1);
            electrcal_filter_2.setHint(R.string.finance_filter_drop2);
            electrcal_filter_3.setHint(R.string.finance_filter_drop3);
            electrcal_filter_4.setHint(R.string.finance_filter_drop4);
            hind_red_dot_text.setVisibility(View.GONE);


        }


    }

    @Override
    public Builders.Any.B getAPIB(String apiurl) {
        switch (apiurl) {
            case GETCATEGORYLIST_URL:
                return (Builders.Any.B) Ion.with(this)
                        .load("POST", GETCATEGORYLIST_URL)
                        .setBodyParameter("roleid", roletype);


        }
        return null;
    }

    @Override
    public void SuccessCallBack(JSONObject result, String apiurl) throws JSONException {
        switch (apiurl) {
            case GETCATEGORYLIST_URL:

                try {

                    // Re-parses the result through its string form, so the code below works on its
                    // own JSONObject.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String resultstatus = jsonObject.getString("result");
                    // Only a "result" of "success" with a category fills the list. Any other status
                    // just dismisses the progress dialog and leaves the screen empty.
                    if (resultstatus.equals("success") && jsonObject.getJSONArray("categorydata").length() > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("categorydata");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject_cat = jsonArray.getJSONObject(i);
                            Gson gson = new Gson();
                            // contact is reassigned for every category. After the loop it holds
                            // the last category in categorydata, and that is what the adapter is
                            // built from.
                            contact = gson.fromJson(jsonObject_cat.toString(), AllData.class);

                            category_name = jsonObject_cat.getString("category_name");
                            // Each category sets the title in turn, so the last category's name is
                            // the one left showing.
                            title_filter_text.setText(category_name);


                            subcategorylist.clear();


                            // Only reads names into category_name at each level. These reads still
                            // throw JSONException if a subcategory lacks "filtercategory" or an
                            // entry lacks its name key.
                            JSONArray category_array = jsonObject_cat.getJSONArray("subcategory");

                            for (int j = 0; j < category_array.length(); j++) {
                                JSONObject category_obj = category_array.getJSONObject(j);

                                category_name = category_obj.getString("subcategory_name");

                                JSONArray subcat_array = category_obj.getJSONArray("filtercategory");

                                for (int k = 0; k < subcat_array.length(); k++) {
                                    JSONObject subcat_obj = subcat_array.getJSONObject(k);
                                    category_name = subcat_obj.getString("filtercategory_name");
                                }


                                for (int k = 0; k < Filtercategorylist.size(); k++) {
                                }
                            }


                        }


                        // Adds one display string per subcategory of contact, in order. For
                        // example, two subcategories add two names, at positions 0 and 1. Entries
                        // are appended, not replaced, so a second successful reply would add to
                        // the names already there.
                        for (int i = 0; i < contact.getSubcategory().size(); i++) {

                            soow_data_list.add(contact.getSubcategory().get(i).getSubcategoryName());

                        }

                        // The adapter gets the parsed category, this activity twice, and
                        // soow_data_list, the list that selected_item and min_max_vlaue later edit
                        // in place.
                        electricalFilter_adapter = new ElectricalFilter_adapter(contact, ElecticalFilter.this, ElecticalFilter.this,soow_data_list);
                        recylerviewfilter.setLayoutManager(new LinearLayoutManager(ElecticalFilter.this));
                        recylerviewfilter.setHasFixedSize(true);
                        recylerviewfilter.setAdapter(electricalFilter_adapter);


                        Log.d(">>>>", contact.getCategoryName());
                        // Both emptiness checks stop get(0) from throwing
                        // IndexOutOfBoundsException when a category has no subcategory, or its
                        // first subcategory has no filter.
                        if (!contact.getSubcategory().isEmpty() && !contact.getSubcategory().get(0).getFiltercategory().isEmpty()) {
                            Log.d(">>>>", contact.getSubcategory().get(0).getSubcategoryName());
                            Log.d(">>>>", contact.getSubcategory().get(0).getFiltercategory().get(0).getFiltercategoryName());
                        }

                    } else {
                        //something went rrong
                        progress.dismiss();
                    }

                } catch (JSONException e) {

                    // Shows the exception text itself, for example a missing-key message, instead
                    // of a friendly message.
                    Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();

                }

                break;

        }


    }

    @Override
    public void ErrorCallBack(String result, String apiurl) {
        // Shows whatever text NetworkCall passes as the error result, for any URL.
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(ElecticalFilter.this, Navigation_home.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
        finish();
    }

    /**
     * Records a text match chosen in the adapter: the subcategory's name and id, and the value
     * entered. For example ("Brand", "7", "abc") appends
     * {"subcategory_id":"7","subcategory_name":"Brand","type":"like","searchvalue":"abc"}. The row
     * at pos then shows "abc".
     */
    public void selected_item(int pos, String name, String id, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            // String.valueOf turns a null id, name or value into the text "null", so the key is
            // still written instead of being dropped by put.
            jsonObject.put("subcategory_id", String.valueOf(id));
            jsonObject.put("subcategory_name", String.valueOf(name));
            jsonObject.put("type", "like");
            jsonObject.put("searchvalue", String.valueOf(value));
            // Each call appends a new object. Choosing the same subcategory twice therefore leaves
            // two entries, and the next button counts either one as a chosen filter.
            requestBodyJsonArray.put(jsonObject);

            // pos must be a valid index in soow_data_list, or set throws
            // IndexOutOfBoundsException. The refreshed row then shows the value in place of the
            // subcategory name.
            soow_data_list.set(pos, value);
            electricalFilter_adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Records a numeric range: its min and max, and the subcategory's name and id. For example
     * ("10", "50", 2, "Wattage", "4") appends a "range" entry and row 2 shows "10 - 50".
     */
    public void min_max_vlaue(String min, String max, int pos, String name, String id) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("subcategory_id", String.valueOf(id));
            jsonObject.put("subcategory_name", String.valueOf(name));
            jsonObject.put("type", "range");
            jsonObject.put("minvalue", String.valueOf(min));
            jsonObject.put("maxvalue", String.valueOf(max));

            // Row text joins the bounds with " - ". For example, min "10" and max "50" display as
            // "10 - 50". An empty min shows as " - 50".
            soow_data_list.set(pos, min + " - " + max);


            requestBodyJsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Placed after the catch so the list refreshes even if building the JSON object threw.
        electricalFilter_adapter.notifyDataSetChanged();

    }

    /**
     * Binds the tab views, lines, hint fields and two sets of image radio buttons, and adds a
     * highlight listener to each radio button. The listeners refer to buttons assigned later in
     * this method. That works because the listeners run only on a click, after every field is set.
     */
    public void find_viewid() {

        title_filter_text = findViewById(R.id.title_filter_text);
        plug_1 = findViewById(R.id.plug_1);
        plug_2 = findViewById(R.id.plug_2);
        plug_3 = findViewById(R.id.plug_3);
        plug_4 = findViewById(R.id.plug_4);
        plug_5 = findViewById(R.id.plug_5);


        hind_red_dot_text = findViewById(R.id.hind_red_dot_text);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        tablayout1 = findViewById(R.id.tab_layout1);
        tablayout2 = findViewById(R.id.tab_layout2);
        radio1 = findViewById(R.id.radio1);
        // radio1 to radio5 form a one-of-five highlight. Each click gives the clicked button its
        // "_pressed" background and resets the other four.
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio5.setBackgroundResource(R.drawable.power_final);
                radio4.setBackgroundResource(R.drawable.cont_pann_final);
                radio3.setBackgroundResource(R.drawable.circuit_bea_final);
                radio2.setBackgroundResource(R.drawable.lighting_int_final);
                radio1.setBackgroundResource(R.drawable.lighting_ext_final_pressed);

            }
        });
        radio2 = findViewById(R.id.radio2);
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio5.setBackgroundResource(R.drawable.power_final);
                radio4.setBackgroundResource(R.drawable.cont_pann_final);
                radio3.setBackgroundResource(R.drawable.circuit_bea_final);
                radio2.setBackgroundResource(R.drawable.lighting_int_final_pressed);
                radio1.setBackgroundResource(R.drawable.lighting_ext_final);
            }
        });
        radio3 = findViewById(R.id.radio3);
        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio5.setBackgroundResource(R.drawable.power_final);
                radio4.setBackgroundResource(R.drawable.cont_pann_final);
                radio3.setBackgroundResource(R.drawable.circuit_bea_final_pressed);
                radio2.setBackgroundResource(R.drawable.lighting_int_final);
                radio1.setBackgroundResource(R.drawable.lighting_ext_final);
            }
        });
        radio4 = findViewById(R.id.radio4);
        radio4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio5.setBackgroundResource(R.drawable.power_final);
                radio4.setBackgroundResource(R.drawable.cont_pann_final_pressed);
                radio3.setBackgroundResource(R.drawable.circuit_bea_final);
                radio2.setBackgroundResource(R.drawable.lighting_int_final);
                radio1.setBackgroundResource(R.drawable.lighting_ext_final);
            }
        });
        radio5 = findViewById(R.id.radio5);
        radio5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio5.setBackgroundResource(R.drawable.power_final_pressed);
                radio4.setBackgroundResource(R.drawable.cont_pann_final);
                radio3.setBackgroundResource(R.drawable.circuit_bea_final);
                radio2.setBackgroundResource(R.drawable.lighting_int_final);
                radio1.setBackgroundResource(R.drawable.lighting_ext_final);
            }
        });
        // radio21, radio24 and radio25 form a separate one-of-three highlight with the same
        // pressed and non-pressed scheme.
        radio21 = findViewById(R.id.radio21);
        radio21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio21.setBackgroundResource(R.drawable.steel_final_pressed_struct);
                radio24.setBackgroundResource(R.drawable.cement_final_non_pressed_struct);
                radio25.setBackgroundResource(R.drawable.rebar_final_non_pressed);

            }
        });
        radio24 = findViewById(R.id.radio24);
        radio24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio21.setBackgroundResource(R.drawable.steel_final_non_pressed_struct);
                radio24.setBackgroundResource(R.drawable.cement_final_pressed_struct);
                radio25.setBackgroundResource(R.drawable.rebar_final_non_pressed);
            }
        });
        radio25 = findViewById(R.id.radio25);
        radio25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio21.setBackgroundResource(R.drawable.steel_final_non_pressed_struct);
                radio24.setBackgroundResource(R.drawable.cement_final_non_pressed_struct);
                radio25.setBackgroundResource(R.drawable.rebar_final_pressed);
            }
        });
        // Only four hint fields are bound here; the onClick branches set hints on these four.
        electrcal_filter_1 = findViewById(R.id.electrcal_filter_1);
        electrcal_filter_2 = findViewById(R.id.electrcal_filter_2);
        electrcal_filter_3 = findViewById(R.id.electrcal_filter_3);
        electrcal_filter_4 = findViewById(R.id.electrcal_filter_4);

    }

    /**
     * Routes taps on all five plug icons to this activity's onClick, which tells them apart by
     * view id. It needs find_viewid to have run first.
     */
    public void setonclick() {
        plug_1.setOnClickListener(this);
        plug_2.setOnClickListener(this);
        plug_3.setOnClickListener(this);
        plug_4.setOnClickListener(this);
        plug_5.setOnClickListener(this);
    }

    public void clickadapter() {
    }
}
