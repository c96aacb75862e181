package com.tencent.navicommon.service.reshub;

import android.content.Context;

/**
 * 资源管理平台的默认实现类,空实现
 */
public class DefaultResHubService implements IResHubService {
    @Override
    public IXResHub getIXResHub() {
        // Each call builds a new hub. Its load never invokes the callback, so a caller waiting for
        // progress or completion waits forever, and get returns null for any id.
        return new IXResHub() {
            @Override
            public void load(String resId, IXResCallback callback) {
            }

            @Override
            public IXRes get(String resId, boolean flag) {
                return null;
            }
        };
    }

    @Override
    public void init(Context context) {
    }
}
