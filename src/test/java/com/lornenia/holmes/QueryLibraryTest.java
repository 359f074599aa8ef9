/*
 * Checks the per-thread debug log of LocalLogger, the word maps and keyword choice of
 * QuestionStructure, the named-entity checks and row text of SentenceDetails, and the lookups in
 * POSTypeEnum and NamedEntityTypeEnum. LocalLogger is used only through static calls. tearDown
 * therefore clears the log and turns debug off after every test, so each test starts with debug
 * off and an empty log.
 */
package com.lornenia.holmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lornenia.alchemy.model.Keyword;
import com.lornenia.holmes.algo.model.SentenceDetails;
import com.lornenia.holmes.algo.model.SingleSentenceDetails;
import com.lornenia.holmes.log.LocalLogger;
import com.lornenia.holmes.lookup.NamedEntityTypeEnum;
import com.lornenia.holmes.lookup.POSTypeEnum;
import com.lornenia.holmes.query.model.QuestionStructure;
import com.lornenia.holmes.view.model.QueryDebugResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class QueryLibraryTest {

    @After
    public void tearDown() {
        LocalLogger.reset();
        LocalLogger.turnDebugOff();
    }

    /**
     * Joins the tokens with single spaces to form the question text; tokens and POS tags are
     * matched by position.
     */
    private static QuestionStructure question(List<String> tokens, List<String> pos) {
        QuestionStructure struct = new QuestionStructure();
        struct.setText(String.join(" ", tokens));
        struct.setTokens(tokens);
        struct.setPos(pos);
        return struct;
    }

    @Test
    public void debugLogCollectsPerThreadWhileOn() throws Exception {
        LocalLogger.turnDebugOn();
        // The Throwable must stay on the same source line as addMessage, because the expected
        // entry ends with the caller's simple class name, that line and the message.
        LocalLogger.addMessage(QueryLibraryTest.class, "parsing"); int line = new Throwable().getStackTrace()[0].getLineNumber();
        QuestionStructure struct = question(Arrays.asList("is", "it", "fast"), Arrays.asList("VBZ", "PRP", "JJ"));
        struct.setWatsonMissedKeywords(new String[] {"fast"});
        LocalLogger.addQuestionStructure(QueryLibraryTest.class, struct);
        Map<String, Object> source = new HashMap<>();
        source.put("heading", "Speed");
        // Logged twice under q1, so the flow object keeps both copies in q1's esSource list, while
        // the response below adds the source only once.
        LocalLogger.addEsSource("q1", source);
        LocalLogger.addEsSource("q1", source);
        QueryDebugResponse response = new QueryDebugResponse();
        response.addEsSource(source);
        response.setLogs(LocalLogger.getLog());
        response.setFlowObject(LocalLogger.getFlowObject());

        // Entries start with a yyyy/MM/dd HH:mm:ss time stamp and the word LOG.
        // addQuestionStructure writes many entries, with the question text at index 1, tokens at
        // 10 and the missed keywords at 18, since no Watson keywords are set.
        assertTrue(response.getLogs().get(0).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d LOG QueryLibraryTest " + line + " :parsing"));
        assertTrue(response.getLogs().get(1).endsWith(" :Question Text: is it fast"));
        assertTrue(response.getLogs().get(10).endsWith(" :Tokens: [is, it, fast]"));
        assertTrue(response.getLogs().get(18).endsWith(" :Keywords used to generate query: [fast]"));
        assertEquals(2, ((List<?>) response.getFlowObject().get("q1").get("esSource")).size());
        assertEquals(1, response.getEsSource().size());

        List<String> otherThreadLog = new ArrayList<>();
        // A new thread reads an empty log, so entries belong to the thread that wrote them; join
        // makes that thread's additions visible here before the check.
        Thread other = new Thread(() -> otherThreadLog.addAll(LocalLogger.getLog()));
        other.start();
        other.join();
        assertTrue(otherThreadLog.isEmpty());
    }

    @Test
    public void debugOffRecordsNothing() {
        LocalLogger.addMessage(QueryLibraryTest.class, "ignored");
        // With debug off the adders return false and record nothing, so getLog and getFlowObject
        // stay empty.
        assertFalse(LocalLogger.addEsSource(new HashMap<>()));
        assertFalse(LocalLogger.setNumberOfHitsAndEsType("q", 3, "page"));
        assertTrue(LocalLogger.getLog().isEmpty());
        assertTrue(LocalLogger.getFlowObject().isEmpty());
    }

    @Test
    public void questionWordMapsAndKeywords() {
        QuestionStructure struct = question(Arrays.asList("the", "big", "phone", "runs", "very", "fast"),
                Arrays.asList("DT", "JJ", "NN", "VBZ", "RB", "RB"));

        // The maps are keyed by token: phone is tagged NN at index 2. JJ words go to adjectives
        // and RB words go to adverbs, each with its index.
        assertEquals("NN", struct.getPOSMap().get("phone"));
        assertEquals(Integer.valueOf(2), struct.getTokenIndexMap().get("phone"));
        assertEquals(Map.of("big", 1), struct.getAdjectives());
        assertEquals(Map.of("very", 4, "fast", 5), struct.getAdverbs());

        // With only missed keywords set, they form the keyword array; once Watson keywords are
        // set, their texts replace the missed ones.
        struct.setWatsonMissedKeywords(new String[] {"missed"});
        assertEquals(Arrays.asList("missed"), Arrays.asList(struct.getKeywordsArray()));
        Keyword[] keywords = {new Keyword("phone"), new Keyword("battery")};
        struct.setWatsonKeywords(keywords);
        struct.setKeywords(keywords);
        assertEquals(Arrays.asList("phone", "battery"), Arrays.asList(struct.getKeywordsArray()));
        assertEquals(Arrays.asList("phone", "battery"), Arrays.asList(struct.getKeywords()));
    }

    @Test
    public void posMapNeedsTokensAndTagsOfEqualLength() {
        // Two tokens with only one tag give no POS map, and empty lists give neither map.
        assertNull(question(Arrays.asList("a", "b"), Arrays.asList("DT")).getPOSMap());
        assertNull(question(new ArrayList<>(), new ArrayList<>()).getPOSMap());
        assertNull(question(new ArrayList<>(), new ArrayList<>()).getTokenIndexMap());
        // A repeated token keeps its last index: "the" occurs at 0 and 2, and the map holds 2.
        assertEquals(Integer.valueOf(2), question(Arrays.asList("the", "cat", "the"), Arrays.asList("DT", "NN", "DT"))
                .getTokenIndexMap().get("the"));
    }

    @Test
    public void sentenceNamedEntitiesAndRows() {
        SentenceDetails details = new SentenceDetails();
        Map<NamedEntityTypeEnum, List<String>> entities = new HashMap<>();
        entities.put(NamedEntityTypeEnum.PERSON, new ArrayList<>());
        details.setNamedEntities(entities);
        // An entity type mapped to an empty list counts as absent; hasNamedEntities turns true
        // once some type has a non-empty list.
        assertFalse(details.hasNamedEntity(NamedEntityTypeEnum.PERSON));
        assertFalse(details.hasNamedEntities());
        entities.put(NamedEntityTypeEnum.MONEY, Arrays.asList("10 dollars"));
        assertTrue(details.hasNamedEntity(NamedEntityTypeEnum.MONEY));
        assertTrue(details.hasNamedEntities());

        // With no single-sentence details added, toString gives an empty string.
        assertEquals("", details.toString());
        details.setSentence("I, Sam, run");
        SingleSentenceDetails single = new SingleSentenceDetails();
        single.setParseTreeString("(S)");
        single.setTriplets("[Sam run]");
        single.setPhrasesStr("NP VP");
        single.setSubjectString("Sam");
        single.setVerbStr("run");
        single.setPos(Arrays.asList("PRP", "NNP", "VBP"));
        single.setChunks(Arrays.asList("NP", "VP"));
        details.addSentenceDetails(single);
        // toString gives one row per single sentence, ending in a newline. Commas in the sentence
        // become periods so the fields can be comma separated, and POS tags and chunks are joined
        // with +.
        assertEquals("I. Sam. run,(S),[Sam run],NP VP,Sam run,,Sam,run,PRP+NNP+VBP,NP+VP\n", details.toString());
    }

    @Test
    public void posAndNamedEntityLookups() {
        // Id 14 is NNP, and an unknown id gives an empty name rather than null.
        assertEquals("NNP", POSTypeEnum.getName(14));
        assertEquals("", POSTypeEnum.getName(99));
        assertTrue(POSTypeEnum.isNounOrAdj(POSTypeEnum.JJS.getId()));
        assertFalse(POSTypeEnum.isNounOrAdj(POSTypeEnum.VB.getId()));
        // considerWord takes tag names rather than ids: VBZ and WP$ count, DT does not.
        assertTrue(POSTypeEnum.considerWord("VBZ"));
        assertTrue(POSTypeEnum.considerWord("WP$"));
        assertFalse(POSTypeEnum.considerWord("DT"));
        // Noun ids come back in this order, not sorted.
        assertEquals(Arrays.asList(12, 14, 15, 13), POSTypeEnum.getNounIDs());
        // Entity types are parsed only from the {NE(...)} form; a bare name gives null.
        assertEquals(NamedEntityTypeEnum.PERSON, NamedEntityTypeEnum.getNamedEntityTypeEnumFromStr("{NE(PERSON)}"));
        assertNull(NamedEntityTypeEnum.getNamedEntityTypeEnumFromStr("PERSON"));
    }
}
