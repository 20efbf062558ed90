package cn.dranevex.fso.server;

/** The backend stand-in's endpoints of clients, communication records, investment trends, statistics and account status (areas C, D, E, F, I). */
final class ClientRoutes {
    private ClientRoutes() {
    }

    static void install(Backend backend) {
    }
}
