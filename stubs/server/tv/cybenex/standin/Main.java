// Starts the backend stand-in on 127.0.0.1: Main [port [catalogue.json [remote_config_defaults.xml]]].
// The 4GTV_AUTH key is the HEADER_KEY of the app's remote-config defaults, read from that file at start.
package tv.cybenex.standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Main {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String catalogue = new String(Files.readAllBytes(Paths.get(args.length > 1 ? args[1] : "src/test/resources/catalogue.json")), StandardCharsets.UTF_8);
        String key = headerKey(new String(Files.readAllBytes(Paths.get(args.length > 2 ? args[2] : "src/main/res/xml/remote_config_defaults.xml")), StandardCharsets.UTF_8));
        StandIn standIn = new StandIn(catalogue, () -> key).start(port);
        System.out.println("Backend stand-in at " + standIn.url());
        Thread.currentThread().join();
    }

    /** The HEADER_KEY value of a remote-config defaults map (<entry><key>…</key><value>…</value></entry>). */
    public static String headerKey(String defaultsXml) {
        Matcher m = Pattern.compile("<key>\\s*HEADER_KEY\\s*</key>\\s*<value>([^<]*)</value>").matcher(defaultsXml);
        return m.find() ? m.group(1).trim() : "";
    }
}
