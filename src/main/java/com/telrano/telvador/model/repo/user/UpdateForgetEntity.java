package com.telrano.telvador.model.repo.user;

import com.telrano.telvador.model.repo.SuperEntity;

/**
 * Reply to a forgotten-password reset. It adds no fields.
 */
public class UpdateForgetEntity extends SuperEntity {

    /**
     * code : 102111
     * statuscode : 201
     * msgcode : openapi/user.ashx00000
     * msg : 安装模式，执行自动安装
     * contents : {}
     */

}
