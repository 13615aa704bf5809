/*
 * A role's id and category_name, exposed only through getters.
 */
package com.priberix.applei.pojo;

/**
 * One entry of rolelist.
 */
public class RolePojo {

    private String id;
    private String category_name;

    public String getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
