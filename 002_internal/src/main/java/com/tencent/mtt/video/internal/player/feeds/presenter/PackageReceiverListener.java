// SKELETON
package com.tencent.mtt.video.internal.player.feeds.presenter;

public class PackageReceiverListener {
}
