package com.lornenia.holmes;

/**
 * The name is the product type's folder name under a tenant in the store. The review sites are
 * the host names searched for reviews of a product of that type.
 */
public enum ProductType {
    MOBILE("mobile", "gsmarena.com", "91mobiles.com"),
    LAPTOP("laptop", "notebookcheck.net", "laptopmag.com"),
    TELEVISION("television", "rtings.com", "techradar.com"),
    OTHER("other");

    private final String value;
    private final String[] reviewSites;

    ProductType(String value, String... reviewSites){
        this.value = value;
        this.reviewSites = reviewSites;
    }

    public String getName(){
        return this.value;
    }

    /**
     * OTHER for a name that no type has.
     */
    public static ProductType getProductType(String name){
        for (ProductType productType : values()) {
            if (productType.value.equals(name)) {
                return productType;
            }
        }
        return OTHER;
    }

    public static String[] getReviewSites(ProductType productType){
        return productType.reviewSites;
    }
}
