/*
 * Receives the debounced page index and ignores its value. It reloads the like status for whatever
 * page the pager currently shows.
 */
package com.melrivex.ysy.main.magazine;

class LikeStatusConsumer implements io.reactivex.functions.Consumer<Integer> {
    final MagazineReaderActivity activity;

    LikeStatusConsumer(final MagazineReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer newPage) {
        activity.loadLikeStatus();
    }

}
