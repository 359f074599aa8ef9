// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: finds the
// questions and answers among a document's paragraphs.
package com.lornenia.nectar.utils;

import com.lornenia.nectar.models.DocumentContent;
import com.lornenia.nectar.models.Paragraph;
import com.lornenia.nectar.models.json.FAQDocument;
import com.lornenia.nectar.models.json.FAQuestionAnswer;

import java.util.ArrayList;
import java.util.List;

public class FAQExtractor {

    /**
     * A paragraph ending with "?" is a question; the paragraphs after it, up to the next question,
     * are its answer. Paragraphs before the first question are left out.
     */
    public static FAQDocument getFAQ(DocumentContent content) {
        List<FAQuestionAnswer> faqs = new ArrayList<>();
        FAQuestionAnswer current = null;
        for (Paragraph paragraph : content.getParagraphs()) {
            String text = paragraph.getContent().trim();
            if (text.endsWith("?")) {
                current = new FAQuestionAnswer();
                current.setQuestion(text);
                current.setAnswer("");
                faqs.add(current);
            } else if (current != null) {
                current.setAnswer(current.getAnswer().isEmpty() ? text : current.getAnswer() + " " + text);
            }
        }
        FAQDocument document = new FAQDocument();
        document.setSourceURL(content.getSourceURL());
        document.setFaqs(faqs);
        return document;
    }
}
