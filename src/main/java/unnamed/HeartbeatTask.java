/*
 * A Callable with two jobs chosen by kind, and both run while holding the lock of the shared
 * StatsHolder, so draining and recording never interleave. Kind 0 drains the HeartbeatLog and
 * returns its entries as a JSON document of agent strings with their date lists, gzip-compressed
 * and then Base64-encoded into one string. Any other kind records the current time in the log
 * under an agent string built from the context's name and, when the context has tags, their
 * formatted form.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatTask implements Callable {
    public final int kind;
    public final StatsHolder holder;

    public HeartbeatTask(StatsHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (kind) {
            // Kind 0 drains the log and returns the encoded text; only kind 0 does this, and every
            // other value falls to the recording branch.
            case 0: {
                StatsHolder sh = holder;
                synchronized (sh) {
                    HeartbeatLog log = (HeartbeatLog) sh.logRef.get();
                    // Entries are taken before clear runs, so the returned payload holds
                    // everything recorded until now and the log starts empty afterwards; an empty
                    // log still yields a document with an empty heartbeats array.
                    ArrayList<HeartbeatEntry> entries = log.takeEntries();
                    log.clear();
                    JSONArray heartbeats = new JSONArray();
                    for (int i = 0; i < entries.size(); i++) {
                        HeartbeatEntry entry = entries.get(i);
                        JSONObject json = new JSONObject();
                        json.put("agent", entry.agent);
                        json.put("dates", new JSONArray(entry.dates));
                        heartbeats.put(json);
                    }

                    // The wrapper is the whole payload: the heartbeats array plus a fixed version
                    // string "2".
                    JSONObject wrapper = new JSONObject();
                    wrapper.put("heartbeats", heartbeats);
                    wrapper.put("version", "2");

                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // 11 = URL-safe, no padding, no line wrapping
                    try (Base64OutputStream b64 = new Base64OutputStream(out, 11);
                         GZIPOutputStream gzipOut = new GZIPOutputStream(b64)) {
                        gzipOut.write(wrapper
                                .toString()
                                .getBytes("UTF-8"));
                    }
                    // The resources close in reverse order, gzip first and writing its trailer
                    // through the Base64 stream, which then flushes its last bytes into out; so
                    // out is read only after the try block, when the encoded text is complete.
                    return out.toString("UTF-8");
                }
            }
            // Any kind other than 0 records one heartbeat and returns null.
            default: {
                StatsHolder sh = holder;
                synchronized (sh) {
                    HeartbeatLog log = (HeartbeatLog) sh.logRef.get();
                    long now = System.currentTimeMillis();
                    AgentContext context = (AgentContext) sh.contextRef.get();
                    TagSet tags = context.tags;
                    // With no tag values the agent is just the context name, for example "app";
                    // with tags it becomes "app " followed by the text AgentContext.formatTags
                    // builds from those values.
                    String agent = tags
                            .values()
                            .isEmpty()
                            ? context.name
                            : context.name + " " + AgentContext.formatTags(tags.values());
                    log.add(now, agent);
                    return null;
                }
            }
        }
    }
}
