// Stands in for the backend's story endpoints: the story form options, story creation from the
// wizard's inputs (the story-writing and illustration services), remix, redraw, narration, PDF,
// saving, submitting, the reader's calls, the personal library, the public library and search.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.server.Store.Page;
import stub.server.Store.Profile;
import stub.server.Store.Story;
import stub.server.Store.User;

import java.util.ArrayList;
import java.util.List;

import static stub.server.Store.*;
import static stub.server.StubServer.*;

/**
 * Registers endpoint handlers through StubServer.on, keyed by HTTP method and endpoint name, and
 * reads each request through r. compose is the core: it turns a wizard body into a titled story
 * with a cover and pages, each page with a solid-colour PNG and, where the language has TTS,
 * speech marks, then stores it. createStory charges credits and then calls compose; seed calls it
 * at no cost for the library account; remix hands a story's saved inputs back to the app. Public
 * listings filter on is_submit and sort by submitted time, while the personal library merges
 * created, saved and favourite rows, newest first.
 */
final class StoryApi {
    static final String[] LENGTHS = {"small", "medium", "large"}, PRICES = {"standard_story", "long_story", "extra_long_story"};

    static void register() {
        on("GET getStory", r -> ok("Success", storyJson(story(r.i("story_id")), r.i("profile_id"))));

        on("GET getStoryFormData", r -> ok("Success", array("story_form_data")));

        on("POST createStory", r -> {
            User u = r.user();
            Profile p = profile(u, r.i("profile_id"), 400);
            int len = Math.min(3, Math.max(1, r.i("story_length"))), cost = num(PRICES[len - 1]);
            if (u.credits < cost) throw fail(400, "You don't have enough credits to create this story");
            spend(u, p, cost);
            Story s = compose(u, p, r.json, cost);
            point(u, STORY);
            Store.notify(u, "Story Generation", "Your story \"" + s.story_title + "\" is ready");
            return ok("Your story is being created");
        });

        on("GET remix", r -> {
            User u = r.user();
            Story s = story(r.i("story_id"));
            if (s.inputs == null) throw fail(404, "Story not found");
            JsonObject in = s.inputs.deepCopy();
            for (String k : in.keySet())
                if (in.get(k).isJsonPrimitive() && in.get(k).getAsString().equals("null")) in.addProperty(k, "");
            Profile p = AccountApi.currentProfile(u);
            in.addProperty("profile_id", String.valueOf(p != null ? p.id : s.profile_id));
            in.addProperty("story_length", String.valueOf(java.util.Arrays.asList(LENGTHS).indexOf(s.story_type) + 1));
            in.addProperty("voice_id", String.valueOf(s.voice_id));
            return ok("Success", in);
        });

        on("POST redrawImage", r -> {
            User u = r.user();
            Story s = story(r.i("story_id"));
            if (s.user_id != u.id) throw fail(400, "You can only redraw your own stories");
            boolean cover = r.s("type").equals("cover");
            Page pg = cover ? null : s.story_creation_contents.stream().filter(x -> x.id == r.i("id")).findFirst()
                    .orElseThrow(() -> fail(404, "Page not found"));
            if (s.redraw_limit > 0) s.redraw_limit--;
            else {
                int cost = num("redraw_credit");
                if (u.credits < cost) throw fail(400, "You don't have enough credits");
                spend(u, profiles.get(s.profile_id), cost);
            }
            String prompt = r.s("prompt");
            if (prompt.isEmpty()) prompt = cover ? or(s.edited_cover_prompt, s.cover_prompt) : or(pg.edited_image_prompt, pg.image_prompt);
            String url = Media.png("img/" + (cover ? "s" + s.story_id + "-cover" : pg.id) + "-" + id(), prompt);
            s.pdf_url = "";
            point(u, REDRAW);
            if (cover) {
                s.cover_image = s.library_image = url;
                s.edited_cover_prompt = prompt;
                return ok("Image redrawn", obj("id", 0, "story_id", s.story_id, "paragraph_text", s.story_title, "image_url", url,
                        "image_prompt", s.cover_prompt, "edited_image_prompt", prompt, "story_title", s.story_title,
                        "cover_image", url, "edited_cover_prompt", prompt));
            }
            pg.image_url = url;
            pg.edited_image_prompt = prompt;
            return ok("Image redrawn", obj("id", pg.id, "story_id", s.story_id, "paragraph_text", pg.paragraph_text,
                    "image_url", url, "image_prompt", pg.image_prompt, "edited_image_prompt", prompt,
                    "story_title", s.story_title, "cover_image", null, "edited_cover_prompt", null));
        });

        on("POST audioGeneration", r -> {
            Story s = story(r.i("story_id"));
            if (!tts(s.language_id))
                return obj("statusCode", 204, "message", "Narration is not available for this language", "data", List.of());
            List<String> urls = new ArrayList<>();
            for (Page pg : s.story_creation_contents) {
                if (pg.audio_url.isEmpty()) pg.audio_url = Media.wav("audio/" + pg.id, pg.paragraph_text, s.voice_id);
                urls.add(pg.audio_url);
            }
            return ok("Audio generated", urls);
        });
    }

