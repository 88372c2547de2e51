/*
 * Maps a news channel to a row of the channellist table through xUtils annotations, with tid as a
 * unique column, and converts to and from NewsChannelBean. The bean keeps sort_order as a string
 * while the row stores an int, so the constructor parses it and getNewsChannelBean turns it and
 * choice back into strings. The constructor never reads a choice from the bean, so choice starts
 * at 0 and only setChoice or a stored row changes it.
 */
package com.telrano.telvador.news.bean.db;

import com.telrano.telvador.news.bean.NewsChannelBean;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

@Table(name = "channellist")
public class ChannelBeanDB extends BaseDB {
    @Unique
    @Column(column = "tid")
    private String tid;
    @Column(column = "cnname")
    private String cnname;
    @Column(column = "sort_order")
    private int sort_order;
    @Column(column = "style")
    private String style;
    @Column(column = "choice", defaultValue = "0")
    private int choice;
    @Column(column = "category")
    private String category;
    
    public ChannelBeanDB() {
        super();
    }

    public ChannelBeanDB(NewsChannelBean ncb) {
        this.tid = ncb.getTid();
        this.cnname = ncb.getCnname();
        // Integer.parseInt throws NumberFormatException when sort_order is null or not a whole
        // number, so the bean must carry a numeric order such as "3".
        this.sort_order = Integer.parseInt(ncb.getSort_order());
        this.style = ncb.getStyle();
        this.category = ncb.getCategory();
    }

    public NewsChannelBean getNewsChannelBean() {
        NewsChannelBean ncBean = new NewsChannelBean();
        ncBean.setTid(this.tid);
        ncBean.setCnname(this.cnname);
        // String concatenation rebuilds the text, so a stored order of 5 comes back as "5", and an
        // input of "05" parsed earlier also comes back as "5".
        ncBean.setSort_order(this.sort_order + "");
        ncBean.setStyle(this.style);
        ncBean.setChoice(this.choice + "");
        ncBean.setCategory(this.category);
        return ncBean;
    }
    
    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public int getSort_order() {
        return sort_order;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
