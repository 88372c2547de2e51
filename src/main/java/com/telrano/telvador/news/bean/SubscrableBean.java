/*
 * Serializable holder for one subscribable entry: an id, type, column photo, tid, introduction and
 * an is_order value, all kept as strings. It declares no serialVersionUID, so Java computes one
 * from the class shape, and adding or changing a field breaks reading of previously serialized
 * forms. SubscrableDetailBean has the same fields but is a separate type.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

public class SubscrableBean implements Serializable{
    private String celebrityid;
    private String type;
    private String columphoto;
    private String tid;
    private String introduction;
    private String is_order;
    
    public String getCelebrityid() {
        return celebrityid;
    }
    public void setCelebrityid(String celebrityid) {
        this.celebrityid = celebrityid;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getColumphoto() {
        return columphoto;
    }
    public void setColumphoto(String columphoto) {
        this.columphoto = columphoto;
    }
    public String getTid() {
        return tid;
    }
    public void setTid(String tid) {
        this.tid = tid;
    }
    public String getIntroduction() {
        return introduction;
    }
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    public String getIs_order() {
        return is_order;
    }
    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }
    
}
