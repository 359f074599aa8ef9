/*
 * Helpers for the store: they derive file names and product ids from URLs, write log and data
 * files, and turn a fetched web page into a JSONDocumentContent. getFileNameFromUrl and
 * getProductIdFromUrl both use pathSegments, which drops empty segments. Page fetching and log
 * writing catch their own IO failures and only log them, while writeToFile passes them to the
 * caller.
 */
package com.lornenia.holmes;

import com.lornenia.nectar.models.json.JSONDocumentContent;
import com.lornenia.nectar.models.json.KeyValueRow;
import com.lornenia.nectar.models.json.ParaSection;
import com.lornenia.nectar.models.json.Section;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class Utils {

    final static Logger LOG = Logger.getLogger(Utils.class.getName());

    /**
     * The last path segment of the URL with its query, each character that is unsafe in a file
     * name replaced by "_".
     */
    public static String getFileNameFromUrl(String url) {
        // URI.create throws IllegalArgumentException for a malformed URL.
        URI uri = URI.create(url);
        List<String> segments = pathSegments(uri);
        String name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        if (uri.getRawQuery() != null) {
            name += "?" + uri.getRawQuery();
        }
        // Non-ASCII letters are replaced too, because the class lists only ASCII letters and
        // digits.
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * Appends a time-stamped line; a failure is only logged.
     */
    public static void writeToLogFile(File logFile, String message) {
        logFile.getParentFile().mkdirs();
        // true opens the file in append mode, so earlier lines are kept.
        try (FileWriter writer = new FileWriter(logFile, true)) {
            // A new SimpleDateFormat is made on each call, so no formatter is shared between
            // threads.
            writer.write(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()) + " " + message
                    + System.getProperty("line.separator"));
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        }
    }

    public static void writeToFile(File file, String content) throws IOException {
        // Creates the file or replaces its whole content, written as UTF-8.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The page's title, the two-cell rows of its tables as attributes, and each heading with the
     * paragraphs under it as a section. A page that cannot be fetched gives only its sourceURL.
     */
    public static JSONDocumentContent extractRelevantJsonObjectFromPage(String url) {
        JSONDocumentContent content = new JSONDocumentContent();
        content.setSourceURL(url);
        Document page;
        try {
            // Jsoup throws IllegalArgumentException for a malformed URL, so that exception is
            // caught along with IOException.
            page = Jsoup.connect(url).get();
        } catch (IOException | IllegalArgumentException e) {
            LOG.debug("Could not fetch " + url + ": " + e.getMessage());
            return content;
        }
        // An empty title leaves the title field unset.
        if (!page.title().isEmpty()) {
            content.setTitle(page.title());
        }
        List<KeyValueRow> attributes = new ArrayList<KeyValueRow>();
        for (Element row : page.select("table tr")) {
            // Only rows with exactly two cells become attributes; header rows or wider rows are
            // skipped.
            if (row.children().size() == 2) {
                KeyValueRow attribute = new KeyValueRow();
                attribute.setKey(row.child(0).text());
                attribute.setValue(row.child(1).text());
                attributes.add(attribute);
            }
        }
        content.setAttributes(attributes);
        List<Section> sections = new ArrayList<Section>();
        ParaSection section = null;
        for (Element block : page.body().select("h1, h2, h3, h4, h5, h6, p")) {
            // Starts a new section at every heading, and at a paragraph that comes before any
            // heading, which gives a section with no heading; example: p, h2, p, p gives two
            // sections, the first with one paragraph and the second with "h2" text and two
            // paragraphs.
            if (section == null || !block.tagName().equals("p")) {
                section = new ParaSection();
                section.setParagraphs(new ArrayList<String>());
                sections.add(section);
            }
            if (block.tagName().equals("p")) {
                section.getParagraphs().add(block.text());
            } else {
                section.setHeading(block.text());
            }
        }
        content.setSections(sections);
        return content;
    }

    /**
     * For Amazon the path segment after /dp/, for Flipkart the pid query value or else the segment
     * after /p/, and for the others the last path segment.
     */
    public static String getProductIdFromUrl(String url, ETenant eTenant) {
        URI uri = URI.create(url);
        List<String> segments = pathSegments(uri);
        // Other tenants get a null marker; indexOf(null) on the list then gives -1 and the code
        // falls back to the last segment.
        String marker = eTenant == ETenant.AMAZON ? "dp" : eTenant == ETenant.FLIPKART ? "p" : null;
        // pid comes before /p/; example: "/x/p/itm1?pid=ABC&lid=2" gives "ABC", and without the
        // query it gives "itm1".
        if (eTenant == ETenant.FLIPKART && uri.getQuery() != null) {
            for (String parameter : uri.getQuery().split("&")) {
                if (parameter.startsWith("pid=")) {
                    return parameter.substring(4);
                }
            }
        }
        int index = segments.indexOf(marker);
        // A marker that is the last segment has nothing after it, so the last segment is used.
        if (index >= 0 && index + 1 < segments.size()) {
            return segments.get(index + 1);
        }
        return segments.isEmpty() ? "" : segments.get(segments.size() - 1);
    }

    private static List<String> pathSegments(URI uri) {
        List<String> segments = new ArrayList<String>();
        // Splitting "/a//b" gives empty strings for the leading and doubled slashes; these are
        // dropped.
        for (String segment : Arrays.asList(String.valueOf(uri.getPath()).split("/"))) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }
}
