/*
 * Builds a file-based JSON store of scraped e-commerce product pages, manufacturer ("brand")
 * pages, manuals, reviews and FAQs under a root directory taken from Spring properties.
 * updateProperties must run before anything else, because it sets every directory and folder name
 * the other methods use. addProductToJsonStore writes the tenant/type/product JSON and HTML, then
 * may call addBrandPageJsonToStore, which fills a product-info folder and calls addManual, then
 * addReviews and addReview. MetadataOperations records the source URL beside most stored items.
 * addProductsFromCSV drives the same steps from CSV rows, where each Ecomm row sets the current
 * product that later Brand and Review rows attach to.
 */
package com.lornenia.holmes;

import com.lornenia.holmes.google.search.ManufacturerProductPageAndManualExtractor;
import com.lornenia.nectar.extractor.HtmlExtractor;
import com.lornenia.nectar.extractor.PdfExtractor;
import com.lornenia.nectar.models.DocumentContent;
import com.lornenia.nectar.models.json.FAQDocument;
import com.lornenia.nectar.models.json.FAQuestionAnswer;
import com.lornenia.nectar.models.json.JSONDocumentContent;
import com.lornenia.nectar.utils.FAQExtractor;
import com.lornenia.nectar.utils.ecommerce.WebParser;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gargoylesoftware.htmlunit.FailingHttpStatusCodeException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.http.util.TextUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component("jsonStoreHelper")
public class JsonStoreHelper implements JsonStoreManager {

    @Autowired
    private Environment env;

    /**
     * Root of the store; requireInsideStore rejects any resolved path outside it.
     */
    private File jsonStoreDir;
    private File productListDir;
    private String productInfoFolderName;
    private String manualFolderName;
    private String reviewsFolderName;
    private String faqFolderName;
    /**
     * Joins the literal "faq" and the FAQ type in names written by addFaqToJsonStore.
     */
    private String delimiter;

    /**
     * One mapper and one HTML extractor are shared by every call on this bean.
     */
    private ObjectMapper mapper = new ObjectMapper();
    private HtmlExtractor extractor = new HtmlExtractor();

    final static Logger LOG = Logger.getLogger(JsonStoreHelper.class.getName());

    /**
     * Log file named "store-logs" inside the store root; Utils.writeToLogFile receives it for
     * every event message.
     */
    private File logFile;

    @PostConstruct
    public void updateProperties(){
        jsonStoreDir = new File(env.getProperty("jsonStoreDir"));
        productListDir = new File(env.getProperty("productListDir"));
        productInfoFolderName = env.getProperty("productInfoFolderName");
        manualFolderName = env.getProperty("manualFolderName");
        reviewsFolderName = env.getProperty("reviewsFolderName");
        faqFolderName = env.getProperty("faqFolderName");
        logFile = new File(jsonStoreDir, "store-logs");
        delimiter = env.getProperty("delimiter");
    }

    /**
     * Writes one product URL per line to productListDir/<tenant>/<type>/<name from the URL>, for
     * example amazon/phone/<name>. An existing file makes the call a no-op, so a list is fetched
     * at most once per path.
     */
    public void extractProductUrlsFromProductListPageToFile(String productListUrl, ETenant eTenant,
                                                            ProductType productType){
        String fileName = eTenant.getName() + System.getProperty("file.separator") + productType.getName() +
                System.getProperty("file.separator") + Utils.getFileNameFromUrl(productListUrl);
        File file = new File(productListDir, fileName);
        FileWriter writer = null;
        if(!file.exists()) {
            try {
                // Extraction failures are swallowed inside that method and give an empty list, so
                // an empty file is still created here and then blocks later calls for the same
                // path.
                List<String> productUrls = this.extractProductUrlsFromProductListPage(productListUrl, eTenant);
                file.getParentFile().mkdirs();
                writer = new FileWriter(file, true);
                for(String product : productUrls){
                    writer.write(product + System.getProperty("line.separator"));
                }
                LOG.debug("Created file " + file.getName() + " at " + file.getAbsolutePath());
                Utils.writeToLogFile(logFile, "Created file " + file.getName() + " at " + file.getAbsolutePath());
                writer.flush();
            }catch (IOException i){
                LOG.debug("IOException: " + i.getMessage());
                i.printStackTrace();
            }finally {
                if(writer != null){
                    try {
                        writer.close();
                    }catch (IOException i){
                        LOG.debug("Error in closing");
                    }
                }
            }
        }else {
            LOG.debug("File already exists");
        }

    }


