/*
 * Part of the stub backend (see StubBackend): the tutor dashboard: block status, coin balance, enquiry list, wallet, feedback (issue 6).
 */
package stubbackend;

class Dashboard {

    static void register(StubBackend b) {
    }
}
