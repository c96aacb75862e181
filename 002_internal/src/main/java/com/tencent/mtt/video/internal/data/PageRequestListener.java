// SKELETON
package com.tencent.mtt.video.internal.data;

public class PageRequestListener {
}
