/*
 * Single-method callback through which a caller passes an int fragmentSn to changeFm.
 */
package com.telrano.telvador.news.interfaces;

public interface I_ChangeFm {
    public void changeFm(int fragmentSn);
}
