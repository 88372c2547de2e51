/*
 * Response holding only the inherited resultcode and resultmsg fields, no contents.
 */
package com.telrano.telvador.model.repo.client;

import com.telrano.telvador.model.repo.SuperEntity;

public class FeedbackBackmsgEntity extends SuperEntity {
}
