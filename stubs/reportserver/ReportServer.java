/*
 * Stand-in for the game's report server, which the reporting module posts to. It listens on this
 * machine at the port given as its argument, answers every request with {"code":0} and prints each
 * request's path and JSON body.
 */
package reportserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public class ReportServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), System.out::println);
    }

    // Port 0 takes a free one; getAddress().getPort() tells which.
    public static HttpServer start(int port, Consumer<String> out) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            out.accept(exchange.getRequestURI().getPath() + " " + body);
            byte[] answer = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        return server;
    }
}
