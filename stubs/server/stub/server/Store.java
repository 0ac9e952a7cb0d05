// Stands in for the backend's database: users (guest and social), tokens, profiles, stories and
// pages, videos, likes, favourites, saves, playlists, notifications, credit history, purchases,
// held in memory for the life of the JVM; plus the reference data of stubs/server/data.json.
// Fields are public so tests can read what the stand-in holds.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.server.StubServer.obj;
import static stub.server.StubServer.ts;

public final class Store {
    /** Reference data (stubs/server/data.json). */
    public static JsonObject data;
    public static final List<User> users = new ArrayList<>();
    public static final Map<String, User> tokens = new HashMap<>();
    public static final Map<Integer, Profile> profiles = new LinkedHashMap<>();
    public static final Map<Integer, Story> stories = new LinkedHashMap<>();
    public static final Map<Integer, Video> videos = new LinkedHashMap<>();
    public static final Map<Integer, Playlist> playlists = new LinkedHashMap<>();
    public static final List<Notice> notifications = new ArrayList<>();
    public static final List<Txn> txns = new ArrayList<>();
    public static final List<Save> saves = new ArrayList<>();
    /** "profileId:storyId" of every favourite. */
    public static final Set<String> favourites = new HashSet<>();
    /** Device UUIDs that have redeemed a referral code. */
    public static final Set<String> referralDevices = new HashSet<>();
    public static final List<Map<String, Object>> supportQueries = new ArrayList<>();
    static Boolean paidForAll;
    private static int nextId = 1;

    public static final String[] POINTS = {"story_points", "video_points", "share_points", "recreate_image_points",
            "playlist_points", "read_points", "submit_bookVideo_points"};
    static final int STORY = 0, VIDEO = 1, SHARE = 2, REDRAW = 3, PLAYLIST = 4, READ = 5, SUBMIT = 6;

    public static final class User {
        public int id, credits, rating_count, streak, profile_id;
        public String login_type, uuid = "", social_id = "", email = "", name = "", referal_code, referral_used = "0",
                is_subscribed = "0", subscription_name = "", subscription_end_date, product_id, language = "en",
                device_token = "", milestone = "", is_pulsating = "0";
        public long created = System.currentTimeMillis(), last_claim;
        public boolean deleted, ever_claimed;
        public final int[] points = new int[POINTS.length];
        public final Set<String> tiers = new HashSet<>();
        public final Map<String, String> prefs = new LinkedHashMap<>();
        public final List<Map<String, Object>> purchases = new ArrayList<>();
    }

    public static final class Profile {
        public int id, user_id, age, language_id, audio_id = 1;
        public Integer voice_id;
        public String name, default_color, is_status = "1", user_type = "child", createdAt, updatedAt;
    }

    public static final class Page {
        public int id, story_id;
        public String paragraph_text, image_url, audio_url = "", aws_speechmarks, image_prompt, edited_image_prompt;
    }

    public static final class Story {
        public int id, story_id, user_id, profile_id, language_id, credit_usage, redraw_limit, is_remix = 1, is_submit;
        public Integer category_id;
        public String type = "book", story_title, cover_image, library_image, cover_prompt, edited_cover_prompt,
                story_type, pdf_url = "", is_status = "1", is_completed = "1", is_video = "0", audio_identifier = "",
                vocabulary, created_by, createdAt, updatedAt;
        public Object admin_id;
        public List<Page> story_creation_contents = new ArrayList<>();
        public transient JsonObject inputs;
        public transient int voice_id;
        public transient String comment;
        public transient long created, submitted;
    }

    public static final class Video {
        public int id, story_id, user_id, profile_id, is_submit;
        public Integer category_id;
        public String video_url, video_duration, is_completed = "1", createdAt;
        public transient final Set<Integer> likes = new HashSet<>();
        public transient long created, submitted;
    }

    public static final class Playlist {
        public int playlist_id, user_id, profile_id;
        public String playlist_name, is_status = "1", createdAt, updatedAt;
        public transient final List<Integer> videos = new ArrayList<>();
    }

    public static final class Notice {
        public int id, user_id;
        public String title, body, image = "", is_status = "1", read_status = "0", createdAt, updatedAt;
    }

    public static final class Txn {
        public transient int user_id;
        public transient long time;
        public String createdAt;
        public int credit_usage;
        public Map<String, Object> user_profile;
    }

    public static final class Save {
        public int share_to, story_id, from_profile;
        public long time = System.currentTimeMillis();
    }

