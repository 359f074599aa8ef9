// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: a product's
// manual.
package com.lornenia.nectar.models.json;

public class Manual {
    private String title;
    private int pages;
    private String source;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
