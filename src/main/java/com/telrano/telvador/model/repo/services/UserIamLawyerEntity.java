package com.telrano.telvador.model.repo.services;

import com.telrano.telvador.model.repo.SuperEntity;

/**
 * Reply to a lawyer-verification request. It adds no fields.
 */
public class UserIamLawyerEntity extends SuperEntity {

    /**
     * code : 202201
     * statuscode : 201
     * msgcode : openapi/user.ashx00000
     * msg : 安装模式，执行自动安装
     * contents : {}
     */

}
