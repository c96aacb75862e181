/*
 * Keeps an ordered list of screens, each a start and size window over a caller's list, and answers
 * navigation questions about them by screen object or by position. getAndInsertScreen is the only
 * way screens are added and clear() the only way they are removed. Together they keep each
 * screen's screenIndex equal to its place in the list until clear() is called.
 */
package com.tencent.wecarnavi.mainui.fragment.h5;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理分屏数据
 */
public class PagingMultiScreenManager<T> {
    public class ScreenOfPage<T> {
        public final ArrayList<T> list;
        public final int pageNum;
        public final int screenIndex;
        public final int startPos;
        public final int size;

        ScreenOfPage(ArrayList<T> list, int pageNum, int screenIndex, int startPos, int size) {
            this.list = list;
            this.pageNum = pageNum;
            this.screenIndex = screenIndex;
            this.startPos = startPos;
            this.size = size;
        }

        @Override
        public String toString() {
            return "ScreenOfPage[screenIndex:" + screenIndex + ", startPos:" + startPos + ", size:" + size +  "]";
        }
    }

    private final ArrayList<ScreenOfPage> mScreens = new ArrayList();

    public ScreenOfPage getScreen(int index) {
        return mScreens.size() > index && index >= 0 ? mScreens.get(index) : null;
    }

    /**
     * Uses the screen's screenIndex field, so a screen kept from before clear() can get null or a
     * different neighbour.
     */
    public ScreenOfPage getNextScreen(ScreenOfPage screen) {
        return screen != null && mScreens.size() > screen.screenIndex + 1 ? mScreens.get(screen.screenIndex + 1) : null;
    }

    public ScreenOfPage getNextScreen(int index) {
        return mScreens.size() > index + 1 ? mScreens.get(index + 1) : null;
    }


    /**
     * A null screen counts as last here and as first in isFirstScreen.
     */
    public boolean isLastScreen(ScreenOfPage screen) {
        return screen == null || mScreens.size() == screen.screenIndex + 1;
    }

    public boolean isLastScreen(int index) {
        return mScreens.size() == index + 1;
    }

    public ScreenOfPage getPrevScreen(ScreenOfPage screen) {
        return screen != null && mScreens.size() > screen.screenIndex && screen.screenIndex >= 1 ? mScreens.get(screen.screenIndex - 1) : null;
    }

    public ScreenOfPage getPrevScreen(int index) {
        return index >= 1 && index < mScreens.size() ? mScreens.get(index - 1) : null;
    }

    public boolean isFirstScreen(ScreenOfPage screen) {
        return screen == null || screen.screenIndex <= 0;
    }

    public boolean isFirstScreen(int index) {
        return index == 0;
    }

    /**
     * Returns a copy of the window's items, or null when the index or the window falls outside the
     * list.
     */
    public ArrayList getListOnScreen(int index) {
        ScreenOfPage screenOfPage = getScreen(index);
        List<T> list = screenOfPage != null && screenOfPage.list != null &&
                screenOfPage.startPos < screenOfPage.list.size() &&
                screenOfPage.startPos + screenOfPage.size <= screenOfPage.list.size() ?
                screenOfPage.list.subList(screenOfPage.startPos, screenOfPage.startPos + screenOfPage.size) :
                null;
        return list != null ? new ArrayList(list) : null;
    }

    public ScreenOfPage getAndInsertScreen(ArrayList<T> dataList, int screenType, int startPos, int count) {
        int pageNum = mScreens.size();
        // The arguments are passed in the constructor's order, so screenType is stored in pageNum
        // and the current screen count in screenIndex.
        ScreenOfPage screen = new ScreenOfPage<T>(dataList, screenType, pageNum, startPos, count);
        mScreens.add(screen);
        return screen;
    }

    public void clear() {
        mScreens.clear();
    }
}
