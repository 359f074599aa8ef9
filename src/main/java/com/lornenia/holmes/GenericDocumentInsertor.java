/*
 * Flattens each InfoNode tree into Elasticsearch index requests and runs them one by one. The root
 * node becomes a documentnode whose document id is the node id. Its attributes and paragraphs
 * become separate infoattribute and paragraph child documents, and every section at any depth
 * becomes a sectionnode child of that same root. Builders are collected in parent-first order and
 * only then executed, each waiting for its response before the next is sent. Section conversion
 * empties each section node's own section list, so indexing changes the caller's trees.
 */
package com.lornenia.holmes;

import com.lornenia.holmes.constants.ESConstants;
import com.lornenia.holmes.models.Attribute;
import com.lornenia.holmes.models.DocumentNode;
import com.lornenia.holmes.models.Paragraph;
import com.lornenia.holmes.models.SectionNode;
import com.lornenia.nectar.models.information.InfoAttribute;
import com.lornenia.nectar.models.information.InfoNode;
import com.lornenia.nectar.models.information.InfoParagraph;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Named;

import org.apache.commons.collections.CollectionUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.elasticsearch.action.index.IndexRequestBuilder;
import org.elasticsearch.client.Client;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Indexes InfoNode trees into ESConstants.INDEX_NAME, creating the index with its analyzer and
 * mappings when it is missing.
 */
@Named
public class GenericDocumentInsertor implements IGenericDocumentInsertor {

    /**
     * One Jackson mapper serializes every model into the byte source of its request.
     */
    private ObjectMapper mapper = new ObjectMapper();

    private static final Logger LOGGER = LoggerFactory.getLogger(GenericDocumentInsertor.class);
    public static final String TITLE = "title";
    public static final String SOURCE = "source";
    public static final String TENANT = "tenant";

    private Client client;
    public GenericDocumentInsertor(Client client){
        this.client = client;
    }

    @Override
    public void insertGenericDocuments(List<InfoNode> list) throws IOException, InterruptedException, ExecutionException {
        // The index is created only when it is missing, so later calls reuse its existing settings
        // and mappings.
        if (!EsUtil.checkIfIndexExists(client, ESConstants.INDEX_NAME)) {
            EsUtil.createIndexWithSettingsAndMappings(client, ESConstants.INDEX_NAME, EsUtil.ANALYZER_SETTINGS, EsUtil.getMappings());
        }
        for (InfoNode node : list) {
            // Requests run in list order and block on get(). A failed request throws
            // ExecutionException, which leaves the rest of this node and all later nodes unindexed
            // while the earlier ones stay written.
            for (IndexRequestBuilder request : insertGenericDocuments(ESConstants.INDEX_NAME, node.getNodeID(), node)) {
                request.execute().get();
            }
            LOGGER.info("Indexed document " + node.getNodeID());
        }
    }

    /**
     * Returns unexecuted builders in this order: the root document, its attributes, its
     * paragraphs, then each top-level section followed depth-first by its descendants. A null or
     * empty section list yields only the root's requests.
     */
    public List<IndexRequestBuilder> insertGenericDocuments(String index, String id, InfoNode node) throws IOException {
        List<IndexRequestBuilder> list = new ArrayList<IndexRequestBuilder>();

        list.addAll(ingestParentInfoNode(index, id, node));

        if(!CollectionUtils.isEmpty(node.getSections())) {
            for(InfoNode section : node.getSections()){
                list.addAll(ingestChildInfoNode(index, id, section));
            }
        }
        return list;
    }

    private List<IndexRequestBuilder> ingestParentInfoNode(String index, String id, InfoNode node) throws IOException {
        List<IndexRequestBuilder> list = new ArrayList<IndexRequestBuilder>();
        List<InfoAttribute> attributes = node.getAttributes();
        List<InfoParagraph> paragraphs = node.getParagraphs();
        DocumentNode documentNode = InfoNodeToESModelConvertor.infoNodeToDocumentNode(node);
        // The root document gets the given id explicitly, because every child request names that
        // id as its parent.
        byte[] parentNodeBytes = mapper.writeValueAsBytes(documentNode);
        IndexRequestBuilder parentNodeRequest = client.prepareIndex(index, "documentnode", id)
                .setSource(parentNodeBytes);
        list.add(parentNodeRequest);

        list.addAll(ingestAttributesForParentNode(index, attributes, id));
        list.addAll(ingestParagraphsForParentNode(index, paragraphs, id));
        return list;
    }

    private List<IndexRequestBuilder> ingestAttributesForParentNode(String index, List<InfoAttribute> attributes, String parentId) throws IOException {
        List<IndexRequestBuilder> list = new ArrayList<IndexRequestBuilder>();

        if(!CollectionUtils.isEmpty(attributes)) {
            for(InfoAttribute attribute : attributes){
                Attribute esAttribute = InfoNodeToESModelConvertor.infoAttributeToESAttribute(attribute);
                // No id is set, so Elasticsearch assigns one. setParent also routes the child to
                // its parent's shard.
                IndexRequestBuilder attributeRequest = client.prepareIndex(index, "infoattribute")
                        .setParent(parentId)
                        .setSource(mapper.writeValueAsBytes(esAttribute));
                list.add(attributeRequest);
            }
        }
        return list;
    }
    
    private List<IndexRequestBuilder> ingestParagraphsForParentNode(String index, List<InfoParagraph> paragraphs, String parentId) throws IOException {
        List<IndexRequestBuilder> list = new ArrayList<IndexRequestBuilder>();

        if(!CollectionUtils.isEmpty(paragraphs)) {
            for(InfoParagraph paragraph : paragraphs){
                Paragraph esParagraph = InfoNodeToESModelConvertor.infoParagraphToESParagraph(paragraph);
                IndexRequestBuilder paraRequest = client.prepareIndex(index, "paragraph")
                        .setParent(parentId)
                        .setSource(mapper.writeValueAsBytes(esParagraph));
                list.add(paraRequest);
            }
        }
        return list;
    }
    
    /**
     * Every section, however deep, is indexed with the root's id as parent, because the recursion
     * passes parentId through unchanged. For a root D with section S1 holding S2, both S1 and S2
     * become sectionnode children of D. A section's attributes and paragraphs stay inside its own
     * document instead of becoming separate children.
     */
    private List<IndexRequestBuilder> ingestChildInfoNode(String index, String parentId, InfoNode node) throws IOException {
        List<IndexRequestBuilder> list = new ArrayList<IndexRequestBuilder>();
        
        // The subsections are saved before the node's list is replaced with an empty one, and the
        // caller who owns the tree sees this replacement.
        List<InfoNode> sections = node.getSections();
        node.setSections(new ArrayList<InfoNode>());

        SectionNode sectionNode = InfoNodeToESModelConvertor.infoNodeToSectionNode(node);
        IndexRequestBuilder sectionRequest = client.prepareIndex(index, "sectionnode")
                .setParent(parentId)
                .setSource(mapper.writeValueAsBytes(sectionNode));

        list.add(sectionRequest);

        if(!CollectionUtils.isEmpty(sections)) {
            for(InfoNode section : sections){
                list.addAll(ingestChildInfoNode(index, parentId, section));
            }
        }
        return list;
    }
}
