package com.telrano.telvador.model.repo.user;

import com.telrano.telvador.model.repo.SuperEntity;

/**
 * Reply to a settings update. It adds no fields.
 */
public class UpdateConfigEntity extends SuperEntity {

    /**
     * code : 102301
     * statuscode : 201
     * msgcode : openapi/user.ashx00000
     * msg : 安装模式，执行自动安装
     * contents : {}
     */

}
