package cn.dranevex.fso.server;

/** The backend stand-in's endpoints of start, login, home and messages (jobs.md areas A, B, L). */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void install(Backend backend) {
    }
}
