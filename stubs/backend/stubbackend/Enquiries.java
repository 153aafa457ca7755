/*
 * Part of the stub backend (see StubBackend): an enquiry's detail, coins, quotes, return requests and plans (issue 7).
 */
package stubbackend;

class Enquiries {

    static void register(StubBackend b) {
    }
}
