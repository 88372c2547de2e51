/*
 * Maps a chosen news channel to the channelchocielist table through xUtils annotations, keyed by a
 * unique tid, with conversions to and from NewsChannelBean. It mirrors ChannelBeanDB but has no
 * choice column, so getNewsChannelBean never sets the bean's choice.
 */
package com.telrano.telvador.news.bean.db;

import com.telrano.telvador.news.bean.NewsChannelBean;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

@Table(name = "channelchocielist")
public class ChannelChoiceDB extends BaseDB {
    @Unique
    @Column(column = "tid")
    private String tid;
    @Column(column = "cnname")
    private String cnname;
    @Column(column = "sort_order")
    private int sort_order;
    @Column(column = "style")
    private String style;
    @Column(column = "category")
    private String category;
    
    public ChannelChoiceDB() {
        super();
    }

    public ChannelChoiceDB(NewsChannelBean ncb) {
        this.tid = ncb.getTid();
        this.cnname = ncb.getCnname();
        // parseInt rejects a null or non-numeric sort_order with NumberFormatException, so only
        // channels with an integer order can be stored here. For example, "12" becomes 12.
        this.sort_order = Integer.parseInt(ncb.getSort_order());
        this.style = ncb.getStyle();
        this.category = ncb.getCategory();
    }

    public NewsChannelBean getNewsChannelBean() {
        NewsChannelBean ncBean = new NewsChannelBean();
        ncBean.setTid(this.tid);
        ncBean.setCnname(this.cnname);
        // Concatenation turns the int back into text, so 12 becomes "12", and a value such as "05"
        // read in earlier comes back as "5".
        ncBean.setSort_order(this.sort_order + "");
        ncBean.setStyle(this.style);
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
