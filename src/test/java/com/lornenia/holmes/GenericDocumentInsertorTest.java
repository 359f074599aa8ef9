/*
 * Two tests. The first runs the insertDocuments command against an embedded Elasticsearch node. It
 * checks the created index's analyzer setting, its four mapped types, the parent of sectionnode,
 * the root document, the parent links of its children, and acronym expansion in search. The second
 * calls the InfoNode converter directly and checks how it handles empty strings and an empty
 * attribute list.
 */
package com.lornenia.holmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lornenia.holmes.models.SectionNode;
import com.lornenia.nectar.models.information.InfoNode;
import com.lornenia.nectar.models.information.InfoParagraph;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.elasticsearch.client.Client;
import org.elasticsearch.cluster.metadata.MappingMetaData;
import org.elasticsearch.common.collect.ImmutableOpenMap;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.SearchHit;
import org.junit.Test;

public class GenericDocumentInsertorTest {

    @Test
    public void insertDocumentsIndexesTreeWithChildrenUnderTreeId() throws Exception {
        // Called before main, because it sets the esPort system property that the application's
        // client bean reads when the context starts.
        Client client = EsTestNode.client();
        File file = File.createTempFile("docs", ".json");
        // A root with one attribute, one paragraph and one section, which holds a paragraph and a
        // nested section.
        Files.write(file.toPath(), ("[{\"nodeID\":\"guide-1\",\"heading\":\"Phone guide\",\"content\":\"Picking a phone\","
                + "\"attributes\":[{\"key\":\"Battery\",\"value\":\"4000 mAh\"}],"
                + "\"paragraphs\":[{\"heading\":\"Intro\",\"content\":\"A TV with 32 GB\"}],"
                + "\"sections\":[{\"heading\":\"Screens\",\"paragraphs\":[{\"content\":\"LED panels\"}],"
                + "\"sections\":[{\"heading\":\"Sizes\",\"content\":\"Five inches\"}]}]}]").getBytes("UTF-8"));

        // main builds and closes its own context; the test's client stays connected to the shared
        // node.
        HolmesApplication.main(new String[] {"insertDocuments", file.getPath()});
        // Refreshes the index so the searches below see the new documents.
        client.admin().indices().prepareRefresh("genericholmes").get();

        Map<String, String> settings = client.admin().indices().prepareGetSettings("genericholmes").get()
                .getIndexToSettings().get("genericholmes").getAsMap();
        assertEquals("classic", settings.get("index.analysis.analyzer.custom_english_analyzer.tokenizer"));
        ImmutableOpenMap<String, MappingMetaData> mappings = client.admin().indices().prepareGetMappings("genericholmes").get()
                .mappings().get("genericholmes");
        for (String type : new String[] {"paragraph", "infoattribute", "sectionnode", "documentnode"}) {
            assertTrue(type, mappings.containsKey(type));
        }
        assertEquals("documentnode", ((Map<?, ?>) mappings.get("sectionnode").sourceAsMap().get("_parent")).get("type"));
        assertEquals("Phone guide", client.prepareGet("genericholmes", "documentnode", "guide-1").get().getSource().get("heading"));

        SearchHit[] children = client.prepareSearch("genericholmes").setTypes("infoattribute", "paragraph", "sectionnode")
                .setQuery(QueryBuilders.hasParentQuery("documentnode", QueryBuilders.idsQuery().addIds("guide-1")))
                .addFields("_parent").get().getHits().getHits();
        // Expects four children of guide-1 across the three types, from a tree with one attribute,
        // one top paragraph and two sections, the nested one included.
        assertEquals(4, children.length);
        for (SearchHit child : children) {
            assertEquals("guide-1", child.field("_parent").getValue());
        }
        // The analyzer expands "TV" through the acronyms file.
        assertEquals(1, client.prepareSearch("genericholmes").setTypes("paragraph")
                .setQuery(QueryBuilders.matchQuery("content", "television")).get().getHits().getTotalHits());
    }

    @Test
    public void convertorSkipsEmptyStringsAndGivesEmptyLists() {
        InfoNode node = new InfoNode();
        node.setHeading("");
        node.setContent("Body");
        InfoParagraph paragraph = new InfoParagraph();
        paragraph.setContent("");
        node.setParagraphs(Arrays.asList(paragraph));
        node.setAttributes(new ArrayList<>());

        SectionNode section = InfoNodeToESModelConvertor.infoNodeToSectionNode(node);

        // An empty heading comes back null, while non-empty content is copied as it is.
        assertNull(section.getHeading());
        assertEquals("Body", section.getContent());
        assertTrue(section.getAttributes().isEmpty());
        // The empty paragraph content also becomes null, and the empty attribute list stays a list
        // rather than null.
        assertNull(section.getParagraphs().get(0).getContent());
    }
}
