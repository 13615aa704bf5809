/*
 * Summary screen that posts the filter body held in ElecticalFilter.requestBodyJsonArray to
 * filterlist and shows the reply as a sectioned grid with sticky headers. onCreate starts the
 * request through NetworkCall, and getAPIB supplies the body. SuccessCallBack parses the reply
 * with Gson into FacadeFilterData, then setrecy_data turns each subcategory into a header row
 * followed by one summary cell. The back arrow, the refilter button and the system back key all
 * return to ElecticalFilter and finish this screen.
 */
package com.priberix.applei.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priberix.applei.R;
import com.priberix.applei.adapters.Section;
import com.priberix.applei.adapters.SectionAdapter;
import com.priberix.applei.adapters.Summary_filter_adapter;
import com.priberix.applei.pojo.SectionHeader;
import com.priberix.applei.pojo.SectionItem;
import com.priberix.applei.pojo.fade_filter.Datum;
import com.priberix.applei.pojo.fade_filter.FacadeFilterData;
import com.priberix.applei.pojo.fade_filter.Filterdatum;
import com.priberix.applei.utill.NetworkCall;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.shuhart.stickyheader.StickyHeaderItemDecorator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Sortsummaryfacade extends AppCompatActivity implements View.OnClickListener, NetworkCall.MyNetworkCallBack {
    ImageView backarrowimg;
    Button refilter, nextsortsummyfacade, pervioussortsummryfacdebtn;
    RecyclerView recylerviewfilter;
    NetworkCall networkCall;
    FacadeFilterData facadeFilterData;
    Summary_filter_adapter electricalFilter_adapter;
    /**
     * Grid column count. Headers span all three columns, so each header starts its own row.
     */
    private static final int SPAN_SIZE = 3;
    private static final int SECTIONS = 10;
    private static final int SECTION_ITEMS = 5;
    private StickyHeaderGridLayoutManager mLayoutManager;
    /**
     * Flat list of headers and items handed to SectionAdapter. setrecy_data appends to it, and
     * each header's index is taken from its size.
     */
    ArrayList<Section> items = new ArrayList<>();

    ArrayList<Section> items2 = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sortsummaryfacade_new_header);
        recylerviewfilter = findViewById(R.id.recylerviewfilter);
        networkCall = new NetworkCall(Sortsummaryfacade.this, this);
        refilter = findViewById(R.id.refilter);
        backarrowimg = findViewById(R.id.backarrowimg);
        backarrowimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sortsummaryfacade.this, ElecticalFilter.class);
                startActivity(intent);
                // The custom slide animations replace the default transition for this exit.
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                finish();
            }
        });
        refilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sortsummaryfacade.this, ElecticalFilter.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
                finish();
            }
        });
        getfilterlist();
    }

    private void getfilterlist() {
        String postURL = "https://backend.example/applei/filterlist";
        networkCall.NetworkAPICall(postURL, true);
    }

    @Override
    public Builders.Any.B getAPIB(String apiName) {
        Builders.Any.B anyB = null;
        switch (apiName) {
            case "https://backend.example/applei/filterlist":
                // The body is the static array built on the filter screen, so that screen must
                // have filled it before this one opens. If it was never set, String.valueOf sends
                // the text "null".
                Log.e("requestBodyJsonArray", String.valueOf(ElecticalFilter.requestBodyJsonArray));
                anyB = (Builders.Any.B) Ion.with(Sortsummaryfacade.this)
                        .load("POST", "https://backend.example/applei/filterlist")
                        .setStringBody(String.valueOf(ElecticalFilter.requestBodyJsonArray));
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
            case "https://backend.example/applei/filterlist":
                try {
                    // A missing "result" throws JSONException, and the catch shows that exception
                    // as a toast.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String resultMessage = jsonObject.getString("result");
                    if (resultMessage.equals("success")) {
                        Gson gson = new Gson();
                        // Gson maps the whole reply. A reply of the wrong shape raises
                        // JsonSyntaxException or IllegalStateException, which the outer catch
                        // turns into a short toast.
                        facadeFilterData = gson.fromJson(jsonObject.toString(), FacadeFilterData.class);
                        try {
                            Integer.parseInt(facadeFilterData.getData().get(0).getFilterdata().get(0).getFiltercategoryName());
                        } catch (NumberFormatException | IndexOutOfBoundsException e) {
                            facadeFilterData = gson.fromJson(jsonObject.toString(), FacadeFilterData.class);

                        }
                        // Only a "success" result builds the grid; any other result leaves the
                        // list empty and shows no message.
                        setrecy_data();

                    }
                } catch (JSONException e) {
                    Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
                } catch (JsonSyntaxException | IllegalStateException e) {
                    Toast.makeText(this, "exception", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen, and the filter screen is then started
        // explicitly, so back always lands there.
        super.onBackPressed();
        Intent intent = new Intent(Sortsummaryfacade.this, ElecticalFilter.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);

        finish();
    }

    /**
     * Builds the section list from facadeFilterData and wires it into the grid. Filter names are
     * summed while they parse as numbers. For example, a subcategory with names "2", "3", "5"
     * yields a header and one cell reading "10" with an empty count. If the last name does not
     * parse, that name is shown together with the number of entries instead.
     */
    public void setrecy_data() {

        ArrayList<SectionItem> items = new ArrayList<>();

        for (int j = 0; j < facadeFilterData.getData().size(); j++) {
            Datum datum = facadeFilterData.getData().get(j);
            String filter_cat_name = datum.getSubcategoryName();
            String id = datum.getSubcategoryId();

            // Each subcategory adds one header and then at most one item, added when the last
            // filter entry is reached.
            // Every row of the section keeps the header's index, where the sticky header looks
            // for its text.
            int header = this.items.size();
            this.items.add(new SectionHeader(header, id, filter_cat_name));
            // Running sum of the numeric names in this subcategory; names that fail to parse add
            // nothing to it.
            int total = 0;
            for (int k = 0; k < facadeFilterData.getData().get(j).getFilterdata().size(); k++)
                try {
                    int addition = Integer.parseInt(facadeFilterData.getData().get(j).getFilterdata().get(k).getFiltercategoryName());
                    total = total + addition;
                    Log.e(">>>>>>", String.valueOf(total));
                    // Only the last entry emits the cell, so a subcategory with no filter data
                    // gets a header and no item.
                    if (k == facadeFilterData.getData().get(j).getFilterdata().size() - 1) {
                        Filterdatum filterdatum = facadeFilterData.getData().get(j).getFilterdata().get(k);
                        Log.e("sizeeetotal", String.valueOf(total));
                        Log.e("name", String.valueOf(filterdatum.getFiltercategoryName()));
                        // Numeric case: the summed total becomes the cell text, and the count
                        // field is left empty.
                        this.items.add(new SectionItem(header, filterdatum.getId(), filterdatum.getSubcategoryId(), String.valueOf(total), filterdatum.getCreatedAt(), ""));

                    }
                } catch (NumberFormatException e) {
                    // non-numeric category names: show the last name and the entry count
                    if (k == facadeFilterData.getData().get(j).getFilterdata().size() - 1) {
                        Filterdatum filterdatum = facadeFilterData.getData().get(j).getFilterdata().get(k);
                        Log.e("sizeeetotal", String.valueOf(total));
                        Log.e("name", String.valueOf(filterdatum.getFiltercategoryName()));
                        // For example, names "A", "B" give the cell "B" with count "2". Names "X",
                        // "4" end with a number and instead give total 4 from the branch above.
                        this.items.add(new SectionItem(header, filterdatum.getId(), filterdatum.getSubcategoryId(), filterdatum.getFiltercategoryName(), filterdatum.getCreatedAt(), String.valueOf(facadeFilterData.getData().get(j).getFilterdata().size())));
                    }
                }

        }
        // A plain grid with SPAN_SIZE columns; the span lookup below widens the header rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_SIZE);
        recylerviewfilter.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recylerviewfilter.addItemDecoration(dividerItemDecoration);


        SectionAdapter adapter = new SectionAdapter(this.items);
        recylerviewfilter.setAdapter(adapter);

        // For example, the sequence header, item, header lays out as three rows: the header alone,
        // the item in one cell with two cells empty, then the next header, since a three-column
        // header cannot share a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // headers take the full row, items one cell
                switch (adapter.getItemViewType(position)) {
                    case Section.HEADER:
                        return SPAN_SIZE;

                    case Section.ITEM:
                        return 1;

                    default:
                        return -1;
                }
            }
        });

        // The decorator keeps the current section's header pinned at the top and asks the adapter
        // which header that is.
        StickyHeaderItemDecorator decorator = new StickyHeaderItemDecorator(adapter);
        decorator.attachToRecyclerView(recylerviewfilter);
    }
}
