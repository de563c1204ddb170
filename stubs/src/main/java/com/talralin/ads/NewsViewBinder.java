// Stand-in for the ADX ad SDK's layout ids of a news banner.
package com.talralin.ads;

public class NewsViewBinder {
    private final int layoutId;
    private final int bannerId;
    private final int newsTitleId;
    private final int newsIconId;

    public NewsViewBinder(int layoutId, int bannerId, int newsTitleId, int newsIconId) {
        this.layoutId = layoutId;
        this.bannerId = bannerId;
        this.newsTitleId = newsTitleId;
        this.newsIconId = newsIconId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getBannerId() {
        return bannerId;
    }

    public int getNewsTitleId() {
        return newsTitleId;
    }

    public int getNewsIconId() {
        return newsIconId;
    }
}
