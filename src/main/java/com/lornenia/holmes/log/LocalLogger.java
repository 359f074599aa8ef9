/*
 * Collects debug records for the current thread: text log lines, a list of search source maps, and
 * a flow map keyed by query text. All state lives in ThreadLocals, so each thread reads and writes
 * only its own records, and every add or set method does nothing (the Boolean ones return false)
 * unless turnDebugOn was called on that same thread. reset swaps all three stores for fresh empty
 * ones, while the getters hand back the live collections.
 */
package com.lornenia.holmes.log;

import com.lornenia.holmes.query.model.QuestionStructure;
import com.lornenia.holmes.view.model.Answer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Named;

@Named
public class LocalLogger {
    /**
     * Each thread starts with debug off; turning it on in one thread leaves every other thread
     * off.
     */
    public static ThreadLocal<Boolean> DEBUG_ON = new ThreadLocal<Boolean>(){
        @Override
        public Boolean initialValue() {
            return false;
        }
    };


    public static final ThreadLocal<List<String>> log = new ThreadLocal<List<String>>() {
        @Override
        public List<String> initialValue() {

            // Runs only on the first log.get() in a thread; since the add methods call it only
            // with debug on, the notice shows when getLog is the first to touch the log while
            // debug is off, and never after reset, which uses set.
            if (!DEBUG_ON.get())
            {
                System.out.println("Debug Mode for LocalLogger is off. Call \"LocalLogger.turnDebugOn()\" to turn on.");
            }


            return new ArrayList<>();
        }
    };




    public static void addMessage(Class clss, String message)
    {
        if(DEBUG_ON.get())
        {
            List<String> list = log.get();
            // A new formatter per call, so no formatter object is shared; each line reads as
            // timestamp, " LOG ", simple class name, caller's line number, " :" and the message.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            String time = dateFormat.format(date);
            String s = time + " LOG ";
            s += clss.getSimpleName() + " ";
            s += getLineNumber();
            s += " :";
            s += message;
            list.add(s);
            // The add already changed the list in place; storing it again changes nothing.
            log.set(list);
        }
    }


