/*
 * Robolectric tests for the lawyer screens: binding a lawyer number, the three question tabs,
 * answering, the list of one's own answers with a failing next page, and profiles. Each test first
 * stores or registers a user through Services, which also starts the StubServer. It then seeds
 * questions and answers through the app's own HTTP service, builds activities, clicks views and
 * checks labels, toasts, rows and the questionId extra a tap starts. Content that loads is read
 * through Await.until or Services.rows, which waits until a list's adapter has data and rows are
 * laid out.
 */
package com.telrano.telvador.services;

import static com.telrano.telvador.Activities.*;
import static com.telrano.telvador.services.Services.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.service.LawyerMySelfBean;
import com.telrano.telvador.model.repo.service.LawyerQuestionBean;
import com.telrano.telvador.model.repo.services.UserLawyerRepayDetailBean;
import com.telrano.telvador.module.main.MainActivity;
import com.telrano.telvador.module.services.LawyerServicesFragment;
import com.telrano.telvador.module.services.activity.*;
import com.telrano.telvador.utils.DefaultUserUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The lawyer's side of the consultation tab (S11–S15) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LawyerConsultationTest {

    private final android.app.Application app = RuntimeEnvironment.getApplication();

    /**
     * A missing id gives a NullPointerException and a view that is not a TextView gives a
     * ClassCastException; either one fails the test.
     */
    private String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void s11AuthenticatedUserGetsTheLawyerTab() throws Exception {
        newUser("s11-device");
        // A new nine-digit lawyer number each run: 200000000 plus nanoTime mod 100000000. For
        // example, a remainder of 12345678 gives 212345678, so it is unlikely to match a number
        // bound earlier.
        String code = String.valueOf(200000000 + System.nanoTime() % 100000000);
        ActivityController<MainActivity> main = servicesTab();
        click(main.get(), R.id.layout_iam_lawyer);
        final UserIamLawyerActivity form = follow(main.get(), UserIamLawyerActivity.class);
        ((EditText) form.findViewById(R.id.text_lawyer_name)).setText("赵律师");
        ((EditText) form.findViewById(R.id.text_lawyer_id)).setText(code);
        // Tapping the type row starts a picker; answer() then hands result code 1 with extra
        // "type" straight back to the form, so the picker screen itself is never created.
        click(form, R.id.rl_select_tpye2);
        answer(form, 1, "type", "劳动纠纷");
        click(form, R.id.button_confirm);
        Await.until(form::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Long.parseLong(code), DefaultUserUtils.getLawyerId());
        // The activity the form started next is handed to the running main screen as a new intent.
        // The main looper is then idled so the fragment switch this causes has run before the
        // frame is inspected.
        main.newIntent(shadowOf(form).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.layFrame) instanceof LawyerServicesFragment);
        click(main.get(), R.id.layout_my_profile);
        final LawyerMyProfileActivity profile = follow(main.get(), LawyerMyProfileActivity.class);
        Await.until(() -> text(profile, R.id.text_name).equals("赵律师"));
        assertEquals("劳动纠纷", text(profile, R.id.text_speciality));
    }

    @Test
    public void s12LawyerTabShowsRecommendedPendingAndUnansweredQuestions() throws Exception {
        user(2, "110101001");
        String other = "刑事" + System.nanoTime(), answered = "合同" + System.nanoTime();
        // Both questions come from user 4 in province 2: the type-13 one stays unanswered, while
        // user 3 answers the type-4 one.
        ask(4, 13, 2, other);
        answerAs(3, ask(4, 4, 2, answered), "请保留证据。");
        android.app.Activity main = servicesTab().get();
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) main.findViewById(R.id.layout_tab);
        assertEquals("零解答", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.pager);
        String[] shown = new String[3];
        // Joins each page's headlines with a bar, reading the pages as the pager's children 0 to 2
        // once rows() has seen each list fill.
        for (int i = 0; i < 3; i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i).findViewById(R.id.recycler_view);
            for (Object q : rows(list)) shown[i] += ((LawyerQuestionBean) q).headline + "|";
        }
        // Tab 0 lists the answered type-4 question but not the type-13 one, tab 1 lists both, and
        // tab 2 lists only the unanswered one.
        assertTrue(shown[0].contains(answered) && !shown[0].contains(other));
        assertTrue(shown[1].contains(answered) && shown[1].contains(other));
        assertTrue(shown[2].contains(other) && !shown[2].contains(answered));
        ((RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity().getStringExtra("questionId"));
    }

    @Test
    public void s13LawyerAnswersFromTheQuestionDetail() throws Exception {
        user(3, "110101002");
        String question = ask(4, 4, 2, "借款到期不还");
        ActivityController<UserServiceDetailActivity> detail = Robolectric.buildActivity(UserServiceDetailActivity.class,
                new Intent(app, UserServiceDetailActivity.class).putExtra("questionId", question)).setup();
        click(detail.get(), R.id.button_answer);
        final LawyerAnswerActivity answer = follow(detail.get(), LawyerAnswerActivity.class);
        assertFalse(answer.findViewById(R.id.button_submit).isEnabled());
        ((EditText) answer.findViewById(R.id.text_content)).setText("可以起诉要求还款及利息。");
        click(answer, R.id.button_submit);
        Await.until(answer::isFinishing);
        // Cycles the detail screen from pause back to resume, as when returning from the answer
        // screen; the checks below rely on that cycle fetching the replies again.
        detail.pause().stop().restart().start().resume();
        RecyclerView replies = (RecyclerView) detail.get().findViewById(R.id.recycler_view);
        UserLawyerRepayDetailBean reply = (UserLawyerRepayDetailBean) rows(replies).get(0);
        assertEquals("王芳", reply.realname);
        assertEquals("可以起诉要求还款及利息。", reply.contents[0]);
    }

    @Test
    public void s14MyAnswersListsTheLawyersAnsweredQuestions() throws Exception {
        user(2, "110101001");
        LawyerMyAnswerActivity mine = start(LawyerMyAnswerActivity.class, new Intent(app, LawyerMyAnswerActivity.class));
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recycler_view);
        List<?> rows = rows(list);
        boolean found = false;
        // Uses |= over every row, so the expected answer is found wherever it sits on the first
        // page.
        for (Object row : rows) found |= ((LawyerMySelfBean) row).headline.equals("合同违约金过高可以调整吗");
        assertTrue(found);
        list.getChildAt(0).findViewById(R.id.text_headline).performClick();
        assertEquals(String.valueOf(((LawyerMySelfBean) rows.get(0)).questionId),
                shadowOf(mine).getNextStartedActivity().getStringExtra("questionId"));
    }

    @Test
    public void s14AFailedNextPageOfMyAnswersEndsTheLoading() throws Exception {
        user(2, "110101001");
        for (int i = 0; i < 10; i++) answerAs(2, ask(4, 4, 2, "翻页" + System.nanoTime()), "请保留证据。");
        LawyerMyAnswerActivity mine = start(LawyerMyAnswerActivity.class, new Intent(app, LawyerMyAnswerActivity.class));
        final RecyclerView list = (RecyclerView) mine.findViewById(R.id.recycler_view);
        final int firstPage = rows(list).size();
        // Points the server address at port 1 on the loopback, where nothing listens, so the next
        // page request fails.
        System.setProperty("telvador.server", "http://127.0.0.1:1");
        try {
            Await.until(() -> {
                // Each poll scrolls to the last item again to set off the next page load, until
                // the failure toast shows.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return "我的解答列表加载失败".equals(ShadowToast.getTextOfLatestToast());
            });
            // The count drops back to the first page's size, so no loading row or partial page
            // remains after the failure.
            Await.until(() -> list.getAdapter().getItemCount() == firstPage);
        } finally {
            // Restarts the server in finally so later tests still have one if an await above
            // fails.
            com.telrano.telvador.stubserver.StubServer.startForTests();
        }
    }

    @Test
    public void s15ProfileOfTheLawyerAndOfAnAnswersAuthor() throws Exception {
        user(2, "110101001");
        final LawyerMyProfileActivity own = start(LawyerMyProfileActivity.class, new Intent(app, LawyerMyProfileActivity.class));
        Await.until(() -> text(own, R.id.text_name).equals("李明"));
        assertEquals("(合伙人)", text(own, R.id.text_position));
        assertEquals("010-60000001", text(own, R.id.text_phone));

        UserServiceDetailActivity detail = start(UserServiceDetailActivity.class,
                new Intent(app, UserServiceDetailActivity.class).putExtra("questionId", "1"));
        RecyclerView replies = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // Called only to wait until the replies are laid out before row 1 is touched.
        rows(replies);
        replies.getChildAt(1).performClick();
        final LawyerMyProfileActivity other = follow(detail, LawyerMyProfileActivity.class);
        Await.until(() -> text(other, R.id.text_name).equals("王芳"));
    }
}
