/*
 * A subcategory read by Gson: its id, its name and the Filtercategory list under it, one level
 * below AllData's list.
 */
package com.priberix.applei.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subcategory {

    @SerializedName("id")
    private String id;
    @SerializedName("subcategory_name")
    private String subcategoryName;
    @SerializedName("filtercategory")
    private List<Filtercategory> filtercategory;

    public String getId() {
        return id;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public List<Filtercategory> getFiltercategory() {
        return filtercategory;
    }
}
