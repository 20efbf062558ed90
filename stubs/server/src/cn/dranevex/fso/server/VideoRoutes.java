package cn.dranevex.fso.server;

/** The backend stand-in's endpoints of wealth TV (area M). */
final class VideoRoutes {
    private VideoRoutes() {
    }

    static void install(Backend backend) {
    }
}
