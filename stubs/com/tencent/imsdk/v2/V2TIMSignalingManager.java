// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): signalling, and the IM server's signalling part. The server
// side keeps each invitation (inviter, invitee, data, state); an event goes to this client's listeners when it is
// addressed to the signed-in user. serve() makes this process the server for other processes' clients too (a loopback
// socket, one JSON object a line): a client says who signed in, sends invite/accept/reject/cancel, and hears the events
// addressed to its user. A process started with -Dimstub.hub=HOST:PORT is such a client: its signalling goes to that
// server, and the events it hears reach its listeners on the main thread.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class V2TIMSignalingManager {
    private final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();
    final Map<String, Invitation> invitations = new ConcurrentHashMap<>();
    /** The server's connected clients, each with the user signed in there ("" before a login). */
    final Map<PrintWriter, String> clients = new ConcurrentHashMap<>();
    private ServerSocket server;
    /** A client's line to the server, and the server's answers to its requests. */
    private PrintWriter hub;
    private final BlockingQueue<JsonObject> replies = new LinkedBlockingQueue<>();

    /** One invitation as the signalling server holds it; state is invited, accepted, rejected or cancelled. */
    static final class Invitation {
        final String id, inviter, invitee, data;
        volatile String state = "invited";

        Invitation(String id, String inviter, String invitee, String data) {
            this.id = id;
            this.inviter = inviter;
            this.invitee = invitee;
            this.data = data;
        }
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        listeners.remove(listener);
    }

    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        String inviter = V2TIMManager.getInstance().getLoginUser();
        String id = hub != null ? ask(line("invite", null, inviter, invitee, data), callback).get("id").getAsString()
                : open(inviter, invitee, data).id;
        if (callback != null && hub == null) callback.onSuccess();
        return id;
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        answer(inviteID, "accepted", data, callback);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        answer(inviteID, "rejected", data, callback);
    }

    /** The inviter withdraws an invitation that is still open. */
    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        answer(inviteID, "cancelled", data, callback);
    }

    /** A new invitation at the server; the invitee's client hears of it. */
    Invitation open(String inviter, String invitee, String data) {
        Invitation inv = new Invitation(UUID.randomUUID().toString(), inviter, invitee, data);
        invitations.put(inv.id, inv);
        event("invited", inv, data);
        return inv;
    }

    /** The invitee's answer (accepted, rejected) or the inviter's cancel; the other side's client hears of it. */
    void answer(String inviteID, String state, String data, V2TIMCallback callback) {
        if (hub != null) {
            ask(line(state, inviteID, null, null, data), callback);
            return;
        }
        Invitation inv = invitations.get(inviteID == null ? "" : inviteID);
        synchronized (this) {
            if (inv == null || !inv.state.equals("invited")) {
                if (callback != null) callback.onError(8010, "invitation is not open");
                return;
            }
            inv.state = state;
        }
        if (callback != null) callback.onSuccess();
        event(state, inv, data);
    }

    /** Hands an event to the client of the user it is addressed to: this one's listeners, or a connected client. */
    private void event(String state, Invitation inv, String data) {
        String to = state.equals("invited") || state.equals("cancelled") ? inv.invitee : inv.inviter;
        if (to != null && to.equals(V2TIMManager.getInstance().getLoginUser())) {
            V2TIMManager.onMain(() -> hear(state, inv.id, inv.inviter, inv.invitee, data));
        }
        for (Map.Entry<PrintWriter, String> c : clients.entrySet()) {
            if (c.getValue().equals(to)) c.getKey().println(line(state, inv.id, inv.inviter, inv.invitee, data));
        }
    }

    private void hear(String state, String id, String inviter, String invitee, String data) {
        for (V2TIMSignalingListener l : listeners) {
            if (state.equals("invited")) l.onReceiveNewInvitation(id, inviter, "", Collections.singletonList(invitee), data);
            else if (state.equals("accepted")) l.onInviteeAccepted(id, invitee, data);
            else if (state.equals("rejected")) l.onInviteeRejected(id, invitee, data);
            else l.onInvitationCancelled(id, inviter, data);
        }
    }

    private static String line(String op, String id, String inviter, String invitee, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("op", op);
        o.addProperty("id", id);
        o.addProperty("inviter", inviter);
        o.addProperty("invitee", invitee);
        o.addProperty("data", data);
        return o.toString();
    }

    /** Opens the server's socket once (loopback, a free port) and gives its port. */
    public static synchronized int serve() throws IOException {
        V2TIMSignalingManager m = V2TIMManager.getSignalingManager();
        if (m.server == null) {
            m.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (true) {
                    Socket s = m.server.accept();
                    daemon(() -> m.client(s));
                }
            });
        }
        return m.server.getLocalPort();
    }

    /** One connected client's requests, run as this process's own; its events go back on the same line. */
    private void client(Socket s) throws IOException {
        PrintWriter out = writer(s);
        clients.put(out, "");
        try (BufferedReader in = reader(s)) {
            for (String text; (text = in.readLine()) != null; ) {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject(), reply = new JsonObject();
                String op = str(o, "op");
                reply.addProperty("op", "reply");
                if (op.equals("login")) clients.put(out, str(o, "inviter")); // the user signed in there
                else if (op.equals("invite")) reply.addProperty("id", open(str(o, "inviter"), str(o, "invitee"), str(o, "data")).id);
                else answer(str(o, "id"), op, str(o, "data"), new V2TIMCallback() {
                    @Override public void onSuccess() { }
                    @Override public void onError(int code, String desc) { reply.addProperty("code", code); reply.addProperty("desc", desc); }
                });
                if (!op.equals("login")) out.println(reply);
            }
        } finally {
            clients.remove(out);
        }
    }

    /** A client tells the server named by -Dimstub.hub who signed in here ("" signed out), connecting first. */
    synchronized void signedIn(String user) throws IOException {
        String address = System.getProperty("imstub.hub");
        if (address == null) return;
        if (hub == null) {
            int colon = address.lastIndexOf(':');
            Socket s = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
            hub = writer(s);
            BufferedReader in = reader(s);
            daemon(() -> {
                for (String text; (text = in.readLine()) != null; ) {
                    JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                    if (str(o, "op").equals("reply")) replies.add(o);
                    else V2TIMManager.onMain(() -> hear(str(o, "op"), str(o, "id"), str(o, "inviter"), str(o, "invitee"), str(o, "data")));
                }
            });
        }
        hub.println(line("login", null, user, null, null));
    }

    /** A client's request to the server, answered in turn; the callback hears the server's answer. */
    private synchronized JsonObject ask(String request, V2TIMCallback callback) {
        hub.println(request);
        JsonObject reply;
        try {
            reply = replies.poll(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (reply == null) throw new IllegalStateException("no answer from the IM server");
        if (callback != null && reply.has("code")) callback.onError(reply.get("code").getAsInt(), str(reply, "desc"));
        else if (callback != null) callback.onSuccess();
        return reply;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static PrintWriter writer(Socket s) throws IOException {
        return new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
    }

    private static BufferedReader reader(Socket s) throws IOException {
        return new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
    }

    private interface Job { void run() throws IOException; }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (IOException ignored) { // the connection closed
            }
        }, "imstub");
        t.setDaemon(true);
        t.start();
    }
}
