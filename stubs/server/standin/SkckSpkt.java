/* Stand-in scripts for the SKCK and SPKT jobs (see ServiceStandIn). */
package standin;

class SkckSpkt {

    static void register(ServiceStandIn s) {
    }
}
