/*
 * Shows a two-pane subscription manager. The left list holds channels fetched once at start; the
 * right list holds the subscriptions of the selected channel. Each channel's subscriptions are
 * fetched on first selection and then cached in mClassifyMap by channel id. isChanging blocks
 * channel switches while a fetch is running. Tapping a subscription opens NewsSubDetaiActivity
 * with that bean. Leaving through back_ll sets the map to null, and late network callbacks check
 * for that and return.
 */
package com.telrano.telvador.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.adapter.NewsSubSelectListAdapter;
import com.telrano.telvador.news.adapter.NewsSubscribleListViewAdapter;
import com.telrano.telvador.news.baseui.MBaseFmActivity;
import com.telrano.telvador.news.bean.SubcrableChannelBean;
import com.telrano.telvador.news.bean.SubscrableBean;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.List;

/**
 * 订阅管理Activity
 */
public class NewsSubManageActivity extends MBaseFmActivity {

    @ViewInject(R.id.title_tx)
    private TextView title_tx;
    @ViewInject(R.id.left_sub_lv)
    private ListView mLeftSubLv;
    @ViewInject(R.id.right_sub_lv)
    private ListView mRightSubLv;

    private NewsSubSelectListAdapter selectListAdapter;
    private NewsSubscribleListViewAdapter subRightAdapter;

    /**
     * Maps channel id to that channel's subscription list. It is set to null in goback, which the
     * response handlers treat as "page closed".
     */
    private HashMap<String,List> mClassifyMap;
    /**
     * True from channelSelectChange until the right list is filled or the request ends with an
     * error, so channel clicks are ignored in between.
     */
    private boolean isChanging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_subnamage_layout);
        ViewUtils.inject(this);
        initData();
        initView();
        loadData();

    }

    private void initData(){
        mClassifyMap=new HashMap<>();
        isChanging=false;
    }

    private void initView(){
        selectListAdapter=new NewsSubSelectListAdapter(activity);
        subRightAdapter=new NewsSubscribleListViewAdapter(activity);
        mLeftSubLv.setAdapter(selectListAdapter);
        mRightSubLv.setAdapter(subRightAdapter);
        title_tx.setText("订阅管理");

        mLeftSubLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //先判断点击的是否为同一个
                if(position!=selectListAdapter.getOnSelectAtPosition()&&!isChanging) {
                    SubcrableChannelBean channelBean=selectListAdapter.getItem(position);
                    // The right list is emptied before loading, so the previous channel's items
                    // are not shown under the new selection.
                    subRightAdapter.clear();
                    subRightAdapter.notifyDataSetChanged();
                    selectListAdapter.setOnSelectAtPosition(position);
                    selectListAdapter.notifyDataSetChanged();

                    channelSelectChange(channelBean);
                }
            }
        });
        mRightSubLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("onItemClick");
                SubscrableBean cbean=subRightAdapter.getItem(position);
                Intent intent=new Intent(activity,NewsSubDetaiActivity.class);
                // The detail screen reads this with getSerializableExtra, so the bean is passed as
                // a Serializable.
                intent.putExtra(NewsSubDetaiActivity.Intent_Type,cbean);
                startActivity(intent);
            }
        });
    }

    private void loadData(){
        getClassify();
    }

    @OnClick(R.id.back_ll)
    private void goback(View v){
        // Nulling the map makes any response that arrives after the screen closes return without
        // touching the adapters.
        mClassifyMap.clear();
        mClassifyMap=null;
        finish();
    }

    @OnClick(R.id.search_btn)
    protected void clickSeachBtn(View view){
        Intent intent = new Intent(activity, SubnewsSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     *频道选择发生变化
     */
    private void channelSelectChange(SubcrableChannelBean cbean){
        isChanging=true;
        List classifyList = mClassifyMap.get(cbean.getId());
        // Only a non-empty cached list is reused. A channel whose cached list is empty, or was
        // never fetched, triggers a new request, and isChanging stays true until that request
        // ends.
        if (classifyList != null&&classifyList.size()!=0) {
            subRightAdapter.appendData(classifyList, true);
            subRightAdapter.notifyDataSetChanged();
            isChanging=false;
        } else {//如果该频道的内容没有获取过，则先从网络获取
            getClassifySubList(cbean.getId());
        }
    }

    /**
     *获取频道
     */
    private void getClassify(){
        RequestParams params= RequestParamsUtils.getParams();
        httpClient.post("https://203.0.113.1/fz_jhxt/api.php?s=/Ordernews/orderTypelistCache", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // A response arriving after goback is dropped.
                if (mClassifyMap == null) return; // 已返回(goback)，页面关闭
                // Code 403 is treated as a rejection, and the channel list stays empty. Otherwise
                // the first channel is selected and its subscriptions are loaded right away.
                if(code!=403){
                    List<SubcrableChannelBean> list= FjsonUtil.parseArray(data,SubcrableChannelBean.class);
                    selectListAdapter.appendData(list,true);
                    selectListAdapter.setOnSelectAtPosition(0);
                    // The count check skips loading when the server returns no channels, leaving
                    // the right pane empty.
                    if (selectListAdapter.getCount() > 0) channelSelectChange(selectListAdapter.getItem(0));
                    selectListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     *获取指定频道的订阅项
     */
    private void getClassifySubList(final String oid){
        RequestParams params= RequestParamsUtils.getParams();
        // Sends the user id, the channel id as oid, and the device id as idfa along with the
        // common parameters.
        params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
        params.addBodyParameter("oid",oid);
        params.addBodyParameter("idfa",DeviceUtils.getDeviceId(activity));
        httpClient.post("https://203.0.113.1/fz_jhxt/api.php?s=/Ordernews/orderUserListCache", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (mClassifyMap == null) return; // 已返回(goback)，页面关闭
                if(code!=403){
                    LogUtils.e("data -->"+data);
                    List<SubscrableBean> list= FjsonUtil.parseArray(data,SubscrableBean.class);
                    // The result is cached under the channel id even when empty.
                    // channelSelectChange will still refetch an empty entry.
                    mClassifyMap.put(oid,list);
                    subRightAdapter.appendData(list,true);
                    subRightAdapter.notifyDataSetChanged();
                    isChanging=false;
                }else {
                    // On 403 the server message is shown and nothing is cached. Clearing
                    // isChanging lets the user pick a channel again.
                    TUtils.toast(msg);
                    isChanging=false;
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // A failed request must also clear isChanging, or the left list would stay locked.
                isChanging=false;
                TUtils.toast("网络连接失败");
            }
        });
    }

}
