package com.telrano.telvador.model.repo.yuqing;

import com.telrano.telvador.model.repo.SuperEntity;

/**
 * Reply to processing a report order. Contents is empty.
 */
public class OrderReportItemDealwithEntity extends SuperEntity {
    /**
     * code : 107203
     * statuscode : 202
     * msgcode : openapi/yuqing.ashx02332
     * msg : 安装模式，执行自动安装
     * contents :
     */

// 处理order  之后返回都为空

}
