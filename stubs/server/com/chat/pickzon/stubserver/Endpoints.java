package com.chat.pickzon.stubserver;

/** Registers the endpoints of each part of the app on the stub server. */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        server.route("GET", "/", request -> "stub server");
        AccountEndpoints.register(server);
        FeedEndpoints.register(server);
        ProfileEndpoints.register(server);
        PagesEndpoints.register(server);
        CoinEndpoints.register(server);
        LiveEndpoints.register(server);
        ChatSocketServer.register(server);
        CoinEndpoints.registerStatus(server);
        CoinEndpoints.registerMarket(server);
        CoinEndpoints.registerPlans(server);
    }
}