    @Override
    public List<String> extractProductUrlsFromProductListPage(String productListUrl, ETenant eTenant){
        List<String> productUrls = new ArrayList<String>();
        WebParser parser = new WebParser();
        try {
            switch (eTenant){
                case AMAZON:
                    productUrls = parser.getAllProductUrlListAmazon(productListUrl, null, null);
                    break;
                case SNAPDEAL:
                    productUrls = parser.getProductUrlListSnapdeal(productListUrl, null);
                    break;
                case FLIPKART:
                    productUrls = parser.getProductUrlListFlipkart(productListUrl, null);
                    break;
                default:
            }
        }catch (MalformedURLException m){
            LOG.debug("MalformedURLException: " + m.getMessage());
            m.printStackTrace();
        }catch (FailingHttpStatusCodeException f){
            LOG.debug("FailingHttpStatusCodeException: " + f.getMessage());
            f.printStackTrace();
        }catch (IOException i){
            LOG.debug("IOException: " + i.getMessage());
            i.printStackTrace();
        }

        return productUrls;
    }

    @Override
    public String addProductToJsonStore(String productUrl, ETenant eTenant, ProductType productType){
        // Defaults to fetching the brand page, manual and reviews as well.
        return addProductToJsonStore(productUrl, eTenant, productType, true);
    }

    @Override
    public String addProductToJsonStore(String productUrl, ETenant eTenant, ProductType productType, boolean addProductInfo){

        JSONDocumentContent productPage = Utils.extractRelevantJsonObjectFromPage(productUrl);
        String productName;
        // Without a title, the name falls back to the product id from the URL and the brand,
        // manual and review step is turned off.
        if (productPage.getTitle() != null) {
            productName = ManufacturerProductPageAndManualExtractor.getProductname(productPage.getTitle());
        }
        else {
            LOG.debug("Could not generate product name hence skipping");
            Utils.writeToLogFile(logFile, "Could not generate product name for" + productUrl + " hence skipping");
            productName = Utils.getProductIdFromUrl(productUrl, eTenant);
            addProductInfo = false;
        }

        try {
            String fileName = eTenant.getName() + System.getProperty("file.separator") + productType.getName() +
                    System.getProperty("file.separator") + productName + System.getProperty("file.separator") + productName + ".json";

            // The name comes from scraped page text, so the path is checked against the store root
            // before anything is created.
            File file = requireInsideStore(new File(jsonStoreDir, fileName));
            file.getParentFile().mkdirs();

            // A second call for the same product name writes nothing, fetches nothing more and
            // leaves the metadata unchanged.
            if(!file.exists()) {
                mapper.writeValue(file, productPage);
                Utils.writeToLogFile(logFile, productName + " E-comm" + " => " + productUrl);

                // The page is fetched again for raw HTML, saved as <name>.html beside the JSON.
                String htmlContent = extractor.getHtmlAsString(productUrl);
                if (!TextUtils.isEmpty(htmlContent)) {
                    File html = requireInsideStore(new File(file.getParent(), productName + ".html"));
                    LOG.trace(html.getAbsolutePath());
                    Utils.writeToFile(html, htmlContent);
                }
                else {
                    LOG.debug("Html Extractor returned null");
                    Utils.writeToLogFile(logFile, "Html Extractor returned null for: " + productUrl);
                }

                // Stays empty when the brand step is off; addBrandPageJsonToStore itself returns
                // null when no manufacturer link is found, and that null is passed on to
                // writeMetaData.
                String brandPageUrl = "";
                if(addProductInfo)
                    brandPageUrl = addBrandPageJsonToStore(productUrl, productType);

                // Metadata goes on both the JSON file and its folder. getProductFromStore passes
                // that same folder path to MetadataOperations.getOwnUrl when it looks a product up
                // by URL.
                MetadataOperations.writeMetaData(file.getAbsolutePath(), productUrl, brandPageUrl);
                //write folder metadata
                MetadataOperations.writeMetaData(file.getParent(), productUrl, brandPageUrl);

            }else {
                LOG.debug("File already exists at the specified path name");
            }
            return file.getAbsolutePath();
        }catch (JsonMappingException jme){
            LOG.debug("JsonMappingException: " + jme.getMessage());
            LOG.error(jme.getMessage(), jme);
        }catch (JsonGenerationException jge){
            LOG.debug("JsonGenerationException: " + jge.getMessage());
            LOG.error(jge.getMessage(), jge);
        }catch (IOException io){
            LOG.debug("IOException: " + io.getMessage());
            io.printStackTrace();
        }

        // Reached only after one of the catches above.
        return null;
    }

