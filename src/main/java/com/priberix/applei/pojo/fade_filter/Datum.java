/*
 * One subcategory of a filter answer as Gson reads it: the subcategory id and name, plus its
 * Filterdatum rows. FacadeFilterData holds a list of these.
 */
package com.priberix.applei.pojo.fade_filter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("subcategory_id")
    private String subcategoryId;
    @SerializedName("subcategory_name")
    private String subcategoryName;
    @SerializedName("filterdata")
    private List<Filterdatum> filterdata;

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public List<Filterdatum> getFilterdata() {
        return filterdata;
    }
}
