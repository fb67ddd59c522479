package com.mitevia.tiantian.datapk.entitys;

/**
 * A book cell of the book city: the book's title, its cover address (number) and its id.
 */
public class RmTypeData4 {
    private int type;
    private String text;
    private String number;
    private String _id;

    public RmTypeData4(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
