/*
 * Contract for SectionAdapter rows: each row reports its view type and its header's list position.
 */
package com.priberix.applei.adapters;

public interface Section {

     public static final int HEADER = 0;
     public static final int ITEM = 1;
     public static final int CUSTOM_HEADER = 2;

    int type();

    int sectionPosition();
}
