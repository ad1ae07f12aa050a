/*
 * A slide entry holding a cover image, a title and a URL, built through Builder. Each builder
 * setter returns the builder for chaining, and build copies the current values into a new
 * SlideImg; any field left unset is null.
 */
package com.melrivex.ysy.bean;

public class SlideImg {

    private String adCoverImg;
    private String adTitle;
    private String adUrl;

    /**
     * This constructor is package-private, so outside code goes through Builder. The builder's
     * values are copied, so later builder changes do not alter this instance.
     */
    SlideImg(Builder builder) {
        this.adCoverImg = builder.adCoverImg;
        this.adUrl = builder.adUrl;
        this.adTitle = builder.adTitle;
    }

    public String getAdCoverImg() {
        return this.adCoverImg;
    }

    public String getAdTitle() {
        return this.adTitle;
    }

    public String getAdUrl() {
        return this.adUrl;
    }

    public void setAdCoverImg(String adCoverImg){
        this.adCoverImg = adCoverImg;
    }
    public void setAdTitle(String adTitle){
        this.adTitle = adTitle;
    }
    public void setAdUrl(String adUrl){
        this.adUrl = adUrl;
    }

    public static class Builder {

        String adCoverImg;
        String adTitle;
        String adUrl;

        /**
         * May be called repeatedly; each call yields an independent instance holding the builder's
         * current values.
         */
        public SlideImg build() {
            return new SlideImg(this);
        }

        public Builder setImg(String adCoverImg) {
            this.adCoverImg = adCoverImg;
            return this;
        }

        public Builder setTitle(String adTitle) {
            this.adTitle = adTitle;
            return this;
        }

        public Builder setUrl(String adUrl) {
            this.adUrl = adUrl;
            return this;
        }
    }
}
