/* Stand-in scripts for the permit jobs: SIM queue, STNK, BPKB, Turjawali, and their comments (see ServiceStandIn). */
package standin;

import org.json.JSONObject;

import java.util.List;

class Permits {

    static void register(ServiceStandIn s) {
        // SIM renewals (table antrian_sim; others' applications come from stubs/data/antrian_sim.json)
        s.on("add_antrian_sim.php", call -> {
            JSONObject row = ServiceStandIn.row(call, "ktp", "alamat", "hp", "nama", "username");
            row.put("nomor_antrian", JSONObject.NULL).put("status", "0").put("verifikasi", "Belum Diverifikasi");
            s.insert("antrian_sim", row).put("datemodified", row.get("datecreated"));
            return "Success";
        });
        s.on("antrian_sim_by_user.php", call -> ServiceStandIn.page(s.where("antrian_sim", "username", call.get("username")), call.get("page")));
        s.on("all_antrian_sim.php", call -> ServiceStandIn.page(s.all("antrian_sim"), ""));
        s.on("antrian_sim_cari.php", call -> ServiceStandIn.page(s.where("antrian_sim", "nomor_antrian", call.get("antrian")), ""));
        // The police side (no app screen calls it): moves an application to a status; its first move
        // past 0 gives it the next queue number.
        s.on("polisi_antrian_sim.php", call -> {
            List<JSONObject> found = s.where("antrian_sim", "id", call.get("id"));
            if (found.isEmpty()) return "failure";
            JSONObject row = found.get(0);
            if (row.isNull("nomor_antrian") && !call.get("status").equals("0")) {
                int last = 0;
                for (JSONObject other : s.all("antrian_sim")) {
                    if (!other.isNull("nomor_antrian")) last = Math.max(last, Integer.parseInt(other.getString("nomor_antrian")));
                }
                row.put("nomor_antrian", String.format("%03d", last + 1)).put("verifikasi", "Terverifikasi");
            }
            row.put("status", call.get("status")).put("datemodified", ServiceStandIn.now());
            return "Success";
        });

        // STNK and BPKB applications (tables stnk, bpkb) and their comments (table tanggapan_skck)
        for (String table : new String[]{"stnk", "bpkb"}) {
            s.on("add_" + table + ".php", call -> {
                JSONObject row = ServiceStandIn.row(call, "ktp", "nopol", "username", "alamat", "idpolres");
                row.put("foto", s.savePhoto(call.get("foto"))).put("status", "0").put("verifikasi", "Belum Diverifikasi");
                s.insert(table, row).put("tanggal", row.get("datecreated"));
                return "Success";
            });
            s.on(table + "_by_user.php", call -> ServiceStandIn.page(s.where(table, "username", call.get("username")), call.get("page")));
        }
        s.on("tanggapan_by_skck.php", call -> ServiceStandIn.page(s.where("tanggapan_skck", "id_skck", call.get("id_skck")), ""));
        s.on("add_tanggapan_skck.php", call -> {
            JSONObject row = ServiceStandIn.row(call, "id_skck", "nama", "username", "tanggapan");
            s.insert("tanggapan_skck", row.put("foto", s.savePhoto(call.get("foto"))));
            return "Success";
        });

        // Escort requests (table turjawali)
        s.on("add_turjawali.php", call -> {
            JSONObject row = ServiceStandIn.row(call, "instansi", "kegiatan", "tujuan", "username", "nama", "alamat", "hp",
                    "jumlah_kendaraan", "idpolres");
            s.insert("turjawali", row.put("status", "0")).put("tanggal", row.get("datecreated"));
            return "Success";
        });
        s.on("turjawali_by_user.php", call -> ServiceStandIn.page(s.where("turjawali", "username", call.get("username")), call.get("page")));
    }
}