    /** The reader's other calls: PDF, save, submit, reads, the rating prompt, categories. */
    static void registerReader() {
        on("POST pdf", r -> {
            Story s = story(r.i("story_id"));
            if (s.pdf_url.isEmpty()) s.pdf_url = Media.pdf(s);
            return ok("PDF ready", s.pdf_url);
        });

        on("POST shareStory", r -> {
            User u = r.user();
            Story s = story(r.i("story_id"));
            profile(u, r.i("share_to"), 404);
            if (saved(r.i("share_to"), s.story_id)) return ok("Story already saved");
            Store.Save x = new Store.Save();
            x.share_to = r.i("share_to");
            x.story_id = s.story_id;
            x.from_profile = r.i("profile_id");
            saves.add(x);
            users.stream().filter(o -> o.id == s.user_id).findFirst().ifPresent(o -> point(o, SHARE));
            return ok("Story saved to your library");
        });

        on("POST submitStory", r -> {
            User u = r.user();
            int category = r.i("category_id") > 0 ? r.i("category_id") : data.get("submit_category_id").getAsInt();
            List<Object> out = new ArrayList<>();
            if (r.s("type").equals("video")) {
                Store.Video v = videos.get(r.i("story_id"));
                if (v == null || v.user_id != u.id) throw fail(400, "You can only submit your own videos");
                if (v.is_submit == 1) throw fail(400, "This video is already in the public library");
                v.is_submit = 1;
                v.category_id = category;
                v.submitted = now();
            } else {
                Story s = story(r.i("story_id"));
                if (s.user_id != u.id) throw fail(400, "You can only submit your own stories");
                if (s.is_submit == 1) throw fail(400, "This story is already in the public library");
                s.is_submit = 1;
                s.category_id = category;
                s.comment = r.s("comment");
                s.submitted = now();
                out.add(storyJson(s, s.profile_id));
            }
            point(u, SUBMIT);
            return ok("Thank you! It is now in the public library", out);
        });

        on("POST readBookVideo", r -> {
            if (r.token.isEmpty()) return ok("Read not recorded");
            point(r.user(), READ);
            return ok("Read recorded");
        });

        on("POST rating_popup_action", r -> {
            if (r.token.isEmpty()) return ok("Feedback not recorded");
            r.user().rating_count++;
            return ok("Thank you for your feedback");
        });

        on("GET getCategoryList", r -> ok(data.get("submit_message").getAsString(), array("categories")));
    }

