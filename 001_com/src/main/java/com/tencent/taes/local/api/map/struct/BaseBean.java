package com.tencent.taes.local.api.map.struct;

import android.os.Bundle;

/**
 * Base of the map beans that carry an extension bundle.
 */
public class BaseBean {
    protected Bundle mExtBundle; // 扩展字段
}
