/*
 * Data for a title row: the type and text are fixed by the constructor, while the id, the month
 * and total ranking keys and the title are set afterwards and stay null until then.
 */
package com.mitevia.tiantian.datapk.entitys;

/**
 * A title row of the book city: its text and the ranking its "more" view opens.
 */
public class RmTypeData1 {
    /**
     * This becomes the row's view type through RmListType1, so it must not be -1 or -2, which
     * BasicHFRecyAdapter reserves for the head and foot.
     */
    private int type;
    private String text;
    private String _id;
    private String monthRank;
    private String totalRank;
    private String title;

    public RmTypeData1(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getMonthRank() {
        return monthRank;
    }

    public void setMonthRank(String monthRank) {
        this.monthRank = monthRank;
    }

    public String getTotalRank() {
        return totalRank;
    }

    public void setTotalRank(String totalRank) {
        this.totalRank = totalRank;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
