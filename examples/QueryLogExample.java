/*
 * Turns the debug log on, adds a message, and builds a question whose token and tag lists line up
 * one tag per word. It logs the question and prints the log, the question's adjectives and two tag
 * lookups. It then builds a sentence with a PERSON entity and one subject/verb row, and prints
 * whether a person is present and the whole sentence.
 */
import com.lornenia.holmes.algo.model.SentenceDetails;
import com.lornenia.holmes.algo.model.SingleSentenceDetails;
import com.lornenia.holmes.log.LocalLogger;
import com.lornenia.holmes.lookup.NamedEntityTypeEnum;
import com.lornenia.holmes.lookup.POSTypeEnum;
import com.lornenia.holmes.query.model.QuestionStructure;

import java.util.Arrays;
import java.util.Map;

/**
 * The query-side library classes in use: the per-thread debug log of a question, its word maps,
 * and a sentence's row. Run it as README shows.
 */
public class QueryLogExample {
    public static void main(String[] args) {
        LocalLogger.turnDebugOn();
        LocalLogger.addMessage(QueryLogExample.class, "Question received");

        QuestionStructure question = new QuestionStructure();
        question.setText("which phone has a big battery");
        // Six tokens, matched position by position with the six tags on the next line.
        question.setTokens(Arrays.asList("which", "phone", "has", "a", "big", "battery"));
        question.setPos(Arrays.asList("WDT", "NN", "VBZ", "DT", "JJ", "NN"));
        question.setWatsonMissedKeywords(new String[] {"phone", "battery"});
        LocalLogger.addQuestionStructure(QueryLogExample.class, question);
        LocalLogger.getLog().forEach(System.out::println);
        System.out.println("Adjectives: " + question.getAdjectives());
        System.out.println("Tag 34 is " + POSTypeEnum.getName(34) + ", a question word: " + POSTypeEnum.isQuestion("WDT"));

        SentenceDetails sentence = new SentenceDetails();
        sentence.setSentence("Sam bought a phone, in May");
        sentence.setNamedEntities(Map.of(NamedEntityTypeEnum.PERSON, Arrays.asList("Sam")));
        SingleSentenceDetails single = new SingleSentenceDetails();
        single.setSubjectString("Sam");
        single.setVerbStr("bought");
        // Four tags for the first four words, "Sam bought a phone", and three chunks over the same
        // words.
        single.setPos(Arrays.asList("NNP", "VBD", "DT", "NN"));
        single.setChunks(Arrays.asList("NP", "VP", "NP"));
        sentence.addSentenceDetails(single);
        System.out.println("Has a person: " + sentence.hasNamedEntity(NamedEntityTypeEnum.PERSON));
        System.out.print(sentence);
    }
}
