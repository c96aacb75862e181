package com.tencent.mtt.video.browser.export.data;

/**
 * The host's server calls for the video store.
 */
public interface IVideoWupResolver {
  String getLiveName(int type, Long id);

  void syncFavoriteVideoes();

  /**
   * Asks the server for the episode pages of a video page; the answer goes to the listener.
   */
  void requestVideoPageListNew(String webUrl, IVideoDataListener listener);
}
