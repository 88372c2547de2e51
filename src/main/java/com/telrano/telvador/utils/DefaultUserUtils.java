/*
 * Static helpers around the default user, which is the first row DBManager returns from the user
 * table, queried again on every call through the application context. The simple getters fall back
 * to 0 or an empty string when no user is stored. The config, lawyer-id and update methods need a
 * stored user. Config is kept as text that updateConfigList writes with the map's toString and the
 * getters parse with CollectionUtils.convertStringToMap.
 */
package com.telrano.telvador.utils;

import android.text.TextUtils;

import com.telrano.telvador.app.BaseApplication;
import com.telrano.telvador.config.GlobalConstant;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.UserBean;

import java.util.List;
import java.util.Map;

public final class DefaultUserUtils {
    private DefaultUserUtils(){

    }

    public static UserBean getDefaultUser(){
        List<UserBean> usrs=DBManager.getInstance(BaseApplication.getInstance())
                .queryUserContentsList();
        // A null or empty query result gives null; rows after the first are ignored.
        return usrs!=null && usrs.size()>0?usrs.get(0):null;
    }

    public static boolean isLogin(){
        UserBean user = getDefaultUser();
        // A stored user counts as logged in only with a non-empty mobile phone.
        return user != null && !TextUtils.isEmpty(user.getMobilephone());
    }

    public static boolean isLawyer(){
        UserBean user = getDefaultUser();
        return user != null && !TextUtils.isEmpty(user.getLawyer());
    }

    public static void clear(){
        DBManager.getInstance(BaseApplication.getInstance()).deleteAllUser();
    }

    public static long getUserId(){
        UserBean user = getDefaultUser();
        return user == null ? 0 : user.getUserId();
    }

    public static String getStrUserId(){
        UserBean user = getDefaultUser();
        return user == null ? "" : String.valueOf(user.getUserId());
    }

    public static long getLawyerId(){
        UserBean user = getDefaultUser();
        // Parses the lawyer text as a long, so a stored user with an empty or non-numeric value
        // throws NumberFormatException; check isLawyer first.
        return user == null ? 0 : Long.valueOf(user.getLawyer()).longValue();
    }

    //获取用户默认的字体大小配置
    public static int getTextSizeConfig(){
        UserBean user = DefaultUserUtils.getDefaultUser();
        Map<Integer,Integer> map = CollectionUtils.convertStringToMap(user.getConfigList());
        // The Integer is unboxed on return, so a missing key throws NullPointerException instead
        // of giving a default.
        return map.get(GlobalConstant.TYPE_CODE_FONT_SIZE);
    }

    //获取用户默认的阅读模式配置
    public static int getReadMode(){
        UserBean user = DefaultUserUtils.getDefaultUser();
        Map<Integer,Integer> map = CollectionUtils.convertStringToMap(user.getConfigList());
        return map.get(GlobalConstant.TYPE_CODE_READ_MODE);
    }

    //更新配置
    public static void updateConfigList(int typeCode,int valueCode){
        UserBean userBean = DefaultUserUtils.getDefaultUser();
        Map<Integer, Integer> map = CollectionUtils.convertStringToMap(userBean.getConfigList());
        // put replaces any value already stored for typeCode, e.g. a read-mode entry of 1 becomes
        // 2.
        map.put(typeCode, valueCode);
        userBean.setConfigList(map.toString());
        DBManager.getInstance(BaseApplication.getInstance())
                .updateUser(userBean);
    }

    /**
     * 成为律师后修改用户信息
     * @param lawyerCode
     */
    public static void updateUserLawyerCode(String lawyerCode){
        UserBean userContent = getDefaultUser();
        userContent.setLawyer(lawyerCode);
        DBManager.getInstance(BaseApplication.getInstance()).updateUser(userContent);
    }

    //获取用户默认的手机号
    public static String getMobilePhone(){
        UserBean user = getDefaultUser();
        return user == null ? "" : user.getMobilephone();
    }

    public static String getRegisterTime(){
        UserBean user = getDefaultUser();
        return user == null ? "" : user.getRegisterTime();
    }
}
