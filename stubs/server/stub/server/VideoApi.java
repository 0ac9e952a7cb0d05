// Stands in for the backend's video endpoints and the video service (POST /video/v1/video on
// port 4329): video creation from a book, recommended videos, likes, and playlists.
package stub.server;

import stub.server.Store.Profile;
import stub.server.Store.Story;
import stub.server.Store.User;
import stub.server.Store.Video;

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
    }

    /** A video of the book: a placeholder file named for the story, as long as its narration. */
    static Video make(User u, int profileId, Story s) {
        Video v = new Video();
        v.id = id();
        v.story_id = s.story_id;
        v.user_id = u.id;
        v.profile_id = profileId;
        v.video_url = Media.video(s.story_title, v.id);
        double secs = s.story_creation_contents.stream().mapToDouble(pg -> Media.seconds(pg.paragraph_text)).sum();
        v.video_duration = String.valueOf(Math.round(secs));
        v.created = now();
        v.createdAt = ts(v.created);
        videos.put(v.id, v);
        return v;
    }

    private VideoApi() { }
}
