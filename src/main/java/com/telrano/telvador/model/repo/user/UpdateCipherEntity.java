package com.telrano.telvador.model.repo.user;

import com.telrano.telvador.model.repo.SuperEntity;

/**
 * Reply to a password change. Contents comes back empty.
 */
public class UpdateCipherEntity extends SuperEntity {
    /**
     * code : 102311
     * statuscode : 201
     * msgcode : openapi/user.ashx00000
     * msg : 安装模式，执行自动安装
     * contents : {}
     */

    // 密码修改不改变API接口状态，返回空
}
