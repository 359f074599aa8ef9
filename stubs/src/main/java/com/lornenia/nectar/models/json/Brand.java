// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: the brand's
// own page of a product.
package com.lornenia.nectar.models.json;

public class Brand {
    private String url;

    public Brand(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
