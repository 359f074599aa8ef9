// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: collects the
// product links of a shop's product-list page with HtmlUnit.
package com.lornenia.nectar.utils.ecommerce;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.gargoylesoftware.htmlunit.BrowserVersion;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

public class WebParser {

    /**
     * The product links (/dp/) of the result page and of every page reached through its "Next"
     * links, up to maxPages pages (null: all). A null browser is HtmlUnit's default.
     */
    public List<String> getAllProductUrlListAmazon(String url, BrowserVersion browser, Integer maxPages) throws IOException {
        return productLinks(url, browser, "/dp/", maxPages != null ? maxPages : Integer.MAX_VALUE);
    }

    public List<String> getProductUrlListSnapdeal(String url, BrowserVersion browser) throws IOException {
        return productLinks(url, browser, "/product/", 1);
    }

    public List<String> getProductUrlListFlipkart(String url, BrowserVersion browser) throws IOException {
        return productLinks(url, browser, "/p/", 1);
    }

    /**
     * The absolute links that contain the marker, in page order without repeats.
     */
    private List<String> productLinks(String url, BrowserVersion browser, String marker, int maxPages) throws IOException {
        Set<String> products = new LinkedHashSet<>();
        Set<String> visited = new HashSet<>();
        try (WebClient client = newClient(browser)) {
            String next = url;
            while (next != null && visited.size() < maxPages && visited.add(next)) {
                HtmlPage page = client.getPage(next);
                next = null;
                for (HtmlAnchor anchor : page.getAnchors()) {
                    String link = page.getFullyQualifiedUrl(anchor.getHrefAttribute()).toString();
                    if (link.contains(marker)) {
                        products.add(link);
                    } else if (anchor.asNormalizedText().trim().startsWith("Next")) {
                        next = link;
                    }
                }
            }
        }
        return new ArrayList<>(products);
    }

    private WebClient newClient(BrowserVersion browser) {
        WebClient client = new WebClient(browser != null ? browser : BrowserVersion.getDefault());
        client.getOptions().setJavaScriptEnabled(false);
        client.getOptions().setCssEnabled(false);
        return client;
    }
}
