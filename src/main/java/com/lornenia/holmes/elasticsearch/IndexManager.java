package com.lornenia.holmes.elasticsearch;

import com.lornenia.holmes.EsUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Named;

import org.elasticsearch.client.Client;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Keeps the index "reliance" that JsonStoreInsertor fills.
 */
@Named
public class IndexManager
{
	public static final String INDEX = "reliance";

	@Autowired
	private Client client;

	/**
	 * Creates the index when it is missing: "section" and "attribute" are children of "page"
	 * (put before their parent), and the fields that the existence checks match are exact strings.
	 */
	public void createIndexIfMissing()
	{
		if(!EsUtil.checkIfIndexExists(this.client, INDEX))
		{
			Map<String, String> mappings = new LinkedHashMap<String, String>();
			mappings.put("section", "{\"section\": {\"_parent\": {\"type\": \"page\"}}}");
			mappings.put("attribute", "{\"attribute\": {\"_parent\": {\"type\": \"page\"}}}");
			mappings.put("page", "{\"page\": {\"properties\": {" + exact("productId") + ", " + exact("type") + ", " + exact("sourceUrl") + "}}}");
			mappings.put("product", "{\"product\": {\"properties\": {" + exact("id") + "}}}");
			EsUtil.createIndexWithSettingsAndMappings(this.client, INDEX, "{}", mappings);
		}
	}

	private static String exact(String field)
	{
		return "\"" + field + "\": {\"type\": \"string\", \"index\": \"not_analyzed\"}";
	}

	public boolean pageDocumentExists(String productId, String pageType, String sourceUrl)
	{
		return this.client.prepareSearch(INDEX).setTypes("page").setSize(0)
				.setQuery(QueryBuilders.boolQuery()
						.filter(QueryBuilders.termQuery("productId", productId))
						.filter(QueryBuilders.termQuery("type", pageType))
						.filter(QueryBuilders.termQuery("sourceUrl", sourceUrl)))
				.get().getHits().getTotalHits() > 0;
	}
}
