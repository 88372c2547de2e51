/*
 * Same shape as SmsForgetEntity: contents parsed as SmsContentsBean, nothing added.
 */
package com.telrano.telvador.model.repo.message;

import com.telrano.telvador.model.repo.base.BasicEntity;

public class SmsRegisterEntity extends BasicEntity<SmsContentsBean> {
}
