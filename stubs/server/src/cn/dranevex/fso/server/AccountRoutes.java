package cn.dranevex.fso.server;

/** The backend stand-in's endpoints of start, login, home, messages, personal and feedback (jobs.md areas A, B, L, N, O). */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void install(Backend backend) {
    }
}
