/*
 * A mutable holder passed along the push display path. Its string fields are set by whoever builds
 * the message. The two bitmaps are filled in afterwards by image loads, such as IconLoadTarget for
 * the icon, before a notification is built from the message.
 */
package com.norvenor.live.wallpapers.push;

import android.graphics.Bitmap;

/** One push: texts, the url it opens, and the icon and banner images with their loaded bitmaps. */
public class PushMessage {
    private String icon;
    /**
     * Its emptiness picks the display path in IconLoadTarget: null or empty gives the custom
     * notification, anything else the banner notification.
     */
    private String banner;
    private String url;
    private String short_desc;
    private String detail_desc;
    /**
     * Null until an icon load succeeds; a failed load does not set it.
     */
    private Bitmap iconBitmap;
    /**
     * Not filled by the icon target; only a banner image load would set it.
     */
    private Bitmap bannerBitmap;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShort_desc() {
        return short_desc;
    }

    public void setShort_desc(String short_desc) {
        this.short_desc = short_desc;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public void setDetail_desc(String detail_desc) {
        this.detail_desc = detail_desc;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public Bitmap getBannerBitmap() {
        return bannerBitmap;
    }

    public void setBannerBitmap(Bitmap bannerBitmap) {
        this.bannerBitmap = bannerBitmap;
    }
}
