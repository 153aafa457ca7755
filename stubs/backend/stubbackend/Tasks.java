/*
 * Part of the stub backend (see StubBackend): tasks and visits (issue 10).
 */
package stubbackend;

class Tasks {

    static void register(StubBackend b) {
    }
}
