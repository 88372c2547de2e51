/*
 * Checks consultation rules under Robolectric against the stub server: the forms' refusals of
 * incomplete input, which user sees adopt or answer on a question's replies, the heading of an
 * answer row with no replies, and lists that are gone before their request completes. Users are
 * set through user, and screens are driven with start, click, answer and rows from the static
 * imports. The last test holds the server through Await and restarts the stub server in finally.
 */
package com.telrano.telvador.services;

import static com.telrano.telvador.Activities.*;
import static com.telrano.telvador.services.Services.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.service.LawyerMySelfBean;
import com.telrano.telvador.module.services.UserServicesFragment;
import com.telrano.telvador.module.services.activity.*;
import com.telrano.telvador.module.services.adapter.LawyerMySelfListAdapter;
import com.telrano.telvador.module.services.fragment.LawyerQuestionListFragment;
import com.telrano.telvador.stubserver.StubServer;
import com.telrano.telvador.utils.DefaultUserUtils;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Rules the consultation jobs rest on: what the forms refuse, who may adopt, and the lists' rows and requests. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationRulesTest {

    /**
     * The Robolectric application, used as the context for the intents and for the row parent
     * built below.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Test
    public void formsRefuseIncompleteInputAndSendNothing() throws Exception {
        user(1, "");
        UserIWantConsultationActivity ask = start(UserIWantConsultationActivity.class, new Intent(app, UserIWantConsultationActivity.class));
        ((EditText) ask.findViewById(R.id.text_headline)).setText("标题");
        ((EditText) ask.findViewById(R.id.text_contents)).setText("内容");
        click(ask, R.id.button_release);
        // A title and content alone are refused, and the first missing field reported is the
        // category.
        assertEquals("请选择咨询类别", ShadowToast.getTextOfLatestToast());
        click(ask, R.id.rl_select_tpye);
        answer(ask, 1, "type", "婚姻家庭");
        click(ask, R.id.button_release);
        // With a category chosen, the next refusal names the province instead, so each submit
        // reports one missing field.
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        // A refused submit leaves the form open.
        assertFalse(ask.isFinishing());

        UserIamLawyerActivity lawyer = start(UserIamLawyerActivity.class, new Intent(app, UserIamLawyerActivity.class));
        ((EditText) lawyer.findViewById(R.id.text_lawyer_name)).setText("钱律师");
        ((EditText) lawyer.findViewById(R.id.text_lawyer_id)).setText("123");
        click(lawyer, R.id.button_confirm);
        // With name and id filled in, the lawyer form still refuses a submit until a field of
        // practice is chosen.
        assertEquals("请选择专业领域", ShadowToast.getTextOfLatestToast());

        UserRetrievalActivity retrieval = start(UserRetrievalActivity.class, new Intent(app, UserRetrievalActivity.class));
        click(retrieval, R.id.button_retrieval);
        assertEquals("请输入关键字或选择搜索条件", ShadowToast.getTextOfLatestToast());
        // An empty search is refused with a toast and starts no activity.
        assertNull(shadowOf(retrieval).getNextStartedActivity());

        LawyerAnswerActivity answer = start(LawyerAnswerActivity.class, new Intent(app, LawyerAnswerActivity.class));
        ((EditText) answer.findViewById(R.id.text_content)).setText("   ");
        // Content made only of spaces leaves submit disabled, so blank text counts as empty.
        assertFalse(answer.findViewById(R.id.button_submit).isEnabled());
    }

    @Test
    public void onlyAGeneralUserSeesAdoptOnAnOpenQuestion() throws Exception {
        user(4, "");
        UserServiceDetailActivity asker = start(UserServiceDetailActivity.class,
                new Intent(app, UserServiceDetailActivity.class).putExtra("questionId", "2"));
        RecyclerView replies = (RecyclerView) asker.findViewById(R.id.recycler_view);
        rows(replies);
        // As user 4, the first reply on question 2 shows adopt, and the answer button is hidden.
        assertEquals(View.VISIBLE, replies.getChildAt(0).findViewById(R.id.repay_adopt).getVisibility());
        assertEquals(View.GONE, asker.findViewById(R.id.button_answer).getVisibility());

        // Clears the stored user before switching to user 2, so the second screen sees only the
        // new account.
        DefaultUserUtils.clear();
        user(2, "110101001");
        UserServiceDetailActivity lawyer = start(UserServiceDetailActivity.class,
                new Intent(app, UserServiceDetailActivity.class).putExtra("questionId", "2"));
        replies = (RecyclerView) lawyer.findViewById(R.id.recycler_view);
        rows(replies);
        // As user 2, the reply's accept view is gone and the answer button is shown.
        assertEquals(View.GONE, replies.getChildAt(0).findViewById(R.id.repay_accept).getVisibility());
        assertEquals(View.VISIBLE, lawyer.findViewById(R.id.button_answer).getVisibility());
    }

    @Test
    public void anAnswerRowWithoutReplyLinesShowsItsQuestion() {
        LawyerMySelfBean bean = new LawyerMySelfBean();
        bean.headline = "尚无回复";
        // An empty replyMsg list is the case under test: a row with no reply lines.
        bean.replyMsg = new ArrayList<>();
        LawyerMySelfListAdapter adapter = new LawyerMySelfListAdapter(Collections.singletonList(bean));
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // With no reply lines the heading is the question label, a tab-padded bar and then the
        // headline.
        assertEquals("问题\t\t|\t\t尚无回复", ((TextView) row.itemView.findViewById(R.id.text_headline)).getText().toString());
    }

    @Test
    public void listsLeftWhileTheirRequestIsOpenTakeNoLateAnswer() throws Exception {
        user(2, "110101001");
        ServerSocket held = Await.heldServer();
        try {
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            // Adds both fragments in one commitNow, so each starts its request before the host is
            // torn down.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserServicesFragment())
                    .add(android.R.id.content, LawyerQuestionListFragment.newInstance(LawyerQuestionListFragment.TYPE_CODE_WAIT))
                    .commitNow();
            // Destroys the host while the held socket keeps both requests open.
            host.pause().stop().destroy();
            Await.release(held);
            // No toast after the release means neither list reported the late answer on its
            // destroyed screen.
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            StubServer.startForTests();
        }
    }
}
