package com.melrivex.ysy.main.magazine;

/**
 * Last step of the page-change chain. It loads the bookmark state for the page now showing and
 * ignores the page number.
 */
class LikeStatusConsumer implements io.reactivex.b.e<Integer> {
    final MagazineReaderActivity activity;

    LikeStatusConsumer(final MagazineReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Integer newPage) {
        activity.loadLikeStatus();
    }

}
