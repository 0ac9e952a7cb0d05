// Stands in for the backend's video endpoints and the video service (POST /video/v1/video on
// port 4329): video creation from a book, recommended videos, likes, and playlists.
package stub.server;

import com.google.gson.JsonObject;
import stub.server.Store.Playlist;
import stub.server.Store.Profile;
import stub.server.Store.Story;
import stub.server.Store.User;
import stub.server.Store.Video;

import java.util.ArrayList;
import java.util.List;

import static stub.server.Store.*;
import static stub.server.StubServer.*;

final class VideoApi {
    static final String[] PRICES = {"standard_video", "long_video", "extra_long_video"};

    static void register() {
        on("POST video/v1/video", r -> {
            User u = r.user();
            Story s = story(r.i("story_id"));
            if (s.is_submit != 1 && s.user_id != u.id && !saved(r.i("profile_id"), s.story_id)) throw fail(404, "Story not found");
            if (!tts(s.language_id)) return obj("statusCode", 204, "message", "Video is not available for this language");
            Profile p = profile(u, r.i("profile_id"), 400);
            int cost = num(PRICES[Math.max(0, java.util.Arrays.asList(StoryApi.LENGTHS).indexOf(s.story_type))]);
            if (u.credits < cost) throw fail(400, "You don't have enough credits to create this video");
            spend(u, p, cost);
            make(u, p.id, s);
            point(u, VIDEO);
            Store.notify(u, "Video created!", "Your video \"" + s.story_title + "\" is ready");
            return ok("Your video is being created");
        });

        on("GET getRecommendedVideos", r -> {
            User u = r.userOrNull();
            Video cur = videos.get(r.i("video_id"));
            String type = r.s("type"), id = r.s("id");
            List<JsonObject> rows = new ArrayList<>();
            if (type.equals("playlist")) {
                Playlist pl = playlists.get(r.i("id"));
                if (pl != null) pl.videos.forEach(v -> rows.add(videoJson(videos.get(v), u)));
            } else if (type.equals("personal")) {
                videos.values().stream().filter(v -> v.profile_id == r.i("profile_id"))
                        .sorted((a, b) -> Long.compare(b.created, a.created)).forEach(v -> rows.add(videoJson(v, u)));
            } else rows.addAll(publicVideos(type.equals("category") ? r.i("id") : 0, 0, u));
            rows.removeIf(j -> j.get("id").getAsInt() == r.i("video_id"));
            for (JsonObject j : rows) {
                j.addProperty("type", type);
                if (type.equals("playlist") || type.equals("personal")) j.addProperty("type_id", type.equals("playlist") ? id : "0");
            }
            return ok("Success", obj("likes_count", cur == null ? 0 : cur.likes.size(),
                    "is_liked", u != null && cur != null && cur.likes.contains(u.id) ? "1" : "0", "videos", page(rows, r.i("offset"))));
        });

        on("PUT deleteVideo", r -> {
            User u = r.user();
            Video v = videos.get(r.i("video_id"));
            if (v == null) throw fail(404, "Video not found");
            if (v.user_id != u.id) throw fail(400, "You can only delete your own videos");
            removeVideo(v);
            return ok("Video deleted");
        });

        on("GET getPersonalGlobalVideos", r -> {
            User u = r.user();
            Playlist pl = playlists.get(r.i("playlist_id"));
            List<JsonObject> rows = new ArrayList<>();
            if (r.s("type").equals("personal"))
                videos.values().stream().filter(v -> v.profile_id == r.i("profile_id") && v.is_completed.equals("1"))
                        .sorted((a, b) -> Long.compare(b.created, a.created)).forEach(v -> rows.add(videoJson(v, u)));
            else rows.addAll(publicVideos(0, 0, u));
            if (pl != null) rows.removeIf(j -> pl.videos.contains(j.get("id").getAsInt()));
            return ok("Success", page(rows, r.i("offset")));
        });

        on("PUT videoLikeUnlike", r -> {
            User u = r.user();
            Video v = videos.get(r.i("video_id"));
            if (v == null) throw fail(404, "Video not found");
            if (r.i("is_liked") == 1) v.likes.add(u.id);
            else v.likes.remove(u.id);
            return ok(r.i("is_liked") == 1 ? "Video liked" : "Video unliked");
        });
    }

