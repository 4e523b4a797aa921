package com.garnero.android.allinonecart.models;

/**
 * One site as a tab: a row of tabsdata or tabsequence.
 */
public class ProductInfo {
    private String name;
    private String tabUrl;
    private String tabSearchUrl;
    /**
     * Neither constructor sets the tab id, so it stays 0 until setTabId is called.
     */
    private int tabId;

    public ProductInfo() {
    }

    public ProductInfo(String name, String tabUrl, String tabSearchUrl) {
        this.name = name;
        this.tabUrl = tabUrl;
        this.tabSearchUrl = tabSearchUrl;
    }

    public String getName() {
        return name;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTabUrl() {
        return tabUrl;
    }

    public void setTabUrl(String tabUrl) {
        this.tabUrl = tabUrl;
    }

    public String getTabSearchUrl() {
        return tabSearchUrl;
    }

    public void setTabSearchUrl(String tabSearchUrl) {
        this.tabSearchUrl = tabSearchUrl;
    }

    public int getTabId() {
        return tabId;
    }
}
