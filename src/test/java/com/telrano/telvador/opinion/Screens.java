package com.telrano.telvador.opinion;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrano.telvador.Await;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

/** For the opinion tests: the seeded user logged in, dates picked, rows tapped. */
final class Screens {

    private Screens() {
    }

    /** The server's seeded user 1, who has paid for the magazine and the reports 2000, 2001, 2003. */
    static void loggedIn() {
        loggedIn(1, "13800000001");
    }

    /** A seeded user: 4 (13800000004) has bought nothing. */
    static void loggedIn(long userId, String phone) {
        StubServer.startForTests();
        DBManager.getInstance(RuntimeEnvironment.getApplication()).insertUser(new UserBean(userId, "", phone,
                "", "", "", 1, "", "{3000=2, 3001=0, 2000=1, 2001=1, 2002=1, 2003=1}"));
    }

    /** Picks the day in the date picker the screen has just opened. */
    static void pick(int year, int month, int day) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static View child(android.support.v4.app.Fragment parent, int index) {
        return parent.getChildFragmentManager().getFragments().get(index).getView();
    }

    /** Waits until the list shows at least n rows, then lays them out. */
    static RecyclerView rows(Activity activity, int id, int n) throws Exception {
        return rows(activity.getWindow().getDecorView(), id, n);
    }

    static RecyclerView rows(View root, int id, int n) throws Exception {
        Await.until(() -> root.findViewById(id) != null && ((RecyclerView) root.findViewById(id)).getAdapter() != null
                && ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount() >= n);
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static void tap(RecyclerView list, int position, int childId) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }
}