    /** Discover (the public library) and search. */
    static void registerDiscover() {
        on("GET getCategoryStoryList", r -> {
            boolean video = r.s("type").equals("video");
            List<String> filter = List.of(r.s("filter").split("\\s*,\\s*"));
            List<Object> out = new ArrayList<>();
            for (JsonElement e : array("categories")) {
                int cat = e.getAsJsonObject().get("category_id").getAsInt();
                if (!r.s("filter").isEmpty() && !filter.contains(String.valueOf(cat))) continue;
                List<JsonObject> items = video ? VideoApi.publicVideos(cat, r.i("language_id"), null) : publicBooks(cat, r.i("language_id"));
                if (!items.isEmpty()) out.add(obj("category_id", cat, "category", e.getAsJsonObject().get("category_name").getAsString(),
                        video ? "video" : "story", page(items, 0)));
            }
            return ok("Success", page(out, r.i("offset")));
        });

        on("GET getStoryByCategoryId", r -> {
            int cat = r.i("category_id");
            if (r.s("type").equals("video")) return ok("Success", page(VideoApi.publicVideos(cat, r.i("language_id"), null), r.i("offset")));
            List<Object> out = new ArrayList<>();
            List<JsonObject> books = page(publicBooks(cat, r.i("language_id")), r.i("offset"));
            for (int i = 0; i < books.size(); i++) out.add(obj("priority", r.i("offset") + i + 1, "story", books.get(i)));
            return ok("Success", out);
        });

        on("GET search", r -> {
            User u = r.user();
            String q = r.s("search").toLowerCase();
            int pid = r.i("profile_id");
            boolean pub = !r.s("type").equals("personal");
            List<JsonObject> books = new ArrayList<>(), vids = new ArrayList<>();
            for (Story s : stories.values())
                if ((pub ? s.is_submit == 1 : s.profile_id == pid || saved(pid, s.story_id)) && matches(s, q)) books.add(storyJson(s, pid));
            for (Store.Video v : videos.values())
                if ((pub ? v.is_submit == 1 : v.profile_id == pid) && matches(stories.get(v.story_id), q)) vids.add(videoJson(v, u));
            java.util.Collections.reverse(books);
            java.util.Collections.reverse(vids);
            return ok("Success", obj("stories", page(books, r.i("offset")), "videos", page(vids, r.i("offset"))));
        });
    }

    /** The personal library: a profile's created, saved and favourite books, and its videos. */
    static void registerLibrary() {
        on("GET library", r -> {
            User u = r.user();
            int pid = profile(u, r.i("id"), 404).id;
            String type = r.s("type");
            List<String> f = r.s("filter").isEmpty() ? List.of() : List.of(r.s("filter").split("\\s*,\\s*"));
            boolean any = f.isEmpty();
            record Row(long time, JsonObject json) { }
            List<Row> rows = new ArrayList<>();
            if (!type.equals("video")) for (Story s : stories.values()) {
                Store.Save sv = saves.stream().filter(x -> x.share_to == pid && x.story_id == s.story_id).findFirst().orElse(null);
                boolean created = s.profile_id == pid && (any || f.contains("created")), shared = sv != null && (any || f.contains("shared"));
                if (created || shared || f.contains("favorite") && favourites.contains(pid + ":" + s.story_id))
                    rows.add(new Row(shared && !created ? sv.time : s.created, storyJson(s, pid)));
            }
            if (!type.equals("book")) for (Store.Video v : videos.values())
                if (v.profile_id == pid && (any || f.contains("created")) || f.contains("favorite") && v.likes.contains(u.id))
                    rows.add(new Row(v.created, videoJson(v, u)));
            rows.sort((a, b) -> Long.compare(b.time, a.time));
            return ok("Success", page(rows.stream().map(Row::json).toList(), r.i("offset")));
        });

        on("PUT updateFavourite", r -> {
            r.user();
            Story s = story(r.i("story_id"));
            if (r.i("is_status") == 1) favourites.add(r.i("profile_id") + ":" + s.story_id);
            else favourites.remove(r.i("profile_id") + ":" + s.story_id);
            return ok(r.i("is_status") == 1 ? "Added to favourites" : "Removed from favourites");
        });

        on("PUT deleteStory", r -> {
            User u = r.user();
            Story s = story(r.i("story_id"));
            if (s.user_id != u.id || s.profile_id != r.i("profile_id")) throw fail(400, "You can only delete your own stories");
            removeStory(s);
            return ok("Story deleted");
        });

        on("PUT unsaveStory", r -> {
            r.user();
            saves.removeIf(x -> x.share_to == r.i("profile_id") && x.story_id == r.i("story_id"));
            return ok("Story removed from your library");
        });

        on("GET getPersonalGlobalStory", r -> {
            r.user();
            if (!r.s("type").equals("personal")) return ok("Success", page(publicBooks(0, 0), r.i("offset")));
            List<JsonObject> out = new ArrayList<>();
            stories.values().stream().filter(s -> s.profile_id == r.i("profile_id"))
                    .sorted((a, b) -> Long.compare(b.created, a.created)).forEach(s -> out.add(storyJson(s, r.i("profile_id"))));
            return ok("Success", page(out, r.i("offset")));
        });
    }

