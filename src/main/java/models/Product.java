/*
 * A mutable record of one store item, filled through setters and read through getName, getPrice
 * and getDescription. Every field starts null and is kept as text, including the price and the
 * stock count.
 */
package models;

/**
 * One product of the merchant's store, as read from the store's product list. The application
 * object keeps the list (getProducts), and the payment screens offer its names and prices.
 */
public class Product {

    private String itemName;
    /**
     * The price stays a String as given, so callers that compute with it must parse it and handle
     * a blank or malformed value.
     */
    private String itemPrice;
    private String itemId;
    /**
     * A count kept as text, not an int, so no range or sign is enforced here.
     */
    private String numberAvailable;
    private String paymentOptions;
    private String itemData;
    private String imageId;
    private String description;
    private String dateStored;
    private String category;

    public String getName() {
        return itemName;
    }

    public String getPrice() {
        return itemPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setNumberAvailable(String numberAvailable) {
        this.numberAvailable = numberAvailable;
    }

    public void setPaymentOptions(String paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public void setItemData(String itemData) {
        this.itemData = itemData;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDateStored(String dateStored) {
        this.dateStored = dateStored;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
