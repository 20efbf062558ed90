package cn.dranevex.fso.server;

/** The backend stand-in's endpoints of clients (area C). */
final class ClientRoutes {
    private ClientRoutes() {
    }

    static void install(Backend backend) {
    }
}