    static boolean matches(Story s, String q) {
        return s.story_title.toLowerCase().contains(q)
                || s.story_creation_contents.stream().anyMatch(p -> p.paragraph_text.toLowerCase().contains(q));
    }

    /** Public books of a category (0: all) and language (0: all), newest first. */
    static List<JsonObject> publicBooks(int category, int language) {
        List<JsonObject> out = new ArrayList<>();
        stories.values().stream().filter(s -> s.is_submit == 1 && (category == 0 || s.category_id == category)
                        && (language == 0 || s.language_id == language))
                .sorted((a, b) -> Long.compare(b.submitted, a.submitted)).forEach(s -> out.add(storyJson(s, 0)));
        return out;
    }

    /** Public books of the data file's seed_stories, by a library account, some with a video. */
    static void seed() {
        User u = newUser("library");
        u.name = "StoryTime Library";
        Profile p = new Profile();
        p.id = id();
        p.user_id = u.id;
        p.name = u.name;
        p.language_id = 1;
        p.voice_id = 1;
        p.default_color = "#ff001ee2";
        p.createdAt = p.updatedAt = ts(now());
        profiles.put(p.id, p);
        for (JsonElement e : array("seed_stories")) {
            JsonObject o = e.getAsJsonObject();
            Story s = compose(u, p, o.getAsJsonObject("inputs"), 0);
            s.is_submit = 1;
            s.category_id = o.get("category_id").getAsInt();
            s.submitted = now();
            if (o.get("video").getAsBoolean()) {
                Store.Video v = VideoApi.make(u, p.id, s);
                v.is_submit = 1;
                v.category_id = s.category_id;
                v.submitted = now();
            }
        }
    }

    // ---- the story writer: a book composed from the wizard's inputs ----

    static String text(JsonObject o, String k) {
        JsonElement e = o.get(k);
        String v = e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
        return v.equals("null") ? "" : v;
    }

