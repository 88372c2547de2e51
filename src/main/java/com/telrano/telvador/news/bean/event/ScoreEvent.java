/*
 * Holds one score event id, set only by the constructor and read through its getter.
 */
package com.telrano.telvador.news.bean.event;

/**
 * 积分事件
 */
public class ScoreEvent {
    private String eventid;

    public ScoreEvent(String eventid) {
        this.eventid = eventid;
    }

    public String getEventid() {
        return eventid;
    }
}
