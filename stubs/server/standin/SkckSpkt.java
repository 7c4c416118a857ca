/*
 * Stand-in scripts for the SKCK and SPKT jobs (see ServiceStandIn): the clearance certificate
 * applications (table skck), the criminal records they are checked against (table kriminal, from
 * stubs/data/kriminal.json: a KTP number in no_identitas with its record) and the police reports
 * (table spkt).
 */
package standin;

import org.json.JSONObject;

class SkckSpkt {

    static void register(ServiceStandIn s) {
        s.on("cek_kriminal.php", call -> s.where("kriminal", "no_identitas", call.get("no_identitas")).isEmpty()
                ? "notavailable" : "available");
        s.on("add_skck_perpanjangan.php", call -> {
            JSONObject row = new JSONObject(call.params);
            row.put("status", "0");
            row.put("keterangan", "");
            s.insert("skck", row);
            row.put("kodeverifikasi", "SKCK-" + row.getString("id"));
            return "Success";
        });
        s.on("skckbyuser.php", call -> ServiceStandIn.page(s.where("skck", "user", call.get("user")), call.get("page")));
        s.on("add_spkt.php", call -> {
            JSONObject row = new JSONObject(call.params);
            row.put("status", "0");
            s.insert("spkt", row);
            return "Success";
        });
        s.on("spktbyuser.php", call -> ServiceStandIn.page(s.where("spkt", "user", call.get("user")), call.get("page")));
    }
}
