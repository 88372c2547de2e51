package com.telrano.telvador.model.repo.services;

import com.telrano.telvador.model.repo.SuperEntity;

/**
 * Reply to accepting a lawyer's answer. It adds no fields.
 */
public class UserLawyerAcceptEntity extends SuperEntity {

    /**
     * code : 202107
     * statuscode : 201
     * msgcode : openapi/user.ashx01111
     * msg : 安装模式，执行自动安装
     * contents : {}
     */

}
