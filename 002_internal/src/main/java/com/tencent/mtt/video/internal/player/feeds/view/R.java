package com.tencent.mtt.video.internal.player.feeds.view;

/**
 * View ids of the feeds page items.
 */
final class R {
  static final class id {
    static final int feeds_cover_img = 0x7f0d0101;
    static final int player_btn_play_center = 0x7f0d0102;
    static final int feeds_bottom_image_mtt = 0x7f0d0103;
    static final int feeds_bottom_image_all = 0x7f0d0104;
    static final int feeds_more_video_mtt = 0x7f0d0105;
    static final int feeds_more_video_mtt_upgrade = 0x7f0d0106;
  }
}
