/*
 * Declares the Retrofit interface through which the client reaches the server endpoints named in
 * ApiConstant; a Retrofit instance generates its implementation at runtime. Almost every method
 * POSTs a Map of request fields as the body and returns an RxJava 1 Observable of a response
 * entity. Both the body serialization and the Observable return type therefore depend on the
 * converter and call adapter the Retrofit instance is built with. No request is sent until the
 * returned Observable is subscribed, and each subscription sends its own request. One method
 * uploads multipart parts, and another streams a file from a URL given at call time instead of
 * from ApiConstant.
 */
package com.telrano.telvador.api;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.telrano.telvador.model.repo.client.FeedbackBackmsgEntity;
import com.telrano.telvador.model.repo.client.VersionUpgradeEntity;
import com.telrano.telvador.model.repo.message.SmsForgetEntity;
import com.telrano.telvador.model.repo.message.SmsRegisterEntity;
import com.telrano.telvador.model.repo.opinion.CataLogListEntity;
import com.telrano.telvador.model.repo.opinion.CopyRightEntity;
import com.telrano.telvador.model.repo.opinion.MagazineListEntity;
import com.telrano.telvador.model.repo.opinion.MagazineOrderBean;
import com.telrano.telvador.model.repo.opinion.OpinionDailyDetailEntity;
import com.telrano.telvador.model.repo.opinion.OpinionDetailEntity;
import com.telrano.telvador.model.repo.opinion.OpinionListEntity;
import com.telrano.telvador.model.repo.opinion.OpinionMagazineDetailEntity;
import com.telrano.telvador.model.repo.opinion.OpinionProductPriceBean;
import com.telrano.telvador.model.repo.opinion.OpinionProductSummaryEntity;
import com.telrano.telvador.model.repo.opinion.OpinionReportListEntity;
import com.telrano.telvador.model.repo.opinion.OpinionReportOrderEntity;
import com.telrano.telvador.model.repo.opinion.OpinionWeekContentsBean;
import com.telrano.telvador.model.repo.service.LawyerAnswerEntity;
import com.telrano.telvador.model.repo.service.LawyerIntroduceBean;
import com.telrano.telvador.model.repo.service.LawyerMySelfListEntity;
import com.telrano.telvador.model.repo.service.LawyerQuestionListEntity;
import com.telrano.telvador.model.repo.services.UserDetailEntity;
import com.telrano.telvador.model.repo.services.UserIWantConsultationEntity;
import com.telrano.telvador.model.repo.services.UserIamLawyerEntity;
import com.telrano.telvador.model.repo.services.UserLawyerAcceptEntity;
import com.telrano.telvador.model.repo.services.UserListEntity;
import com.telrano.telvador.model.repo.user.UpdateCipherEntity;
import com.telrano.telvador.model.repo.user.UpdateConfigEntity;
import com.telrano.telvador.model.repo.user.UpdateForgetEntity;
import com.telrano.telvador.model.repo.user.UpdateHeadpathEntity;
import com.telrano.telvador.model.repo.user.UpdateNicknameEntity;
import com.telrano.telvador.model.repo.user.UserLoginEntity;
import com.telrano.telvador.model.repo.user.UserRegisterEntity;
import com.telrano.telvador.model.repo.yuqing.CollectMagazineListEntity;
import com.telrano.telvador.model.repo.yuqing.CollectReadingListEntity;
import com.telrano.telvador.model.repo.yuqing.MessageNoticeEntity;
import com.telrano.telvador.model.repo.yuqing.OrderListEntity;
import com.telrano.telvador.model.repo.yuqing.OrderMagazineItemDealwithEntity;
import com.telrano.telvador.model.repo.yuqing.OrderMagazineItemEntity;
import com.telrano.telvador.model.repo.yuqing.OrderMagazineItemOpenEntity;
import com.telrano.telvador.model.repo.yuqing.OrderReportItemDealwithEntity;
import com.telrano.telvador.model.repo.yuqing.OrderReportItemEntity;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Method names need not match the constants they use. Only the annotation decides the request
 * path, which is resolved against the base URL the Retrofit instance was given.
 */
public interface BaseHttpService {

    /**
     * The map's keys become the field names of the serialized body, so callers must use the names
     * the server expects for each path. The method adds no fields of its own.
     */
    @POST(ApiConstant.MAGAZINE_CATA_LOG_LIST)
    Observable<CataLogListEntity> cataLogList(@Body Map<String, Object> map);

    @POST(ApiConstant.CLIENT_FEEDBACK_BACKMSG)
    Observable<FeedbackBackmsgEntity> clientFeedbackBackmsg(@Body Map<String, Object> map);

    @POST(ApiConstant.CLIENT_VERSION_UPGRADE)
    Observable<VersionUpgradeEntity> clientVersionUpgrade(@Body Map<String, Object> map);

    @POST(ApiConstant.MAGAZINE_COPY_RIGHT)
    Observable<CopyRightEntity> magazineCopyRight(@Body Map<String, Object> map);

    @POST(ApiConstant.MAGAZINE_LIST)
    Observable<MagazineListEntity> magazineList(@Body Map<String, Object> map);

