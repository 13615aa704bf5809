/*
 * Filled by Gson from keys named in @SerializedName: the category's name and its Subcategory list,
 * each of which carries its own Filtercategory entries. Exposes getters only.
 */
package com.priberix.applei.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category of getcategorylist with its subcategories.
 */
public class AllData {

    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("subcategory")
    private List<Subcategory> subcategory;

    public String getCategoryName() {
        return categoryName;
    }

    public List<Subcategory> getSubcategory() {
        return subcategory;
    }
}
