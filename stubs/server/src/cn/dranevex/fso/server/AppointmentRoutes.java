package cn.dranevex.fso.server;

/** The backend stand-in's endpoints of appointments and good hope (areas H, J). */
final class AppointmentRoutes {
    private AppointmentRoutes() {
    }

    static void install(Backend backend) {
    }
}
