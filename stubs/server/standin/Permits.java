/* Stand-in scripts for the permit jobs: SIM queue, STNK, BPKB, Turjawali, and their comments (see ServiceStandIn). */
package standin;

class Permits {

    static void register(ServiceStandIn s) {
    }
}
