// Stand-in for the maker's alchemy library (com.lornenia.alchemy), which cannot be had: a keyword
// found in a question, holding only its text.
package com.lornenia.alchemy.model;

import java.io.Serializable;

public class Keyword implements Serializable {

    private static final long serialVersionUID = 1L;

    private String text;

    public Keyword() {
    }

    public Keyword(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
