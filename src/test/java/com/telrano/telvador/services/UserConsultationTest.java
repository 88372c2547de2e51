/*
 * Robolectric tests for the asker's screens: each test stores or registers a user through
 * Services, seeds questions and answers through the app's HTTP service, then drives the list,
 * search, ask, picker and detail screens. It checks rows, labels, toasts and the questionId extra
 * that each tap starts. Picker results are handed back with receiveResult or Services.answer,
 * because Robolectric does not pass results between activities on its own. Lists are read through
 * Services.rows, which waits for adapter data and laid-out rows, and headlines carry nanoTime so
 * that questions from other tests cannot match.
 */
package com.telrano.telvador.services;

import static com.telrano.telvador.Activities.*;
import static com.telrano.telvador.services.Services.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.services.UserItemBean;
import com.telrano.telvador.model.repo.services.UserLawyerRepayDetailBean;
import com.telrano.telvador.module.services.activity.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The asker's side of the consultation tab (S3–S10) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserConsultationTest {

    private final android.app.Application app = RuntimeEnvironment.getApplication();

    private RecyclerView list(android.app.Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    @Test
    public void s1TabListsTheOpenQuestionsOfTheUsersProvincePageByPage() throws Exception {
        user(1, "");
        String word = "西藏" + System.nanoTime();
        // Twelve questions by user 1 in province 31, all headlines sharing one unique prefix.
        for (int i = 0; i < 12; i++) ask(1, 2, 31, word + "第" + i + "问");
        // With this property set, servicesTab waits until the app has saved a province. It is
        // cleared in finally so that later tests skip that wait.
        System.setProperty("telvador.location.province", "西藏自治区");
        try {
            android.app.Activity main = servicesTab().get();
            assertEquals("西藏自治区", ((TextView) main.findViewById(R.id.textview_province)).getText().toString());
            final RecyclerView list = list(main);
            assertTrue(((UserItemBean) rows(list).get(0)).headline.startsWith(word));
            // Scrolls to the end on each poll to load more pages until exactly 12 rows are listed,
            // so the province must hold only these open questions.
            Await.until(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return list.getAdapter().getItemCount() == 12;
            });
            list.getChildAt(list.getChildCount() - 1).performClick();
            assertNotNull(shadowOf(main).getNextStartedActivity().getStringExtra("questionId"));
        } finally {
            System.clearProperty("telvador.location.province");
        }
    }

    @Test
    public void s2PickingAProvinceReloadsTheTabList() throws Exception {
        user(1, "");
        String mine = "上海" + System.nanoTime(), other = "北京" + System.nanoTime();
        ask(1, 4, 2, mine);
        ask(1, 4, 1, other);
        android.app.Activity main = servicesTab().get();
        // Waits for the first load, so that the reload after picking a province is a separate
        // change.
        rows(list(main));
        click(main, R.id.head_services_user_selectprovince);
        Intent request = shadowOf(main).getNextStartedActivity();
        // The picker is started with the exact intent the main screen sent, and the looper is
        // idled so that its province list gets filled.
        UserSelectProvinceActivity picker = start(UserSelectProvinceActivity.class, request);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView provinces = (android.widget.ListView) picker.findViewById(R.id.listView);
        // Position 1 is expected to be Shanghai, and the picker must set result code 2. Its result
        // is then handed to the main screen by hand.
        provinces.performItemClick(provinces.getChildAt(1), 1, 1);
        assertEquals(2, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(request, 2, shadowOf(picker).getResultIntent());
        assertEquals("上海市", ((TextView) main.findViewById(R.id.textview_province)).getText().toString());
        // Services.text joins the list's visible text, so the wait ends once the reload shows the
        // province-2 question and no longer shows the province-1 one.
        Await.until(() -> text(list(main)).contains(mine) && !text(list(main)).contains(other));
    }

    @Test
    public void s3BrowsingAClassificationShowsItsQuestions() throws Exception {
        user(1, "");
        UserClassificationActivity types = start(UserClassificationActivity.class, new Intent(app, UserClassificationActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        tap(types, "合同纠纷");
        UserSearchActivity results = follow(types, UserSearchActivity.class);
        assertEquals("合同纠纷", ((TextView) results.findViewById(R.id.tv_search_title)).getText().toString());
        for (Object q : rows(list(results))) assertEquals("合同纠纷", ((UserItemBean) q).typename);
        assertTrue(text(list(results).getChildAt(0)).contains("合同纠纷 | "));
    }

    @Test
    public void s4ClassificationPickerFillsTheAskForm() throws Exception {
        user(1, "");
        UserIWantConsultationActivity form = start(UserIWantConsultationActivity.class, new Intent(app, UserIWantConsultationActivity.class));
        click(form, R.id.rl_select_tpye);
        UserClassificationActivity types = follow(form, UserClassificationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        tap(types, "婚姻家庭");
        assertTrue(types.isFinishing());
        // receiveResult looks up the request code by the intent's filter identity, which ignores
        // extras, so a new intent for the same picker class matches the one the form started.
        shadowOf(form).receiveResult(new Intent(form, UserClassificationActivity.class).putExtra("startUpType", "1"),
                shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("婚姻家庭", ((TextView) form.findViewById(R.id.tv_typecode)).getText().toString());
    }

    @Test
    public void s5SearchResultsPageOnToTheLastQuestion() throws Exception {
        user(4, "");
        String word = "分页" + System.nanoTime();
        // 23 questions by user 4 in province 5. The search passes an empty type and the province
        // by name, and its unique keyword limits the matches to these questions.
        for (int i = 0; i < 23; i++) ask(4, 3, 5, word + "第" + i + "问");
        UserSearchActivity results = start(UserSearchActivity.class, new Intent(app, UserSearchActivity.class)
                .putExtra("typecode", "").putExtra("provinceId", "广东省").putExtra("keyword", word));
        final RecyclerView list = list(results);
        rows(list);
        // Scrolls to the last row on each poll until all 23 are listed, so every page up to the
        // last one must load.
        Await.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 23;
        });
        assertEquals("广东省", ((TextView) results.findViewById(R.id.tv_province)).getText().toString());
    }

    @Test
    public void s6RetrievalSearchesByTypeAndKeyword() throws Exception {
        user(1, "");
        UserRetrievalActivity form = start(UserRetrievalActivity.class, new Intent(app, UserRetrievalActivity.class));
        ((EditText) form.findViewById(R.id.et_search_content)).setText("违约金");
        click(form, R.id.rl_select_tpye1);
        answer(form, 1, "type", "合同纠纷");
        click(form, R.id.button_retrieval);
        UserSearchActivity results = follow(form, UserSearchActivity.class);
        List<?> found = rows(list(results));
        assertTrue(((UserItemBean) found.get(0)).headline.contains("违约金"));
        // Results opened from the retrieval form hide the consultation bar.
        assertEquals(View.GONE, results.findViewById(R.id.rl_consultation).getVisibility());
    }

    @Test
    public void s7AskingSendsTheQuestionAndCloses() throws Exception {
        newUser("s7-device");
        final UserIWantConsultationActivity form = start(UserIWantConsultationActivity.class, new Intent(app, UserIWantConsultationActivity.class));
        click(form, R.id.rl_select_tpye);
        // The type comes back with result code 1 and the province with code 2, the code that s2
        // sees the province picker set.
        answer(form, 1, "type", "劳动纠纷");
        click(form, R.id.rl_select_province);
        answer(form, 2, "province", "湖北省");
        ((EditText) form.findViewById(R.id.text_headline)).setText("公司拖欠工资");
        ((EditText) form.findViewById(R.id.text_contents)).setText("三个月没发工资");
        click(form, R.id.button_release);
        Await.until(form::isFinishing);
        assertEquals("发起咨询成功", ShadowToast.getTextOfLatestToast());
        // Searching by type name, province name and a word from the headline must find the new
        // question as the first row.
        UserSearchActivity results = start(UserSearchActivity.class, new Intent(app, UserSearchActivity.class)
                .putExtra("typecode", "劳动纠纷").putExtra("provinceId", "湖北省").putExtra("keyword", "拖欠工资"));
        assertEquals("公司拖欠工资", ((UserItemBean) rows(list(results)).get(0)).headline);
    }

    @Test
    public void s8MyConsultationsListsOnlyTheAskersQuestions() throws Exception {
        // A newly registered asker has asked only this one question, so exactly one row may show.
        long asker = newUser("s8-device");
        String mine = ask(asker, 9, 3, "交通事故责任认定");
        UserMyConsultationActivity my = start(UserMyConsultationActivity.class, new Intent(app, UserMyConsultationActivity.class));
        List<?> shown = rows(list(my));
        assertEquals(1, shown.size());
        list(my).getChildAt(0).performClick();
        assertEquals(mine, shadowOf(my).getNextStartedActivity().getStringExtra("questionId"));
    }

    @Test
    public void s9DetailShowsTheQuestionAndItsAnswers() throws Exception {
        user(4, "");
        // Question 1 already exists on the server with an adopted best answer. User 4 is stored
        // with no lawyer id, and no answer button shows for them.
        UserServiceDetailActivity detail = start(UserServiceDetailActivity.class,
                new Intent(app, UserServiceDetailActivity.class).putExtra("questionId", "1"));
        List<?> replies = rows(list(detail));
        assertEquals("离婚后孩子抚养权如何确定", ((TextView) detail.findViewById(R.id.text_headline)).getText().toString());
        assertEquals("李明", ((UserLawyerRepayDetailBean) replies.get(0)).realname);
        // adopted already: only the best answer shows the mark
        assertTrue(text(list(detail).getChildAt(0)).contains("采纳"));
        assertFalse(text(list(detail).getChildAt(1)).contains("采纳"));
        assertEquals(View.GONE, detail.findViewById(R.id.button_answer).getVisibility());
    }

    @Test
    public void s10AskerAdoptsAnAnswer() throws Exception {
        long asker = newUser("s10-device");
        String question = ask(asker, 2, 1, "彩礼能否要回");
        answerAs(2, question, "未共同生活的可以请求返还。");
        final UserServiceDetailActivity detail = start(UserServiceDetailActivity.class,
                new Intent(app, UserServiceDetailActivity.class).putExtra("questionId", question));
        rows(list(detail));
        // Keeps the row view from before the click; a different view at position 0 means the list
        // was rebuilt after adopting.
        final View before = list(detail).getChildAt(0);
        before.findViewById(R.id.repay_adopt).performClick();
        Await.until(() -> list(detail).getChildCount() > 0 && list(detail).getChildAt(0) != before);
        assertEquals("采纳成功", ShadowToast.getTextOfLatestToast());
        // A bestcode of "1" marks the adopted reply.
        assertEquals("1", ((UserLawyerRepayDetailBean) rows(list(detail)).get(0)).bestcode);
    }
}