    static synchronized void load() throws IOException {
        if (data != null) return;
        Path p = Path.of("stubs/server/data.json");
        if (!Files.exists(p)) try {  // run from elsewhere: beside target/test-classes
            p = Path.of(Store.class.getResource("Store.class").toURI()).resolve("../../../../../stubs/server/data.json").normalize();
        } catch (URISyntaxException e) { throw new IOException(e); }
        data = JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        for (JsonElement v : data.getAsJsonArray("voices")) {
            JsonObject o = v.getAsJsonObject();
            Media.wav("voices/" + o.get("id").getAsInt(), "Hello, I am " + o.get("voice_name").getAsString()
                    + " and I will read your story tonight", o.get("id").getAsInt());
        }
    }

    static int id() {
        if (++nextId == 123) nextId++;  // 123 means "no profile" to the app
        return nextId;
    }

    static long now() { return System.currentTimeMillis(); }

    /** A price or amount of data.json's dynamic values, as a number. */
    static int num(String key) { return Integer.parseInt(data.getAsJsonObject("dynamic_values").get(key).getAsString()); }

    static JsonObject language(int id) {
        for (JsonElement l : data.getAsJsonArray("languages"))
            if (l.getAsJsonObject().get("id").getAsInt() == id) return l.getAsJsonObject();
        return data.getAsJsonArray("languages").get(0).getAsJsonObject();
    }

    static JsonObject languageByCode(String code) {
        String c = code.toLowerCase().startsWith("zh") ? "zh-hans" : code.toLowerCase();
        for (JsonElement l : data.getAsJsonArray("languages"))
            if (l.getAsJsonObject().get("language_identifier").getAsString().equalsIgnoreCase(c)) return l.getAsJsonObject();
        return language(1);
    }

    static boolean tts(int languageId) { return language(languageId).get("is_TTS").getAsString().equals("1"); }

    static JsonArray array(String key) { return data.getAsJsonArray(key); }

    static User newUser(String loginType) {
        User u = new User();
        u.id = id();
        u.login_type = loginType;
        u.referal_code = String.format("REF%04d", u.id);  // the app redeems codes of 6 characters or more
        u.credits = num("initial_credits");
        for (String k : new String[]{"new_content_status", "deal_offer_status", "new_product_status", "acc_update_status"})
            u.prefs.put(k, "on");
        if (paidForAll != null) subscribe(u, paidForAll);
        users.add(u);
        return u;
    }

