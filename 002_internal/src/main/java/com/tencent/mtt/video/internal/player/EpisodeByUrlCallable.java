/*
 * Wraps the loader's url lookup as a Callable, so an executor can run it and the caller can wait
 * for the episode, which may be null.
 */
package com.tencent.mtt.video.internal.player;

import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;

import java.util.concurrent.Callable;

/**
 * Looks up the stored episode of a page.
 */
class EpisodeByUrlCallable implements Callable<H5VideoEpisodeInfo> {
  final H5VideoEpisodeLoader loader;
  final String url;

  EpisodeByUrlCallable(H5VideoEpisodeLoader loader, String url) {
    this.loader = loader;
    this.url = url;
  }

  @Override
  public H5VideoEpisodeInfo call() {
    return loader.queryEpisodeByUrl(url);
  }
}
