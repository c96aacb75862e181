// SKELETON
package com.tencent.mtt.video.export;

public interface IH5VideoPlayer {
}
