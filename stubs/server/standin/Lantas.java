/*
 * Stand-in scripts for the Sapa Lantas jobs: Laka Lantas, Dikyasa, Sapa Cepat (see ServiceStandIn).
 * The accident cases, their progress and the Dikyasa posts are the police side's records:
 * stubs/data/laka_lantas.json, perkembangan_perkara.json and dikyasa.json.
 */
package standin;

class Lantas {

    static void register(ServiceStandIn s) {
        s.on("all_laka_lantas.php", call -> ServiceStandIn.page(s.all("laka_lantas"), call.get("page")));
        s.on("perkembangan_perkara.php", call -> ServiceStandIn.page(
                s.where("perkembangan_perkara", "id_laka_lantas", call.get("id_laka_lantas")), call.get("page")));
        s.on("all_dikyasa.php", call -> ServiceStandIn.page(s.all("dikyasa"), call.get("page")));
        s.on("add_sapa_cepat.php", call -> {
            s.insert("sapa_cepat", ServiceStandIn.row(call,
                    "kejadian", "latitude", "longitude", "username", "nama", "alamat", "hp"));
            return "Success";
        });
    }
}
