package com.telrano.telvador.model.repo.yuqing;

import com.telrano.telvador.model.repo.SuperEntity;

/**
 * Reply to processing a magazine order. Contents is empty, and the sample statuscode is 202.
 */
public class OrderMagazineItemDealwithEntity extends SuperEntity {


    /**
     * code : 106203
     * statuscode : 202
     * msgcode : openapi/yuqing.ashx01331
     * msg : 安装模式，执行自动安装
     * contents :
     */
    // 无效数据

}
