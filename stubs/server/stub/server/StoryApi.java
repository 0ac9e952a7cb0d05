// Stands in for the backend's story endpoints: the story form options, story creation from the
// wizard's inputs, remix, redraw, narration, PDF, saving, submitting, the reader's calls, the
// personal library, the public library (Discover) and search.
package stub.server;

import static stub.server.Store.*;
import static stub.server.StubServer.*;

final class StoryApi {
    static void register() {
        on("GET getStory", r -> ok("Success", storyJson(story(r.i("story_id")), r.i("profile_id"))));
    }

    private StoryApi() { }
}
