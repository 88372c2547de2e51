package com.telrano.telvador.news.interfaces;

/**
 * Loading contract: setData takes server replies; the other two start loads.
 */
public interface I_Control {
    /**
     * 设置后台返回数据
     * @param code 200成功  209失败
     * @param msg  返回信息
     * @param data  接口返回数据
     */
    public void setData(int code, String msg, String data);

    /**
     * 从服务器的获取数据
     */
    public void getServerList();

    /**
     * 从数据库获取数据
     */
    public void getDbList();
}
