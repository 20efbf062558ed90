package cn.dranevex.fso.server;

/** The backend stand-in's endpoints of products, strategy articles and information disclosure (areas G, K). */
final class ProductRoutes {
    private ProductRoutes() {
    }

    static void install(Backend backend) {
    }
}
