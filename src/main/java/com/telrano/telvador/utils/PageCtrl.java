/*
 * Collects the app's screen navigation into static methods that hold no state. Each method builds
 * an Intent, puts any arguments for the target screen into it as extras under fixed string keys,
 * and starts it from the given Context. Most methods name the target Activity class directly. The
 * PDF method instead sends an implicit view request carrying a FileProvider content URI, so
 * another app opens the file. The key names and value types written here are the contract with the
 * receiving screens, which must read each key back with a matching getter.
 */
package com.telrano.telvador.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.telrano.telvador.config.GlobalConstant;
import com.telrano.telvador.model.repo.opinion.MagazineOrderBean;
import com.telrano.telvador.model.repo.opinion.OpinionItemBean;
import com.telrano.telvador.model.repo.opinion.OpinionReportItemBean;
import com.telrano.telvador.module.account.activity.AboutActivity;
import com.telrano.telvador.module.account.activity.CollectionActivity;
import com.telrano.telvador.module.account.activity.ContactUsActivity;
import com.telrano.telvador.module.account.activity.FeedbackActivity;
import com.telrano.telvador.module.account.activity.ForgetActivity;
import com.telrano.telvador.module.account.activity.LoginActivity;
import com.telrano.telvador.module.account.activity.NoticeActivity;
import com.telrano.telvador.module.account.activity.OrderActivity;
import com.telrano.telvador.module.account.activity.OrderMagazineDetailActivity;
import com.telrano.telvador.module.account.activity.OrderMagazineOpenAccount;
import com.telrano.telvador.module.account.activity.OrderReportDetailActivity;
import com.telrano.telvador.module.account.activity.RegisterActivity;
import com.telrano.telvador.module.account.activity.SetActivity;
import com.telrano.telvador.module.account.activity.UpdateCipherActivity;
import com.telrano.telvador.module.account.activity.UserAgreementActivity;
import com.telrano.telvador.module.account.activity.UserDetailActivity;
import com.telrano.telvador.module.main.MainActivity;
import com.telrano.telvador.module.opinion.activity.CataLogListActivity;
import com.telrano.telvador.module.opinion.activity.CopyRightActivity;
import com.telrano.telvador.module.opinion.activity.MadeToOrderSuccessActivity;
import com.telrano.telvador.module.opinion.activity.OpinionDailyDetailActivity;
import com.telrano.telvador.module.opinion.activity.OpinionDetailActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMagazineActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMagazineDetailActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMagazineOrderActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMagazinePayActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMagazineSearchActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMonitorActivity;
import com.telrano.telvador.module.opinion.activity.OpinionPreviewImgActivity;
import com.telrano.telvador.module.opinion.activity.OpinionReportActivity;
import com.telrano.telvador.module.opinion.activity.OpinionReportBackActivity;
import com.telrano.telvador.module.opinion.activity.OpinionReportOrderActivity;
import com.telrano.telvador.module.opinion.activity.OpinionReportOrderSucessActivity;
import com.telrano.telvador.module.opinion.activity.OpinionReportSearchActivity;
import com.telrano.telvador.module.opinion.activity.OpinionSimpleDetailActivity;
import com.telrano.telvador.module.opinion.activity.OpinionWeekDetailActivity;
import com.telrano.telvador.module.opinion.activity.PayFailActivity;
import com.telrano.telvador.module.opinion.activity.PaySucessActivity;
import com.telrano.telvador.module.services.activity.LawyerAnswerActivity;
import com.telrano.telvador.module.services.activity.LawyerMyAnswerActivity;
import com.telrano.telvador.module.services.activity.LawyerMyProfileActivity;
import com.telrano.telvador.module.services.activity.UserClassificationActivity;
import com.telrano.telvador.module.services.activity.UserIWantConsultationActivity;
import com.telrano.telvador.module.services.activity.UserIamLawyerActivity;
import com.telrano.telvador.module.services.activity.UserMyConsultationActivity;
import com.telrano.telvador.module.services.activity.UserRetrievalActivity;
import com.telrano.telvador.module.services.activity.UserSearchActivity;
import com.telrano.telvador.module.services.activity.UserSelectProvinceActivity;
import com.telrano.telvador.module.services.activity.UserServiceDetailActivity;

