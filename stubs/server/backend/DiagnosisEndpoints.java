/*
 * Test stand-in for the app's backend, which can't be had: the endpoints of one area of the app,
 * written from the app's calls. Registered by BackendServer.
 */
package backend;

final class DiagnosisEndpoints {
    private DiagnosisEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
