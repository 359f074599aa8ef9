/*
 * Runs Holmes commands end to end against pages served over HTTP from the stubs/web folder, then
 * checks what they leave behind: a temporary JSON store, product list files and an Elasticsearch
 * index named reliance. A class-wide setup starts the web server once and points the searchUrl
 * property at it. A per-test setup gives each test an empty store folder and list folder through
 * the jsonStoreDir and productListDir properties. Every command goes through run, which opens a
 * new Spring context for that single call. Results are read back with lines, json,
 * MetadataOperations and count, and index tests begin with freshIndex so counts hold only what
 * that test inserted.
 */
package com.lornenia.holmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lornenia.stubs.WebSite;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.elasticsearch.client.Client;
import org.elasticsearch.index.query.QueryBuilders;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class JsonStoreTest {

    /**
     * Base URL of the local web server, ending in a slash, so tests append tenant paths such as
     * amazon/... to it; static because the class-wide setup sets it once for every test.
     */
    private static String site;

    /**
     * JUnit creates a new temporary root before each test, ahead of setUp, and deletes it
     * afterwards, so no store or list file carries into the next test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Store folder of the current test; json resolves its paths against this folder.
     */
    private File store;
    private final ObjectMapper mapper = new ObjectMapper();

    @BeforeClass
    public static void startSite() throws Exception {
        // The same server also answers the search endpoint: searchUrl is set to the /search?q=
        // path on this port.
        int port = EsTestNode.freePort();
        WebSite.start(port, Paths.get("stubs/web").toAbsolutePath());
        site = "http://127.0.0.1:" + port + "/";
        System.setProperty("searchUrl", "http://localhost:" + port + "/search?q=");
    }

    @Before
    public void setUp() throws Exception {
        // Set before any command runs in the test; because the temporary root is new per test,
        // these folders start empty every time.
        store = temp.newFolder("store");
        System.setProperty("jsonStoreDir", store.getPath());
        System.setProperty("productListDir", temp.newFolder("lists").getPath());
    }

    /**
     * Opens a fresh context per command and closes it through try-with-resources, so no bean
     * instance carries from one command to the next. Returns whatever HolmesApplication.run gives,
     * such as a stored path, the USAGE text or null.
     */
    private static String run(String... args) throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(HolmesApplication.class)) {
            return HolmesApplication.run(context, args);
        }
    }

    /**
     * The path is relative to the temporary root, so lists/... reads under the productListDir
     * folder made in setUp.
     */
    private List<String> lines(String path) throws Exception {
        return Files.readAllLines(new File(temp.getRoot(), path).toPath());
    }

    /**
     * The path is relative to the store folder, not to the temporary root.
     */
    private JsonNode json(String path) throws Exception {
        return mapper.readTree(new File(store, path));
    }

    @Test
    public void usageForMissingUnknownOrShortCommand() throws Exception {
        // Three cases give the usage text back instead of failing: no arguments, the unknown
        // command removeAll, and addFaq with a tenant but no URL.
        assertEquals(HolmesApplication.USAGE, run());
        assertEquals(HolmesApplication.USAGE, run("removeAll"));
        assertEquals(HolmesApplication.USAGE, run("addFaq", "reliance"));
    }

    @Test
    public void productListFilesOfEachTenant() throws Exception {
        run("productList", site + "amazon/s/?k=phone", "amazon", "mobile");
        run("productList", site + "snapdeal/products/mobiles", "SNAPDEAL", "mobile");
        run("productList", site + "flipkart/search/?q=phone", "flipkart", "mobile");
        run("productList", site + "amazon/s/?k=phone", "reliance", "mobile");

        // Tenant folders come out in lower case even when the tenant is given as SNAPDEAL. List
        // file names come from the page path after the tenant: s/?k=phone becomes s_k_phone,
        // search/?q=phone becomes search_q_phone, and products/mobiles becomes mobiles. Each line
        // of a file holds one product URL.
        assertEquals(Arrays.asList(site + "amazon/Some-Phone/dp/B0TEST1234/", site + "amazon/Nova-Phone/dp/B0TEST5678/"),
                lines("lists/amazon/mobile/s_k_phone"));
        assertEquals(Arrays.asList(site + "snapdeal/product/some-phone/640012345", site + "snapdeal/product/nova-phone/640067890"),
                lines("lists/snapdeal/mobile/mobiles"));
        assertEquals(site + "flipkart/nova-phone/p/itmdef456?pid=MOBNOVA5678", lines("lists/flipkart/mobile/search_q_phone").get(1));
        // The reliance tenant finds no product links on an amazon page, yet its list file is still
        // written, empty.
        assertTrue(lines("lists/reliance/mobile/s_k_phone").isEmpty());
    }

    @Test
    public void productStoredWithAndWithoutBrandInfo() throws Exception {
        String someUrl = site + "amazon/Some-Phone/dp/B0TEST1234/";
        // Without a fifth argument the brand page and product info are stored too. addProduct
        // returns the absolute path of the stored JSON, whose folder and file are both named after
        // the product title.
        String path = run("addProduct", someUrl, "amazon", "mobile");

        assertEquals(new File(store, "amazon/mobile/Some Phone/Some Phone.json").getAbsolutePath(), path);
        assertEquals("Acme", json("amazon/mobile/Some Phone/Some Phone.json").get("attributes").get(0).get("value").asText());
        assertTrue(new File(store, "amazon/mobile/Some Phone/Some Phone.html").isFile());
        // MetadataOperations reads back the product's own page URL and the linked brand URL for
        // the path addProduct returned.
        assertEquals(someUrl, MetadataOperations.getOwnUrl(path));
        assertEquals(site + "acme/some-phone.html", MetadataOperations.getLinkedUrl(path));
        assertEquals("Acme Some Phone", json("productInfo/Some Phone/Some Phone.json").get("title").asText());
        // productInfo holds the brand title, the manual with its page count, and one file per
        // review numbered from Review1.
        assertEquals(2, json("productInfo/Some Phone/manual/Product Manual.json").get("noOfPages").asInt());
        assertEquals(site + "gsmarena.com/some-phone-review.html", json("productInfo/Some Phone/reviews/Review1.json").get("sourceURL").asText());
        assertEquals(site + "91mobiles.com/some-phone-review.html", json("productInfo/Some Phone/reviews/Review2.json").get("sourceURL").asText());

        // The fifth argument false leaves the linked URL empty and writes no productInfo folder
        // for the product.
        String novaPath = run("addProduct", site + "amazon/Nova-Phone/dp/B0TEST5678/", "amazon", "mobile", "false");
        assertEquals("", MetadataOperations.getLinkedUrl(novaPath));
        assertFalse(new File(store, "productInfo/Nova Phone").exists());
    }

    @Test
    public void storeNamingRules() throws Exception {
        String path = run("addProduct", site + "amazon/Some-Phone/dp/B0TEST1234/", "amazon", "mobile", "false");
        // The stored JSON is overwritten by hand so the next call can show that adding the same
        // URL again returns the same path and keeps the existing file.
        Files.write(Paths.get(path), "{\"title\":\"kept\"}".getBytes());
        assertEquals(path, run("addProduct", site + "amazon/Some-Phone/dp/B0TEST1234/", "amazon", "mobile", "false"));
        assertEquals("kept", json("amazon/mobile/Some Phone/Some Phone.json").get("title").asText());

        // For this URL the store falls back to the id after /dp/ for both the folder name and the
        // file name.
        assertTrue(run("addProduct", site + "amazon/Gone/dp/B0GONE0000/", "amazon", "mobile")
                .endsWith("amazon/mobile/B0GONE0000/B0GONE0000.json"));
        // For this page addProduct returns null instead of a path.
        assertNull(run("addProduct", site + "amazon/Odd-Phone/dp/B0ODD00000/", "amazon", "mobile", "false"));
        // amazon/mobile is two levels into the store, so the four .. steps resolve to the folder
        // above the temporary root; no escape entry may appear there.
        assertFalse(new File(store, "amazon/mobile/../../../../escape").getCanonicalFile().exists());
    }

    @Test
    public void productsFromCsvRowsInOrder() throws Exception {
        // Columns are id, category, page URL, tenant and kind (Ecomm, Brand or Review). Rows of
        // one id follow each other with the Ecomm row first, and the last row writes its kind in
        // lower case.
        File csv = temp.newFile("products.csv");
        Files.write(csv.toPath(), Arrays.asList(
                "B0TEST1234,Mobile," + site + "amazon/Some-Phone/dp/B0TEST1234/,amazon,Ecomm",
                "B0TEST1234,Mobile," + site + "acme/some-phone.html,amazon,Brand",
                "B0TEST1234,Mobile," + site + "gsmarena.com/some-phone-review.html,amazon,Review",
                "B0EBAY0000,Mobile," + site + "amazon/Nova-Phone/dp/B0TEST5678/,ebay,Ecomm",
                "B0EBAY0000,Mobile," + site + "91mobiles.com/some-phone-review.html,ebay,Brand",
                "B0EBAY0000,Mobile," + site + "91mobiles.com/some-phone-review.html,ebay,Review",
                "B0TEST5678,Mobile," + site + "amazon/Nova-Phone/dp/B0TEST5678/,amazon,Ecomm",
                "B0TEST5678,Mobile," + site + "91mobiles.com/some-phone-review.html,amazon,review"));

        run("addProductsFromCsv", csv.getPath());

        // The Brand row supplies the brand title and the linked URL. Here getLinkedUrl is given
        // the product folder rather than the JSON file path.
        assertEquals("Acme Some Phone", json("productInfo/Some Phone/Some Phone.json").get("title").asText());
        assertEquals(site + "acme/some-phone.html", MetadataOperations.getLinkedUrl(new File(store, "amazon/mobile/Some Phone").getPath()));
        assertEquals(site + "gsmarena.com/some-phone-review.html", json("productInfo/Some Phone/reviews/Review1.json").get("sourceURL").asText());
        // The lower-case review kind is still accepted, which gives Nova Phone a Review1.
        assertEquals(site + "91mobiles.com/some-phone-review.html", json("productInfo/Nova Phone/reviews/Review1.json").get("sourceURL").asText());
        // Some Phone gets only the one review its rows name, whereas addProduct stored two for the
        // same product.
        assertFalse(new File(store, "productInfo/Some Phone/reviews/Review2.json").exists());
    }

    @Test
    public void faqsFromUrlAndLocalFile() throws Exception {
        // A FAQ added from a URL is stored as faq- plus the last path part, here returns. A local
        // file keeps its base name, here shipping, and its path as given becomes each entry's
        // sourceUrl.
        run("addFaq", "reliance", site + "reliance/returns");
        run("addLocalFaq", "reliance", "stubs/web/reliance/shipping.html");

        JsonNode returns = json("faqs/reliance/faq-returns.json");
        assertEquals("How do I return a phone?", returns.get("faqs").get(0).get("question").asText());
        assertEquals("Book a pickup within 7 days of delivery. Keep the box and the charger.", returns.get("faqs").get(0).get("answer").asText());
        assertEquals(2, returns.get("faqs").size());
        JsonNode shipping = json("faqs/reliance/shipping.json").get("faqs").get(1);
        assertEquals("Is delivery free?", shipping.get("question").asText());
        // Entries from the local file carry tenantId 4 and take the file name as their category.
        assertEquals(4, shipping.get("tenantId").asInt());
        assertEquals("shipping", shipping.get("category").asText());
        assertEquals("stubs/web/reliance/shipping.html", shipping.get("sourceUrl").asText());
    }

    /**
     * Refreshes the index first so documents just indexed are visible to search; size 0 fetches
     * only the total hit count of that type.
     */
    private static long count(Client client, String type) {
        client.admin().indices().prepareRefresh("reliance").get();
        return client.prepareSearch("reliance").setTypes(type).setSize(0).get().getHits().getTotalHits();
    }

    /**
     * Deletes the reliance index only when it exists, so the counts afterwards see only what the
     * calling test inserts.
     */
    private static Client freshIndex() throws Exception {
        Client client = EsTestNode.client();
        if (client.admin().indices().prepareExists("reliance").get().isExists()) {
            client.admin().indices().prepareDelete("reliance").get();
        }
        return client;
    }

    @Test
    public void insertAllIndexesStoreOnce() throws Exception {
        Client client = freshIndex();
        run("addProduct", site + "amazon/Some-Phone/dp/B0TEST1234/", "amazon", "mobile");
        run("addProduct", site + "amazon/Nova-Phone/dp/B0TEST5678/", "amazon", "mobile", "false");
        // An empty manual folder and a review whose metadata now holds a different URL, ending in
        // ?ref=search, become part of the store that insertAll indexes.
        new File(store, "productInfo/Nova Phone/manual").mkdirs();
        MetadataOperations.writeMetaData(new File(store, "productInfo/Some Phone/reviews/Review1.json").getPath(),
                site + "gsmarena.com/some-phone-review.html?ref=search", "");

        // insertAll runs twice, and the expected counts below are those of a store indexed once.
        run("insertAll");
        run("insertAll");

        assertEquals(2, count(client, "product"));
        assertEquals(6, count(client, "page"));
        // Exactly one page has type brand_product_page, and the has-parent query finds the two
        // sections stored as its children.
        assertEquals(1, client.prepareSearch("reliance").setTypes("page").setSize(0)
                .setQuery(QueryBuilders.termQuery("type", "brand_product_page")).get().getHits().getTotalHits());
        assertEquals(8, count(client, "attribute"));
        assertEquals(9, count(client, "section"));
        assertEquals(2, client.prepareSearch("reliance").setTypes("section").setSize(0)
                .setQuery(QueryBuilders.hasParentQuery("page", QueryBuilders.termQuery("type", "brand_product_page")))
                .get().getHits().getTotalHits());
    }

    @Test
    public void insertProductByUrlSkipsUnknownUrl() throws Exception {
        Client client = freshIndex();
        run("addProduct", site + "amazon/Nova-Phone/dp/B0TEST5678/", "amazon", "mobile", "false");

        // A URL with no stored product indexes nothing. Only Nova Phone, added without brand info,
        // is counted: one product, one page and two attributes.
        run("insertProduct", "amazon", "mobile", site + "amazon/Unknown/dp/B0NONE0000/");
        run("insertProduct", "amazon", "mobile", site + "amazon/Nova-Phone/dp/B0TEST5678/");

        assertEquals(1, count(client, "product"));
        assertEquals(1, count(client, "page"));
        assertEquals(2, count(client, "attribute"));
    }

    @Test(expected = FileNotFoundException.class)
    public void insertAllFromMissingTenantFolderThrows() throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(HolmesApplication.class)) {
            context.getBean(JsonStoreInsertor.class).insertAllFromTenant(ETenant.FLIPKART);
        }
    }

    @Test
    public void insertFaqIndexesEachQuestion() throws Exception {
        Client client = freshIndex();
        run("addFaq", "reliance", site + "reliance/returns");
        run("addLocalFaq", "reliance", "stubs/web/reliance/shipping.html");

        run("insertFaq", "reliance");

        // Each question becomes one faq document, two from each file. The term query finds the two
        // that carry tenantId 4; the other two do not match.
        assertEquals(4, count(client, "faq"));
        assertEquals(2, client.prepareSearch("reliance").setTypes("faq").setSize(0)
                .setQuery(QueryBuilders.termQuery("tenantId", 4)).get().getHits().getTotalHits());
    }
}
