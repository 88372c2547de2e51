/*
 * Serializable description of one reading-event rule: an id and name, the experience value it
 * grants, and how many reading actions are needed within a time window. The window size is in
 * cycletime and its unit is in cycletype. Every value, including the counts and the interval, is
 * kept as a string, so callers must parse them before doing arithmetic.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

public class EventBean implements Serializable{
    /**
     * Fixed at 1, so serialized instances keep matching as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String cycletime;   //完成事件规则所必须的阅读行为的时间间隔
    private String cycletype;   //完成事件规则所必须的阅读行为的时间间隔单位,MINUTE-分钟,HOUR-小时
    private String eventid;     //事件id
    private String exp;         //经验值
    private String rewardnum;   //完成事件规则所必须的阅读行为的总次数
    private String rulename;    //事件规则名
    
    public String getCycletime() {
        return cycletime;
    }
    public void setCycletime(String cycletime) {
        this.cycletime = cycletime;
    }
    public String getCycletype() {
        return cycletype;
    }
    public void setCycletype(String cycletype) {
        this.cycletype = cycletype;
    }
    public String getEventid() {
        return eventid;
    }
    public void setEventid(String eventid) {
        this.eventid = eventid;
    }
    public String getExp() {
        return exp;
    }
    public void setExp(String exp) {
        this.exp = exp;
    }
    public String getRewardnum() {
        return rewardnum;
    }
    public void setRewardnum(String rewardnum) {
        this.rewardnum = rewardnum;
    }
    public String getRulename() {
        return rulename;
    }
    public void setRulename(String rulename) {
        this.rulename = rulename;
    }

}
