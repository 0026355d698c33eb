// Stand-in for the Firebase SDK's RemoteMessage (not Google's code), written from the project's calls.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A push message as FCM hands it to the app: the wire bundle's plain keys are the data payload;
 * keys under "google."/"gcm." and "from", "message_type", "collapse_key" are FCM's own, and
 * "gcm.notification.title"/"gcm.n.title" (and body, channel_id, click_action, tag) make the
 * notification part.
 */
public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    /** Builds the wire bundle for {@code data}; FCM's own keys among them are read as such. */
    static RemoteMessage of(Map<String, String> data) {
        Bundle b = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) b.putString(e.getKey(), e.getValue());
        return new RemoteMessage(b);
    }

    public synchronized Map<String, String> getData() {
        if (data == null) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String) || isReserved(key)) continue;
                m.put(key, (String) value);
            }
            data = Collections.unmodifiableMap(m);
        }
        return data;
    }

    /** Null when the message carries no notification part. */
    public synchronized Notification getNotification() {
        // Here a title or body under either key form is enough to make the notification part,
        // while the SDK builds one only when the flag "gcm.n.e" (or "gcm.notification.e") is "1".
        if (notification == null && (has("title") || has("body"))) notification = new Notification(this);
        return notification;
    }

    public String getFrom() { return bundle.getString("from"); }
    public String getTo() { return bundle.getString("google.to"); }
    public String getCollapseKey() { return bundle.getString("collapse_key"); }
    public String getMessageType() { return bundle.getString("message_type"); }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public long getSentTime() {
        Object t = bundle.get("google.sent_time");
        if (t instanceof Long) return (Long) t;
        try {
            return t == null ? 0L : Long.parseLong(t.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** A copy of the wire bundle (the extras of the FCM intent). */
    public Bundle toBundle() {
        return new Bundle(bundle);
    }

    private static boolean isReserved(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                || key.equals("message_type") || key.equals("collapse_key");
    }

    private String notificationField(String name) {
        String v = bundle.getString("gcm.n." + name);
        return v != null ? v : bundle.getString("gcm.notification." + name);
    }

    private boolean has(String name) {
        return notificationField(name) != null;
    }

    @Override
    public String toString() {
        return "RemoteMessage{id=" + getMessageId() + ", data=" + getData() + "}";
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;
        private final String clickAction;
        private final String tag;

        Notification(RemoteMessage m) {
            title = m.notificationField("title");
            body = m.notificationField("body");
            channelId = m.notificationField("android_channel_id");
            clickAction = m.notificationField("click_action");
            tag = m.notificationField("tag");
        }

        public String getTitle() { return title; }
        public String getBody() { return body; }
        public String getChannelId() { return channelId; }
        public String getClickAction() { return clickAction; }
        public String getTag() { return tag; }
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(String to) {
            if (to == null || to.isEmpty()) throw new IllegalArgumentException("Invalid to: " + to);
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) { data.put(key, value); return this; }
        public Builder setData(Map<String, String> map) { data.clear(); data.putAll(map); return this; }
        public Builder clearData() { data.clear(); return this; }
        public Builder setMessageId(String id) { bundle.putString("google.message_id", id); return this; }
        public Builder setMessageType(String type) { bundle.putString("message_type", type); return this; }
        public Builder setCollapseKey(String key) { bundle.putString("collapse_key", key); return this; }

        public RemoteMessage build() {
            Bundle b = new Bundle(bundle);
            // Data entries are written after the builder's own keys here, so a data key such as
            // "google.message_id" wins, while the SDK copies the builder's keys last, so they win
            // there.
            for (Map.Entry<String, String> e : data.entrySet()) b.putString(e.getKey(), e.getValue());
            return new RemoteMessage(b);
        }
    }
}
