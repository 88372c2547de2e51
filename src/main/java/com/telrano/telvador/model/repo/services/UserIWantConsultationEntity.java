package com.telrano.telvador.model.repo.services;

import com.telrano.telvador.model.repo.SuperEntity;

/**
 * Reply to submitting a consultation. Only the inherited status fields are meaningful.
 */
public class UserIWantConsultationEntity extends SuperEntity {

    /**
     * code : 202104
     * statuscode : 201
     * msgcode : openapi/user.ashx00000
     * msg : 安装模式，执行自动安装
     * contents : {}
     */

}
