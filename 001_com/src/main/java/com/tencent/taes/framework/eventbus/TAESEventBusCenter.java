/*
 * register and unregister accept a BaseDialog and have empty bodies, so calling them changes
 * nothing.
 */
package com.tencent.taes.framework.eventbus;

import com.tencent.taes.account.dialog.base.BaseDialog;

public class TAESEventBusCenter {
    public static void unregister(BaseDialog arg0) {
    }

    public static void register(BaseDialog arg0) {
    }
}
