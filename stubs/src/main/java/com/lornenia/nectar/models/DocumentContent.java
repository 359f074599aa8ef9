// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: the text of a
// web page, file or PDF.
package com.lornenia.nectar.models;

import java.util.List;

public class DocumentContent {
    private String title;
    private String sourceURL;
    private int noOfPages;
    private List<Paragraph> paragraphs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSourceURL() {
        return sourceURL;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public int getNoOfPages() {
        return noOfPages;
    }

    public void setNoOfPages(int noOfPages) {
        this.noOfPages = noOfPages;
    }

    public List<Paragraph> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<Paragraph> paragraphs) {
        this.paragraphs = paragraphs;
    }
}
