// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: a review page
// of a product.
package com.lornenia.nectar.models.json;

public class Review {
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
