/*
 * Checks the helpers the account code relies on. One test round-trips the config list between the
 * server's list-of-pairs form, a map and the stored string. Others check that ParamUtils signs
 * requests over sorted keys with the stored token appended. The last checks that storing a notice
 * again keeps its read flag.
 */
package com.telrano.telvador.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.NoticeBean;
import com.telrano.telvador.utils.CollectionUtils;
import com.telrano.telvador.utils.MD5Utils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.SPUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the account jobs rest on: the stored config list, request signing, notice storage. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configListRoundTripsThroughItsStoredForm() {
        // The empty inner list stands for a malformed entry from the server, and the conversion
        // skips it.
        List<List<String>> fromServer = Arrays.asList(Arrays.asList("3000", "2"),
                Collections.<String>emptyList(), Arrays.asList("3001", "1"));
        Map<Integer, Integer> map = CollectionUtils.convertListToMap(fromServer);
        assertEquals("{3000=2, 3001=1}", map.toString());
        // The stored string parses back to an equal map.
        assertEquals(map, CollectionUtils.convertStringToMap(map.toString()));
        // A missing config string gives an empty map, not null.
        assertTrue(CollectionUtils.convertStringToMap(null).isEmpty());
    }

    @Test
    public void requestIsSignedOverSortedKeysAndTheStoredToken() throws Exception {
        // The token is stored first because the signature is computed over it.
        SPUtil.putAndApply(context, "tokencode", "T1");
        Map<String, Object> param = new HashMap<>();
        param.put("userId", 7);
        param.put("nickname", "张三");
        // A null value still takes part in signing, as "empty=" with nothing after the equals
        // sign.
        param.put("empty", null);
        // getRequestParam changes the given map in place, URL-encoding the values and adding
        // secretcode, so its return value is not needed here.
        ParamUtils.getRequestParam(param);
        String encoded = java.net.URLEncoder.encode("张三", "UTF-8");
        assertEquals(encoded, param.get("nickname"));
        // The keys are signed in sorted order (empty, nickname, userId), and tokencode=T1 is
        // appended after them.
        assertEquals(MD5Utils.encryptForMD5("empty=&nickname=" + encoded + "&userId=7&tokencode=T1"),
                param.get("secretcode"));
    }

    @Test
    public void aRequestWithoutParametersIsSignedOverTheTokenAlone() {
        SPUtil.putAndApply(context, "tokencode", "T1");
        Map<String, Object> param = ParamUtils.getRequestParam(new HashMap<String, Object>());
        // With no parameters, the signed string is only the token pair.
        assertEquals(MD5Utils.encryptForMD5("tokencode=T1"), param.get("secretcode"));
    }

    @Test
    public void aNoticeStoredAgainKeepsItsReadFlag() {
        DBManager db = DBManager.getInstance(context);
        NoticeBean notice = new NoticeBean(5, "日报", 2001, 9, "2017-01-02", false);
        db.insertNotice(notice);
        notice.setRead(true);
        // The notice is marked read before being inserted again as unread.
        db.updateNotice(notice);
        db.insertNotice(new NoticeBean(5, "日报", 2001, 9, "2017-01-02", false));
        db.insertNotice(new NoticeBean(6, "周报", 2003, 10, "2017-01-03", false));
        db.insertNotice(new NoticeBean(7, "监测", 3000, 11, "2017-01-04", false));
        // Asks for types 2001 and 2003 only, so the type-3000 notice is left out.
        List<NoticeBean> reports = db.queryNoticeList(new String[]{"2001", "2003"});
        assertEquals(2, reports.size());
        // Notice 6 comes first, and the re-inserted notice 5 is still read.
        assertEquals(6, reports.get(0).getNoticeId());
        assertTrue(reports.get(1).getRead());
    }
}
