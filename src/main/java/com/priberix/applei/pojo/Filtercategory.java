/*
 * Holds one filter category's name, which Gson fills from "filtercategory_name".
 */
package com.priberix.applei.pojo;

import com.google.gson.annotations.SerializedName;

public class Filtercategory {

    @SerializedName("filtercategory_name")
    private String filtercategoryName;

    public String getFiltercategoryName() {
        return filtercategoryName;
    }
}
