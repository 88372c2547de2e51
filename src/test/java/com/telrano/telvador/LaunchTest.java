/*
 * Runs the splash and main screens under Robolectric against the server StubServer starts. Before
 * each test the device's permissions are granted and a fixed device id is set. The tests cover the
 * first launch (channels stored, guide shown, device registered, main screen asked for tab 0) and
 * tab switching, including a new intent on the main screen. They also cover a later launch that
 * logs the stored user in with a new token, a splash destroyed before its channel request ends,
 * and the failure toasts. Tests that point the telvador.server property at port 1 call
 * StubServer.startForTests() again in finally, so later tests get the working server back.
 */
package com.telrano.telvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.module.SplashActivity;
import com.telrano.telvador.module.account.AccountFragment;
import com.telrano.telvador.module.main.MainActivity;
import com.telrano.telvador.module.services.UserServicesFragment;
import com.telrano.telvador.news.uifragement.NewsFragment;
import com.telrano.telvador.service.NoticeService;
import com.telrano.telvador.stubserver.StubServer;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.SPUtil;

import cn.telvador.logic.user.dbtask.ChannelListDbTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start (C1-C4), as its launcher starts it, against the stand-in server: the README's
 * start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceGrantsThePermissions() {
        // This runs before each test, so each test starts with the server that StubServer sets up,
        // whatever a test before did to the server property.
        StubServer.startForTests();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.VIBRATE);
        // A fixed device id for any read the app makes through the telephony manager;
        // READ_PHONE_STATE is granted just above.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    @Test
    public void firstLaunchLoadsChannelsShowsTheGuideAndRegistersTheDevice() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // setupActivity runs create, start and resume, so the splash must have started
        // NoticeService by the time it returns.
        assertEquals(NoticeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        final View guide = splash.findViewById(R.id.layout_guide);
        // The guide appears only after asynchronous work, so the main looper runs until the guide
        // is visible; the next assert expects the channel choices to be stored by then.
        Await.until(() -> guide.getVisibility() == View.VISIBLE);
        assertFalse(new ChannelListDbTask(app).findChoiceList().isEmpty());

        splash.findViewById(R.id.button_enter).performClick();
        // MainActivity is started only after the registration that the tap begins has answered, so
        // the test waits for the next started activity.
        Intent main = Await.nextActivity();
        assertEquals("com.telrano.telvador.module.main.MainActivity", main.getComponent().getClassName());
        // Using -1 as the default makes a missing extra fail, so the first launch must ask for tab
        // 0 explicitly.
        assertEquals(0, main.getIntExtra("indexFragment", -1));
        UserBean user = DefaultUserUtils.getDefaultUser();
        assertTrue(user.getUserId() > 0);
        // A user registered by device has an empty phone, and its token matches the one kept under
        // tokencode in SPUtil's file.
        assertEquals("", user.getMobilephone());
        assertEquals(user.getTokencode(), SPUtil.get(app, "tokencode", ""));
        assertFalse((Boolean) SPUtil.get(app, "first_time_launch", true));
        assertTrue(splash.isFinishing());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The bottom bar's item container has one child per tab, four in all.
        assertEquals(4, Activities.tabs(activity).getChildCount());
    }

    @Test
    public void mainScreenShowsItsFourTabsKeepsTheProvinceAndReselectsATab() throws Exception {
        // A province given through this property is expected to reach the serviceinfo preferences,
        // as the first wait checks. The finally block clears the property so later tests do not
        // see it.
        System.setProperty("telvador.location.province", "浙江省");
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            ViewGroup tabs = Activities.tabs(activity);
            Await.until(() -> "浙江省".equals(app.getSharedPreferences("serviceinfo", Context.MODE_PRIVATE).getString("province", "")));
            FragmentManager fm = activity.getSupportFragmentManager();
            assertTrue(fm.findFragmentById(R.id.layFrame) instanceof NewsFragment);

            // The container's children follow the tab order: index 3 is the account tab and index
            // 2 the services tab. Idling the looper lets the fragment switch run before the check.
            tabs.getChildAt(3).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment account = visible(fm);
            assertTrue(account instanceof AccountFragment);
            assertEquals("请登录/注册", ((TextView) account.getView().findViewById(R.id.text_nickname)).getText().toString());
            tabs.getChildAt(2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(visible(fm) instanceof UserServicesFragment);

            // A new intent with indexFragment 3 on the running screen must switch back to the
            // account tab.
            controller.newIntent(new Intent(app, MainActivity.class).putExtra("indexFragment", 3));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(visible(fm) instanceof AccountFragment);
        } finally {
            System.clearProperty("telvador.location.province");
        }
    }

    /** The one tab fragment shown in the main screen's frame. */
    private static Fragment visible(FragmentManager fm) {
        Fragment shown = null;
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getId() == R.id.layFrame && !fragment.isHidden()) {
                // The test fails when more than one fragment in the frame is unhidden, so a tab
                // switch must hide the tab shown before.
                assertTrue("two tabs shown: " + shown + " " + fragment, shown == null);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void laterLaunchLogsTheStoredUserIn() throws Exception {
        // The first launch registers a user, so the second splash finds that user and takes the
        // login path instead of showing the guide.
        SplashActivity first = Robolectric.setupActivity(SplashActivity.class);
        Await.until(() -> first.findViewById(R.id.layout_guide).getVisibility() == View.VISIBLE);
        first.findViewById(R.id.button_enter).performClick();
        Await.nextActivity();
        long userId = DefaultUserUtils.getUserId();
        String oldToken = DefaultUserUtils.getDefaultUser().getTokencode();

        SplashActivity later = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.VISIBLE, later.findViewById(R.id.layout_splash).getVisibility());
        Intent main = Await.nextActivity();
        assertEquals("com.telrano.telvador.module.main.MainActivity", main.getComponent().getClassName());
        assertEquals(userId, DefaultUserUtils.getUserId());
        // Login keeps the same user id but stores a token different from the first one.
        assertFalse(oldToken.equals(DefaultUserUtils.getDefaultUser().getTokencode()));
        assertTrue(later.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeTheChannelsArriveIsSafe() throws Exception {
        // The whole lifecycle runs before the channel request answers. The test passes if no
        // callback throws when the answer reaches the destroyed screen, since TestApp turns an
        // exception on the main thread into a test failure.
        Robolectric.buildActivity(SplashActivity.class).create().start().resume().pause().stop().destroy();
        // A readable channel list marks the end of the request; idling then runs what it posted to
        // the main looper.
        Await.until(() -> new ChannelListDbTask(app).findChoiceList() != null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFailedRegisterOrLoginSaysSo() throws Exception {
        // Requests to port 1 on the loopback are expected to fail, so the registration behind the
        // guide's button shows its failure toast.
        System.setProperty("telvador.server", "http://127.0.0.1:1");
        try {
            SplashActivity first = Robolectric.setupActivity(SplashActivity.class);
            Await.until(() -> first.findViewById(R.id.layout_guide).getVisibility() == View.VISIBLE);
            Activities.click(first.findViewById(R.id.button_enter));
            Await.toast("注册失败");
            // With the working server back, the same button must work again, which shows the
            // failed registration left the splash usable.
            StubServer.startForTests();
            Activities.click(first.findViewById(R.id.button_enter));
            Await.nextActivity();

            // The server property points at port 1 again for a later launch: its login fails with
            // a toast, and the splash still finishes.
            System.setProperty("telvador.server", "http://127.0.0.1:1");
            SplashActivity later = Robolectric.setupActivity(SplashActivity.class);
            Await.toast("登录失败");
            assertTrue(later.isFinishing());
        } finally {
            StubServer.startForTests();
        }
    }
}
