/*
 * When run, reports the gallery's page to its pageListener, using currentPage if hasCurrentPage is
 * true and selectedPage otherwise; with no listener it does nothing.
 */
package com.tencent.mtt.video.internal.player.ui.widget;

import android.util.Log;

// 处理Gallery的切换图片
class PageSelectRunnable implements Runnable
{

	final GalleryView owner;

	PageSelectRunnable(GalleryView galleryView)
	{
		this.owner = galleryView;
	}

	@Override
	public void run()
	{
		if (owner.gallery.pageListener != null)
		{
			// Log信息
			Log.d("TMYGALLERY","mcurrpage=" + owner.gallery.currentPage);

			// 设置当前Page
			owner.gallery.pageListener.onPageSelected(this.owner.gallery.hasCurrentPage() ? this.owner.gallery.currentPage
					: this.owner.gallery.selectedPage);
		}
	}
}
