/* Stand-in scripts for the Sapa Warga jobs: citizen posts, comments, complaints, Kegiatan (see ServiceStandIn). */
package standin;

import org.json.JSONObject;

class Warga {

    static void register(ServiceStandIn s) {
        s.on("all_sapa_warga.php", call -> ServiceStandIn.page(s.all("sapa_warga"), call.get("page")));
        s.on("sapa_warga_by_user.php", call ->
                ServiceStandIn.page(s.where("sapa_warga", "username", call.get("username")), call.get("page")));
        s.on("add_sapa_warga.php", call -> {
            JSONObject row = ServiceStandIn.row(call, "konten", "username", "nama", "latitude", "longitude");
            row.put("foto", s.savePhoto(call.get("foto")));
            row.put("status", "");
            row.put("foto_pengguna", Accounts.foto(s, call.get("username")));
            s.insert("sapa_warga", row);
            return "Success";
        });
        s.on("tanggapan_by_sapa_warga.php", call ->
                ServiceStandIn.page(s.where("tanggapan_sapa_warga", "id_sapa_warga", call.get("id_sapa_warga")), ""));
        s.on("add_tanggapan_sapa_warga.php", call -> {
            JSONObject row = ServiceStandIn.row(call, "id_sapa_warga", "username", "nama", "tanggapan");
            row.put("foto", s.savePhoto(call.get("foto")));
            row.put("foto_pengguna", Accounts.foto(s, call.get("username")));
            s.insert("tanggapan_sapa_warga", row);
            return "Success";
        });
        // Complaints are the police side's records: stubs/data/pengaduan.json.
        s.on("pengaduan_by_user.php", call -> ServiceStandIn.page(s.where("pengaduan", "username", call.get("user")), ""));
        s.on("addkegiatan.php", call -> {
            JSONObject row = ServiceStandIn.row(call, "kegiatan", "keterangan", "tanggal", "kategori",
                    "latitude", "longitude", "username");
            row.put("foto", s.savePhoto(call.get("foto")));
            s.insert("kegiatan", row);
            return "Success";
        });
    }
}
