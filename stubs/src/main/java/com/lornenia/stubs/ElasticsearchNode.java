// Stand-in for an Elasticsearch 2.4.6 server: a real node of the org.elasticsearch package run
// inside this JVM, on 127.0.0.1 with HTTP off, for the TransportClient of HolmesApplication.
package com.lornenia.stubs;

import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.node.Node;
import org.elasticsearch.node.NodeBuilder;

public class ElasticsearchNode {

    /**
     * Starts a node of the cluster esClusterName (a system property, default "holmes") on the
     * transport port, with its data under home and its config (the synonym files) in
     * src/main/es-config, and waits until it can take requests.
     */
    public static Node start(int port, String home) {
        Settings settings = Settings.settingsBuilder()
                .put("cluster.name", System.getProperty("esClusterName", "holmes"))
                .put("path.home", home)
                .put("path.conf", "src/main/es-config")
                .put("network.host", "127.0.0.1")
                .put("transport.tcp.port", port)
                .put("discovery.zen.ping.unicast.hosts", "127.0.0.1:" + port)
                .put("http.enabled", false)
                .build();
        Node node = NodeBuilder.nodeBuilder().settings(settings).node();
        node.client().admin().cluster().prepareHealth().setWaitForYellowStatus().get();
        return node;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9300;
        Node node = start(port, "target/elasticsearch");
        Runtime.getRuntime().addShutdownHook(new Thread(node::close));
        System.out.println("Elasticsearch node ready on 127.0.0.1:" + port + "; stop it with Ctrl-C");
        Thread.currentThread().join();
    }
}
