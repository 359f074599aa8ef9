// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: one text
// block of a DocumentContent.
package com.lornenia.nectar.models;

public class Paragraph {
    private String content;

    public Paragraph() {
    }

    public Paragraph(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
