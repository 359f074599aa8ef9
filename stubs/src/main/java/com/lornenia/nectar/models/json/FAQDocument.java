// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: the questions
// and answers of a page.
package com.lornenia.nectar.models.json;

import java.util.List;

public class FAQDocument {
    private String sourceURL;
    private List<FAQuestionAnswer> faqs;

    public String getSourceURL() {
        return sourceURL;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public List<FAQuestionAnswer> getFaqs() {
        return faqs;
    }

    public void setFaqs(List<FAQuestionAnswer> faqs) {
        this.faqs = faqs;
    }
}
