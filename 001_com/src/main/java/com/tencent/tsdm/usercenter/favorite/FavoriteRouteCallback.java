package com.tencent.tsdm.usercenter.favorite;

/**
 * Reports the outcome of a favorite action for one book.
 */
public interface FavoriteRouteCallback {
    /**
     * 执行完成
     *
     * @param isSuccess 执行结果
     * @param bookID    小说id
     */
    void onResult(boolean isSuccess, String bookID);
}
