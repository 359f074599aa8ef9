// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: reads web
// pages and page files with jsoup.
package com.lornenia.nectar.extractor;

import com.lornenia.nectar.models.DocumentContent;
import com.lornenia.nectar.models.Paragraph;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HtmlExtractor {

    /**
     * The page's HTML, or null when it cannot be had.
     */
    public String getHtmlAsString(String url) {
        try {
            return Jsoup.connect(url).execute().body();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public DocumentContent extractUrl(String url) {
        try {
            return toContent(Jsoup.connect(url).get(), url);
        } catch (IOException | IllegalArgumentException e) {
            return toContent(null, url);
        }
    }

    public DocumentContent extract(String filePath) {
        try {
            return toContent(Jsoup.parse(new File(filePath), "UTF-8"), filePath);
        } catch (IOException e) {
            return toContent(null, filePath);
        }
    }

    /**
     * The headings, paragraphs and list items of the page in order; a page that could not be read
     * gives only its source.
     */
    private DocumentContent toContent(Document page, String source) {
        DocumentContent content = new DocumentContent();
        content.setSourceURL(source);
        List<Paragraph> paragraphs = new ArrayList<>();
        if (page != null) {
            content.setTitle(page.title());
            for (Element block : page.select("h1, h2, h3, h4, h5, h6, p, li")) {
                if (!block.text().isEmpty()) {
                    paragraphs.add(new Paragraph(block.text()));
                }
            }
        }
        content.setParagraphs(paragraphs);
        return content;
    }
}
