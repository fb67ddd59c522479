/*
 * Holder for a user's id and VIP status text, set field by field.
 */
package com.mitevia.tiantian.bean.user;

public class User {
    private String user_id;
    private String vip_status;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }
}
