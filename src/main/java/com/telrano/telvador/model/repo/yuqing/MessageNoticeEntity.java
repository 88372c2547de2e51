/*
 * Adds no fields; it only binds BasicEntity's payload type to a list of NoticeItemBean.
 */
package com.telrano.telvador.model.repo.yuqing;

import com.telrano.telvador.model.repo.base.BasicEntity;

import java.util.List;

public class MessageNoticeEntity extends BasicEntity<List<NoticeItemBean>> {

}
