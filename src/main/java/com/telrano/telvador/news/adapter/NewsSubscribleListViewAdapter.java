/*
 * Shows a list of subscribable columns. Each row has a title, an introduction, a round-cornered
 * photo and an order button whose label and enabled state follow the bean's is_order flag. Tapping
 * the button records the row index in pos. A logged-in user then gets an order request; anyone
 * else is sent to the login screen. A 200 reply marks the bean as ordered, posts a SubEvent on the
 * default EventBus and refreshes the list, so the button changes to its disabled ordered state.
 * remove() works from pos, so it acts on the row tapped most recently.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.module.account.activity.LoginActivity;
import com.telrano.telvador.news.bean.SubscrableBean;
import com.telrano.telvador.news.bean.event.SubEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.http.HttpClient;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.SPUtil;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsSubscribleListViewAdapter extends ListBaseAdapter<SubscrableBean> {
    private float fontSize;
    /**
     * Preference helper; the constructor reads the starting font size from it.
     */
    private SPUtil spu = SPUtil.getInstance();
    private HashMap<String, Integer> commentsMap;
    private HashSet<String> readedNewsSet;
    private boolean needCheckOrder;
    /**
     * Index of the row whose order button was tapped last. The click listener sets it and remove()
     * reads it.
     */
    private int pos;

    public NewsSubscribleListViewAdapter(Activity context) {
        super(context);
        commentsMap = new HashMap<String, Integer>();
        readedNewsSet = new HashSet<String>();
        fontSize = spu.getTextSize();
    }

    @Override
    public void appendData(List<SubscrableBean> data, boolean isClearOld) {
        // Only delegates to the base class; a non-empty batch also has its size logged.
        super.appendData(data, isClearOld);
        if (data != null && data.size() > 0) {
            LogUtils.i("list size-->" + data.size());
        }
    }

    @Override
    public void appendDataTop(List<SubscrableBean> data, boolean isClearOld) {
        super.appendDataTop(data, isClearOld);
        if (data != null && data.size() > 0) {
        }
    }

    /**
     * Removes the entry at index pos, the row whose order button was tapped last. Does nothing on
     * a null or empty list and does not refresh the view itself.
     */
    public void remove() {
        if (list != null && list.size() > 0) {
            list.remove(pos);
        }

    }

    @Override
    public void clear() {
        // Besides the base-class clear, this also empties commentsMap.
        super.clear();
        commentsMap.clear();
    }

    @Override
    public SubscrableBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        SubscrableBean bean = list.get(position);
        return 1;
    }

    public void setFontSize(float mfontSize) {
        // Stores the size and calls notifyDataSetChanged so the visible rows are bound again.
        this.fontSize = mfontSize;
        this.notifyDataSetChanged();
    }

    @Override
    public View getMyView(final int position, View convertView, ViewGroup parent) {
        final SubscrableBean subscrableBean = list.get(position);
        SubHolder subHolder;
        // Only a fresh view is inflated and given a SubHolder. A recycled view reuses the holder
        // kept in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_subscrable_item, parent, false);
            subHolder = new SubHolder(convertView);
            convertView.setTag(subHolder);
        } else {
            subHolder = (SubHolder) convertView.getTag();
        }
        // The listener is replaced on every bind. On a recycled view it then captures this row's
        // position and bean, not those of the row the view showed before.
        subHolder.news_sub_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                                    pos = position;
                                    if (DefaultUserUtils.isLogin()) {
                                        postOrder(subscrableBean);

                                    } else {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                    }

            }
        });
        // An is_order of "1" means already ordered: the button is disabled and shows the ordered
        // label. Any other value keeps it tappable. Both branches set enabled state, text and
        // colour because the view may be recycled from a row in the other state.
        if (subscrableBean.getIs_order().equals("1")) {
            subHolder.news_sub_btn.setEnabled(false);
            subHolder.news_sub_btn.setText(R.string.have_order);
            subHolder.news_sub_btn.setTextColor(context.getResources().getColor(R.color.title_detail_color));
        } else {
            subHolder.news_sub_btn.setEnabled(true);
            subHolder.news_sub_btn.setText(R.string.havenot_order);
            subHolder.news_sub_btn.setTextColor(context.getResources().getColor(R.color.news_red));
        }
        subHolder.news_sub_title.setText(subscrableBean.getType());
        subHolder.news_sub_detalinfo.setText(subscrableBean.getIntroduction());
        mImageLoader.displayImage(subscrableBean.getColumphoto(), subHolder.news_sub_img, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.retRound));
        return convertView;
    }

    private static class SubHolder {
        @ViewInject(R.id.news_sub_img)
        private ImageView news_sub_img;
        @ViewInject(R.id.news_sub_detalinfo)
        private TextView news_sub_detalinfo;
        @ViewInject(R.id.news_sub_title)
        private TextView news_sub_title;
        @ViewInject(R.id.news_sub_btn)
        private Button news_sub_btn;


        public SubHolder(View v) {
            ViewUtils.inject(this, v);
        }
    }

    /**
     * Sends the user id, the bean's celebrity id as stid and the device id to the order endpoint.
     * On code 200 it sets is_order to "1" on the bean itself, so the next bind shows the ordered
     * state. It also posts a SubEvent with haveNewOrder true and calls notifyDataSetChanged. Any
     * other code shows the server message as a toast. A transport failure shows a fixed toast and
     * leaves the bean unchanged.
     */
    private void postOrder(final SubscrableBean subBean){
        final RequestParams params = RequestParamsUtils.getParams();

        params.addBodyParameter("uid",  DefaultUserUtils.getStrUserId());
        params.addBodyParameter("stid", subBean.getCelebrityid());
        params.addBodyParameter("idfa", DeviceUtils.getDeviceId(context));
        HttpClient httpClient = HttpClient.shareInstance();
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Ordernews/setUserOrder", params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        if (code == 200) {
                            subBean.setIs_order("1");
                            SubEvent subEvent = new SubEvent();
                            subEvent.setHaveNewOrder(true);
                            EventBus.getDefault().post(subEvent);

                            notifyDataSetChanged();

                        } else {
                            TUtils.toast(msg);
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        TUtils.toast("网络连接失败");
                    }
                });

    }
}
