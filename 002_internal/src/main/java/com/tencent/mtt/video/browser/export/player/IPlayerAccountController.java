package com.tencent.mtt.video.browser.export.player;

import android.graphics.Bitmap;

/**
 * The host's account, for barrage avatars and sign-in.
 */
public interface IPlayerAccountController {
  Bitmap getUserIcon(int width, int height);

  void showAccountDlg();
}