    public static void addQuestionStructure(Class clss, QuestionStructure struct) {
        if (DEBUG_ON.get())
        {
            List<String> list = log.get();
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            String time = dateFormat.format(date);
            // Writes 18 lines with the same timestamp, one per field of the structure; a null
            // struct throws once debug is on.
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Question Text: " + struct.getText());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Question Type: " + struct.getQuestionType());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Question Context: " + struct.getQuestionContext());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Answer Type: " + struct.getAnswerType());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Pos Tagged Structure: " + struct.getPosTaggedStructure());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Watson keywords: " + struct.getWatsonKeywords());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Watson missed words: " + struct.getWatsonMissedWords());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Relations: " + struct.getRelations());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "POS map: " + struct.getPOSMap());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Tokens: " + struct.getTokens());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Named Entity Map: " + struct.getNamedEntityMap());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Relevant words: " + struct.getAllRelavantWords());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Relevant verbs: " + struct.getAllRelavantVerbs());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Relevant adjectives: " + struct.getAllRelavantAdjectives());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Relevant adverbs: " + struct.getAllRelavantAdverbs());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "All cardinals: " + struct.getAllCardinals());
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Watson taxonomy: " + struct.getWatsonTaxonomy());
            // The keyword array is wrapped in a list so its elements are printed rather than the
            // array's identity.
            list.add(time + " LOG " + clss.getSimpleName() + " " + getLineNumber() + " :" + "Keywords used to generate query: " + Arrays.asList(struct.getKeywordsArray()));
            log.set(list);

        }
    }

    /**
     * Filled only by the one-argument addEsSource; the two-argument form files sources per query
     * in flowObject instead.
     */
    public static final ThreadLocal<List<Map<String, Object>>> esSourceList = new ThreadLocal<List<Map<String, Object>>>() {
        @Override
        public List<Map<String, Object>> initialValue() {
            return new ArrayList<>();
        }
    };




    public  static Boolean addEsSource(Map<String, Object> source)
    {
        if (DEBUG_ON.get())
        {
            List<Map<String, Object>> list = esSourceList.get();
            list.add(source);
            esSourceList.set(list);
            return true;
        }
        return false;
    }

    /**
     * Finds or creates the query's entry in flowObject, then appends the source to that entry's
     * "esSource" list.
     */
    public  static Boolean addEsSource(String query, Map<String, Object> source)
    {
        if (DEBUG_ON.get())
        {
            Map<String, Map<String, Object>> obj = flowObject.get();
            Map<String, Object> map;
            if (!obj.containsKey(query)) {
                map = new HashMap<>();
                obj.put(query, map);
            } else {
                map = obj.get(query);
            }

            List<Map<String, Object>> esSources;
            if (!map.containsKey("esSource")) {
                // This empty list is replaced further down by the list that receives the source,
                // so the key always ends up holding a list that contains the new source.
                map.put("esSource", new ArrayList<Map<String, Object>>());
                esSources = new ArrayList<>();
            } else {
                esSources = (List<Map<String, Object>>)map.get("esSource");
            }
            esSources.add(source);
            map.put("esSource", esSources);

            obj.put(query, map);
            flowObject.set(obj);

            return true;
        }

        return false;

    }



    /**
     * Overwrites any earlier hit count and document type for the same query.
     */
    public static Boolean setNumberOfHitsAndEsType(String query, Integer num, String esType)
    {
        if (DEBUG_ON.get())
        {
            Map<String, Map<String, Object>> obj = flowObject.get();
            Map<String, Object> map;
            if (!obj.containsKey(query)) {
                map = new HashMap<>();
                obj.put(query, map);
            } else {
                map = obj.get(query);
            }
            map.put("number-of-hits", num);
            map.put("es-doc-type", esType);
            obj.put(query, map);
            flowObject.set(obj);
            return true;
        }
        return false;

    }


    /**
     * Stores the caller's list itself under "answer-list", replacing any earlier one for this
     * query.
     */
    public static Boolean setAnswerList(String query, List<Answer> answerList)
    {
        if (DEBUG_ON.get())
        {
            Map<String, Map<String, Object>> obj = flowObject.get();
            Map<String, Object> map;
            if (!obj.containsKey(query)) {
                map = new HashMap<>();
                obj.put(query, map);
            } else {
                map = obj.get(query);
            }
            map.put("answer-list", answerList);
            obj.put(query, map);
            flowObject.set(obj);
            return true;
        }
        return false;

    }

    /**
     * Each query key maps to an entry that may hold "esSource", "number-of-hits", "es-doc-type"
     * and "answer-list"; the methods above only read it at call time, after static fields are set.
     */
    public static final ThreadLocal<Map<String, Map<String, Object>>> flowObject = new ThreadLocal<Map<String, Map<String, Object>>>() {
        @Override
        public Map<String, Map<String, Object>> initialValue() {
            return new HashMap<>();
        }
    };

    public static Map<String, Map<String, Object>> getFlowObject()
    {
        return flowObject.get();
    }




    public static List<Map<String, Object>> getEsSourceList() {
        return esSourceList.get();
    }


    public static List<String> getLog() {
        return log.get();
    }


    /**
     * Index 3 is the caller of the public log method: frame 0 is getStackTrace, 1 is this method,
     * 2 is addMessage or addQuestionStructure, 3 is the caller; calling this through one more
     * helper would report the wrong line.
     */
    private static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[3].getLineNumber();
    }

    /**
     * Uses new collections instead of clearing, so lists or maps returned earlier by the getters
     * keep their old contents; the debug flag is left as it is.
     */
    public static void reset()
    {
        log.set(new ArrayList<>());
        esSourceList.set(new ArrayList<>());
        flowObject.set(new HashMap<>());
    }

    public static Boolean getDebugStatus()
    {
        return  DEBUG_ON.get();
    }

    /**
     * Affects only the calling thread and always returns true.
     */
    public static Boolean turnDebugOn()
    {
        DEBUG_ON.set(true);
        return true;
    }

    public static Boolean turnDebugOff()
    {
        DEBUG_ON.set(false);
        return true;
    }
}
