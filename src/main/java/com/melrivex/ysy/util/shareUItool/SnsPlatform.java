/*
 * Plain data holder for one share target, ordered by mIndex.
 */
package com.melrivex.ysy.util.shareUItool;

public final class SnsPlatform implements Comparable {

    public String mKeyword;
    public String mShowWord;
    public String mIcon;
    public String mGrayIcon;
    public int mIndex;
    public String mPlatform;

    public SnsPlatform(){}

    public SnsPlatform(String mKeyword) {
        super();
        this.mKeyword = mKeyword;
        // mPlatform defaults to the keyword, so item clicks report the keyword unless mPlatform is
        // reassigned.
        mPlatform = mKeyword;
    }

    @Override
    public int compareTo(Object o) {
        // Orders ascending by mIndex, so 2 against 5 gives -3; a null or non-SnsPlatform argument
        // always gives -1.
        return o == null || !(o instanceof SnsPlatform) ? -1 : (mIndex - ((SnsPlatform) o).mIndex);
    }

    @Override
    public String toString() {
        return "SnsPlatform{" +
                "mKeyword='" + mKeyword + '\'' +
                ", mShowWord='" + mShowWord + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mGrayIcon='" + mGrayIcon + '\'' +
                ", mIndex=" + mIndex +
                ", mPlatform=" + mPlatform +
                '}';
    }
}
