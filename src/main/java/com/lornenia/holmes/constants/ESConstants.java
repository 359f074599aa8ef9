/*
 * Central Elasticsearch names used across the code: the main index and analyzer, document type
 * names, field names, highlight tags, and a second index for API definitions. TYPE_VS_CLASS pairs
 * three of these type names with IEsAnswerable model classes, so a type string can be turned into
 * a class.
 */
package com.lornenia.holmes.constants;

import com.lornenia.holmes.models.Attribute;
import com.lornenia.holmes.models.IEsAnswerable;
import com.lornenia.holmes.models.Paragraph;
import com.lornenia.holmes.models.SectionNode;

import java.util.HashMap;
import java.util.Map;

public class ESConstants {
    public static final String INDEX_NAME = "genericholmes";
    public static final String ANALYZER = "custom_english_analyzer";
    public static final String PRODUCT_TYPE = "product";
    public static final String SECTION_TYPE = "section";
    public static final String MANUAL_TYPE = "manual";
    public static final String TENANT_TYPE = "tenant";
    public static final String ATTRIBUTE_TYPE = "attribute";
    public static final String FAQ_TYPE = "faq";
    public static final String BUYING_GUIDE_TYPE="buyingGuide";
    public static final String PAGE_TYPE = "page";
    public static final String PRODUCTTYPE_TYPE = "productType";
    public static final String PRODUCT_ID = "productId";
    public static final String TENANT_ID = "tenantId";
    public static final String FAQ_CATEGORY = "category";
    public static final String FAQ_QUESTION = "question";
    public static final String FAQ_ANSWER = "answer";
    public static final String ATTRIBUTE_KEY = "key";
    public static final String ATTRIBUTE_VALUE = "value";
    public static final String SECTION_PARAGRAPHS = "paragraphs";
    public static final String SECTION_HEADING = "heading";
    public static final String PAGE_TYPE_TENANT_PRODUCT="tenant_product_page";
    public static final String PAGE_TYPE_BRAND_PAGE_PRODUCT="brand_product_page";
    public static final String PAGE_TYPE_REVIEW="review";
    /**
     * Same string as SECTION_HEADING, so both document kinds read the field "heading"; changing
     * one constant does not change the other.
     */
    public static final String ATTRIBUTE_HEADING = "heading";
    /**
     * Open and close tags form a pair, so change them together.
     */
    public static final String HIGHLIGHT_TAG_OPEN = "<tag1>";
    public static final String HIGHLIGHT_TAG_CLOSE = "</tag1>";
    public static final String INFO_ATTRIBUTE_TYPE = "infoattribute";
    public static final String PARAGRAPH_TYPE = "paragraph";
    public static final String NODE = "documentnode";
    public static final String CHILD_NODE = "sectionnode";
    public static final String PARAGRAPH_CONTENT = "content";
    /**
     * These dotted paths repeat SECTION_PARAGRAPHS plus PARAGRAPH_CONTENT or SECTION_HEADING as
     * literals, so renaming those fields means editing these too.
     */
    public static final String PARAGRAPHS_CONTENT = "paragraphs.content";
    public static final String  PARAGRAPHS_HEADING  = "paragraphs.heading";

    // Maps an Elasticsearch document type to the model class it deserializes into
    public static final Map<String, Class<? extends IEsAnswerable>> TYPE_VS_CLASS;
    static
    {
        // Double-brace initialization builds an anonymous HashMap subclass; the map stays mutable
        // even though the reference is final. Only three types are keys, so a lookup for any other
        // type, such as PRODUCT_TYPE, returns null.
        TYPE_VS_CLASS = new HashMap<String, Class<? extends IEsAnswerable>>()
        {{
            put(CHILD_NODE, SectionNode.class);
            put(INFO_ATTRIBUTE_TYPE, Attribute.class);
            put(PARAGRAPH_TYPE, Paragraph.class);
        }};
    }

    /**
     * A separate index from INDEX_NAME, holding "service" documents searched by name and alternate
     * names.
     */
    public static final String API_INDEX = "api_definition4";
    public static final String SERVICE_TYPE = "service";
    public static final String NAME_FIELD = "name";
    public static final String ALT_NAMES_FIELD = "altNames";
}
