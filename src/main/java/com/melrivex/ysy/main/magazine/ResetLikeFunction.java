/*
 * Clears the like button to the plain icon with a null tag on every page selection. It passes the
 * page index on unchanged to the debounced status check.
 */
package com.melrivex.ysy.main.magazine;

import com.melrivex.ysy.R;

class ResetLikeFunction implements io.reactivex.functions.Function<Integer, Integer> {
    final MagazineReaderActivity activity;

    ResetLikeFunction(final MagazineReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(Integer newPage) {
        activity.likeButton.setImageResource(R.drawable.like);
        activity.likeButton.setTag(null);
        return newPage;
    }
}