    /**
     * Re-fetches the product page and derives the name from its title; the only caller reaches
     * this only when the title is non-null. Returns the manufacturer URL, or null when none is
     * found.
     */
    private String addBrandPageJsonToStore(String productUrl, ProductType productType) throws IOException, JsonGenerationException, JsonMappingException {
        JSONDocumentContent productPage = Utils.extractRelevantJsonObjectFromPage(productUrl);
        String productName = ManufacturerProductPageAndManualExtractor.getProductname(productPage.getTitle());
        String brandPageUrl = ManufacturerProductPageAndManualExtractor.getManufacturerProductPageLink(productPage, productType.getName());

        if(!TextUtils.isEmpty(brandPageUrl)) {

                /*Check if the brand page of the product is already present or not*/

            File productInfoFolder = new File(jsonStoreDir, productInfoFolderName);
            // A product-info entry with the same name counts as already stored, so the URL is
            // returned early and the manual and reviews are skipped too.
            if (productInfoFolder.exists() && productInfoFolder.isDirectory()) {
                File[] contents = productInfoFolder.listFiles();
                if (contents != null) {
                    for (File f : contents) {
                        if (f.getName().equals(productName)) {
                            return brandPageUrl;
                        }
                    }
                }
            }

            // Written to <root>/<productInfoFolderName>/<name>/<name>.json. The manual and reviews
            // then go into subfolders of that same folder.
            JSONDocumentContent brandPage = Utils.extractRelevantJsonObjectFromPage(brandPageUrl);
            String fileName = productInfoFolderName + System.getProperty("file.separator") +
                    productName + System.getProperty("file.separator") + productName + ".json";
            File file = requireInsideStore(new File(jsonStoreDir, fileName));
            file.getParentFile().mkdirs();
            mapper.writeValue(file, brandPage);
            Utils.writeToLogFile(logFile, productName + " Brand" + " => " + brandPageUrl);

            //write product info metadata
            MetadataOperations.writeMetaData(file.getAbsolutePath(), brandPageUrl, "");
            MetadataOperations.writeMetaData(file.getParent(), brandPageUrl, "");

            String htmlContent = extractor.getHtmlAsString(brandPageUrl);
            if (!TextUtils.isEmpty(htmlContent)) {
                File html = requireInsideStore(new File(file.getParent(), productName + ".html"));
                Utils.writeToFile(html, htmlContent);
            }
            else {
                LOG.debug("Html Extractor returned null");
                Utils.writeToLogFile(logFile, "Html Extractor returned null for: " + brandPageUrl);
            }

            // The check's return value is discarded; it is used only for the IOException it throws
            // on a path outside the root.
            String folder = jsonStoreDir + System.getProperty("file.separator") + productInfoFolderName + System.getProperty("file.separator") + productName;
            requireInsideStore(new File(folder));
            // The manual link is searched on the e-commerce page, not on the brand page.
            String manualUrl = ManufacturerProductPageAndManualExtractor.getManualLinkNew(productPage);

            if(!TextUtils.isEmpty(manualUrl)) {
                addManual(manualUrl, folder);
                Utils.writeToLogFile(logFile, productName + " Manual" + " => " + manualUrl);
            }
            else {
                LOG.debug("No manuals found for the product: " + productName);
                Utils.writeToLogFile(logFile, "No manuals found for the product: " + productName);
            }

            addReviews(productUrl, productType, folder);
            return brandPageUrl;
        }
        return null;

    }

