/* Stand-in scripts for the accounts: log-in, sign-up, profile and password (see ServiceStandIn). */
package standin;

import org.json.JSONObject;

import java.util.List;

class Accounts {

    static void register(ServiceStandIn s) {
        s.on("cek_user.php", call -> user(s, call.get("username")) == null ? "Success" : "failure");
        s.on("registrasi.php", call -> {
            if (call.get("username").isEmpty() || user(s, call.get("username")) != null) return "failure";
            JSONObject row = ServiceStandIn.row(call, "username", "password", "nama", "hp", "alamat");
            row.put("foto", s.savePhoto(call.get("foto")));
            row.put("kategori", "Warga");
            row.put("idpolres", "1");
            row.put("ktp", "");
            row.put("tanggal_lahir", "");
            s.insert("pengguna", row);
            return "Success";
        });
        s.on("loginuser.php", call -> {
            JSONObject user = user(s, call.get("username"));
            if (user == null || !user.getString("password").equals(call.get("password"))) return "failure";
            JSONObject answer = new JSONObject(user.toString());
            answer.remove("password");
            return answer;
        });
        s.on("edit_pengguna.php", call -> {
            JSONObject user = user(s, call.get("username"));
            if (user == null) return "failure";
            for (String field : new String[]{"nama", "hp", "alamat", "ktp"}) user.put(field, call.get(field));
            return "Success";
        });
        s.on("edit_password_pengguna.php", call -> {
            JSONObject user = user(s, call.get("username"));
            if (user == null || !user.getString("password").equals(call.get("oldpassword"))) return "failure";
            user.put("password", call.get("newpassword"));
            return "Success";
        });
    }

    static JSONObject user(ServiceStandIn s, String username) {
        List<JSONObject> found = s.where("pengguna", "username", username);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The user's photo URL, "" when there is none. */
    static String foto(ServiceStandIn s, String username) {
        JSONObject user = user(s, username);
        return user == null ? "" : user.optString("foto");
    }
}
