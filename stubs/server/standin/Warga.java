/* Stand-in scripts for the Sapa Warga jobs: citizen posts, comments, complaints, Kegiatan (see ServiceStandIn). */
package standin;

class Warga {

    static void register(ServiceStandIn s) {
    }
}