    /** Playlists of a profile, in the order their videos were put. */
    static void registerPlaylists() {
        on("GET getPlaylist", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            List<Playlist> mine = new ArrayList<>(playlists.values());
            java.util.Collections.reverse(mine);
            for (Playlist pl : mine)
                if (pl.user_id == u.id && pl.profile_id == r.i("profile_id"))
                    out.add(obj("playlist_id", pl.playlist_id, "playlist_name", pl.playlist_name,
                            "is_exist", !r.s("video_id").isEmpty() && pl.videos.contains(r.i("video_id")) ? 1 : 0,
                            "playlist_videos", pl.videos.stream().limit(4).map(v -> item(pl, v)).toList()));
            return ok("Success", page(out, r.i("offset")));
        });

        on("POST createPlaylist", r -> {
            User u = r.user();
            Profile p = profile(u, r.i("profile_id"), 400);
            String name = r.s("playlist_name");
            if (name.length() < 3) throw fail(400, "Please enter a playlist name of at least 3 characters");
            if (playlists.values().stream().anyMatch(x -> x.profile_id == p.id && x.playlist_name.equalsIgnoreCase(name)))
                throw fail(400, "Playlist name already exists");
            Playlist pl = new Playlist();
            pl.playlist_id = id();
            pl.user_id = u.id;
            pl.profile_id = p.id;
            pl.playlist_name = name;
            pl.createdAt = pl.updatedAt = ts(now());
            playlists.put(pl.playlist_id, pl);
            point(u, PLAYLIST);
            return ok("Playlist created", pl);
        });

        on("POST addVideoToPlaylist", r -> {
            User u = r.user();
            for (String pid : r.s("playlist_id").split(",")) {
                Playlist pl = playlist(u, pid);
                for (String vid : r.s("video_ids").split(",")) {
                    int v = number(vid);
                    if (videos.containsKey(v) && !pl.videos.contains(v)) pl.videos.add(v);
                }
            }
            point(u, PLAYLIST);
            return ok("Video added to playlist");
        });

        on("GET getPlaylistVideo", r -> {
            Playlist pl = playlist(r.user(), r.s("playlist_id"));
            return ok("Success", obj("count", pl.videos.size(),
                    "playlistVideo", page(pl.videos.stream().map(v -> item(pl, v)).toList(), r.i("offset"))));
        });

        on("POST reorder", r -> {
            Playlist pl = playlist(r.user(), r.s("playlist_id"));
            if (!pl.videos.remove((Integer) r.i("video_id"))) throw fail(404, "Video not found in the playlist");
            pl.videos.add(Math.max(0, Math.min(pl.videos.size(), r.i("index"))), r.i("video_id"));
            return ok("Playlist reordered");
        });

        on("POST removeVideoFromPlaylist", r -> {
            playlist(r.user(), r.s("playlist_id")).videos.remove((Integer) r.i("video_id"));
            return ok("Video removed from playlist");
        });

        on("POST deletePlaylist", r -> {
            playlists.remove(playlist(r.user(), r.s("playlist_id")).playlist_id);
            return ok("Playlist deleted");
        });
    }

    static Playlist playlist(User u, String id) {
        Playlist pl = playlists.get(number(id));
        if (pl == null || pl.user_id != u.id) throw fail(404, "Playlist not found");
        return pl;
    }

    static int number(String s) { return s.trim().matches("\\d{1,9}") ? Integer.parseInt(s.trim()) : 0; }

    /** One video of a playlist as the app reads it. */
    static Object item(Playlist pl, int videoId) {
        Video v = videos.get(videoId);
        return obj("id", v.id, "video_id", v.id, "playlist_id", pl.playlist_id, "story_video",
                obj("video_duration", v.video_duration, "video_url", v.video_url, "story", storyRef(stories.get(v.story_id))));
    }

    /** Public videos of a category (0: all) and language (0: all), newest first. */
    static List<JsonObject> publicVideos(int category, int language, User viewer) {
        List<JsonObject> out = new ArrayList<>();
        videos.values().stream().filter(v -> v.is_submit == 1 && (category == 0 || v.category_id == category)
                        && (language == 0 || stories.get(v.story_id).language_id == language))
                .sorted((a, b) -> Long.compare(b.submitted, a.submitted)).forEach(v -> out.add(videoJson(v, viewer)));
        return out;
    }

    /** A video of the book: a placeholder file named for the story, as long as its narration. */
    static Video make(User u, int profileId, Story s) {
        Video v = new Video();
        v.id = id();
        v.story_id = s.story_id;
        v.user_id = u.id;
        v.profile_id = profileId;
        double secs = s.story_creation_contents.stream().mapToDouble(pg -> Media.seconds(pg.paragraph_text)).sum();
        v.video_url = Media.video(s.story_title, v.id, Math.round(secs) * 1000);
        v.video_duration = String.valueOf(Math.round(secs));
        v.created = now();
        v.createdAt = ts(v.created);
        videos.put(v.id, v);
        return v;
    }

    private VideoApi() { }
}
