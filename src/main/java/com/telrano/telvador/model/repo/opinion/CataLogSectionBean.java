/*
 * Wraps CataLogBean for a sectioned list: one constructor builds a header row from text, the other
 * an item row.
 */
package com.telrano.telvador.model.repo.opinion;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CataLogSectionBean extends SectionEntity<CataLogBean> {

    public CataLogSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CataLogSectionBean(CataLogBean catalogEntity) {
        super(catalogEntity);
    }
}
