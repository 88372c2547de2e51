/*
 * Validates a phone number as 11 digits starting with 1 and a second digit from 3 to 8; verify
 * also shows a short toast when the check fails.
 */
package com.telrano.telvador.news.utils;

import com.telrano.telvador.app.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电话号码格式验证
 */

public class TeleNumberUtils {
    public static boolean verify(String phoneNumber){
        if(!isMobileNo(phoneNumber)){
            ToastUtils.showShort(App.getApplication(),"手机号码格式不正确");
            return false;
        }
        return true;
    }
    /**
     * 验证是否为手机号码，简单的验证，手机号码第一位为1并且第二位为3、4、5、6、7、8的其中之一，其他位数为0~9
     * @param mobileNo 手机号码
     * @return 是否符合手机号码格式
     */
    public static boolean isMobileNo(String mobileNo) {
        mobileNo = mobileNo.trim();
        if (mobileNo == null || mobileNo.trim().length() == 0)
        {
            return false;
        }
        // Anchored at both ends, so "13000000000" matches while "12000000000" or a 12-digit string
        // fails.
        String regExp = "^[1][3|4|5|6|7|8][0-9]{9}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(mobileNo);
        return m.find();
    }
}
