/*
 * Interface for saving, clearing and loading the installed update items as a single list.
 */
package com.tencent.sota.storage;

import com.tencent.sota.bean.SotaUpdateItemBean;

import java.util.List;

import component.DestroyableComponent;

/**
 * 已安装的更新项存储
 */
public interface InstalledDataStore extends DestroyableComponent {
    void save(List<SotaUpdateItemBean> itemBeans);

    void clear();

    List<SotaUpdateItemBean> load();
}
