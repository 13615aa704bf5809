package com.priberix.applei.pojo.fade_filter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of filterlist: one Datum per filtered subcategory.
 */
public class FacadeFilterData {

    /**
     * Null when the answer has no "data" key.
     */
    @SerializedName("data")
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
