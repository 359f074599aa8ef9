/*
 * Builds a Spring context from this configuration class and prints what run returns for the
 * arguments. run checks the command name and argument count against ARGUMENTS, then calls
 * JsonStoreHelper to store pages, JsonStoreInsertor to index the store, or
 * IGenericDocumentInsertor to index a JSON file. Each insert command except insertDocuments first
 * makes sure the "reliance" index exists. The client bean connects to Elasticsearch using the
 * esClusterName, esHost and esPort settings.
 */
package com.lornenia.holmes;

import com.lornenia.holmes.constants.ESConstants;
import com.lornenia.holmes.elasticsearch.IndexManager;
import com.lornenia.nectar.models.information.InfoNode;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.elasticsearch.client.Client;
import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.transport.InetSocketTransportAddress;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;

/**
 * The start: builds the Spring context from holmes.properties (a -Dname=value overrides each
 * setting), runs the command named by the first argument and prints its result.
 */
@Configuration
@ComponentScan("com.lornenia.holmes")
@PropertySource("classpath:holmes.properties")
public class HolmesApplication {

    /**
     * Returned for a missing command, an unknown command or too few arguments.
     */
    static final String USAGE = "Usage: java -jar target/holmes.jar COMMAND ARGS (a tenant is an ETenant, a type a ProductType)\n"
            + "  productList <listUrl> <tenant> <type>              write the product URLs of a list page to productListDir\n"
            + "  addProduct <productUrl> <tenant> <type> [true|false]  store a product page (true: with brand page, manual, reviews)\n"
            + "  addProductsFromCsv <file>                          store the Ecomm, Brand and Review rows of a CSV\n"
            + "  addFaq <tenant> <url>                              store the FAQs of a web page\n"
            + "  addLocalFaq <tenant> <file>                        store the FAQs of a page file\n"
            + "  insertAll                                          index the whole store into reliance\n"
            + "  insertProduct <tenant> <type> <productUrl>         index one stored product into reliance\n"
            + "  insertFaq <tenant>                                 index a tenant's stored FAQs into reliance\n"
            + "  insertDocuments <file.json>                        index a JSON array of InfoNode trees into " + ESConstants.INDEX_NAME;

    /**
     * The smallest number of arguments after the command name; for example addProduct needs 3, so
     * args must have at least 4 entries, and a fifth is optional.
     */
    private static final Map<String, Integer> ARGUMENTS = Map.of("productList", 3, "addProduct", 3, "addProductsFromCsv", 1,
            "addFaq", 2, "addLocalFaq", 2, "insertAll", 0, "insertProduct", 3, "insertFaq", 1, "insertDocuments", 1);

    @Bean
    public Client client(Environment env) throws UnknownHostException {
        // The values come from the Environment, which includes JVM system properties as well as
        // holmes.properties.
        Settings settings = Settings.settingsBuilder().put("cluster.name", env.getProperty("esClusterName")).build();
        // parseInt throws NumberFormatException when esPort is unset or not a number, so the
        // context fails to start.
        return TransportClient.builder().settings(settings).build().addTransportAddress(new InetSocketTransportAddress(
                InetAddress.getByName(env.getProperty("esHost")), Integer.parseInt(env.getProperty("esPort"))));
    }

    public static void main(String[] args) throws Exception {
        // try-with-resources closes the context after printing, and also when run throws.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(HolmesApplication.class)) {
            System.out.println(run(context, args));
        }
    }

    /**
     * The usage for a missing or unknown command, or one with too few arguments.
     */
    static String run(ApplicationContext context, String[] args) throws Exception {
        // containsKey is checked before get, so get never returns null here; example:
        // {"insertFaq"} has length 1, which is not above 1, so usage is returned, while
        // {"insertFaq", "amazon"} goes on.
        if (args.length == 0 || !ARGUMENTS.containsKey(args[0]) || args.length <= ARGUMENTS.get(args[0])) {
            return USAGE;
        }
        // Both beans are fetched for every command, including commands that use neither.
        JsonStoreHelper helper = context.getBean(JsonStoreHelper.class);
        JsonStoreInsertor insertor = context.getBean(JsonStoreInsertor.class);
        switch (args[0]) {
            case "productList":
                helper.extractProductUrlsFromProductListPageToFile(args[1], tenant(args[2]), productType(args[3]));
                return "Product URLs written under " + context.getEnvironment().getProperty("productListDir");
            case "addProduct":
                // A fifth argument chooses the four-argument overload; parseBoolean gives true
                // only for "true" in any case, and false for anything else.
                return args.length > 4
                        ? helper.addProductToJsonStore(args[1], tenant(args[2]), productType(args[3]), Boolean.parseBoolean(args[4]))
                        : helper.addProductToJsonStore(args[1], tenant(args[2]), productType(args[3]));
            case "addProductsFromCsv":
                helper.addProductsFromCSV(args[1]);
                return "Stored the rows of " + args[1];
            case "addFaq":
                helper.addFaqToJsonStore(tenant(args[1]), args[2]);
                return "Stored the FAQs of " + args[2];
            case "addLocalFaq":
                helper.addLocalPageFaqToJsonStore(tenant(args[1]), args[2]);
                return "Stored the FAQs of " + args[2];
            case "insertAll":
                // Creates the index and its parent/child mappings before any document is written
                // to it.
                context.getBean(IndexManager.class).createIndexIfMissing();
                insertor.insertAll();
                return "Indexed the store into " + IndexManager.INDEX;
            case "insertProduct":
                context.getBean(IndexManager.class).createIndexIfMissing();
                insertor.insertProduct(tenant(args[1]), productType(args[2]), args[3]);
                return "Indexed " + args[3] + " into " + IndexManager.INDEX;
            case "insertFaq":
                context.getBean(IndexManager.class).createIndexIfMissing();
                insertor.insertFaq(tenant(args[1]));
                return "Indexed the FAQs of " + args[1] + " into " + IndexManager.INDEX;
            case "insertDocuments":
                // The anonymous TypeReference keeps the element type, so Jackson builds InfoNode
                // objects rather than maps.
                List<InfoNode> nodes = new ObjectMapper().readValue(new File(args[1]), new TypeReference<List<InfoNode>>() { });
                context.getBean(IGenericDocumentInsertor.class).insertGenericDocuments(nodes);
                // The count covers only the top-level nodes of the file, not their children.
                return "Indexed " + nodes.size() + " documents into " + ESConstants.INDEX_NAME;
            default:
                return USAGE;
        }
    }

    private static ETenant tenant(String name) {
        // Upper-cases the name, so "amazon" matches AMAZON; an unknown name throws
        // IllegalArgumentException from valueOf.
        return ETenant.valueOf(name.toUpperCase());
    }

    private static ProductType productType(String name) {
        // Lower-cases the name; any name that no type has becomes OTHER.
        return ProductType.getProductType(name.toLowerCase());
    }
}
