// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: a product of
// the index.
package com.lornenia.nectar.models.json;

public class Product {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
