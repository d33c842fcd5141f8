package com.calverex.smart.marketing.booth.api.bean;

/**
 * One marketing booth entry, shown by its title.
 */
public class MarketingBoothBean {
    /**
     * Set once in the constructor; there is no setter for it.
     */
    private String title;

    public MarketingBoothBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
