/*
 * Part of the stub backend (see StubBackend): the tutor's profile screen (issue 8).
 */
package stubbackend;

class Profiles {

    static void register(StubBackend b) {
    }
}
