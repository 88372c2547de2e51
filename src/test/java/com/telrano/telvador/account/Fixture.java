/*
 * Puts users for the account tests on the device. seededUser writes the server's user 1 straight
 * into the local database. phoneUser registers a new account over the HTTP API, requesting an SMS
 * code first and then registering with it. It then saves the returned token in preferences and
 * makes that user the only local user.
 */
package com.telrano.telvador.account;

import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.model.repo.message.SmsContentsBean;
import com.telrano.telvador.model.repo.user.UserContentsBean;
import com.telrano.telvador.model.repo.user.UserRegisterEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.CollectionUtils;
import com.telrano.telvador.utils.MD5Utils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.robolectric.RuntimeEnvironment;

/** For the account tests: users on the stand-in server. */
final class Fixture {

    private Fixture() {
    }

    /** A phone number no other test has used. */
    static String newPhone() {
        // Pads the random number to eight digits after 139; for example, 42 becomes 13900000042.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** The server's seeded user 1 (13800000001, password 123456, with paid orders), logged in here. */
    static void seededUser() {
        // An empty token. The config string has the same form as a Map.toString, which
        // convertStringToMap parses back, and 2003=1 makes the news preference start enabled.
        DBManager.getInstance(RuntimeEnvironment.getApplication()).insertUser(new UserBean(1, "", "13800000001",
                "张三", "", "", 1, "", "{3000=2, 3001=0, 2000=1, 2001=1, 2002=1, 2003=1}"));
    }

    /** A new user registered by phone (password 123456) through the app's API, logged in here. */
    static UserBean phoneUser() {
        String phone = newPhone();
        Map<String, Object> param = new HashMap<>();
        param.put("userId", 0);
        param.put("mobilephone", phone);
        // The first request asks for a code; its answer supplies the checkCode and serialNo that
        // the registration request below needs.
        SmsContentsBean sms = Factory.provideHttpService().messageSmsRegister(ParamUtils.getRequestParam(param)).toBlocking().first().contents;
        param = new HashMap<>();
        param.put("userId", 0);
        param.put("mobilephone", phone);
        param.put("checkcode", sms.checkCode);
        param.put("serialno", sms.serialNo);
        param.put("cipher", MD5Utils.encryptForMD5("123456"));
        UserRegisterEntity entity = Factory.provideHttpService().userRegisterPhone(ParamUtils.getRequestParam(param))
                .toBlocking().first();
        UserContentsBean c = entity.contents;
        // The config list from the server is converted to a map and stored as its toString form,
        // matching the form used for the seeded user.
        UserBean user = new UserBean(c.userId, c.tokencode, c.mobilephone, c.nickname, c.headpath, c.lawyer,
                c.statuscode, c.registerTime, CollectionUtils.convertListToMap(entity.configList).toString());
        // The token is saved because ParamUtils signs later requests with the stored tokencode.
        SPUtil.putAndApply(RuntimeEnvironment.getApplication(), "tokencode", c.tokencode);
        // All other users are deleted first, so the new user is the only one the app can pick up.
        DBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAllUser();
        DBManager.getInstance(RuntimeEnvironment.getApplication()).insertUser(user);
        return user;
    }
}
