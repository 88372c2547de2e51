package com.telrano.telvador.model.repo.opinion;

import com.telrano.telvador.model.repo.base.BasicEntity;

public class CopyRightEntity extends BasicEntity<CopyRightContentsBean> {
}
