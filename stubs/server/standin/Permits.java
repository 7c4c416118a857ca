/* Stand-in scripts for the permit jobs: SIM queue, STNK, BPKB, Turjawali, and their comments (see ServiceStandIn). */
package standin;

import org.json.JSONObject;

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

        // STNK and BPKB applications (tables stnk, bpkb) and the STNK page's comments (table tanggapan_skck)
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
