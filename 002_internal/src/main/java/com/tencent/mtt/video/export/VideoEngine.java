package com.tencent.mtt.video.export;

/**
 * Engine-wide settings the host sets before the first player: the path of the apk that holds
 * the player's resources (null: the host app's own resources).
 */
public class VideoEngine {
  public static String sResApkPath = null;
}
