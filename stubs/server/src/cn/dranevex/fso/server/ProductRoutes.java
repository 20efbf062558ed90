package cn.dranevex.fso.server;

/** The backend stand-in's endpoints of products, appointments, good hope, disclosure and wealth TV (areas G, H, J, K, M). */
final class ProductRoutes {
    private ProductRoutes() {
    }

    static void install(Backend backend) {
    }
}