    static String newToken(User u, String prefix) {
        String t = prefix + java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    static void setSubscribed(String token, boolean paid) {
        if (token == null) {
            paidForAll = paid;
            users.forEach(u -> subscribe(u, paid));
        } else if (tokens.containsKey(token)) subscribe(tokens.get(token), paid);
    }

    private static void subscribe(User u, boolean paid) {
        JsonObject plan = array("plans").get(0).getAsJsonObject();
        long end = now() + 30L * 24 * 3600 * 1000;
        u.is_subscribed = paid ? "1" : "0";
        u.subscription_name = paid ? plan.get("name").getAsString() : "";
        u.product_id = paid ? plan.get("product_id").getAsString() : null;
        u.subscription_end_date = paid ? ts(end) : null;
        if (paid) u.purchases.add(obj("amount", plan.get("amount").getAsDouble(), "currency", plan.get("currency").getAsString(),
                "transaction_id", "GPA.STUB-" + id(), "purchase_date", ts(now()), "transaction_type", "Normal",
                "subscription", obj("name_en", u.subscription_name), "user", obj("subscription_end_date", u.subscription_end_date),
                "time", now()));
    }

    static void notify(User u, String title, String body) {
        Notice n = new Notice();
        n.id = id();
        n.user_id = u.id;
        n.title = title;
        n.body = body;
        n.createdAt = n.updatedAt = ts(now());
        notifications.add(0, n);
    }

    /** Adds a badge point; the first time every counter reaches a tier, that tier's credits are given. */
    static void point(User u, int counter) {
        u.points[counter]++;
        u.is_pulsating = "1";
        JsonObject b = data.getAsJsonObject("badge");
        for (String tier : new String[]{"bronze", "silver", "gold"}) {
            int need = b.get(tier + "_point").getAsInt();
            boolean all = true;
            for (int p : u.points) all &= p >= need;
            if (all) {
                u.milestone = tier;
                if (u.tiers.add(tier)) {
                    u.credits += b.get(tier + "_credit").getAsInt();
                    notify(u, "Badge unlocked", "You reached the " + tier + " badge and earned " + b.get(tier + "_credit").getAsString() + " credits");
                }
            }
        }
    }

    static void spend(User u, Profile p, int cost) {
        u.credits -= cost;
        Txn t = new Txn();
        t.user_id = u.id;
        t.time = now();
        t.createdAt = ts(t.time);
        t.credit_usage = cost;
        t.user_profile = obj("name", p != null ? p.name : u.name);
        txns.add(0, t);
    }

    /** The profile if it belongs to the user, else 404 (or 400 as the caller says). */
    static Profile profile(User u, int id, int code) {
        Profile p = profiles.get(id);
        if (p == null || p.user_id != u.id) throw StubServer.fail(code, "Profile not found");
        return p;
    }

    static String profileName(int profileId, String fallback) {
        Profile p = profiles.get(profileId);
        return p != null && p.name != null && !p.name.isEmpty() ? p.name : fallback;
    }

    static Story story(int id) {
        Story s = stories.get(id);
        if (s == null) throw StubServer.fail(404, "Story not found");
        return s;
    }

    static boolean saved(int profileId, int storyId) {
        return saves.stream().anyMatch(s -> s.share_to == profileId && s.story_id == storyId);
    }

    /** A story as the app reads it, with the fields relative to the viewing profile. */
    static JsonObject storyJson(Story s, int viewer) {
        JsonObject j = StubServer.GSON.toJsonTree(s).getAsJsonObject();
        JsonObject l = language(s.language_id);
        String name = profileName(s.profile_id, s.created_by);
        j.add("language", StubServer.GSON.toJsonTree(obj("language", l.get("language").getAsString(), "is_TTS", l.get("is_TTS").getAsString())));
        j.add("user_profile", StubServer.GSON.toJsonTree(obj("name", name)));
        j.addProperty("created_by", name);
        j.addProperty("created_id", s.profile_id);
        j.addProperty("is_favourite", favourites.contains(viewer + ":" + s.story_id) ? "1" : "0");
        j.addProperty("is_shared", saved(viewer, s.story_id) ? "1" : "0");
        return j;
    }

    /** The story part of a video row. */
    static Map<String, Object> storyRef(Story s) {
        return obj("story_title", s.story_title, "cover_image", s.cover_image, "library_image", s.library_image, "is_remix", s.is_remix);
    }

    /** A video as the app reads it; is_liked is relative to the viewing user. */
    static JsonObject videoJson(Video v, User viewer) {
        JsonObject j = StubServer.GSON.toJsonTree(v).getAsJsonObject();
        j.addProperty("type", "video");
        j.addProperty("like_count", v.likes.size());
        j.addProperty("is_liked", viewer != null && v.likes.contains(viewer.id) ? "1" : "0");
        j.addProperty("type_id", v.category_id == null ? "0" : String.valueOf(v.category_id));
        j.add("playlist_id", null);
        j.add("story", StubServer.GSON.toJsonTree(storyRef(stories.get(v.story_id))));
        return j;
    }

    static void removeVideo(Video v) {
        videos.remove(v.id);
        playlists.values().forEach(pl -> pl.videos.remove((Integer) v.id));
    }

    static void removeStory(Story s) {
        stories.remove(s.story_id);
        new ArrayList<>(videos.values()).stream().filter(v -> v.story_id == s.story_id).forEach(Store::removeVideo);
        favourites.removeIf(f -> f.endsWith(":" + s.story_id));
        saves.removeIf(x -> x.story_id == s.story_id);
    }

    /** Deletes a profile with its created stories and videos, favourites, saves and playlists. */
    static void removeProfile(Profile p) {
        profiles.remove(p.id);
        new ArrayList<>(stories.values()).stream().filter(s -> s.profile_id == p.id).forEach(Store::removeStory);
        new ArrayList<>(videos.values()).stream().filter(v -> v.profile_id == p.id).forEach(Store::removeVideo);
        favourites.removeIf(f -> f.startsWith(p.id + ":"));
        saves.removeIf(x -> x.share_to == p.id);
        playlists.values().removeIf(pl -> pl.profile_id == p.id);
    }

    static void removeUser(User u) {
        u.deleted = true;
        new ArrayList<>(profiles.values()).stream().filter(p -> p.user_id == u.id).forEach(Store::removeProfile);
        new ArrayList<>(stories.values()).stream().filter(s -> s.user_id == u.id).forEach(Store::removeStory);
        new ArrayList<>(videos.values()).stream().filter(v -> v.user_id == u.id).forEach(Store::removeVideo);
        videos.values().forEach(v -> v.likes.remove(u.id));
        playlists.values().removeIf(pl -> pl.user_id == u.id);
        notifications.removeIf(n -> n.user_id == u.id);
    }

    private Store() { }
}