    /**
     * The magazine price reply is parsed as a single price bean, whereas reportSalePrice expects a
     * list of that same bean. A reply in the other shape fails conversion and reaches the
     * subscriber as an error, not as a value.
     */
    @POST(ApiConstant.MAGAZINE_SALE_PRICE)
    Observable<BasicEntity<OpinionProductPriceBean>> magazineSalePrice(@Body Map<String, Object> map);

    @POST(ApiConstant.MAGAZINE_SURE_ORDER)
    Observable<BasicEntity<MagazineOrderBean>> magazineOrder(@Body Map<String, Object> map);

    @POST(ApiConstant.MESSAGE_SMS_FORGET)
    Observable<SmsForgetEntity> messageSmsForget(@Body Map<String, Object> map);

    @POST(ApiConstant.MESSAGE_SMS_REGISTER)
    Observable<SmsRegisterEntity> messageSmsRegister(@Body Map<String, Object> map);

    @POST(ApiConstant.OPINION_DAILY_ITEM)
    Observable<OpinionDailyDetailEntity> opinionDailyDetail(@Body Map<String, Object> map);

    @POST(ApiConstant.OPINION_NEWS_ITEM)
    Observable<OpinionDetailEntity> opinionDetail(@Body Map<String, Object> map);

    /**
     * The daily search reply is parsed into the same entity type as opinionDailyDetail. A field
     * added to that type is therefore read from both endpoints.
     */
    @POST(ApiConstant.OPINION_REPORT_DAILY_SEARCH)
    Observable<OpinionDailyDetailEntity> opinionDailySearch(@Body Map<String, Object> map);

    @POST(ApiConstant.OPINION_MAGAZINE_ITEM)
    Observable<OpinionMagazineDetailEntity> opinionMagazineDetail(@Body Map<String, Object> map);

    @POST(ApiConstant.OPINION_NEWS_LIST)
    Observable<OpinionListEntity> opinionNewsList(@Body Map<String, Object> map);

    @POST(ApiConstant.OPINION_PRODUCT_INTRODUCE)
    Observable<OpinionProductSummaryEntity> opinionProductIntroduce(@Body Map<String, Object> map);

    /**
     * This method uses the raw BasicEntity type with no type argument, as do opinionCollection and
     * shareOpinionDetail. Any generic payload in these replies is converted without a concrete
     * target type.
     */
    @POST(ApiConstant.OPINION_REPORT_BACK)
    Observable<BasicEntity> opinionReportBack(@Body Map<String, Object> map);

    @POST(ApiConstant.OPINION_REPORT_LIST)
    Observable<OpinionReportListEntity> opinionReportList(@Path("path") String path,
                                                          @Path("childPath") String childPath,
                                                          @Body Map<String, Object> map);

    @POST(ApiConstant.OPINION_WEEK_ITEM)
    Observable<BasicEntity<OpinionWeekContentsBean>> opinionWeekDetail(@Body Map<String, Object> map);

    /**
     * Despite its general name, this method posts to REPORT_ORDER only. Magazine orders go through
     * magazineOrder.
     */
    @POST(ApiConstant.REPORT_ORDER)
    Observable<OpinionReportOrderEntity> pushOrder(@Body Map<String, Object> map);

    @POST(ApiConstant.REPORT_SALE_PRICE)
    Observable<BasicEntity<List<OpinionProductPriceBean>>> reportSalePrice(@Body Map<String, Object> map);

    /**
     * Magazine search results share CollectMagazineListEntity with collectMagazineList, so both
     * screens read the same list structure.
     */
    @POST(ApiConstant.OPINION_MAGAZINE_SEARCH)
    Observable<CollectMagazineListEntity> searchOpinionMagazine(@Body Map<String, Object> map);

    @POST(ApiConstant.SERVICE_LAWYER_INTRODUCE)
    Observable<BasicEntity<LawyerIntroduceBean>> serviceIntroduce(@Body Map<String, Object> map);

    @POST(ApiConstant.SERVICE_LAWYER_QUESTION_ANSWER)
    Observable<LawyerAnswerEntity> serviceLawyerQuestionAnswer(@Body Map<String, Object> map);

    @POST(ApiConstant.SERVICE_LAWYER_QUESTION_FIRSTLIST)
    Observable<LawyerQuestionListEntity> serviceQuestionFirstList(@Body Map<String, Object> map);

    @POST(ApiConstant.SERVICE_LAWYER_QUESTION_MYSELFLIST)
    Observable<LawyerMySelfListEntity> serviceQuestionMySelfList(@Body Map<String, Object> map);

    @POST(ApiConstant.SERVICES_LAWYER_ACCEPT)
    Observable<UserLawyerAcceptEntity> servicesLawyerAccept(@Body Map<String, Object> map);

    @POST(ApiConstant.SERVICES_LAWYER_AUTHENTICATION)
    Observable<UserIamLawyerEntity> servicesLawyerAuthentication(@Body Map<String, Object> map);

    @POST(ApiConstant.SERVICES_USER_DETAIL)
    Observable<UserDetailEntity> servicesDetailEntity(@Body Map<String, Object> map);

