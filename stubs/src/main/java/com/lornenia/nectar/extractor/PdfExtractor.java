// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: reads a PDF
// on the web with PDFBox.
package com.lornenia.nectar.extractor;

import com.lornenia.nectar.models.DocumentContent;
import com.lornenia.nectar.models.Paragraph;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

public class PdfExtractor {

    /**
     * The title comes from the document information, else the first line of text; paragraphs are
     * the blocks of text that PDFBox finds.
     */
    public DocumentContent extractUrl(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); PDDocument pdf = PDDocument.load(in)) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setParagraphEnd("\n\n");
            String text = stripper.getText(pdf).trim();
            List<Paragraph> paragraphs = new ArrayList<>();
            for (String block : text.split("\\n\\s*\\n")) {
                paragraphs.add(new Paragraph(block.trim().replaceAll("\\s*\\n\\s*", " ")));
            }
            DocumentContent content = new DocumentContent();
            String title = pdf.getDocumentInformation().getTitle();
            content.setTitle(title != null ? title : text.split("\\n")[0].trim());
            content.setSourceURL(url);
            content.setNoOfPages(pdf.getNumberOfPages());
            content.setParagraphs(paragraphs);
            return content;
        }
    }
}
