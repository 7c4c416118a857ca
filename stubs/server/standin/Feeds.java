/* Stand-in scripts for the home jobs: Sapa Polisi feed and comments, Info Polres (see ServiceStandIn). */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

class Feeds {

    static void register(ServiceStandIn s) {
        s.on("all_sapa_polisi.php", call -> ServiceStandIn.page(s.all("sapa_polisi"), call.get("page")));
        s.on("all_info.php", call -> ServiceStandIn.page(s.all("info"), call.get("page")));
        s.on("tanggapan_by_sapa_polisi.php", call ->
                new JSONArray(s.where("tanggapan_sapa_polisi", "id_sapa_polisi", call.get("id_sapa_polisi"))));
        s.on("add_tanggapan_sapa_polisi.php", call -> {
            JSONObject row = ServiceStandIn.row(call, "id_sapa_polisi", "username", "nama", "tanggapan");
            row.put("foto", s.savePhoto(call.get("foto")));
            row.put("foto_pengguna", Accounts.foto(s, call.get("username")));
            s.insert("tanggapan_sapa_polisi", row);
            return "Success";
        });
    }
}
