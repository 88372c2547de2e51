/*
 * Orders cities by their sort letter, pinning "$" first and "#" last, with plain string order in
 * between.
 */
package com.telrano.telvador.news.utils.pinying;

import com.telrano.telvador.news.bean.CityBean;

import java.util.Comparator;

/**
 * 按首字母排序：当前城市"$"在最前，"#"在最后
 */
public class PinyinComparator implements Comparator<CityBean> {

    public int compare(CityBean o1, CityBean o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("$") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("$")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
