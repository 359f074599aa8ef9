// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: the shop that
// sells a product.
package com.lornenia.nectar.models.json;

public class Tenant {
    private String name;

    public Tenant(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
