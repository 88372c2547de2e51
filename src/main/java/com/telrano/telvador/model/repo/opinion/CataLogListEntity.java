/*
 * Response whose contents Gson reads as a list of CataLogBean.
 */
package com.telrano.telvador.model.repo.opinion;

import com.telrano.telvador.model.repo.base.BasicEntity;

import java.util.List;

public class CataLogListEntity extends BasicEntity<List<CataLogBean>> {
}
