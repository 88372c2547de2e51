package com.telrano.telvador.model.repo.yuqing;

import com.telrano.telvador.model.repo.SuperEntity;

/**
 * Reply to opening a magazine order. It adds no fields.
 */
public class OrderMagazineItemOpenEntity extends SuperEntity {

    /**
     * code : 106204
     * statuscode : 201
     * msgcode : openapi/yuqing.ashx00000
     * msg : 安装模式，执行自动安装
     * contents : {}
     */

}
