package com.telrano.telvador.model.repo.user;

import com.telrano.telvador.model.repo.SuperEntity;

/**
 * Reply to a nickname change. The sample statuscode is 202, not 201.
 */
public class UpdateNicknameEntity extends SuperEntity {
    /**
     * code : 101201
     * statuscode : 202
     * msgcode : openapi/user.ashx01217
     * msg : 安装模式，执行自动安装
     * contents : {}
     */

    // 修改名称，提交参数后可以返回空
}
