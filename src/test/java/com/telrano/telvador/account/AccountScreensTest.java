/*
 * Drives the account activities under Robolectric against the stub server, which is started before
 * each test, and then stores the seeded user locally through Fixture. Tests type into fields with
 * type(), click through the Activities helpers, and use Await to wait for server replies, started
 * activities or toasts. To learn the SMS code the server sent, the registration and reset tests
 * read the activity's private mCheckcode field by reflection. The two offline tests set the
 * telvador.server property to an address the clients cannot reach, and call
 * StubServer.startForTests in a finally block so that later tests have a working server.
 */
package com.telrano.telvador.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telrano.telvador.Activities;
import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.repo.message.SmsContentsBean;
import com.telrano.telvador.module.account.activity.AboutActivity;
import com.telrano.telvador.module.account.activity.FeedbackActivity;
import com.telrano.telvador.module.account.activity.ForgetActivity;
import com.telrano.telvador.module.account.activity.LoginActivity;
import com.telrano.telvador.module.account.activity.NoticeActivity;
import com.telrano.telvador.module.account.activity.RegisterActivity;
import com.telrano.telvador.module.account.activity.SetActivity;
import com.telrano.telvador.module.account.activity.UpdateCipherActivity;
import com.telrano.telvador.module.account.activity.UserDetailActivity;
import com.telrano.telvador.module.main.MainActivity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.stubserver.StubServer;
import com.telrano.telvador.utils.CollectionUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.MD5Utils;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account screens: login, registration, password, details, logout, settings, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Application context shared by the intents, the cache directory, the database and the
     * preferences used below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The server's seeded phone user (password 123456), logged in on this device. */
    @Before
    public void loggedInAsTheSeededUser() {
        // Runs before each test, so each test starts with the stub server up and the seeded user 1
        // stored on the device.
        StubServer.startForTests();
        Fixture.seededUser();
    }

    /**
     * Casts the found view to EditText, so an id that names any other kind of view throws
     * ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void accountTabShowsTheUserAndOpensItsEntries() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Child 3 of the tab bar is the account tab, which shows the stored user's nickname.
        Activities.click(Activities.tabs(main).getChildAt(3));
        assertEquals("张三", ((TextView) main.findViewById(R.id.text_nickname)).getText().toString());
        Activities.click(main.findViewById(R.id.layout_notice));
        assertEquals(NoticeActivity.class.getName(), Await.nextActivity().getComponent().getClassName());
        Activities.click(main.findViewById(R.id.text_nickname));
        assertEquals(UserDetailActivity.class.getName(), Await.nextActivity().getComponent().getClassName());
    }

    @Test
    public void phoneLoginStoresTheUserAndReturnsToTheAskingTab() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("indexFragment", 3)).setup().get();
        // The login button stays disabled while the phone and password fields are empty.
        assertFalse(activity.findViewById(R.id.button_login).isEnabled());
        type(activity, R.id.text_phone, "13800000002");
        type(activity, R.id.text_passwd, "123456");
        Activities.click(activity.findViewById(R.id.button_login));
        Intent main = Await.nextActivity();
        assertEquals("com.telrano.telvador.module.main.MainActivity", main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("indexFragment", 0));
        // This phone belongs to the server's user 2, and checking its lawyer field shows that the
        // full server record was stored, not just the id.
        assertEquals(2, DefaultUserUtils.getUserId());
        assertEquals("110101001", DefaultUserUtils.getDefaultUser().getLawyer());
    }

    @Test
    public void registrationByPhoneChecksTheSmsCode() throws Exception {
        final RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        // A fresh random number, so registration does not hit an existing account.
        String phone = Fixture.newPhone();
        type(activity, R.id.text_phone, phone);
        Activities.click(activity.findViewById(R.id.button_checkcode));
        // mCheckcode stays null until the SMS request answers, so polling it avoids racing the
        // request.
        Await.until(() -> ReflectionHelpers.getField(activity, "mCheckcode") != null);
        assertFalse(activity.findViewById(R.id.button_checkcode).isEnabled());
        type(activity, R.id.text_passwd, "123456");
        // Picks a code that differs from the sent one: 111111 if the server sent 000000, otherwise
        // 000000.
        type(activity, R.id.text_checkcode, "000000".equals(ReflectionHelpers.getField(activity, "mCheckcode")) ? "111111" : "000000");
        Activities.click(activity.findViewById(R.id.button_register));
        // The wrong code is rejected with a toast, and the activity stays open for a second try.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.text_checkcode, ReflectionHelpers.<String>getField(activity, "mCheckcode"));
        Activities.click(activity.findViewById(R.id.button_register));
        // With the real code the activity finishes, and by then the new phone is stored as the
        // local user.
        Await.until(activity::isFinishing);
        assertEquals(phone, DefaultUserUtils.getMobilePhone());
    }

    @Test
    public void detailsChangeTheAvatarAndTheNickname() throws Exception {
        // Registers a new phone user and makes it the only local user, so the seeded user's avatar
        // and nickname stay unchanged for the other tests.
        Fixture.phoneUser();
        UserDetailActivity activity = Robolectric.setupActivity(UserDetailActivity.class);
        Activities.click(activity.findViewById(R.id.layout_head));
        Activities.tap(activity, "从相册选择");
        Intent picker = Await.nextActivity();
        // A real 120x120 PNG is written, so the upload has image data to read.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the picker's result back under the SELECTED_PHOTOS key, in the form a photo picker
        // would return it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The stored head path takes a server path containing /img/head- only after the upload has
        // been answered.
        Await.until(() -> DefaultUserUtils.getDefaultUser().getHeadpath().contains("/img/head-"));

        Activities.click(activity.findViewById(R.id.layout_nickname));
        type(activity, R.id.text_input, "新昵称");
        Activities.tap(activity, "确定");
        Await.until(() -> "新昵称".equals(DefaultUserUtils.getDefaultUser().getNickname()));
        assertEquals("新昵称", ((TextView) activity.findViewById(R.id.text_nickname)).getText().toString());
    }

    @Test
    public void logoutClearsTheUserAndRegistersTheDeviceAgain() throws Exception {
        // The id is kept so the test can check that logout switches to a different user.
        long phoneUserId = Fixture.phoneUser().getUserId();
        DBManager.getInstance(app).insertNotice(new com.telrano.telvador.model.entities.NoticeBean(1, "日报", 2001, 1, "2026-01-02", false));
        UserDetailActivity activity = Robolectric.setupActivity(UserDetailActivity.class);
        Activities.click(activity.findViewById(R.id.button_exit));
        Activities.tap(activity, "确定");
        Intent main = Await.nextActivity();
        assertEquals("com.telrano.telvador.module.main.MainActivity", main.getComponent().getClassName());
        assertFalse(DefaultUserUtils.isLogin());
        // After logout the device is registered again as a new user with a new id, and
        // first_time_launch is set to false.
        assertTrue(DefaultUserUtils.getUserId() != phoneUserId);
        assertTrue(DBManager.getInstance(app).queryNoticeList(new String[]{"2001"}).isEmpty());
        assertFalse((Boolean) SPUtil.get(app, "first_time_launch", true));
    }

    @Test
    public void aPasswordChangeOrALogoutThatCannotReachTheServerSaysSo() throws Exception {
        // Both activities are set up before the server property changes, so their startup requests
        // still reach the stub server.
        UpdateCipherActivity cipher = Robolectric.setupActivity(UpdateCipherActivity.class);
        UserDetailActivity details = Robolectric.setupActivity(UserDetailActivity.class);
        System.setProperty("telvador.server", "http://127.0.0.1:1");
        try {
            type(cipher, R.id.text_original_passwd, "123456");
            type(cipher, R.id.text_new_passwd, "654321");
            type(cipher, R.id.text_new_passwd_again, "654321");
            Activities.click(cipher.findViewById(R.id.button_confirm));
            // The password change cannot reach the server and reports failure with a toast.
            Await.toast("修改失败");
            Activities.click(details.findViewById(R.id.button_exit));
            Activities.tap(details, "确定");
            // Logout's new device registration fails, but the details screen still finishes.
            Await.toast("注册失败");
            Await.until(details::isFinishing);
        } finally {
            StubServer.startForTests();
        }
    }

    @Test
    public void aboutShowsAndClearsTheCache() throws Exception {
        // 4096 zero bytes in the cache directory, which the About screen shows as 4096 / 1024 =
        // 4.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.html"))) {
            out.write(new byte[4096]);
        }
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        TextView size = activity.findViewById(R.id.text_count_cache);
        assertEquals("4.00KB", size.getText().toString());
        Activities.click(activity.findViewById(R.id.layout_clear_cache));
        // Clearing the cache empties it, and the label changes to 0K.
        assertEquals("0K", size.getText().toString());
        Activities.click(activity.findViewById(R.id.text_user_agreement));
        assertEquals("com.telrano.telvador.module.account.activity.UserAgreementActivity",
                Await.nextActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        final ForgetActivity activity = Robolectric.setupActivity(ForgetActivity.class);
        // Confirm stays disabled until the form is filled in.
        assertFalse(activity.findViewById(R.id.button_confirm).isEnabled());
        type(activity, R.id.text_phone, "13800000001");
        Activities.click(activity.findViewById(R.id.button_checkcode));
        Await.until(() -> ReflectionHelpers.getField(activity, "mCheckcode") != null);
        type(activity, R.id.text_checkcode, ReflectionHelpers.<String>getField(activity, "mCheckcode"));
        type(activity, R.id.text_new_passwd, "123456");
        type(activity, R.id.text_new_passwd_again, "123456");
        Activities.click(activity.findViewById(R.id.button_confirm));
        Await.toast("密码重置成功");
        Await.until(activity::isFinishing);
    }

    /** userId 0 and the phone; given the SMS answer, also password 123456 and a code other than the one sent. */
    private static Map<String, Object> wrongCode(String phone, SmsContentsBean sms) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", 0);
        param.put("mobilephone", phone);
        if (sms != null) {
            param.put("cipher", MD5Utils.encryptForMD5("123456"));
            param.put("checkcode", "000000".equals(sms.checkCode) ? "111111" : "000000");
            param.put("serialno", sms.serialNo);
        }
        return ParamUtils.getRequestParam(param);
    }

    @Test
    public void theServerRegistersAndResetsOnlyWithTheSmsCodeItSent() throws Exception {
        String phone = Fixture.newPhone();
        SmsContentsBean sms = Factory.provideHttpService().messageSmsRegister(wrongCode(phone, null)).toBlocking().first().contents;
        assertEquals("验证码不正确", Factory.provideHttpService().userRegisterPhone(wrongCode(phone, sms)).toBlocking().first().resultMsg);
        sms = Factory.provideHttpService().messageSmsForget(wrongCode("13800000001", null)).toBlocking().first().contents;
        assertEquals("验证码不正确", Factory.provideHttpService().userUpdateForget(wrongCode("13800000001", sms)).toBlocking().first().resultMsg);
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOne() throws Exception {
        UpdateCipherActivity activity = Robolectric.setupActivity(UpdateCipherActivity.class);
        // 654321 is not the seeded password, so the first attempt must fail; the second uses
        // 123456 and sets the same value again.
        type(activity, R.id.text_original_passwd, "654321");
        type(activity, R.id.text_new_passwd, "123456");
        type(activity, R.id.text_new_passwd_again, "123456");
        Activities.click(activity.findViewById(R.id.button_confirm));
        Await.toast("原密码错误");
        type(activity, R.id.text_original_passwd, "123456");
        Activities.click(activity.findViewById(R.id.button_confirm));
        Await.toast("修改成功");
        Await.until(activity::isFinishing);
    }

    @Test
    public void preferencesAreSentAndKept() throws Exception {
        SetActivity activity = Robolectric.setupActivity(SetActivity.class);
        // The default font label, and the news checkbox starts checked because the seeded config
        // has 2003=1.
        assertEquals("中号", ((TextView) activity.findViewById(R.id.text_font)).getText().toString());
        CheckBox news = activity.findViewById(R.id.checkbox_news);
        assertTrue(news.isChecked());
        // Each click on the news row toggles config key 2003, and the test waits until the stored
        // config string, parsed back into a map, shows the new value.
        Activities.click(activity.findViewById(R.id.layout_news));
        Await.until(() -> CollectionUtils.convertStringToMap(
                DefaultUserUtils.getDefaultUser().getConfigList()).get(2003) == 0);
        Activities.click(activity.findViewById(R.id.layout_news));
        Await.until(() -> CollectionUtils.convertStringToMap(
                DefaultUserUtils.getDefaultUser().getConfigList()).get(2003) == 1);
    }

    @Test
    public void feedbackIsSent() throws Exception {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        // Submit stays disabled until feedback text is entered.
        assertFalse(activity.findViewById(R.id.button_submit).isEnabled());
        type(activity, R.id.text_contents, "希望增加夜间模式");
        type(activity, R.id.text_linkphone, "13800000001");
        Activities.click(activity.findViewById(R.id.button_submit));
        Await.toast("感谢您的反馈");
        Await.until(activity::isFinishing);
    }
}
