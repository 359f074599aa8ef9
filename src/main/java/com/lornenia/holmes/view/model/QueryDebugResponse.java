/*
 * Collects debug output for one query: the QueryResponse, a QuestionStructure, a list of
 * QueryParams, log lines, raw source maps and nested string-keyed maps in flowObject. Each getter
 * and setter stores or returns the reference as given, so callers share the same lists and maps.
 * Only esSource has an append method, which builds its list on demand.
 */
package com.lornenia.holmes.view.model;

import com.lornenia.holmes.query.model.QueryParams;
import com.lornenia.holmes.query.model.QuestionStructure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryDebugResponse extends Query{

    private QueryResponse queryResponse;
    private QuestionStructure questionStructure;
    private List<QueryParams> queryParams;
    private List<String> logs;
    /**
     * Null until setEsSource or the first addEsSource call.
     */
    private List<Map<String,Object>> esSource;
    private Map<String,Map<String,Object>> flowObject;

    public QueryResponse getQueryResponse() {
        return queryResponse;
    }

    public void setQueryResponse(QueryResponse queryResponse) {
        this.queryResponse = queryResponse;
    }

    public QuestionStructure getQuestionStructure() {
        return questionStructure;
    }

    public void setQuestionStructure(QuestionStructure questionStructure) {
        this.questionStructure = questionStructure;
    }

    public List<QueryParams> getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(List<QueryParams> queryParams) {
        this.queryParams = queryParams;
    }

    public List<String> getLogs() {
        return logs;
    }

    public void setLogs(List<String> logs) {
        this.logs = logs;
    }

    public List<Map<String, Object>> getEsSource() {
        return esSource;
    }

    /**
     * A list passed here must accept add if addEsSource is called later.
     */
    public void setEsSource(List<Map<String, Object>> esSource) {
        this.esSource = esSource;
    }

    /**
     * Creates an ArrayList on the first call; later calls append in order, duplicates and nulls
     * included.
     */
    public void addEsSource(Map<String,Object> source){
        if(this.esSource==null){
            this.esSource=new ArrayList<>();
        }
        this.esSource.add(source);
    }

    public Map<String, Map<String, Object>> getFlowObject() {
        return flowObject;
    }

    public void setFlowObject(Map<String, Map<String, Object>> flowObject) {
        this.flowObject = flowObject;
    }
}
