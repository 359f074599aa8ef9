// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: a two-cell
// table row of a page.
package com.lornenia.nectar.models.json;

public class KeyValueRow {
    private String key;
    private String value;
    private String sourceUrl;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
