package com.telrano.telvador.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.module.account.activity.FeedbackActivity;
import com.telrano.telvador.module.account.activity.ForgetActivity;
import com.telrano.telvador.module.account.activity.SetActivity;
import com.telrano.telvador.module.account.activity.UpdateCipherActivity;
import com.telrano.telvador.stubserver.StubServer;
import com.telrano.telvador.utils.CollectionUtils;
import com.telrano.telvador.utils.DefaultUserUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account screens reached from the account tab and the account details (C8, C10, C12, C13). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /** The server's seeded phone user (password 123456), logged in on this device. */
    @Before
    public void loggedInAsTheSeededUser() {
        StubServer.startForTests();
        DBManager.getInstance(RuntimeEnvironment.getApplication()).insertUser(new UserBean(1, "", "13800000001",
                "张三", "", "", 1, "", "{3000=2, 3001=0, 2000=1, 2001=1, 2002=1, 2003=1}"));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) throws Exception {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        final ForgetActivity activity = Robolectric.setupActivity(ForgetActivity.class);
        assertFalse(activity.findViewById(R.id.button_confirm).isEnabled());
        type(activity, R.id.text_phone, "13800000001");
        activity.findViewById(R.id.button_checkcode).performClick();
        Await.until(() -> ReflectionHelpers.getField(activity, "mCheckcode") != null);
        type(activity, R.id.text_checkcode, ReflectionHelpers.<String>getField(activity, "mCheckcode"));
        type(activity, R.id.text_new_passwd, "123456");
        type(activity, R.id.text_new_passwd_again, "123456");
        activity.findViewById(R.id.button_confirm).performClick();
        waitForToast("密码重置成功");
        Await.until(activity::isFinishing);
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOne() throws Exception {
        UpdateCipherActivity activity = Robolectric.setupActivity(UpdateCipherActivity.class);
        type(activity, R.id.text_original_passwd, "654321");
        type(activity, R.id.text_new_passwd, "123456");
        type(activity, R.id.text_new_passwd_again, "123456");
        activity.findViewById(R.id.button_confirm).performClick();
        waitForToast("原密码错误");
        type(activity, R.id.text_original_passwd, "123456");
        activity.findViewById(R.id.button_confirm).performClick();
        waitForToast("修改成功");
        Await.until(activity::isFinishing);
    }

    @Test
    public void preferencesAreSentAndKept() throws Exception {
        SetActivity activity = Robolectric.setupActivity(SetActivity.class);
        assertEquals("中号", ((TextView) activity.findViewById(R.id.text_font)).getText().toString());
        CheckBox news = activity.findViewById(R.id.checkbox_news);
        assertTrue(news.isChecked());
        activity.findViewById(R.id.layout_news).performClick();
        Await.until(() -> CollectionUtils.convertStringToMap(
                DefaultUserUtils.getDefaultUser().getConfigList()).get(2003) == 0);
        activity.findViewById(R.id.layout_news).performClick();
        Await.until(() -> CollectionUtils.convertStringToMap(
                DefaultUserUtils.getDefaultUser().getConfigList()).get(2003) == 1);
    }

    @Test
    public void feedbackIsSent() throws Exception {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        assertFalse(activity.findViewById(R.id.button_submit).isEnabled());
        type(activity, R.id.text_contents, "希望增加夜间模式");
        type(activity, R.id.text_linkphone, "13800000001");
        activity.findViewById(R.id.button_submit).performClick();
        waitForToast("感谢您的反馈");
        Await.until(activity::isFinishing);
    }
}