import java.io.File;

/**
 * 页面跳转
 */
public class PageCtrl {
    /**
     * 进入MainActivity
     *
     * @param context
     * @param defaultPosition 默认选择
     */
    public static void start2MainActivity(Context context,
                                          int defaultPosition) {
        // The tab position goes in as an int under indexFragment, so the receiver must read it
        // with getIntExtra. Reading it with getLongExtra returns the caller's default, and
        // getStringExtra returns null.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("indexFragment", defaultPosition);
        context.startActivity(intent);
    }

    /**
     * 去登录页面
     *
     * @param context
     */
    public static void start2LoginActivity(Context context, int fromPage) {
        // Reuses the indexFragment key from the main-screen method, but here it carries the
        // fromPage value, so the login screen reads the page it came from under that name.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("indexFragment", fromPage);
        context.startActivity(intent);
    }

    /**
     * 去注册页面
     *
     * @param context
     */
    public static void start2RegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    public static void start2ForgetActivity(Context context) {
        Intent intent = new Intent(context, ForgetActivity.class);
        context.startActivity(intent);
    }

    public static void start2UserDetailActivity(Context context) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去修改密码
     *
     * @param context
     */
    public static void start2PasswdActivity(Context context) {
        Intent intent = new Intent(context, UpdateCipherActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去收藏页面
     *
     * @param context
     */
    public static void start2CollectionActivity(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去通知页面
     *
     * @param context
     */
    public static void start2NoticeActivity(Context context) {
        Intent intent = new Intent(context, NoticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 订单页面
     *
     * @param context
     */
    public static void start2OrderActivity(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * order_id is written as a long. The detail screen must read it with getLongExtra, because
     * getIntExtra on a long extra returns the caller's default instead of the id.
     */
    public static void start2OrderMagazineDetailActivity(Context context, long order_id) {
        Intent intent = new Intent(context, OrderMagazineDetailActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }


    /**
     * 开通账号
     *
     * @param context
     */
    public static void start2OrderOpenAccount(Context context, long order_id, int max_count) {
        // Sends the order id as a long together with max_count as an int, so the receiver needs
        // two getters of different widths.
        Intent intent = new Intent(context, OrderMagazineOpenAccount.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("max_count", max_count);
        context.startActivity(intent);
    }

    /**
     * Uses the same long order_id contract as the magazine order detail method, but targets the
     * report order detail screen.
     */
    public static void start2OrderReportDetailActivity(Context context, long order_id) {
        Intent intent = new Intent(context, OrderReportDetailActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    /**
     * 去设置页面
     *
     * @param context
     */
    public static void start2SetActivity(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去反馈页面
     *
     * @param context
     */
    public static void start2FeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去关于页面
     *
     * @param context
     */
    public static void start2AboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去用户协议页面
     *
     * @param context
     */
    public static void start2UserAgreementActivity(Context context) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去联系我们页面
     *
     * @param context
     */
    public static void start2ContactUsActivity(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去观点页面
     *
     * @param context
     */
    public static void start2OpinionDetailActivity(Context context, OpinionItemBean opinionItemBean) {
        Intent intent = new Intent(context, OpinionDetailActivity.class);
        // Only the bean's articleId is sent, not the bean itself. A null bean throws
        // NullPointerException here, before any screen starts.
        intent.putExtra("articleId", opinionItemBean.articleId);
        context.startActivity(intent);
    }

    /**
     * 进入杂志详情
     *
     * @param context
     * @param fclid
     */
    public static void start2OpinionMagazineDetailActivity(Context context, String fclid, boolean isCustomization) {
        Intent intent = new Intent(context, OpinionMagazineDetailActivity.class);
        // fclid is parsed to a Long before it is stored under articleId, e.g. "1024" becomes 1024.
        // Null or non-numeric text such as "abc" throws NumberFormatException, and nothing is
        // started.
        intent.putExtra("articleId", Long.valueOf(fclid));
        // is_customization is the same boolean key that the catalogue and magazine search methods
        // write.
        intent.putExtra("is_customization", isCustomization);
        context.startActivity(intent);
    }

    /**
     * 进入杂志
     *
     * @param context
     */
    public static void start2OpinionMagazineActivity(Context context) {
        Intent intent = new Intent(context, OpinionMagazineActivity.class);
        // OPINION_MAGAZINE is a long, so productId is stored as a long. An int would be stored as
        // an int, and getLongExtra on it would return the default.
        intent.putExtra("productId", GlobalConstant.OPINION_MAGAZINE);
        context.startActivity(intent);
    }

    /**
     * 进入法治舆情
     *
     * @param context
     */
    public static void start2OpinionMonitorActivity(Context context) {
        Intent intent = new Intent(context, OpinionMonitorActivity.class);
        // Uses the same productId key as the magazine and report methods; only the GlobalConstant
        // value differs between the three.
        intent.putExtra("productId", GlobalConstant.OPINION_MONITOR);
        context.startActivity(intent);
    }

    /**
     * 进入法律报表
     *
     * @param context
     */
    public static void start2OpinionReportActivity(Context context) {
        Intent intent = new Intent(context, OpinionReportActivity.class);
        intent.putExtra("productId", GlobalConstant.OPINION_REPORT);
        context.startActivity(intent);
    }

    /**
     * 进入杂志目录页面
     * @param context
     * @param magazineId
     * @param isCustomization
     */
    public static void start2CataLogListActivity(Context context, long magazineId, boolean isCustomization) {
        Intent intent = new Intent(context, CataLogListActivity.class);
        // The id goes under magazineId here, while the magazine detail method sends its id under
        // articleId, so the two screens read different keys.
        intent.putExtra("magazineId", magazineId);
        intent.putExtra("is_customization", isCustomization);
        context.startActivity(intent);
    }


    /**
     * 进入报表订购菜单
     *
     * @param context
     */
    public static void start2OpinionReportOrderActivity(Context context) {
        Intent intent = new Intent(context, OpinionReportOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入每日详情
     *
     * @param context
     * @param reportId
     */
    public static void start2OpinionDailyDetailActivity(Context context, long reportId, long commodityId) {
        Intent intent = new Intent(context, OpinionDailyDetailActivity.class);
        // Both ids are longs and are passed in the order reportId, then commodityId. The weekly
        // and feedback methods write these same two keys.
        intent.putExtra("reportId", reportId);
        intent.putExtra("commodityId", commodityId);
        context.startActivity(intent);
    }

    /**
     * 进入每周详情
     *
     * @param context
     * @param reportId
     */
    public static void start2OpinionWeekDetailActivity(Context context, long reportId, boolean isDownload, long commodityId) {
        Intent intent = new Intent(context, OpinionWeekDetailActivity.class);
        intent.putExtra("reportId", reportId);
        // isDownload is a plain boolean passed through unchanged. It is the only extra that
        // separates the weekly call from the daily one.
        intent.putExtra("isDownload", isDownload);
        intent.putExtra("commodityId", commodityId);
        context.startActivity(intent);
    }

    /**
     * 进入报表详情
     *
     * @param context
     * @param opinionReportItemBean
     */
    public static void start2OpinionSimpleDetailActivity(Context context, OpinionReportItemBean opinionReportItemBean, long commodityId) {
        Intent intent = new Intent(context, OpinionSimpleDetailActivity.class);
        // The whole report bean goes in as one extra, so its class has to be a type that Intent
        // extras accept, such as Parcelable or Serializable. The receiver reads it back under
        // opinionReportItemBean.
        intent.putExtra("opinionReportItemBean", opinionReportItemBean);
        intent.putExtra("commodityId", commodityId);
        context.startActivity(intent);
    }

    /**
     * 进入杂志订购页面
     *
     * @param context
     */
    public static void start2OpinionMagazineOrderActivity(Context context) {
        Intent intent = new Intent(context, OpinionMagazineOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入支付页面
     * @param context
     * @param magazineOrderBean
     */
    public static void start2OpinionMagazinePayActivity(Context context, MagazineOrderBean magazineOrderBean) {
        Intent intent = new Intent(context, OpinionMagazinePayActivity.class);
        // The order bean travels under the capitalised key MagazineOrderBean. The pay-success
        // method uses the same key, so both screens read the order by one name.
        intent.putExtra("MagazineOrderBean", magazineOrderBean);
        context.startActivity(intent);
    }

    /**
     * 进入支付成功页面
     *
     * @param context
     */
    public static void start2PaySucessActivity(Context context, MagazineOrderBean magazineOrderBean) {
        Intent intent = new Intent(context, PaySucessActivity.class);
        intent.putExtra("MagazineOrderBean", magazineOrderBean);
        context.startActivity(intent);
    }

    /**
     * 进入支付失败页面
     * @param context
     */
    public static void start2PayFailActivity(Context context) {
        Intent intent = new Intent(context, PayFailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入定制成功页面
     * @param context
     */
    public static void start2MadeToOrderSuccessActivity(Context context) {
        Intent intent = new Intent(context, MadeToOrderSuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入杂志搜索页面
     * @param context
     * @param isCustomization
     */
    public static void start2OpinionMagazineSearchActivity(Context context, boolean isCustomization) {
        Intent intent = new Intent(context, OpinionMagazineSearchActivity.class);
        // Only the customization flag is passed; the search screen gets no starting query.
        intent.putExtra("is_customization", isCustomization);
        context.startActivity(intent);
    }

    public static void start2CopyRightActivity(Context context, long copyRightId) {
        Intent intent = new Intent(context, CopyRightActivity.class);
        intent.putExtra("copyRightId", copyRightId);
        context.startActivity(intent);
    }

    /**
     * The arguments arrive as commodityId, then reportId, which is the reverse of the daily and
     * weekly methods. Both are longs, so swapping them at a call site still compiles.
     */
    public static void start2OpinionBackActivity(Context context, long commodityId, long reportId) {
        Intent intent = new Intent(context, OpinionReportBackActivity.class);
        intent.putExtra("commodityId", commodityId);
        intent.putExtra("reportId", reportId);
        context.startActivity(intent);
    }

    public static void start2OpinionReportSearchActivity(Context context) {
        Intent intent = new Intent(context, OpinionReportSearchActivity.class);
        context.startActivity(intent);
    }


    /**
     * 订购成功
     *
     * @param context
     */
    public static void start2OpinionReportOrderSucessActivity(Context context) {
        Intent intent = new Intent(context, OpinionReportOrderSucessActivity.class);
        context.startActivity(intent);
    }

    /**
     * 查看PDF
     *
     * @param context
     */
    public static void start2PdfActivity(Context context, File file) {
        // No target class is named. Any installed app that handles VIEW for application/pdf may
        // open the file, and if none does, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK lets this start from a Context that is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Turns the file into a content URI. The authority must match a FileProvider declared as
        // the package name plus .fileprovider, and the file must lie under that provider's
        // configured paths; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // Grants the opening app temporary read access to this content URI; without it, that app
        // could not read the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        context.startActivity(intent);
    }

    /**
     * 预览图片
     *
     * @param context
     */
    public static void start2PreviewImgActivity(Context context, String imgUrl) {
        Intent intent = new Intent(context, OpinionPreviewImgActivity.class);
        // The image address goes in as a String under img_url, and the preview screen reads it
        // back with getStringExtra.
        intent.putExtra("img_url", imgUrl);
        context.startActivity(intent);
    }

    //法律服务会用到的**********************************************************************
    /**
     * 进入律师我的回答
     *
     * @param context
     */
    public static void start2LawyerMyAnswerActivity(Context context) {
        Intent intent = new Intent(context, LawyerMyAnswerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入律师主页
     *
     * @param context
     * @param lawyerId
     */
    public static void start2LawyerMyProfileActivity(Context context, long lawyerId) {
        Intent intent = new Intent(context, LawyerMyProfileActivity.class);
        // lawyer_id is a snake_case long key, unlike the camelCase ids used by most other methods
        // here.
        intent.putExtra("lawyer_id", lawyerId);
        context.startActivity(intent);
    }

    /**
     * 进入律师答题
     *
     * @param context
     * @param questionId
     */
    public static void start2LawyerAnswerActivity(Context context, long questionId) {
        Intent intent = new Intent(context, LawyerAnswerActivity.class);
        // question_id here is a long, while the service detail method passes a String under
        // questionId, so the two screens read different keys and types.
        intent.putExtra("question_id", questionId);
        context.startActivity(intent);
    }

    /**
     * 进入用户我要咨询
     *
     * @param context
     */
    public static void start2UserIWantConsultation(Context context) {
        Intent intent = new Intent(context, UserIWantConsultationActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入用户我的咨询
     *
     * @param context
     */
    public static void start2UserMyConsultation(Context context) {
        Intent intent = new Intent(context, UserMyConsultationActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入律师第一页面
     *
     * @param context
     */
    public static void start2UserIamLawyer(Context context) {
        Intent intent = new Intent(context, UserIamLawyerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入用户检索服务一级页面
     *
     * @param context
     */
    public static void start2UserRetrieval(Context context) {
        Intent intent = new Intent(context, UserRetrievalActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入用户首页法律服务的分类
     *
     * @param context
     */
    public static void start2UserClassification(Context context) {
        // This Context overload sends no startUpType and expects no result back.
        Intent intent = new Intent(context, UserClassificationActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入用户服务的分类
     *
     * @param activity
     */
    public static void start2UserClassification(Activity activity, String startUpType) {
        // Needs an Activity because the result returns to that activity's onActivityResult with
        // request code 0. startUpType is a String the receiver reads under the same key.
        Intent intent = new Intent(activity, UserClassificationActivity.class);
        intent.putExtra("startUpType", startUpType);
        activity.startActivityForResult(intent, 0);
    }
    /**
     * 进入用户服务的选择省份页面
     *
     * @param context
     */
    public static void start2UserSelectCity(Context context) {
        // Opens the same province screen as the Activity overload below, but with no startUpType
        // and without waiting for a result.
        Intent intent = new Intent(context, UserSelectProvinceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入用户服务的选择省份页面
     *
     * @param activity
     */
    public static void start2UserSelectCity(Activity activity, String startUpType) {
        Intent intent = new Intent(activity, UserSelectProvinceActivity.class);
        intent.putExtra("startUpType", startUpType);
        // Uses request code 0, the same as the classification picker, so a caller that launches
        // both must tell the results apart by something other than the code.
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 进入用户服务的详情页面
     *
     * @param context
     */
    public static void start2OUserServiceDetailActivity(Context context, String questionId) {
        Intent intent = new Intent(context, UserServiceDetailActivity.class);
        // questionId is stored as a String, so it is not the long question_id extra.
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }

    public static void start2OUserSearchedActivity(Context context, String typecode, String provinceId, String keyword, boolean isretrieval) {
        // The three strings and the flag go in as separate extras, with provinceId as a String.
        // The isretrieval argument is stored under the camelCase key isRetrieval.
        Intent intent = new Intent(context, UserSearchActivity.class);
        intent.putExtra("typecode", typecode);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("keyword", keyword);
        intent.putExtra("isRetrieval", isretrieval);
        context.startActivity(intent);
    }

}
