package com.tencent.wecarspeech.dmatomic.atomic;

import androidx.annotation.Keep;

/**
 * An operation done on the client's page, such as "list.select", reported to the dialog service.
 */
@Keep
public class ClientEvent {
    public String mEvent;
    public Object mParams;
}
