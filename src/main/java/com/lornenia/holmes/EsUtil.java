/*
 * Sets up the Elasticsearch index that document trees are written into. A JSON settings string
 * defines a custom English analyzer, and a per-type map of JSON mappings applies that analyzer to
 * the text fields of four types. Index creation takes two blocking steps: it creates the index
 * with the settings, then puts each mapping, so the analyzer exists before any mapping names it.
 * Three of the types declare documentnode as their parent, which ties their documents to a
 * documentnode id.
 */
package com.lornenia.holmes;

import java.util.LinkedHashMap;
import java.util.Map;

import org.elasticsearch.action.admin.indices.exists.indices.IndicesExistsResponse;
import org.elasticsearch.client.Client;
import org.elasticsearch.client.IndicesAdminClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EsUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(EsUtil.class);

    /**
     * Index settings JSON applied at creation. The analyzer runs the classic tokenizer and then
     * the filters in the listed order. The possessive stemmer sees the original casing, and
     * lowercase runs before english_stop so that capitalised stopwords such as "The" are also
     * removed. The synonym filters read their rules from the files named by synonyms_path, which
     * the cluster must be able to resolve when the index is created. hyphen_handler keeps each
     * original token and also emits the catenation of its word parts.
     */
    public static final String ANALYZER_SETTINGS = "{\n" +
            "   \"analysis\": {\n" +
            "      \"filter\": {\n" +
            "        \"english_stop\": {\n" +
            "          \"type\": \"stop\",\n" +
            "          \"stopwords\": \"_english_\"\n" +
            "        },\n" +
            "        \"light_english_stemmer\": {\n" +
            "          \"type\": \"stemmer\",\n" +
            "          \"language\": \"light_english\"\n" +
            "        },\n" +
            "        \"english_possessive_stemmer\": {\n" +
            "          \"type\": \"stemmer\",\n" +
            "          \"language\": \"possessive_english\"\n" +
            "        },\n" +
            "        \"symbols_and_units\": {\n" +
            "          \"type\": \"synonym\",\n" +
            "          \"synonyms_path\": \"symbols-units\"\n" +
            "        },\n" +
            "        \"acronyms\": {\n" +
            "          \"type\": \"synonym\",\n" +
            "          \"synonyms_path\": \"acronyms\"\n" +
            "        },\n" +
            "        \"synonyms\": {\n" +
            "          \"type\": \"synonym\",\n" +
            "          \"synonyms_path\": \"synonyms\"\n" +
            "        }," +
            "\"hyphen_handler\": {\n" +
            "          \"type\": \"word_delimiter\",\n" +
            "          \"catenate_all\": true,\n" +
            "          \"preserve_original\": true\n" +
            "        }\n" +
            "      },\n" +
            "      \"analyzer\": {\n" +
            "        \"custom_english_analyzer\": {\n" +
            "          \"tokenizer\": \"classic\",\n" +
            "          \"filter\": [\n" +
            "            \"english_possessive_stemmer\",\n" +
            "            \"symbols_and_units\",\n" +
            "            \"acronyms\",\n" +
            "            \"lowercase\",\n" +
            "            \"english_stop\",\n" +
            "            \"light_english_stemmer\",\n" +
            "            \"asciifolding\",\n" +
            "            \"synonyms\",\n" +
            "            \"hyphen_handler\"\n" +
            "          ]\n" +
            "        }\n" +
            "      }\n" +
            "    }\n" +
            "}";

    /**
     * The index must exist before mappings can be put, and every mapping refers to
     * custom_english_analyzer, which only the settings define. Both steps block, and if creation
     * fails the exception propagates and no mapping is sent.
     */
    public static void createIndexWithSettingsAndMappings(Client client, String index, String settings, Map<String, String> mappings){
        createIndexWithSettings(client, index, settings);
        addMappingsToIndex(client, index, mappings);
    }

    /**
     * Waits on get(), so a failure response, such as an index that already exists, is thrown from
     * get() rather than returned.
     */
    public static void createIndexWithSettings(Client client, String index, String settings){
        IndicesAdminClient indicesAdminClient = getIndicesAdminClient(client);
        indicesAdminClient.prepareCreate(index)
                .setSettings(settings)
                .get();
    }

    public static void addMappingsToIndex(Client client, String index, Map<String, String> mappings){
        IndicesAdminClient indicesAdminClient = getIndicesAdminClient(client);

        // Each key is a type name and its value is the JSON source rooted at that same name. Puts
        // run one at a time in map iteration order, which for getMappings is insertion order. A
        // failing put throws and the remaining entries are not sent, and an empty map sends
        // nothing.
        for(Map.Entry<String, String> entry : mappings.entrySet()){
            indicesAdminClient.preparePutMapping(index)
                    .setType(entry.getKey())
                    .setSource(entry.getValue())
                    .get();
        }
    }

    public static boolean checkIfIndexExists(Client client, String index){
        return getIndicesAdminClient(client).prepareExists(index).get().isExists();
    }

    private static IndicesAdminClient getIndicesAdminClient(Client client){
        return client.admin().indices();
    }

    /**
     * Builds a new LinkedHashMap on every call, so callers may alter the result without affecting
     * later calls. Iteration follows insertion order: paragraph, infoattribute, sectionnode,
     * documentnode. Every type turns off date_detection so that strings which look like dates stay
     * text.
     */
    public static Map<String, String> getMappings() {
        Map<String, String> MAPPINGS = new LinkedHashMap<String, String>();

        // paragraph and infoattribute documents must be indexed with a documentnode parent id, as
        // GenericDocumentInsertor does with setParent.
        MAPPINGS.put("paragraph", "{\n" +
                "  \"paragraph\": {\n" +
                "\t\"date_detection\": false,\n" +
                "    \"_parent\": {\n" +
                "      \"type\": \"documentnode\"\n" +
                "    },\n" +
                "    \"properties\": {\n" +
                "      \"heading\": {\n" +
                "        \"type\": \"string\",\n" +
                "        \"analyzer\": \"custom_english_analyzer\"\n" +
                "      },\n" +
                "      \"content\": {\n" +
                "        \"type\": \"string\",\n" +
                "        \"analyzer\": \"custom_english_analyzer\"\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}");

        MAPPINGS.put("infoattribute", "{\n" +
                "  \"infoattribute\": {\n" +
                "\t\"date_detection\": false,\n" +
                "    \"_parent\": {\n" +
                "      \"type\": \"documentnode\"\n" +
                "    },\n" +
                "    \"properties\": {\n" +
                "      \"key\": {\n" +
                "        \"type\": \"string\",\n" +
                "        \"analyzer\": \"custom_english_analyzer\"\n" +
                "      },\n" +
                "      \"value\": {\n" +
                "        \"type\": \"string\",\n" +
                "        \"analyzer\": \"custom_english_analyzer\"\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}");

        // sectionnode also has a documentnode parent. Its paragraphs field is an inner object
        // whose content is analyzed, so a section's paragraphs are searched inside the section
        // document.
        MAPPINGS.put("sectionnode", "{\n" +
                "  \"sectionnode\": {\n" +
                "\t\"date_detection\": false,\n" +
                "    _parent: {\n" +
                "      \"type\": \"documentnode\"\n" +
                "    },\n" +
                "    \"properties\": {\n" +
                "      \"heading\": {\n" +
                "        \"type\": \"string\",\n" +
                "        \"analyzer\": \"custom_english_analyzer\"\n" +
                "      },\n" +
                "      \"paragraphs\": {\n" +
                "        \"properties\": {\n" +
                "          \"content\": {\n" +
                "            \"type\": \"string\",\n" +
                "            \"analyzer\": \"custom_english_analyzer\"\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}");

        // documentnode is the only type without a _parent, which makes it the root that the other
        // three types attach to.
        MAPPINGS.put("documentnode", "{\n" +
                "  \"documentnode\": {\n" +
                "\t\"date_detection\": false,\n" +
                "    \"properties\": {\n" +
                "      \"heading\": {\n" +
                "        \"type\": \"string\",\n" +
                "        \"analyzer\": \"custom_english_analyzer\"\n" +
                "      },\n" +
                "      \"paragraphs\": {\n" +
                "        \"properties\": {\n" +
                "          \"content\": {\n" +
                "            \"type\": \"string\",\n" +
                "            \"analyzer\": \"custom_english_analyzer\"\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}");
        return MAPPINGS;
    }
}
