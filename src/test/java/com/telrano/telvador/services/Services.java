package com.telrano.telvador.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.Activities;
import com.telrano.telvador.Await;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.module.main.MainActivity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.stubserver.StubServer;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ServicesInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** For the consultation tests: a stored user, the tab, rows and answers to what a screen started. */
final class Services {

    private Services() {
    }

    /** The stand-in server's user as the stored one (lawyer: "" or the lawyer's id), with the name-id tables. */
    static void user(long userId, String lawyer) {
        StubServer.startForTests();
        DBManager.getInstance(RuntimeEnvironment.getApplication()).insertUser(
                new UserBean(userId, "", "", "用户" + userId, "", lawyer, 1, "", "{3000=2, 3001=0}"));
        new ServicesInfoUtils(RuntimeEnvironment.getApplication()).initServicesInfo();
    }

    /** A new general user registered on the server for this device name, stored. */
    static long newUser(String device) {
        StubServer.startForTests();
        Map<String, Object> p = new HashMap<>();
        p.put("devicecode", device);
        long id = Factory.provideHttpService().userRegisterGeneral(ParamUtils.getRequestParam(p))
                .toBlocking().first().contents.userId;
        user(id, "");
        return id;
    }

    /** Asks a question as the given user through the app's API; returns its id. */
    static String ask(long userId, int type, int province, String headline) {
        Map<String, Object> p = new HashMap<>();
        p.put("userId", userId);
        p.put("typecode", type);
        p.put("provinceId", province);
        p.put("headline", headline);
        p.put("contents", headline + "，请问怎么办");
        Factory.provideHttpService().servicesConsulting(ParamUtils.getRequestParam(p)).toBlocking().first();
        p = new HashMap<>();
        p.put("keyword", headline);
        return Factory.provideHttpService().servicesUserSearchEntity(ParamUtils.getRequestParam(p))
                .toBlocking().first().contents.get(0).questionId;
    }

    /** Answers a question as the given lawyer user through the app's API. */
    static void answerAs(long lawyerUserId, String questionId, String contents) {
        Map<String, Object> p = new HashMap<>();
        p.put("userId", lawyerUserId);
        p.put("questionId", questionId);
        p.put("contents", contents);
        Factory.provideHttpService().serviceLawyerQuestionAnswer(ParamUtils.getRequestParam(p)).toBlocking().first();
    }

    /** The main screen, switched to its consultation tab. */
    static ActivityController<MainActivity> servicesTab() throws Exception {
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        if (System.getProperty("telvador.location.province") != null) {
            Await.until(() -> !main.get().getSharedPreferences("serviceinfo", 0).getString("province", "").isEmpty());
        }
        Activities.click(Activities.tabs(main.get()).getChildAt(2));
        return main;
    }

    /** The list's data once it has some (what its rows show). */
    static List<?> rows(final RecyclerView list) throws Exception {
        Await.until(() -> list.getAdapter() != null && !((BaseQuickAdapter<?>) list.getAdapter()).getData().isEmpty()
                && list.getChildCount() > 0);
        return ((BaseQuickAdapter<?>) list.getAdapter()).getData();
    }

    /** All the text a view shows. */
    static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    static void click(Activity activity, int id) {
        Activities.click(activity.findViewById(id));
    }

    /** Hands a picker's answer back to the screen that asked for it. */
    static void answer(Activity asker, int resultCode, String key, String value) {
        Intent request = shadowOf(asker).getNextStartedActivity();
        shadowOf(asker).receiveResult(request, resultCode, new Intent().putExtra(key, value));
    }
}
