/*
 * Binds BasicEntity's contents to VersionBean so Gson can resolve its type.
 */
package com.telrano.telvador.model.repo.client;

import com.telrano.telvador.model.repo.base.BasicEntity;

public class VersionUpgradeEntity extends BasicEntity<VersionBean> {
}