    static int integer(JsonObject o, String k) {
        try { return (int) Double.parseDouble(text(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static List<String> texts(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(k)) {
                String v = e.isJsonPrimitive() ? e.getAsString().trim() : "";
                out.add(v.equals("null") ? "" : v);
            }
        return out;
    }

    static String or(String a, String b) { return a == null || a.isEmpty() ? b : a; }

    /** Lower-cases a leading capital so a phrase can stand inside a sentence ("A brave girl" -> "a brave girl"). */
    static String low(String s) {
        return s.length() > 1 && Character.isUpperCase(s.charAt(0)) && !Character.isUpperCase(s.charAt(1))
                ? Character.toLowerCase(s.charAt(0)) + s.substring(1) : s;
    }

    static String strip(String s) { return s.replaceAll("[.!?\\s]+$", ""); }

    static String formValue(String type, int id, boolean prompt) {
        for (JsonElement g : array("story_form_data"))
            if (g.getAsJsonObject().get("type").getAsString().equals(type))
                for (JsonElement o : g.getAsJsonObject().getAsJsonArray("story_form_data"))
                    if (o.getAsJsonObject().get("id").getAsInt() == id)
                        return o.getAsJsonObject().get(prompt ? "prompt_text" : "value").getAsString();
        return "";
    }

    /** Writes, illustrates and stores a book from a createStory body. */
    static Story compose(User u, Profile p, JsonObject in, int cost) {
        List<String> names = new ArrayList<>(), descs = texts(in, "character_desc"), all = texts(in, "character_name");
        for (String n : all) if (!n.isEmpty()) names.add(n);
        if (names.isEmpty()) names.add(p.name);
        String who = names.size() == 1 ? names.get(0)
                : String.join(", ", names.subList(0, names.size() - 1)) + " and " + names.get(names.size() - 1);
        String setting = strip(text(in, "setting")), plot = strip(text(in, "plot")), theme = strip(text(in, "theme"));
        String place = setting.isEmpty() ? "a faraway land" : low(setting);
        String tone = formValue("Tone", integer(in, "tone_id"), true).toLowerCase();
        String style = or(text(in, "image_style"), "Watercolor");
        int len = Math.min(3, Math.max(1, integer(in, "story_length")));
        int pages = array("pages_per_length").get(len - 1).getAsInt();

        List<String> story = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            int j = all.indexOf(names.get(i));
            String d = strip(j >= 0 && j < descs.size() ? descs.get(j) : "");
            story.add(i == 0 ? "Once upon a time, in " + place + ", there lived " + names.get(0) + (d.isEmpty() ? "." : ", " + low(d) + ".")
                    : names.get(i) + " was there too" + (d.isEmpty() ? "." : ": " + low(d) + "."));
        }
        story.add("One " + (tone.isEmpty() ? "" : tone + " ") + "morning, " + who + " began a new adventure"
                + (plot.isEmpty() ? "." : ": " + low(plot) + "."));
        String[] vocab = {"%s spotted the %s and smiled.", "Nobody had ever seen the %2$s look so bright, said %1$s.",
                "\"Look at the %2$s!\" called %1$s.", "Next to the %2$s, %1$s found a clue."};
        String[] filler = {"%s took a deep breath and looked around.", "The wind whispered softly through %2$s.",
                "%s laughed, and everyone laughed too.", "Step by step, %s came closer to the goal.",
                "%s remembered that every problem has a way out.", "The sky over %2$s changed colour as the day went on."};
        int k = 0;
        for (String w : text(in, "vocabulary").split(","))
            if (!w.isBlank()) story.add(String.format(vocab[k % vocab.length], names.get(k++ % names.size()), w.trim()));
        List<String> end = new ArrayList<>();
        if (!tone.isEmpty()) end.add("It was a " + tone + " day that nobody would forget.");
        end.add("In the end, " + who + (theme.isEmpty() ? " felt proud of what they had done." : " learned about " + low(theme) + "."));
        end.add("And so " + who + " went home, happy and sleepy. The end.");
        for (int f = 0; story.size() + end.size() < pages * 2; f++)
            story.add(String.format(filler[f % filler.length], names.get(f % names.size()), place));
        story.addAll(end);

        Story s = new Story();
        s.id = s.story_id = id();
        s.user_id = u.id;
        s.profile_id = p.id;
        s.language_id = integer(in, "language_id") > 0 ? integer(in, "language_id") : p.language_id;
        s.voice_id = integer(in, "voice_id") > 0 ? integer(in, "voice_id") : p.voice_id == null ? 1 : p.voice_id;
        s.credit_usage = cost;
        s.redraw_limit = data.get("free_redraws").getAsInt();
        s.story_type = LENGTHS[len - 1];
        s.vocabulary = text(in, "vocabulary");
        s.created_by = p.name;
        s.created = now();
        s.createdAt = s.updatedAt = ts(s.created);
        s.inputs = in.deepCopy();
        String[] words = setting.isEmpty() ? new String[]{"Great", "Adventure"} : setting.split("\\s+");
        StringBuilder t = new StringBuilder(names.get(0) + " and the");
        int from = words.length > 1 && !words[words.length - 2].matches("(?i)the|a|an|of|among|in|on|at|full") ? 2 : 1;
        for (int i = Math.max(0, words.length - from); i < words.length; i++)
            t.append(' ').append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
        s.story_title = t.toString();
        s.cover_prompt = style + " illustration of " + s.story_title + ": " + who + " in " + place;
        s.cover_image = s.library_image = Media.png("img/s" + s.story_id + "-cover", s.cover_prompt);
        for (int i = 0; i < pages; i++) {
            Page pg = new Page();
            pg.id = id();
            pg.story_id = s.story_id;
            pg.paragraph_text = String.join(" ", story.subList(i * story.size() / pages, (i + 1) * story.size() / pages));
            pg.image_prompt = style + " illustration of " + story.get(i * story.size() / pages);
            pg.image_url = Media.png("img/" + pg.id, pg.image_prompt);
            pg.aws_speechmarks = tts(s.language_id) ? Media.marks(pg.paragraph_text) : null;
            s.story_creation_contents.add(pg);
        }
        stories.put(s.story_id, s);
        return s;
    }

    private StoryApi() { }
}
