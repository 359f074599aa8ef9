/*
 * Contract for indexing a batch of InfoNode document trees. It surfaces Jackson serialization
 * errors and the interruption and execution failures that come from waiting on Elasticsearch
 * responses.
 */
package com.lornenia.holmes;

import com.lornenia.nectar.models.information.InfoNode;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

public interface IGenericDocumentInsertor {
    void insertGenericDocuments(List<InfoNode> list) throws JsonGenerationException, JsonMappingException, IOException, InterruptedException, ExecutionException;
}
