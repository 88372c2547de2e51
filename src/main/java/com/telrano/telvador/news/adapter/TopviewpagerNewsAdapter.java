/*
 * Drives a looping banner pager with one full-size, center-cropped image per NewsPageListBean.
 * setData or addData supply the beans, and every index is reduced modulo the list size. A tap
 * turns the banner into a NewsBean and reports the view through addBrowse. It then opens the
 * screen chosen by the banner's rtype, with the bean, the tid given to setTid and a "from" marker
 * as extras. Until setTid runs, the tid extra is null.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrano.telvador.news.activity.HtmlActivity;
import com.telrano.telvador.news.activity.NewsAlbumActivity;
import com.telrano.telvador.news.activity.NewsDetialActivity;
import com.telrano.telvador.news.activity.VideoPlayActivity;
import com.telrano.telvador.news.activity.ZhuanTiActivity;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.NewsPageListBean;
import com.telrano.telvador.news.bean.NoterListBean;
import com.telrano.telvador.news.utils.AAnim;
import com.telrano.telvador.news.utils.Constant;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.telrano.telvador.news.utils.GsonUtils;
import com.telrano.telvador.news.utils.SPUtil;
import com.telrano.telvador.news.widget.RecyclingPagerAdapter;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopviewpagerNewsAdapter extends RecyclingPagerAdapter {
    private List<NewsPageListBean> list = new ArrayList<>();
    protected SPUtil spu;
    private Activity context;
    private String tid;

    public TopviewpagerNewsAdapter(Activity mcontext) {
        this.context = mcontext;
        spu = SPUtil.getInstance();
    }

    public NewsPageListBean getBean(int position) {

        // Null for an empty list, otherwise a wrapped index. With 4 banners, position 9 returns
        // the bean at index 1. A negative position throws.
        return list.size() == 0 ? null : list.get(position % list.size());
    }

    public void setData(List<NewsPageListBean> mViewPagelist) {
        // clearData does not notify, so the single redraw comes from addData afterwards.
        clearData();
        addData(mViewPagelist);
    }

    /**
     * 获取list的size
     */
    public int getListSize() {
        return list.size();
    }

    public void addData(List<NewsPageListBean> mViewPagelist) {
        // A null argument makes addAll throw, and in setData that happens after the old banners
        // are already gone.
        list.addAll(mViewPagelist);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
    }

    public void setTid(String mtid) {
        this.tid = mtid;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public int getPosition(int position) {
        // Returns 0 instead of dividing by zero when the list is empty. With 4 banners, position 6
        // maps to 2.
        return list.size() == 0 ? 0 : position % list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // Keeps even negative positions in range. With 4 banners, -1 % 4 is -1, plus 4 is 3, and 3
        // % 4 is 3. An empty list makes this modulo throw ArithmeticException, so this method
        // relies on at least one banner.
        int pos = ((position % list.size()) + list.size()) % list.size();
        // Each call builds a fresh ImageView, and convertView is never reused.
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // pos is already in range, so getPosition leaves it unchanged.
        final NewsPageListBean nplb = list.get(getPosition(pos));
        ImageLoader.getInstance().displayImage(nplb.getImgurl(), iv, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Big));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                String nid = nplb.getNid();
                NoterListBean nib = new NoterListBean();
                nib.setNinfo(new NoterListBean.NInfoBean(nid));
                NewsBean nb = new NewsBean();
                // The NewsBean keeps the banner's own nid, and that is also the id addBrowse
                // reports.
                nb.setNid(nplb.getNid());
                nb.setTitle(nplb.getTitle());
                nb.setNewsurl(nplb.getNewsurl());
                nb.setUpdate_time(nplb.getUpdate_time());
                nb.setSid(nplb.getSid());
                nb.setTid(nplb.getTid());
                nb.setComcount("-1");
                String[] s = new String[3];
                // Only the first of three image slots is set, and the rest remain null.
                s[0] = nplb.getImgurl();
                nb.setImgs(s);
                nb.setType("1");
                if (nplb.getRvalue() != null)
                    nb.setRvalue(nplb.getRvalue());

                // The report goes out before the new screen starts. HttpUtils.send is
                // asynchronous, so the tap does not wait for the server.
                addBrowse(nb.getNid(), Constant.TYPE.NewsA.toString(), nb.getTid());
                in.putExtra("newbean", nb);
                in.putExtra("tid", tid);
                in.putExtra("from", "newsitem");

                // A null or non-numeric rtype makes parseInt throw. The exception is swallowed and
                // rtype keeps 0, which takes the default branch. For example, "x" opens
                // NewsDetialActivity.
                int rtype = 0;
                try {
                    rtype = Integer.parseInt(nplb.getRtype());
                } catch (Exception e) {
                }
                // Types 1, 5 and any unlisted value open the detail screen, 3 the HTML page, 2 the
                // album and 4 the ZhuanTi screen.
                switch (rtype) {
                    case 1:
                    case 5:
                        in.setClass(context, NewsDetialActivity.class);
                        break;
                    case 3:
                        in.setClass(context, HtmlActivity.class);
                        break;
                    // Case 6 has no break, so a video also gets the noteInfobean built from
                    // rvalue. A note (8) opens the same screen, the only one that shows a note.
                    case 6:
                        in.setClass(context, VideoPlayActivity.class);
                    case 8:
                        in.setClass(context, VideoPlayActivity.class);
                        NoterListBean noteInfoBean = new NoterListBean();
                        noteInfoBean.setNinfo(new NoterListBean.NInfoBean(nplb.getRvalue()));
                        in.putExtra("noteInfobean", noteInfoBean);
                        break;
                    case 2:
                        in.setClass(context, NewsAlbumActivity.class);
                        break;
                    case 4:
                        in.setClass(context, ZhuanTiActivity.class);
                        break;
                    default:
                        in.setClass(context, NewsDetialActivity.class);
                        break;
                }
                // The context is the Activity given to the constructor, so the transition helper
                // can animate right after the start.
                context.startActivity(in);
                AAnim.ActivityStartAnimation(context);
            }
        });
        return iv;
    }

    /**
     * Posts a form with the news id, tid, type, fixed siteid and num values, and the device id.
     * The user id is included only for a logged-in user.
     */
    private void addBrowse(String nid, String type, String tid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("nid", nid);
        params.addBodyParameter("tid", tid);
        params.addBodyParameter("type", type);
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("num", "1");
        if (DefaultUserUtils.isLogin()) {
            params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
        }
        params.addBodyParameter("device", DeviceUtils.getDeviceId(context));
        HttpUtils httpUtils = new HttpUtils();
        // The reply only affects logging. A failed request is ignored, so reporting never blocks
        // or changes the navigation already started.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10/fz_jhxt/api.php?s=/Stat/setView", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;
                LogUtils.i("addBrowse-->" + json);
                // The body is parsed into an org.json JSONObject. A null result logs a
                // server-error message.
                JSONObject obj = GsonUtils.fromJson(responseInfo.result, JSONObject.class);
                if (obj != null) {
                    try {
                        // getInt throws JSONException when code is missing or not numeric. The
                        // exception is caught and logged, so no exception leaves the callback.
                        if (200 != obj.getInt("code")) {
                            LogUtils.i(obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        LogUtils.e(e.toString());
                    }
                } else {
                    LogUtils.i("服务器错误");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
}