    /**
     * Always writes <parentFolder>/<manualFolderName>/Product Manual.json, so a later manual for
     * the same folder overwrites the earlier one. The source URL is set before serializing, so it
     * is stored in the JSON.
     */
    public void addManual(String manualUrl, String parentFolder) throws IOException, JsonGenerationException, JsonMappingException {
        PdfExtractor extractor = new PdfExtractor();
        DocumentContent content = extractor.extractUrl(manualUrl);
        content.setSourceURL(manualUrl);
        String fileName = manualFolderName + System.getProperty("file.separator") + "Product Manual.json";
        File file = new File(parentFolder, fileName);
        file.getParentFile().mkdirs();
        mapper.writeValue(file, content);
        MetadataOperations.writeMetaData(file.getAbsolutePath(), manualUrl, "");

    }

    /**
     * Expects columns product id, type, URL, tenant and URL type, split on bare commas, so no
     * field may contain a comma. Rows must come in order: an Ecomm row, then its Brand and Review
     * rows. A short row throws ArrayIndexOutOfBoundsException, which the per-row catch logs.
     */
    public void addProductsFromCSV(String inFile) {
        int PRODUCT_ID = 0;
        int PRODUCT_TYPE = 1;
        int URL = 2;
        int TENANT = 3;
        int URL_TYPE = 4;

        BufferedReader br = null;
        String line = "";
        String cvsSplitBy = ",";

        String productId = "";
        String url = "";
        String tenant = "";
        String productName = "";

        int counter = 0;

        try {
            br = new BufferedReader(new FileReader(inFile));

            while ((line = br.readLine()) != null) {
                try {
                    // use comma as separator
                    String[] data = line.split(cvsSplitBy);

                    String productType = data[PRODUCT_TYPE];
                    url = data[URL];
                    String urlType = data[URL_TYPE];

                    // The match is case-sensitive and is tested first. The product is added
                    // without brand or reviews because later rows supply those.
                    if (urlType.contains("Ecomm")) {
                        counter = 0;
                        productName = "";
                        productId = data[PRODUCT_ID];
                        tenant = data[TENANT];
                        String file = addProductToJsonStore(url, ETenant.valueOf(tenant.toUpperCase()),
                                ProductType.getProductType(productType.toLowerCase()), false);
                        // If addProductToJsonStore returned null, this line throws. The row is
                        // then skipped and productName stays empty, so the rows after it are
                        // skipped too. For ".../amazon/phone/Foo/Foo.json" the name is "Foo".
                        int index = file.lastIndexOf('/');
                        productName = file.substring(index + 1).replace(".json", "");

                    } else if (TextUtils.isEmpty(productName)) {
                        LOG.error("No stored product for the row of url " + url + "; skipping it");
                    } else if (urlType.contains("Brand") || urlType.contains("brand")) {
                        JSONDocumentContent brandPage = Utils.extractRelevantJsonObjectFromPage(url);
                        String fileName = productInfoFolderName + System.getProperty("file.separator") +
                                productName + System.getProperty("file.separator") + productName + ".json";
                        File file = requireInsideStore(new File(jsonStoreDir, fileName));
                        file.getParentFile().mkdirs();
                        mapper.writeValue(file, brandPage);
                        Utils.writeToLogFile(logFile, productName + " Brand" + " => " + url);

                        //write metadata product info
                        MetadataOperations.writeMetaData(file.getAbsolutePath(), url, "");
                        MetadataOperations.writeMetaData(file.getParent(), url, "");

                        String htmlContent = extractor.getHtmlAsString(url);
                        if (!TextUtils.isEmpty(htmlContent)) {
                            File html = requireInsideStore(new File(file.getParent(), productName + ".html"));
                            Utils.writeToFile(html, htmlContent);
                        } else {
                            LOG.debug("Html Extractor returned null");
                            Utils.writeToLogFile(logFile, "Html Extractor returned null for: " + url);
                        }

                        // Rebuilds the e-commerce product folder path. Tenant "Amazon" gives
                        // AMAZON in the call above and "amazon" here, so both match
                        // amazon/<type>/<name>. It then rewrites that folder's metadata with the
                        // brand URL as its second value.
                        File f = new File(jsonStoreDir, tenant.toLowerCase() + "/" + productType.toLowerCase() + "/" + productName);
                        String ownUrl = MetadataOperations.getOwnUrl(f.getAbsolutePath());
                        MetadataOperations.writeMetaData(f.getAbsolutePath(), ownUrl, url);

                    } else if (urlType.contains("Review") || urlType.contains("review")) {
                        // Incremented before use and reset by each Ecomm row, so each product's
                        // reviews are numbered Review1, Review2 and so on.
                        counter++;
                        String parentFolder = jsonStoreDir + System.getProperty("file.separator") +
                                productInfoFolderName + System.getProperty("file.separator") + productName;
                        requireInsideStore(new File(parentFolder));
                        addReview(url, parentFolder, counter);
                    }
                }catch(Exception e){
                    // Any failure in a row is logged and the loop moves on. If the row had fewer
                    // than three columns, url still holds the previous row's value in this
                    // message.
                    LOG.error("Ignorig all errors for url " + url +";" +  e.getMessage(), e);
                }


            }

        } catch (FileNotFoundException e) {
            LOG.error(e.getMessage(), e);
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    LOG.error(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Review sites depend on the product type. An empty result is only logged.
     */
    private void addReviews(String productUrl, ProductType productType, String parentFolder) throws IOException, JsonGenerationException, JsonMappingException {

        JSONDocumentContent productPage = Utils.extractRelevantJsonObjectFromPage(productUrl);
        String reviewSites[] = productType.getReviewSites(productType);
        List<String> reviewPagesUrls = ManufacturerProductPageAndManualExtractor.getReviewPagesLink(productPage, reviewSites);
        // Numbering starts at 1, as in the CSV path, so both produce Review1.json first and
        // overwrite earlier files with the same number.
        int counter = 1;
        if (!reviewPagesUrls.isEmpty()) {
            for (String reviewPage : reviewPagesUrls) {
                addReview(reviewPage, parentFolder, counter);
                counter++;
            }

        } else {
            LOG.debug("No reviews found for the product: " + productPage.getTitle());
            Utils.writeToLogFile(logFile, "No reviews found for the product: " + productPage.getTitle());
        }

    }

    /**
     * Writes <parent>/<reviewsFolderName>/Review<n>.json, its metadata, and Review<n>.html when
     * HTML is returned.
     */
    private void addReview(String reviewUrl, String parentFolder, int reviewCount) throws IOException {
        JSONDocumentContent jsonDoc = Utils.extractRelevantJsonObjectFromPage(reviewUrl);
        String fileName = reviewsFolderName + System.getProperty("file.separator") +
                "Review" + reviewCount + ".json";

        File file = new File(parentFolder, fileName);
        file.getParentFile().mkdirs();

        mapper.writeValue(file, jsonDoc);
        Utils.writeToLogFile(logFile, file.getParent() + " Review" + " => " + reviewUrl);

        //Write Metadata
        MetadataOperations.writeMetaData(file.getAbsolutePath(), reviewUrl, "");

        String htmlContent = extractor.getHtmlAsString(reviewUrl);
        if (!TextUtils.isEmpty(htmlContent)) {
            File html = new File(file.getParent(), "Review" + reviewCount + ".html");
            Utils.writeToFile(html, htmlContent);
        } else {
            LOG.debug("Html Extractor returned null");
            Utils.writeToLogFile(logFile, "Html Extractor returned null for: " + reviewUrl);
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks, and the trailing separator stops a sibling such
     * as /data/store2 from passing for root /data/store. With that root, /data/store/../x resolves
     * to /data/x and throws. The root itself is accepted. The File is returned as given, not in
     * canonical form.
     */
    private File requireInsideStore(File file) throws IOException {
        String basePath = jsonStoreDir.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Path is outside the json store directory: " + file.getPath());
        }
        return file;
    }

    @Override
    public void removeFromStore(){

    }

    /**
     * Throws FileNotFoundException when the tenant/type folder is missing or no product folder's
     * own URL matches. The returned file is <folder>/<folder>.json, and its existence is not
     * checked.
     */
    @Override
    public File getProductFromStore(ETenant eTenant, ProductType productType, String productUrl) throws FileNotFoundException{
        String dirPath = eTenant.getName() + System.getProperty("file.separator") + productType.getName();
        File file = new File(jsonStoreDir, dirPath);
        if(!file.exists() || !file.isDirectory())
            throw new FileNotFoundException("No file found for the given url");
        else {
            if(file.listFiles() !=  null) {
                for (File productFolder : file.listFiles()) {
                    // Matching is exact string equality with the folder's own URL, and the first
                    // matching folder wins.
                    if (productUrl.equals(MetadataOperations.getOwnUrl(productFolder.getAbsolutePath()))) {
                        String fileName = productFolder.getName() + ".json";
                        return new File(productFolder, fileName);
                    }
                }
            }

        }
        throw new FileNotFoundException("No product stored for the url " + productUrl);
    }

    @Override
    public void addFaqToJsonStore(ETenant eTenant, String url) {
        // The FAQ type is the last "/" segment of the URL; split drops trailing empty strings, so
        // ".../help/returns/" also gives "returns". The file becomes
        // <faqFolderName>/<tenant>/faq<delimiter>returns.json.
        String faqType = url.split("/")[url.split("/").length - 1];
        String fileName = faqFolderName + System.getProperty("file.separator") + eTenant.getName() +
                System.getProperty("file.separator") + "faq" + delimiter + faqType + ".json";
        File file = new File(jsonStoreDir, fileName);
        file.getParentFile().mkdirs();

        // The page is fetched only when that file is absent.
        if(!file.exists()) {
            FAQDocument faqs = FAQExtractor.getFAQ(extractor.extractUrl(url));

            try {
                mapper.writeValue(file, faqs);
                Utils.writeToLogFile(logFile, "Added faqs for " + eTenant.getName() + " from: " + url);

                //write file metadata
                MetadataOperations.writeMetaData(file.getAbsolutePath(), url, "");

                String htmlContent = extractor.getHtmlAsString(url);
                if (!TextUtils.isEmpty(htmlContent)) {
                    File html = new File(file.getParent(), "faq" + delimiter + faqType + ".html");
                    Utils.writeToFile(html, htmlContent);
                }else {
                    LOG.debug("Html Extractor returned null");
                    Utils.writeToLogFile(logFile, "Html Extractor returned null for: " + url);
                }


            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
            }
        }else {
            LOG.debug("File already exists for the specified url and tenant");
            Utils.writeToLogFile(logFile, "File already exists for the specified url and tenant");
        }

    }

    public void addLocalPageFaqToJsonStore(ETenant eTenant, String filePath){
        // The type is the file name before its first dot, split on "/" only: "/tmp/returns.html"
        // gives "returns", stored as <type>.json with no "faq" prefix and no HTML copy.
        String faqType = filePath.split("/")[filePath.split("/").length - 1].split("\\.")[0];
        String fileName = faqFolderName + System.getProperty("file.separator") + eTenant.getName() +
                System.getProperty("file.separator") + faqType + ".json";
        File file = new File(jsonStoreDir, fileName);
        file.getParentFile().mkdirs();

        if(!file.exists()) {
            FAQDocument faqs = FAQExtractor.getFAQ(extractor.extract(filePath));
            // Each answer is stamped with the document's source URL, the tenant id and the type
            // before the document is serialized.
            for(FAQuestionAnswer faQuestionAnswer : faqs.getFaqs()){
                faQuestionAnswer.setSourceUrl(faqs.getSourceURL());
                faQuestionAnswer.setTenantId(eTenant.getTenantId());
                faQuestionAnswer.setCategory(faqType);
            }


            try {
                mapper.writeValue(file, faqs);
                Utils.writeToLogFile(logFile, "Added faqs for " + eTenant.getName() + " from: " + filePath);

                //write file metadata
                MetadataOperations.writeMetaData(file.getAbsolutePath(), filePath, "");

            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
            }
        }else {
            LOG.debug("File already exists for the specified url and tenant");
            Utils.writeToLogFile(logFile, "File already exists for the specified url and tenant");
        }

    }

}
