package com.garnero.android.allinonecart.models;

/**
 * A plain product holder.
 */
public class ProductInfo {
    private String name;
    private String brand;
    private String url;
    /**
     * Neither constructor sets the quantity, so it stays 0 until setQuantity is called.
     */
    private int quantity;

    public ProductInfo() {
    }

    public ProductInfo(String name, String brand, String url) {
        this.name = name;
        this.brand = brand;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getQuantity() {
        return quantity;
    }
}
