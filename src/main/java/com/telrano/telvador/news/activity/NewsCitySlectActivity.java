/*
 * Fetches an area list from the server and shows it as a list sorted by pinyin, with the city
 * passed in the intent pinned at the top. A letter sidebar jumps to each section of that list.
 * Choosing a row posts a CityEvent on the default EventBus and closes the screen. onCreate runs
 * these steps in a fixed order: inject views, set up the list, read the intent and parsers, then
 * request data. The network callback depends on everything set up before it.
 */
package com.telrano.telvador.news.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.news.adapter.indexrecyclerview.ContactAdapter;
import com.telrano.telvador.news.adapter.indexrecyclerview.expandRecyclerviewadapter.StickyRecyclerHeadersDecoration;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.CityBean;
import com.telrano.telvador.news.bean.event.CityEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.news.utils.pinying.CharacterParser;
import com.telrano.telvador.news.utils.pinying.PinyinComparator;
import com.telrano.telvador.news.widget.DividerDecoration;
import com.telrano.telvador.news.widget.SideBar;
import com.telrano.telvador.news.widget.TouchableRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsCitySlectActivity extends MBaseActivity {

    @ViewInject(R.id.title_tx)
    protected TextView mTitle;

    @ViewInject(R.id.contact_member)
    protected TouchableRecyclerView mRecyclerView;
    @ViewInject(R.id.contact_sidebar)
    protected SideBar mSideBar;
    @ViewInject(R.id.contact_dialog)
    protected TextView mUserDialog;

    private ContactAdapter mAdapter;
    private List<CityBean> mAllLists = new ArrayList<>();
    private List<CityBean> mMembers = new ArrayList<>();

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;


    private int mPermission = 1;
    String mCurentCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // ViewUtils fills the @ViewInject fields and ButterKnife attaches the back click. Both
        // must run before initView, which dereferences mTitle, mSideBar and mRecyclerView.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        initView();
        // initData must run before loadData, because the response handler uses characterParser,
        // pinyinComparator and mCurentCity.
        initData();
        loadData();
    }

    private void initData() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        mCurentCity = getIntent().getStringExtra("city");

    }

    private void initView() {
        mTitle.setText("选择城市");

        // The sidebar shows the letter being touched in mUserDialog.
        mSideBar.setTextView(mUserDialog);
        //设置right sidebar触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String letter) {
                // Any row left swiped open is closed before the list jumps.
                if (mAdapter != null)
                    mAdapter.closeOpenedSwipeItemLayoutWithAnim();
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });
        // mAdapter is null on the first call, so the layout manager, adapter and both decorations
        // are attached only once. A later call just refreshes the rows.
        if (mAdapter == null) {
            mAdapter = new ContactAdapter(activity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);

            //设置悬停的分组头和分割线
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
            mRecyclerView.addItemDecoration(headersDecor);
            DividerDecoration itemDecoration = new DividerDecoration(this);
            mRecyclerView.addItemDecoration(itemDecoration);

            // Register Observer to invalidate Decoration when headers are changed or adapter is invalidated
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void loadData() {
        getCityData();
    }

    @OnClick(R.id.back_ll)
    protected void backActivity() {
        finish();
    }

    /**
     * Removes the row at an adapter position by looking up its item first and then removing that
     * item.
     */
    public void deleteUser(int position) {
        mAdapter.remove(mAdapter.getItem(position));
    }

    /**
     * 切换城市，重新定位
     */
    public void selectCity(CityBean cityBean){
        LogUtils.e("选择城市-->"+cityBean.getAreaname());
        // Subscribers to CityEvent on the default EventBus receive the chosen bean. finish() then
        // returns to the caller.
        CityEvent cityEvent=new CityEvent();
        cityEvent.setCityBean(cityBean);
        EventBus.getDefault().post(cityEvent);
        finish();
    }

    public void getCityData() {
        String url = "https://203.0.113.1/fz_jhxt/api.php?s=/News/areacodeList";
        // Posts with no parameters. On success the data string is parsed into CityBean objects and
        // passed to seperateLists. On failure only a toast is shown, and the list stays empty.
        httpClient.post(url, null, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                List<CityBean> arraydata = FjsonUtil.parseArray(data, CityBean.class);
                seperateLists(arraydata);
            }

            @Override
            public void onFailure(int code, String msg) {
                TUtils.toast("加载失败");
            }
        });
    }

    private void seperateLists(List<CityBean> list) {
        // Builds a synthetic first row for the current city: id "0", profession "1" (parsed rows
        // get "2") and sort letter "$". It is added before the sorted members, so sorting never
        // moves it from the top.
        CityBean cityBean=new CityBean();
        cityBean.setAreaname(mCurentCity);
        cityBean.setId("0");
        cityBean.setProfession("1");
        cityBean.setSortLetters("$");
        mAllLists.add(cityBean);
        // If the response is null or empty, the adapter receives nothing, not even the
        // current-city row, because addAll runs only inside this branch.
        if(null != list && list.size() > 0){
            for(int i = 0, length = list.size(); i < length ; i++){
                CityBean entity = list.get(i);
                entity.setProfession("2");
                //汉字转换成拼音
                String pinyin = characterParser.getSpelling(entity.getAreaname());
                // Takes the first character of the spelling and uppercases it. For example, a
                // spelling "beijing" gives "B", which matches [A-Z] and becomes the sort letter.
                // Any non-letter start is grouped under "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if(sortString.matches("[A-Z]")){
                    entity.setSortLetters(sortString.toUpperCase());
                }else{
                    entity.setSortLetters("#");
                }
                mMembers.add(entity);
            }
            // 根据a-z进行排序源数据
            Collections.sort(mMembers, pinyinComparator);
            mAllLists.addAll(mMembers);
            mAdapter.addAll(mAllLists);
        }
    }


}
