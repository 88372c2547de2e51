package com.telrano.telvador.news.interfaces;

/**
 * One-shot result callback; data is a boxed Boolean, so may be null.
 */
public interface I_Result {
    /**
     * 传递数据
     * @param data
     */
    public void setResult(Boolean data);
}
