/*
 * Element type of HotWordModel.contactList, with no fields yet; Keep preserves it.
 */
package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

@Keep
public class HotContact {
}
