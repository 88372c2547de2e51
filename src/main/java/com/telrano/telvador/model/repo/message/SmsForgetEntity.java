/*
 * Response whose contents Gson reads as an SmsContentsBean; it declares nothing else.
 */
package com.telrano.telvador.model.repo.message;

import com.telrano.telvador.model.repo.base.BasicEntity;

public class SmsForgetEntity extends BasicEntity<SmsContentsBean> {
}
