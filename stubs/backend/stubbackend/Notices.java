/*
 * Part of the stub backend (see StubBackend): what push notifications fetch (issue 11).
 */
package stubbackend;

class Notices {

    static void register(StubBackend b) {
    }
}
