/*
 * A header row for the section adapter. type() reports HEADER, and sectionPosition() returns the
 * section number given at construction, the same number the SectionItems under it carry.
 */
package com.priberix.applei.pojo;

import com.priberix.applei.adapters.Section;

/**
 * A subcategory's header row in the filter summary.
 */
public class SectionHeader implements Section {

    int section;
    String id;
    String subcategoryName;

    public SectionHeader(int section, String id, String subcategoryName) {
        this.section = section;
        this.id = id;
        this.subcategoryName = subcategoryName;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    @Override
    public int type() {
        return HEADER;
    }

    @Override
    public int sectionPosition() {
        return section;
    }
}
