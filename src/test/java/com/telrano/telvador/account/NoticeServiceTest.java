package com.telrano.telvador.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.telrano.telvador.Await;
import com.telrano.telvador.broadcast.AlarmReceiver;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.NoticeBean;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.service.NoticeService;
import com.telrano.telvador.stubserver.StubServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C17: NoticeService stores the user's new notices and sets the alarm that starts it again. */
@RunWith(RobolectricTestRunner.class)
public class NoticeServiceTest {

    @Test
    public void pollStoresTheUsersNoticesAndRepeatsThroughTheAlarm() throws Exception {
        StubServer.startForTests();
        final android.app.Application app = RuntimeEnvironment.getApplication();
        final DBManager db = DBManager.getInstance(app);
        db.insertUser(new UserBean(1, "", "13800000001", "张三", "", "", 1, "", "{}"));

        Robolectric.buildService(NoticeService.class).create().startCommand(0, 1);
        final String[] reports = {"2000", "2001", "2002", "2003", "2004", "2005", "2006", "2007"};
        Await.until(() -> !db.queryNoticeList(reports).isEmpty());
        List<NoticeBean> notices = db.queryNoticeList(reports);
        assertFalse(notices.get(0).getRead());

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        new AlarmReceiver().onReceive(app, alarm);
        assertEquals(NoticeService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
