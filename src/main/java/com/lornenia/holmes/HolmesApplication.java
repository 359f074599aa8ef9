package com.lornenia.holmes;

import com.lornenia.holmes.constants.ESConstants;
import com.lornenia.nectar.models.information.InfoNode;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.elasticsearch.client.Client;
import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.transport.InetSocketTransportAddress;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;

/**
 * The start: builds the Spring context from holmes.properties (a -Dname=value overrides each
 * setting), runs the command named by the first argument and prints its result.
 */
@Configuration
@ComponentScan("com.lornenia.holmes")
@PropertySource("classpath:holmes.properties")
public class HolmesApplication {

    static final String USAGE = "Usage: java -jar target/holmes.jar COMMAND ARGS\n"
            + "  insertDocuments <file.json>   index a JSON array of InfoNode trees into " + ESConstants.INDEX_NAME;

    @Bean
    public Client client(Environment env) throws UnknownHostException {
        Settings settings = Settings.settingsBuilder().put("cluster.name", env.getProperty("esClusterName")).build();
        return TransportClient.builder().settings(settings).build().addTransportAddress(new InetSocketTransportAddress(
                InetAddress.getByName(env.getProperty("esHost")), Integer.parseInt(env.getProperty("esPort"))));
    }

    public static void main(String[] args) throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(HolmesApplication.class)) {
            System.out.println(run(context, args));
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println(USAGE);
        }
    }

    static String run(ApplicationContext context, String[] args) throws Exception {
        switch (args.length > 0 ? args[0] : "") {
            case "insertDocuments":
                List<InfoNode> nodes = new ObjectMapper().readValue(new File(args[1]), new TypeReference<List<InfoNode>>() { });
                context.getBean(IGenericDocumentInsertor.class).insertGenericDocuments(nodes);
                return "Indexed " + nodes.size() + " documents into " + ESConstants.INDEX_NAME;
            default:
                return USAGE;
        }
    }
}
