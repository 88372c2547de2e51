/*
 * Binds news comments into a list with three row view types and lets a logged-in user praise a
 * comment over HTTP. getItemViewType maps each bean's commenttype to an Itemtype number. getMyView
 * inflates or recycles the layout for that number, keeps a holder (ONE, TWO, THREE or FOUR) in the
 * row's tag, and fills it from the bean and, for reply rows, from its replyto bean. Each praise
 * button carries its row position as a tag; PraiseAction passes the tapped view to praiseToComm,
 * which reads the position back to find the bean and updates the count shown in that same view on
 * success. The which field is set at construction and picks the compact or the full layout for
 * reply rows.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.activity.ReplyActivity;
import com.telrano.telvador.news.bean.CommentBean;
import com.telrano.telvador.news.bean.ReplayBean;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.http.HttpClient;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.telrano.telvador.news.utils.SPUtil;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class NewsDetailCommAdapter extends ListBaseAdapter<CommentBean> {

    /**
     * Only the first constructor sets it; the list constructor leaves it at 0, so that adapter
     * shows reply rows in the THREE layout. It must not change once rows exist, because recycled
     * type-1 rows are cast to the holder class it chose.
     */
    private int which; // 为 0 时带回复的评论使用 newscomm_list_item3 布局
    private SPUtil spu;

    public NewsDetailCommAdapter(Activity context, int which) {
        super(context);
        spu = SPUtil.getInstance();
        this.which = which;
    }

    /**
     * Puts the given list straight into the inherited list field, with which left at its default
     * of 0.
     */
    public NewsDetailCommAdapter(Activity context, List<CommentBean> list) {
        super(context);
        this.list = list;
        spu = SPUtil.getInstance();
    }

    @Override
    public int getViewTypeCount() {
        // Returns 3, one per Itemtype. The framework needs this to be larger than every value
        // getItemViewType returns (0 to 2). TWO and THREE share type 1 because an adapter uses
        // only one of them.
        return Itemtype.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: commenttype "2" gives 1 and "3" gives 2. Any other value gives 0, including
        // null, because the constant-first equals cannot throw.
        CommentBean cb = list.get(position);
        return
                "2".equals(cb.getCommenttype()) ? Itemtype.TWO.getType() :
                        "3".equals(cb.getCommenttype()) ? Itemtype.FOUR.getType() : Itemtype.ONE.getType();
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        LogUtils.e("comment type-->" + type);
        ONE one = null;
        TWO two = null;
        THREE three = null;
        FOUR four = null;
        final CommentBean cb = list.get(position);
        final CommentBean replyto = cb.getReplyto();
        // A new row inflates the layout for its type and stores its holder in the tag; a recycled
        // row reads that tag back. The framework only passes back a convertView made for the same
        // view type, so the casts below hold while which stays fixed.
        if (convertView == null) {

            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.newscomm_list_item, parent, false);
                    one = new ONE(convertView);
                    convertView.setTag(one);
                    break;
                case 1:
                    if (which == 0) {
                        convertView = inflater.inflate(R.layout.newscomm_list_item3, parent, false);
                        three = new THREE(convertView);
                        convertView.setTag(three);
                    } else {
                        convertView = inflater.inflate(R.layout.newscomm_list_item2, parent, false);
                        two = new TWO(convertView);
                        convertView.setTag(two);
                    }
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.newscomm_list_item4, parent, false);
                    four = new FOUR(convertView);
                    convertView.setTag(four);
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    one = (ONE) convertView.getTag();
                    break;
                case 1:
                    if (which == 0) {
                        three = (THREE) convertView.getTag();
                    } else {
                        two = (TWO) convertView.getTag();
                    }
                    break;
                case 2:
                    four = (FOUR) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        // Every field is set on each bind, because a recycled view still shows the previous row's
        // values.
        switch (type) {
            case 0://普通评论
                mImageLoader.displayImage(cb.getAvatar_path(), one.avatar, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.commentRound));
                one.nickname.setText(cb.getNickname());
                one.time.setText(cb.getDateline());
                one.content.setText(cb.getContent());
                one.prasie_count.setText(cb.getPraise());
                one.reply_count.setText(cb.getCount());
                // The tag is rewritten on every bind, so a recycled row always carries the
                // position it currently shows. praiseToComm reads it back to find the bean.
                one.news_comment_prasie.setTag(position);//赋值
                one.news_comment_prasie.setOnClickListener(new PraiseAction());
                break;
            case 1: //包含回复评论内容
                // Reply rows are filled from the quoted comment; when replyto is null, nothing in
                // the row is set.
                if (replyto != null) {

                    if (which == 0) {
                        mImageLoader.displayImage(cb.getAvatar_path(), three.avatar, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.commentRound));
                        three.nickname.setText(cb.getNickname());
                        three.time.setText(cb.getDateline());
                        three.content.setText(cb.getContent());
                        three.prasie_count.setText(cb.getPraise());
                        three.reply_count.setText(cb.getCount());
                        three.replyto_nickname.setText(replyto.getNickname());
                        three.reply_time.setText(replyto.getDateline());
                        three.reply_content.setText(replyto.getContent());
                        three.news_comment_prasie.setTag(position);//赋值
                        three.news_comment_prasie.setOnClickListener(new PraiseAction());
                        // Tapping the quoted text opens ReplyActivity for the same article.
                        // Content id and type come from the comment's info bean, and cid is the
                        // quoted comment's id, so the reply is aimed at that comment and not at
                        // cb.
                        three.reply_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ReplayBean reply = new ReplayBean(cb.getInfo().getContentid(), cb.getInfo().getContenttype());
                                reply.setCid(replyto.getCid());//回复父类cid，即cid=回复评论的id;
                                Intent intent = new Intent(context, ReplyActivity.class);
                                intent.putExtra("replay", reply);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        mImageLoader.displayImage(cb.getAvatar_path(), two.avatar, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.commentRound));
                        two.nickname.setText(cb.getNickname());
                        two.time.setText(cb.getDateline());
                        two.content.setText(cb.getContent());
                        two.prasie_count.setText(cb.getPraise());
                        two.reply_count.setText(cb.getCount());
                        mImageLoader.displayImage(replyto.getAvatar_path(), two.reply_avatar, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.commentRound));
                        two.replyto_nickname.setText(replyto.getNickname());
                        two.reply_time.setText(replyto.getDateline());
                        two.reply_content.setText(replyto.getContent());
                        two.reply_prasie.setText(replyto.getPraise());
                        two.reply_comm.setText(replyto.getCount());
                        two.news_comment_prasie.setTag(position);//赋值
                        two.news_comment_prasie.setOnClickListener(new PraiseAction());
                    }
                }
                break;
            case 2:
                // Rows of commenttype "3" only clear the nickname; the other FOUR views are left
                // as inflated.
                four.nickname.setText("");
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * A new listener is made on every bind. A tap by a user who is not logged in does nothing.
     */
    class PraiseAction implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (DefaultUserUtils.isLogin())
                praiseToComm(v);
        }
    }

    private static class ONE {
        @ViewInject(R.id.newscomment_avatar)
        private ImageView avatar;
        @ViewInject(R.id.newscomment_title)
        private TextView nickname;
        @ViewInject(R.id.newscomment_time)
        private TextView time;
        @ViewInject(R.id.newscomment_content)
        private TextView content;
        @ViewInject(R.id.prasie_count)
        private TextView prasie_count;
        @ViewInject(R.id.reply_count)
        private TextView reply_count;
        @ViewInject(R.id.news_comment_prasie)
        private LinearLayout news_comment_prasie;

        public ONE(View base) {
            ViewUtils.inject(this, base);
        }
    }

    /**
     * Holder for the full reply layout, which also shows the quoted comment's avatar, praise count
     * and reply count.
     */
    private static class TWO {
        @ViewInject(R.id.newscomment_avatar)
        private ImageView avatar;
        @ViewInject(R.id.newscomment_title)
        private TextView nickname;
        @ViewInject(R.id.newscomment_time)
        private TextView time;
        @ViewInject(R.id.newscomment_content)
        private TextView content;
        @ViewInject(R.id.prasie_count)
        private TextView prasie_count;
        @ViewInject(R.id.reply_count)
        private TextView reply_count;
        @ViewInject(R.id.replyto_rl)
        private RelativeLayout replyto_rl;
        @ViewInject(R.id.reply_avatar)
        private ImageView reply_avatar;
        @ViewInject(R.id.replyto_nickname)
        private TextView replyto_nickname;
        @ViewInject(R.id.reply_time)
        private TextView reply_time;
        @ViewInject(R.id.reply_content)
        private TextView reply_content;
        @ViewInject(R.id.reply_prasie)
        private TextView reply_prasie;
        @ViewInject(R.id.reply_comm)
        private TextView reply_comm;
        @ViewInject(R.id.comment_replyto_ll)
        private LinearLayout comment_replyto_ll;
        @ViewInject(R.id.news_comment_prasie)
        private LinearLayout news_comment_prasie;

        public TWO(View base) {
            ViewUtils.inject(this, base);
        }
    }

    /**
     * Holder for the compact reply layout used when which is 0; it has no quoted avatar or counts.
     */
    private static class THREE {
        @ViewInject(R.id.newscomment_avatar)
        private ImageView avatar;
        @ViewInject(R.id.newscomment_title)
        private TextView nickname;
        @ViewInject(R.id.newscomment_time)
        private TextView time;
        @ViewInject(R.id.newscomment_content)
        private TextView content;
        @ViewInject(R.id.prasie_count)
        private TextView prasie_count;
        @ViewInject(R.id.reply_count)
        private TextView reply_count;
        @ViewInject(R.id.replyto_rl)
        private RelativeLayout replyto_rl;
        @ViewInject(R.id.replyto_nickname)
        private TextView replyto_nickname;
        @ViewInject(R.id.reply_content)
        private TextView reply_content;
        @ViewInject(R.id.reply_time)
        private TextView reply_time;
        @ViewInject(R.id.comment_replyto_ll)
        private LinearLayout comment_replyto_ll;
        @ViewInject(R.id.news_comment_prasie)
        private LinearLayout news_comment_prasie;


        public THREE(View base) {
            ViewUtils.inject(this, base);
        }
    }

    /**
     * Holder for the commenttype "3" layout.
     */
    private static class FOUR {
        @ViewInject(R.id.newscomment_avatar)
        private ImageView avatar;
        @ViewInject(R.id.newscomment_title)
        private TextView nickname;
        @ViewInject(R.id.newscomment_time)
        private TextView time;
        @ViewInject(R.id.newscomment_content)
        private TextView content;
        @ViewInject(R.id.replyto_rl)
        private RelativeLayout replyto_rl;
        @ViewInject(R.id.replyto_nickname)
        private TextView replyto_nickname;
        @ViewInject(R.id.reply_content)
        private TextView reply_content;
        @ViewInject(R.id.prasie_count)
        private TextView prasie_count;
        @ViewInject(R.id.reply_count)
        private TextView reply_count;
        @ViewInject(R.id.reply_time)
        private TextView reply_time;
        @ViewInject(R.id.comment_replyto_ll)
        private LinearLayout comment_replyto_ll;
        @ViewInject(R.id.news_comment_prasie)
        private LinearLayout news_comment_prasie;


        public FOUR(View base) {
            ViewUtils.inject(this, base);
        }
    }

    /**
     * 列表项类型：
     * ONE 代指 普通评论
     * TWO 代表 包含回复内容的评论 (commenttype 为 "2")
     * FOUR 代表 commenttype 为 "3" 的评论
     */
    public enum Itemtype {
        /**
         * These numbers are the view type values returned by getItemViewType and must stay between
         * 0 and getViewTypeCount() - 1.
         */
        ONE(0),
        TWO(1),
        FOUR(2);

        private int type;

        private Itemtype(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }


    private void praiseToComm(View view) {//code 200 --> 点赞成功
        // The tag is the Integer position stored at bind time, unboxed here. The bean is looked up
        // at tap time, using the position the row showed when it was last bound.
        final int pos = (int) view.getTag();//真实位置
        RequestParams params = new RequestParams();
        final CommentBean cBean = list.get(pos);
        // The body sends the user id, a fixed siteid of "1", and the comment's cid.
        params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("cid", cBean.getCid());
        HttpClient.shareInstance().post("https://203.0.113.1/fz_jhxt/api.php?s=/Praise/praiseOnComment", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 200) {
                    // view is the tapped news_comment_prasie layout, so this lookup finds the
                    // count inside that row. The new count is the bean's praise plus one, e.g. "5"
                    // shows 6. parseInt throws if praise is not a decimal integer.
                    TextView textView = (TextView) view.findViewById(R.id.prasie_count);
                    int count = Integer.parseInt(cBean.getPraise()) + 1;
                    textView.setText(count + "");
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
