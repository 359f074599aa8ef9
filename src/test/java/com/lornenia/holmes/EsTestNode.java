package com.lornenia.holmes;

import com.lornenia.stubs.ElasticsearchNode;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.elasticsearch.client.Client;
import org.elasticsearch.node.Node;

/**
 * One Elasticsearch node for all tests of this JVM, on a free port that esPort points at.
 */
public class EsTestNode {
    private static Node node;

    public static synchronized Client client() throws IOException {
        if (node == null) {
            int port = freePort();
            System.setProperty("esPort", String.valueOf(port));
            node = ElasticsearchNode.start(port, Files.createTempDirectory("es").toString());
        }
        return node.client();
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
