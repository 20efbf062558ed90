package cn.dranevex.fso.server;

/** The backend stand-in's endpoints of communication records, investment trends, investment statistics and account status (areas D, E, F, I). */
final class RecordRoutes {
    private RecordRoutes() {
    }

    static void install(Backend backend) {
    }
}
