/*
 * Shows the locally stored notices of one kind, report or monitor, and opens a matching detail
 * screen when a row is tapped. newInstance puts the type code into the arguments. onCreate reads
 * it and picks the commodity-id strings used as the database query, or pops the back stack when
 * there are no arguments. The views are bound in onCreateView, which initAdapter needs; initData
 * then loads the matching notices from DBManager into the adapter. A tap marks the notice read,
 * saves it, redraws the list and routes by commodity id.
 */
package com.telrano.telvador.module.account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.NoticeBean;
import com.telrano.telvador.model.repo.opinion.OpinionReportItemBean;
import com.telrano.telvador.module.account.adapter.NoticeAdapter;
import com.telrano.telvador.utils.JsonUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.SPUtil;

import java.util.List;

/**
 * 类说明：消息通知Fragment
 */

public class NoticeFragement extends BaseFragment {
    /**
     * These are the type codes passed through newInstance; onCreate maps each one to one of the
     * two query arrays below.
     */
    public final static int TYPE_CODE_REPORT = 1;
    public final static int TYPE_CODE_MONITOR = 2;
    /**
     * These are the commodity ids, as strings, that queryNoticeList matches for each type. The
     * report set is the 2000 to 2007 range that the click handler routes.
     */
    private final static String[] QUERY_CONDITION_REPORT = {"2000", "2001", "2002", "2003", "2004", "2005", "2006", "2007"};
    private final static String[] QUERY_CONDITION_MONITOR = {"3000", "3001"};
    public final static String EXTRA_TYPE_NOTICE = "type_notice";

    /**
     * A code other than the two above leaves mCondition null, so loadLocalData queries nothing and
     * switchView changes no visibility.
     */
    private int mTypeCode;
    private String[] mCondition;
    private NoticeAdapter mAdapter;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.view_empty)
    TextView mEmptyView;

    /**
     * The type code travels in the arguments, so it is still there when the system recreates the
     * fragment through the no-argument constructor.
     */
    public static NoticeFragement newInstance(int typecode) {
        NoticeFragement fragment = new NoticeFragement();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE_NOTICE, typecode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments there is no type to show, so the fragment is popped and the rest of
        // setup is skipped. mTypeCode then stays 0 and mCondition stays null.
        if (null == bundle || bundle.isEmpty()) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        mTypeCode = bundle.getInt(EXTRA_TYPE_NOTICE);
        if (mTypeCode == TYPE_CODE_REPORT) mCondition = QUERY_CONDITION_REPORT;
        else if (mTypeCode == TYPE_CODE_MONITOR) mCondition = QUERY_CONDITION_MONITOR;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_account_notice;
    }

    @Override
    public void initView() {
        // initAdapter needs mRecyclerView to be bound already. switchView then hides the list for
        // the monitor type, where the TextView takes its place.
        initAdapter();
        switchView();
    }

    //切换页面View展示
    private void switchView() {
        if (mTypeCode == TYPE_CODE_REPORT) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else if (mTypeCode == TYPE_CODE_MONITOR) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        loadLocalData();
    }

    private void initAdapter() {
        mAdapter = new NoticeAdapter(null);
        mAdapter.openLoadAnimation();
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The notice is changed in place, so its row shows the read state after
                // notifyDataSetChanged without a new query.
                NoticeBean notice = mAdapter.getItem(position);
                notice.setRead(true);
                DBManager.getInstance(getContext()).updateNotice(notice);
                mAdapter.notifyDataSetChanged();
                // Commodity id 2000 builds a report item from the notice alone. 2001 and 2002 open
                // the daily detail, and 2003 to 2007 open the weekly detail. Any other id only
                // marks the row read.
                switch (notice.getCommodityId()) {
                    case 2000:
                        OpinionReportItemBean reportItem = new OpinionReportItemBean();
                        reportItem.reportId = String.valueOf(notice.getEntityId());
                        reportItem.headline = "";
                        reportItem.contents = notice.getMessage();
                        reportItem.imagePath = "";
                        reportItem.publishTime = notice.getPublishTime();
                        reportItem.editor = "";
                        reportItem.isDownLoad = false;
                        PageCtrl.start2OpinionSimpleDetailActivity(getContext(), reportItem, notice.getCommodityId());
                        break;
                    case 2001:
                    case 2002:
                        PageCtrl.start2OpinionDailyDetailActivity(getContext(), notice.getEntityId(), notice.getCommodityId());
                        break;
                    case 2003:
                    case 2004:
                    case 2005:
                    case 2006:
                    case 2007:
                        // The "isDownload" preference is parsed into a list of strings. The weekly
                        // screen is told whether that list holds this entity id as text; for
                        // example, entity id 22 matches the entry "22".
                        String strWeeklyIds = (String) SPUtil.get(getContext(), "isDownload", "");
                        List<String> weeklyIds = JsonUtils.getStringList(strWeeklyIds);
                        PageCtrl.start2OpinionWeekDetailActivity(getContext(), notice.getEntityId(),
                                weeklyIds.contains(String.valueOf(notice.getEntityId())), notice.getCommodityId());
                        break;
                }
            }
        });

        // The empty layout is inflated against the list's parent without attaching, so it takes
        // that parent's layout params. The adapter shows it while it holds no rows.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_account_notice_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setEmptyView(empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadLocalData() {
        // mCondition is null after an unknown type code or missing arguments. In that case the
        // adapter keeps the null data it was created with.
        if (mCondition != null && mCondition.length > 0) {
            final List<NoticeBean> notices = DBManager.getInstance(getContext()).queryNoticeList(mCondition);
            refreshUI(notices);
        }
    }

    private void refreshUI(List<NoticeBean> notices) {
        // setNewData replaces the whole list, so calling loadLocalData again reloads it without
        // duplicates.
        mAdapter.setNewData(notices);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, mRecyclerView and mEmptyView read null until the next onCreateView binds
        // them again.
        ButterKnife.unbind(this);
    }
}
