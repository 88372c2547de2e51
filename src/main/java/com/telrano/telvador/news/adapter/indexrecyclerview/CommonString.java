/*
 * Holds constant codes in nested classes; here there is a single permission code.
 */
package com.telrano.telvador.news.adapter.indexrecyclerview;

public class CommonString {

    //用户权限代码
    public class PermissionCode {
        public static final int TEACHER = 1;//教师
    }
}