    @POST(ApiConstant.SERVICES_USER_CONSULTING)
    Observable<UserIWantConsultationEntity> servicesConsulting(@Body Map<String, Object> map);

    /**
     * The unanswered list, the search and the "my consultations" list all parse into
     * UserListEntity. A change to that type affects all three endpoints.
     */
    @POST(ApiConstant.SERVICES_USER_LIST)
    Observable<UserListEntity> servicesListEntity(@Body Map<String, Object> map);

    @POST(ApiConstant.SERVICES_USER_SEARCH)
    Observable<UserListEntity> servicesUserSearchEntity(@Body Map<String, Object> map);

    @POST(ApiConstant.SERVICES_USER_MYCONSULTATION)
    Observable<UserListEntity> servicesMyConsultationEntity(@Body Map<String, Object> map);

    /**
     * The path argument fills the {path} segment of OPINION_COLLECT. For example, "magazine" posts
     * to yuqing/magazine/collect.json. It must not be null and must be a single segment.
     */
    @POST(ApiConstant.OPINION_COLLECT)
    Observable<BasicEntity> opinionCollection(@Path("path") String path, @Body Map<String, Object> map);

    @POST(ApiConstant.OPINION_DETAIL_SHARE)
    Observable<BasicEntity> shareOpinionDetail(@Body Map<String, Object> map);

    @POST(ApiConstant.USER_LOGIN_DEFAULT)
    Observable<UserLoginEntity> userLoginDefault(@Body Map<String, Object> map);

    @POST(ApiConstant.USER_LOGIN_PHONE)
    Observable<UserLoginEntity> userLoginPhone(@Body Map<String, Object> map);

    @POST(ApiConstant.USER_REGISTER_GENERAL)
    Observable<UserRegisterEntity> userRegisterGeneral(@Body Map<String, Object> map);

    @POST(ApiConstant.USER_REGISTER_PHONE)
    Observable<UserRegisterEntity> userRegisterPhone(@Body Map<String, Object> map);

    @POST(ApiConstant.USER_UPDATE_CIPHER)
    Observable<UpdateCipherEntity> userUpdateCipher(@Body Map<String, Object> map);

    @POST(ApiConstant.USER_UPDATE_CONFIG)
    Observable<UpdateConfigEntity> userUpdateConfig(@Body Map<String, Object> map);

    @POST(ApiConstant.USER_UPDATE_FORGET)
    Observable<UpdateForgetEntity> userUpdateForget(@Body Map<String, Object> map);

    @Multipart
    @POST(ApiConstant.USER_UPDATE_HEADPATH)
    Observable<UpdateHeadpathEntity> userUpdateHeadpath(@PartMap Map<String, RequestBody> params);

    @POST(ApiConstant.USER_UPDATE_NICKNAME)
    Observable<UpdateNicknameEntity> userUpdateNickname(@Body Map<String, Object> map);

    @POST(ApiConstant.YUQING_MAGAZINE_COLLECTLIST)
    Observable<CollectMagazineListEntity> collectMagazineList(@Body Map<String, Object> map);

    @POST(ApiConstant.YUQING_READING_COLLECTLIST)
    Observable<CollectReadingListEntity> collectReadingList(@Body Map<String, Object> map);

    @POST(ApiConstant.YUQING_MESSAGE_NOTICE)
    Observable<MessageNoticeEntity> messageNotice(@Body Map<String, Object> map);

    /**
     * Magazine and report order lists both parse into OrderListEntity. Only the posted path
     * distinguishes them.
     */
    @POST(ApiConstant.YUQING_MAGAZINE_ORDER_ORDERLIST)
    Observable<OrderListEntity> orderMagazineList(@Body Map<String, Object> map);

    @POST(ApiConstant.YUQING_MAGAZINE_ORDER_ORDERITEM)
    Observable<OrderMagazineItemEntity> orderMagazineItem(@Body Map<String, Object> map);

    @POST(ApiConstant.YUQING_MAGAZINE_ORDER_DEALWITH)
    Observable<OrderMagazineItemDealwithEntity> orderMagazineDealwith(@Body Map<String, Object> map);

    /**
     * Magazine orders have an "open" call. This interface declares no report-order counterpart to
     * it.
     */
    @POST(ApiConstant.YUQING_MAGAZINE_ORDER_OPEN)
    Observable<OrderMagazineItemOpenEntity> orderMagazineOpen(@Body Map<String, Object> map);

    @POST(ApiConstant.YUQING_REPORT_ORDER_ORDERLIST)
    Observable<OrderListEntity> orderReportList(@Body Map<String, Object> map);

    @POST(ApiConstant.YUQING_REPORT_ORDER_ORDERITEM)
    Observable<OrderReportItemEntity> orderReportItem(@Body Map<String, Object> map);

    /**
     * This completes the report-order group: orderReportList, orderReportItem and
     * orderReportDealwith mirror the magazine list, item and deal-with calls.
     */
    @POST(ApiConstant.YUQING_REPORT_ORDER_DEALWITH)
    Observable<OrderReportItemDealwithEntity> orderReportDealwith(@Body Map<String, Object> map);


    //Download
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String url);

    }
