/*
 * Declares the store operations: adding products and FAQs by URL, extracting product URLs from a
 * list page, clearing the store, and resolving a product URL to its stored file.
 */
package com.lornenia.holmes;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public interface JsonStoreManager 
{
	List extractProductUrlsFromProductListPage(String url, ETenant tenant);
	String addProductToJsonStore(String productUrl, ETenant tenant, ProductType productType);
	String addProductToJsonStore(String productUrl, ETenant tenant, ProductType productType, boolean addProductInfo);
	void removeFromStore();
	File getProductFromStore(ETenant tenant, ProductType productType, String productUrl) throws FileNotFoundException;
	void addFaqToJsonStore(ETenant tenant, String url);
}
