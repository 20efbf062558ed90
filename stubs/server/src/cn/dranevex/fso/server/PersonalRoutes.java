package cn.dranevex.fso.server;

/** The backend stand-in's endpoints of the me tab, settings, feedback, push, share and hot fix (areas N, O, Q, R, S). */
final class PersonalRoutes {
    private PersonalRoutes() {
    }

    static void install(Backend backend) {
    }
}
