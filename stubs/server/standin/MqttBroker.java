/*
 * Stand-in for the players' MQTT broker (not part of the app): plain MQTT 3.1.1 over TCP on localhost,
 * in memory, with only what the app's Paho client and the stand-in player use: CONNECT, SUBSCRIBE,
 * UNSUBSCRIBE, PUBLISH (QoS 0 and 1), PINGREQ and DISCONNECT, routing each message to every session whose
 * filter matches (with + and # wildcards). Start it with start(), then useForApp() points the app's MQTT
 * setting (system property app.mqtt.<environment>) at it.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Serves MQTT clients on a loopback port: each accepted socket gets a daemon thread that parses
 * packets, and every PUBLISH is fanned out to in-process handlers and to sessions with a matching
 * filter. start() must run before uri() or useForApp().
 */
public final class MqttBroker {
    /** One connected client. */
    private final class Session {
        final Socket socket;
        final OutputStream out;
        final List<String> filters = new CopyOnWriteArrayList<>();
        String clientId = "";
        String userName = "";

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(int header, byte[] body) throws IOException {
            out.write(header);
            int len = body.length;
            do {
                int b = len % 128;
                len /= 128;
                out.write(len > 0 ? b | 0x80 : b);
            } while (len > 0);
            out.write(body);
            out.flush();
        }
    }

    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** Subscribers inside this process (the stand-in player, tests): filter -> handler(topic, payload). */
    private final Map<String, List<BiConsumer<String, byte[]>>> local = new ConcurrentHashMap<>();
    /** Every message routed, newest last: topic and payload text (for tests of what the app sends). */
    public final List<String[]> published = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    /** Starts on a free localhost port; returns the broker URI. */
    public synchronized String start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Session session = new Session(socket);
                    sessions.add(session);
                    Thread t = new Thread(() -> serve(session), "mqtt-session");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "mqtt-accept");
        accept.setDaemon(true);
        accept.start();
        return uri();
    }

    public String uri() {
        return "tcp://localhost:" + server.getLocalPort();
    }

    /** Points the app's MQTT setting for every environment at this broker. */
    public void useForApp() {
        for (String env : new String[] {"Live", "Debug", "Mock"}) {
            System.setProperty("app.mqtt." + env, uri());
        }
    }

    public synchronized void stop() throws IOException {
        if (server != null) server.close();
        for (Session s : sessions) s.socket.close();
        sessions.clear();
    }

    /** Subscribes a handler inside this process. */
    public void subscribe(String filter, BiConsumer<String, byte[]> handler) {
        local.computeIfAbsent(filter, f -> new CopyOnWriteArrayList<>()).add(handler);
    }

    /** Routes a message to every matching subscriber, as a client's PUBLISH would. */
    public void publish(String topic, byte[] payload) {
        published.add(new String[] {topic, new String(payload, StandardCharsets.UTF_8)});
        for (Map.Entry<String, List<BiConsumer<String, byte[]>>> e : local.entrySet()) {
            if (matches(e.getKey(), topic)) {
                for (BiConsumer<String, byte[]> h : e.getValue()) h.accept(topic, payload);
            }
        }
        byte[] t = topic.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(t.length >> 8);
        body.write(t.length & 0xff);
        body.write(t, 0, t.length);
        body.write(payload, 0, payload.length);
        for (Session s : sessions) {
            for (String f : s.filters) {
                if (matches(f, topic)) {
                    try {
                        s.send(0x30, body.toByteArray()); // delivered at QoS 0
                    } catch (IOException ignored) {
                        sessions.remove(s);
                    }
                    break;
                }
            }
        }
    }

    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) return true;
            if (i >= t.length) return false;
            if (!f[i].equals("+") && !f[i].equals(t[i])) return false;
        }
        return f.length == t.length;
    }

    private void serve(Session s) {
        try (Socket socket = s.socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int header = in.read();
                if (header < 0) return;
                int len = 0;
                int mul = 1;
                int b;
                do {
                    b = in.readUnsignedByte();
                    len += (b & 0x7f) * mul;
                    mul *= 128;
                } while ((b & 0x80) != 0);
                byte[] body = new byte[len];
                in.readFully(body);
                int type = header >> 4;
                switch (type) {
                    case 1: // CONNECT
                        connect(s, body);
                        // CONNACK always accepts with no session present; the user name and
                        // password are never checked, while a real broker can refuse a connection.
                        s.send(0x20, new byte[] {0, 0});
                        break;
                    case 3: { // PUBLISH
                        int qos = (header >> 1) & 3;
                        int tl = ((body[0] & 0xff) << 8) | (body[1] & 0xff);
                        String topic = new String(body, 2, tl, StandardCharsets.UTF_8);
                        int pos = 2 + tl;
                        if (qos > 0) {
                            s.send(qos == 1 ? 0x40 : 0x50, new byte[] {body[pos], body[pos + 1]});
                            pos += 2;
                        }
                        byte[] payload = new byte[body.length - pos];
                        System.arraycopy(body, pos, payload, 0, payload.length);
                        // The retain flag is ignored, so nothing is kept for later subscribers,
                        // whereas a real broker hands a retained message to each new matching
                        // subscription.
                        publish(topic, payload);
                        break;
                    }
                    case 6: // PUBREL (QoS 2 second step)
                        s.send(0x70, new byte[] {body[0], body[1]});
                        break;
                    case 8: { // SUBSCRIBE
                        ByteArrayOutputStream ack = new ByteArrayOutputStream();
                        ack.write(body[0]);
                        ack.write(body[1]);
                        int pos = 2;
                        while (pos < body.length) {
                            int fl = ((body[pos] & 0xff) << 8) | (body[pos + 1] & 0xff);
                            s.filters.add(new String(body, pos + 2, fl, StandardCharsets.UTF_8));
                            // Each filter is granted QoS 0 whatever was asked, and messages go out
                            // at QoS 0, while a real broker grants up to the QoS requested.
                            ack.write(0); // granted QoS 0
                            pos += 2 + fl + 1;
                        }
                        s.send(0x90, ack.toByteArray());
                        break;
                    }
                    case 10: { // UNSUBSCRIBE
                        int pos = 2;
                        while (pos < body.length) {
                            int fl = ((body[pos] & 0xff) << 8) | (body[pos + 1] & 0xff);
                            s.filters.remove(new String(body, pos + 2, fl, StandardCharsets.UTF_8));
                            pos += 2 + fl;
                        }
                        s.send(0xb0, new byte[] {body[0], body[1]});
                        break;
                    }
                    case 12: // PINGREQ
                        s.send(0xd0, new byte[0]);
                        break;
                    case 14: // DISCONNECT
                        return;
                    default:
                        break;
                }
            }
        } catch (EOFException e) {
            // client went away
        } catch (IOException e) {
            // connection dropped
        } finally {
            sessions.remove(s);
        }
    }

    private static void connect(Session s, byte[] body) {
        int pos = 0;
        int nl = ((body[pos] & 0xff) << 8) | (body[pos + 1] & 0xff);
        pos += 2 + nl + 1; // protocol name, level
        int flags = body[pos] & 0xff;
        // Keepalive is skipped, so an idle client is never dropped, unlike a real broker.
        pos += 1 + 2; // flags, keepalive
        int cl = ((body[pos] & 0xff) << 8) | (body[pos + 1] & 0xff);
        s.clientId = new String(body, pos + 2, cl, StandardCharsets.UTF_8);
        pos += 2 + cl;
        // The will is skipped over and never kept, so a dropped client's will message is not
        // published as a real broker would publish it.
        if ((flags & 0x04) != 0) { // will topic and message
            int wl = ((body[pos] & 0xff) << 8) | (body[pos + 1] & 0xff);
            pos += 2 + wl;
            int ml = ((body[pos] & 0xff) << 8) | (body[pos + 1] & 0xff);
            pos += 2 + ml;
        }
        if ((flags & 0x80) != 0) {
            int ul = ((body[pos] & 0xff) << 8) | (body[pos + 1] & 0xff);
            s.userName = new String(body, pos + 2, ul, StandardCharsets.UTF_8);
        }
    }
}
