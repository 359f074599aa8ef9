package com.lornenia.holmes.google.search;

import com.lornenia.holmes.ETenant;
import com.lornenia.nectar.models.json.JSONDocumentContent;
import com.lornenia.nectar.models.json.KeyValueRow;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Finds a product's brand page, manual and reviews through a web search. The system property
 * searchUrl is the search address, to which the query is appended URL-encoded.
 */
public class ManufacturerProductPageAndManualExtractor {

    final static Logger LOG = Logger.getLogger(ManufacturerProductPageAndManualExtractor.class.getName());

    private static final String DEFAULT_SEARCH_URL = "https://www.bing.com/search?q=";

    /**
     * The title up to its first " (", ":" or "|", trimmed.
     */
    public static String getProductname(String title) {
        int end = title.length();
        for (String stop : new String[] {" (", ":", "|"}) {
            int index = title.indexOf(stop);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        return title.substring(0, end).trim();
    }

    /**
     * The first result for the product's name and type whose URL holds the page's brand and no
     * tenant name, and is not a PDF; null when there is none.
     */
    public static String getManufacturerProductPageLink(JSONDocumentContent productPage, String productType) {
        String brand = null;
        if (productPage.getAttributes() != null) {
            for (KeyValueRow row : productPage.getAttributes()) {
                if ("brand".equalsIgnoreCase(String.valueOf(row.getKey()).trim()) && row.getValue() != null) {
                    brand = row.getValue().trim().toLowerCase();
                }
            }
        }
        if (brand == null || brand.isEmpty()) {
            return null;
        }
        for (String link : search(getProductname(productPage.getTitle()) + " " + productType)) {
            String url = link.toLowerCase();
            boolean tenantLink = false;
            for (ETenant tenant : ETenant.values()) {
                tenantLink |= url.contains(tenant.getName());
            }
            if (url.contains(brand) && !tenantLink && !url.endsWith(".pdf")) {
                return link;
            }
        }
        return null;
    }

    /**
     * The first result for the product's name with "manual" that is a PDF, or null.
     */
    public static String getManualLinkNew(JSONDocumentContent productPage) {
        for (String link : search(getProductname(productPage.getTitle()) + " manual")) {
            if (link.toLowerCase().endsWith(".pdf")) {
                return link;
            }
        }
        return null;
    }

    /**
     * For each review site, the first result for the product's name with "review" on that site.
     */
    public static List<String> getReviewPagesLink(JSONDocumentContent productPage, String[] reviewSites) {
        List<String> reviewPages = new ArrayList<String>();
        List<String> results = search(getProductname(productPage.getTitle()) + " review");
        for (String site : reviewSites) {
            for (String link : results) {
                if (link.contains(site)) {
                    reviewPages.add(link);
                    break;
                }
            }
        }
        return reviewPages;
    }

    /**
     * The absolute http(s) links of the result page that do not point at the search's own host.
     */
    private static List<String> search(String query) {
        String searchUrl = System.getProperty("searchUrl", DEFAULT_SEARCH_URL);
        List<String> links = new ArrayList<String>();
        try {
            String searchHost = new URL(searchUrl).getHost();
            for (Element anchor : Jsoup.connect(searchUrl + URLEncoder.encode(query, "UTF-8")).get().select("a[href]")) {
                String link = anchor.absUrl("href");
                if (link.matches("https?://.+") && !new URL(link).getHost().equals(searchHost)) {
                    links.add(link);
                }
            }
        } catch (IOException e) {
            LOG.debug("Search failed for " + query + ": " + e.getMessage());
        }
        return links;
    }
}
