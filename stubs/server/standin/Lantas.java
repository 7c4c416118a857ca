/* Stand-in scripts for the Sapa Lantas jobs: Laka Lantas, Dikyasa, Sapa Cepat (see ServiceStandIn). */
package standin;

class Lantas {

    static void register(ServiceStandIn s) {
    }
}
