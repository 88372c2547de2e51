/*
 * Shows a brief report entirely from the OpinionReportItemBean passed in the intent, with no
 * network call. initData fills the headline and time lines. It then builds the adapter with either
 * the bean's text segments or its single contents string. The feedback menu item forwards the
 * commodityId extra and the bean's reportId to the feedback screen.
 */
package com.telrano.telvador.module.opinion.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.opinion.OpinionReportItemBean;
import com.telrano.telvador.module.opinion.adapter.OpinionSimpleDetailAdapter;
import com.telrano.telvador.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 快报详情：内容随列表项（或通知）传入，不再请求；菜单进入反馈
 */
public class OpinionSimpleDetailActivity extends ToolBarActivity {

    @Bind(R.id.tv_headline)
    TextView tvHeadline;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private OpinionReportItemBean opinionReportItemBean;
    private long commodityId;

    @Override
    public String initToolbarTitle() {
        return "快报";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_detail;
    }

    @Override
    public void initView() {
        // Only the layout manager is set here; the adapter is created in initData once the text
        // list is known.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        opinionReportItemBean = (OpinionReportItemBean) getIntent().getSerializableExtra("opinionReportItemBean");
        commodityId = getIntent().getLongExtra("commodityId", 0);
        tvHeadline.setText(opinionReportItemBean.headline);
        tvTime.setText(opinionReportItemBean.publishTime + "　" + opinionReportItemBean.editor);
        // 通知只带 contents，没有分段的 textList
        List<String> textList = new ArrayList<>();
        // Segments are copied into a new list; with no textList, the whole contents string becomes
        // the only row.
        if (opinionReportItemBean.textList != null) {
            textList.addAll(opinionReportItemBean.textList);
        } else {
            textList.add(opinionReportItemBean.contents);
        }
        recyclerView.setAdapter(new OpinionSimpleDetailAdapter(R.layout.item_opinion_product_present, textList));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_opinion_report_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_feedback) {
            // The reportId string is parsed to a long and sent with commodityId, which is 0 when
            // the extra is absent.
            PageCtrl.start2OpinionBackActivity(this, commodityId, Long.valueOf(opinionReportItemBean.reportId));
        }
        return false;
    }
}
