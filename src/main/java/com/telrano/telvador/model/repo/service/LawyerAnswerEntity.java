package com.telrano.telvador.model.repo.service;

import com.telrano.telvador.model.repo.SuperEntity;

/**
 * Reply to a lawyer's answer submission. It adds no fields, so callers act only on the inherited
 * status fields; the empty contents object is not read.
 */
public class LawyerAnswerEntity extends SuperEntity {

    /**
     * code : 102101
     * statuscode : 201
     * msgcode : openapi/lawyer.ashx000002
     * msg : 安装模式，执行自动安装
     * contents : {}
     */

}
