package com.priberix.applei.pojo;

/**
 * One subscription period of get_subscription: the tenure code and its "yyyy-MM-dd HH:mm:ss"
 * start and end.
 */
public class History_pojo {

    /**
     * Stored as text; nothing here parses the dates or checks their format.
     */
    private String tenure;
    private String date;
    private String date_to;

    public String getTenure() {
        return tenure;
    }

    public String getDate() {
        return date;
    }

    public String getDate_to() {
        return date_to;
    }
}
