/*
 * Serializable holder for one city record: an identifier, area name and code, a profession field
 * and a sort-letters string. Each is a plain String with a getter and setter and no validation.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 城市
 */
public class CityBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String areaname;
    private String areacode;
    private String profession;
    /**
     * Sort key kept beside the name; nothing here computes it, so whoever fills the bean must set
     * it before any sorting.
     */
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
