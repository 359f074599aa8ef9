package com.lornenia.holmes.models;

/**
 * A model that an Elasticsearch document type deserializes into (see ESConstants.TYPE_VS_CLASS).
 */
public interface IEsAnswerable {
}
