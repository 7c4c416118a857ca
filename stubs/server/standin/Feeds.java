/* Stand-in scripts for the home jobs: Sapa Polisi feed and comments, Info Polres (see ServiceStandIn). */
package standin;

class Feeds {

    static void register(ServiceStandIn s) {
    }
}
