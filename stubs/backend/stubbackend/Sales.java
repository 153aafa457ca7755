/*
 * Part of the stub backend (see StubBackend): the sales screens: leads, follow-ups, company/branch/year, ledger (issue 9).
 */
package stubbackend;

class Sales {

    static void register(StubBackend b) {
    }
}
