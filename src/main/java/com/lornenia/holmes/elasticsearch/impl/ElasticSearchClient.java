package com.lornenia.holmes.elasticsearch.impl;

import javax.inject.Named;

import org.elasticsearch.action.index.IndexResponse;
import org.elasticsearch.client.Client;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Indexes JSON documents and checks for them. Each insert is refreshed, so the next existence
 * check sees it.
 */
@Named
public class ElasticSearchClient
{
	@Autowired
	private Client client;

	/**
	 * Whether a document of the type has exactly the value in the field.
	 */
	public boolean documentExists(String index, String type, String field, String value)
	{
		return this.client.prepareSearch(index).setTypes(type).setSize(0)
				.setQuery(QueryBuilders.termQuery(field, value)).get().getHits().getTotalHits() > 0;
	}

	public IndexResponse insertElasticSearchDoc(String type, String json, String index)
	{
		return this.client.prepareIndex(index, type).setSource(json).setRefresh(true).get();
	}

	public IndexResponse insertElasticSearchDocWithParent(String type, String json, String parentId, String index)
	{
		return this.client.prepareIndex(index, type).setParent(parentId).setSource(json).setRefresh(true).get();
	}
}
