/*
 * Interface used only as a holder of shared constants; every field is implicitly public, static
 * and final. The primitive and String values are compile-time constants that get inlined into the
 * code using them, so changing one requires recompiling its users.
 */
package com.telrano.telvador.config;

public interface GlobalConstant {
    //期刊类型
    long OPINION_REPORT=1002;//民意报告
    long OPINION_MONITOR=1003;//舆情观察
    long OPINION_MAGAZINE=1001;//舆情杂志

    String DEFAULT_INDEX_FRAGMENT="indexFragment";//默认的首页标志
    String MAGAZINE_ORDER_BEAN="MagazineOrderBean";//传递预定期刊单例对象的key关键字
    String COMMODITY_ID="commodityId";
    int PLATFORM_ANDROID =3000;//移动端类型

    String PRESENT_LIST="present_list";
    String OPINION_REPORT_SIMPLE_ITEM="opinionReportItemBean";//民意报告简要实体类
    String PRODUCT_SUMMARY_ENTITY="product_summary_entity";

    /**
     * 点播相关常量
     */
    String REPORT_ID = "reportId";//民意报告ID
    String MAGAZINE_ID="magazineId";//徽刊/杂志ID
    String ARTICLE_ID="articleId";//文章ID
    String QUESTION_ID="questionId";//问答ID

    String COLLECT_READING="reading";//点播收藏具体项-民意报告与杂志文章相关
    String COLLECT_MAGAZINE="magazine";//点播收藏具体项-官方杂志



    /**
     * 商品相关常量
     */
    String PRODUCT_ID="productId";
    String IS_DOWNLOAD="isDownload";//是否已购买
    String COPY_RIGHT_ID="copyRightId";

    //舆情杂志自定义相关标志位
    String IS_CUSTOMIZATION="is_customization";
    String MAGAZINE_IS_CUSTOMIZATION="magazineIsCustomization";//是否已自选过

    String PAY_WECHAT_APP_ID="YOUR_WECHAT_APP_ID";

    /**
     * Order is significant: ToolBarActivity sends the picked index plus one as the font-size
     * valuecode, so 小号 is 1 and 特大号 is 4.
     */
    String[] FONT={"小号", "中号", "大号", "特大号"};

    /**
     * 用户信息相关key值
     */
    String IMAGE_URL="img_url";
    String IMAGE_URI="image_uri";

    //用户字号设置与夜间模式typecode
    int TYPE_CODE_FONT_SIZE=3000;
    int TYPE_CODE_READ_MODE=3001;

    /**
     * 关键字检索请求携带数据
     */
    String USER_SEARCH_PROVINCEID="provinceId";
    String USER_SEARCH_TYPECODE="typecode";
    String USER_SEARCH_STARTUP_TYPE="startUpType";
    String USER_SEARCH_KEYWORD="keyword";
    String USER_IS_RETRIEVAL="isRetrieval";

    /**
     * 日历弹出框参数
     */

    String BEGIN_TIME="begin_time";
    String END_TIME="end_time";

}
