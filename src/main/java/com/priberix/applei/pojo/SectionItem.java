/*
 * A cell row for the section adapter. type() reports ITEM, and sectionPosition() returns the
 * section number given at construction, which links the cell to the SectionHeader with the same
 * number. Of the stored fields, only the shown name and updatedAt are read back.
 */
package com.priberix.applei.pojo;

import com.priberix.applei.adapters.Section;

/**
 * A summary cell of the filter summary: the name or sum it shows, and the count in updatedAt.
 */
public class SectionItem implements Section {

    int section;
    String id;
    String subcategoryId;
    String filtercategoryName;
    String createdAt;
    /**
     * Holds the count text, such as "2" in "Syska | 2"; it is empty for a sum cell such as "310".
     */
    String updatedAt;

    public SectionItem(int section, String id, String subcategoryId, String filtercategoryName, String createdAt, String updatedAt) {
        this.section = section;
        this.id = id;
        this.subcategoryId = subcategoryId;
        this.filtercategoryName = filtercategoryName;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getFiltercategoryName() {
        return filtercategoryName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int type() {
        return ITEM;
    }

    @Override
    public int sectionPosition() {
        return section;
    }
}
