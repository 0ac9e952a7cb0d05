// Stands in for the backend's video endpoints (and the video service's POST /video/v1/video):
// video creation from a book, recommended videos, likes, and playlists.
package stub.server;

import static stub.server.Store.*;
import static stub.server.StubServer.*;

final class VideoApi {
    static void register() {
    }

    private VideoApi() { }
}
