/*
 * Plain holder of one invite record, with all values kept as strings that stay null until set.
 * MyGiftAdapter shows p_avatar as the image, nickname, create_time and p_nickname. p_num is not
 * read by that adapter.
 */
package com.mitevia.tiantian.datapk.entitys;

public class UserInster {
    private String p_avatar;
    private String nickname;
    private String create_time; // 邀请时间
    private String p_nickname;
    private String p_num;
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getP_avatar() {
        return p_avatar;
    }

    public void setP_avatar(String p_avatar) {
        this.p_avatar = p_avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getP_nickname() {
        return p_nickname;
    }

    public void setP_nickname(String p_nickname) {
        this.p_nickname = p_nickname;
    }

    public String getP_num() {
        return p_num;
    }

    public void setP_num(String p_num) {
        this.p_num = p_num;
    }
}
