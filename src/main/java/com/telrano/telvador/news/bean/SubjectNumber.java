/*
 * Holds two string values, nid and num, with plain getters and setters and no checks or
 * conversion.
 */
package com.telrano.telvador.news.bean;

public class SubjectNumber {
    private String nid;
    private String num;

    public String getNid() {
        return nid;
    }

    public String getNum() {
        return num;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setNum(String num) {
        this.num = num;
    }

}
