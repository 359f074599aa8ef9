/*
 * Copies InfoNode, InfoParagraph and InfoAttribute values into the Elasticsearch model classes
 * that are serialized as documents. String fields are copied only when non-null and non-empty, so
 * a blank source field leaves the target field unset. The document conversion copies no
 * attributes, paragraphs or sections. The section conversion embeds attributes and paragraphs
 * converted by the paragraph and attribute converters and drops sections.
 */
package com.lornenia.holmes;

import com.lornenia.holmes.models.Attribute;
import com.lornenia.holmes.models.DocumentNode;
import com.lornenia.holmes.models.Paragraph;
import com.lornenia.holmes.models.SectionNode;
import com.lornenia.nectar.models.information.InfoAttribute;
import com.lornenia.nectar.models.information.InfoNode;
import com.lornenia.nectar.models.information.InfoParagraph;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InfoNodeToESModelConvertor {
    private static final Logger LOGGER = LoggerFactory.getLogger(InfoNodeToESModelConvertor.class);
    public static DocumentNode infoNodeToDocumentNode(InfoNode node){
        DocumentNode documentNode = new DocumentNode();
        // createdAt and metadata are copied as they are, including null, unlike the guarded string
        // fields below.
        documentNode.setCreatedAt(node.getCreatedAt());
        if (checkNullAndEmpty(node.getHeading()))
            documentNode.setHeading(node.getHeading());

        documentNode.setMetadata(node.getMetadata());

        if (checkNullAndEmpty(node.getContent()))
            documentNode.setContent(node.getContent());

        if (checkNullAndEmpty(node.getNodeID()))
            documentNode.setNodeId(node.getNodeID());

        return documentNode;
    }

    public static SectionNode infoNodeToSectionNode(InfoNode node){
        SectionNode sectionNode = new SectionNode();
        sectionNode.setCreatedAt(node.getCreatedAt());
        if (checkNullAndEmpty(node.getHeading()))
            sectionNode.setHeading(node.getHeading());
        sectionNode.setMetadata(node.getMetadata());

        if (checkNullAndEmpty(node.getContent()))
            sectionNode.setContent(node.getContent());

        if (checkNullAndEmpty(node.getNodeID()))
            sectionNode.setNodeId(node.getNodeID());

        // Attributes and paragraphs are always set, to an empty list when the source list is null
        // or empty, so this method never leaves a section with a null list.
        if(checkNullAndEmptyForList(node.getAttributes())){
            List<Attribute> attributes = new ArrayList<Attribute>();
            for(InfoAttribute infoAttribute : node.getAttributes()){
                Attribute attribute = infoAttributeToESAttribute(infoAttribute);
                attributes.add(attribute);
            }
            sectionNode.setAttributes(attributes);
        }else
            sectionNode.setAttributes(new ArrayList<Attribute>());

        if(checkNullAndEmptyForList(node.getParagraphs())){
            List<Paragraph> paragraphs = new ArrayList<Paragraph>();
            for(InfoParagraph infoParagraph : node.getParagraphs()){
                Paragraph paragraph = infoParagraphToESParagraph(infoParagraph);
                paragraphs.add(paragraph);
            }
            sectionNode.setParagraphs(paragraphs);
        }else
            sectionNode.setParagraphs(new ArrayList<Paragraph>());

        return sectionNode;
    }

    public static Paragraph infoParagraphToESParagraph(InfoParagraph node){
        Paragraph paragraph = new Paragraph();
        if (checkNullAndEmpty(node.getContent()))
            paragraph.setContent(node.getContent());
        if (checkNullAndEmpty(node.getHeading()))
            paragraph.setHeading(node.getHeading());
        // Metadata is copied only when non-null, unlike in the node converters.
        if (node.getMetadata() != null)
            paragraph.setMetadata(node.getMetadata());
        if (checkNullAndEmpty(node.getNodeID()))
            paragraph.setNodeId(node.getNodeID());

        return paragraph;
    }

    /**
     * Uses the same guarded copy as paragraphs: a key or value that is null or empty stays unset
     * on the result.
     */
    public static Attribute infoAttributeToESAttribute(InfoAttribute node){
        Attribute attribute = new Attribute();
        if (checkNullAndEmpty(node.getKey()))
            attribute.setKey(node.getKey());
        if (checkNullAndEmpty(node.getValue()))
            attribute.setValue(node.getValue());
        if (checkNullAndEmpty(node.getNodeID()))
            attribute.setNodeId(node.getNodeID());
        return attribute;
    }

    /**
     * True only for a string with at least one character. null and "" give false, while " " gives
     * true because nothing is trimmed.
     */
    public static boolean checkNullAndEmpty(String text){
        return (text != null && !text.isEmpty());
    }

    /**
     * True only for a non-null list that holds at least one element.
     */
    public static boolean checkNullAndEmptyForList(List<?> list){
        return (list != null && list.size() > 0);
    }
}
