/*
 * Collects ScoreEvent objects for one uid; addEvent appends to a list that starts empty and keeps
 * insertion order and duplicates.
 */
package com.telrano.telvador.news.bean.event;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个用户的积分事件
 */
public class ScoreEvents {
    private String uid;
    private List<ScoreEvent> events = new ArrayList<ScoreEvent>();

    public ScoreEvents(String uid) {
        this.uid = uid;
    }

    public void addEvent(ScoreEvent event) {
        events.add(event);
    }
}
