/*
 * One filtered row under a Datum, read by Gson: its id, the subcategory_id that links it to its
 * Datum, the filter category name and the created_at text.
 */
package com.priberix.applei.pojo.fade_filter;

import com.google.gson.annotations.SerializedName;

public class Filterdatum {

    @SerializedName("id")
    private String id;
    @SerializedName("subcategory_id")
    private String subcategoryId;
    @SerializedName("filtercategory_name")
    private String filtercategoryName;
    @SerializedName("created_at")
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public String getFiltercategoryName() {
        return filtercategoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
