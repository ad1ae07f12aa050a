/*
 * Test stand-in for the app's backend, which can't be had: the endpoints of one area of the app,
 * written from the app's calls. Registered by BackendServer.
 *
 * Accounts (main/api/UserApi): log in by account and password or by phone and SMS code, register
 * by phone, verify a phone, change or reset the password, save the profile. Store tables: Users
 * (seed.json) and SmsCodes ({Phone, Type, Code, Verified, AddTime}: the code last "sent" per phone
 * and type; a test reads it from there). The app sends the password raw at login and as an MD5
 * (lower-case hex) when it changes or resets it, so the store keeps the MD5: seed passwords are
 * hashed at start, a login compares md5(password).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

final class AccountEndpoints {
    private final BackendServer server;
    private final Random random = new Random();

    private AccountEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        AccountEndpoints e = new AccountEndpoints(server);
        for (JsonElement row : server.table("Users")) {
            JsonObject user = row.getAsJsonObject();
            String password = BackendServer.text(user, "Password");
            if (!password.matches("[0-9a-f]{32}")) {
                user.addProperty("Password", md5(password));
            }
        }
        server.on("ysy/user/login", e::login);
        server.on("ysy/user/phone", e::sendCode);
        server.on("ysy/user/phone/login", e::phoneLogin);
        server.on("ysy/user/register", e::register);
        server.on("ysy/user/phone/verify", e::verify);
        server.on("ysy/user/pwd/edit", e::editPassword);
        server.on("User/Put", e::putUser);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject userByPhone(String phone) {
        return phone.isEmpty() ? null : server.findRow("Users", "UserPhone", phone);
    }

    /** The code row last sent to this phone for this type, or null. */
    private JsonObject codeRow(String phone, String type) {
        for (JsonElement e : server.table("SmsCodes")) {
            JsonObject row = e.getAsJsonObject();
            if (phone.equals(BackendServer.text(row, "Phone")) && type.equals(BackendServer.text(row, "Type"))) {
                return row;
            }
        }
        return null;
    }

    /** True when code is the one sent to the phone for the type. */
    private boolean codeMatches(String phone, String type, String code) {
        JsonObject row = codeRow(phone, type);
        return row != null && !code.isEmpty() && code.equals(BackendServer.text(row, "Code"));
    }

    /** GET ?acc=&pwd= (raw) -> the user, found by account or phone, when md5(pwd) is its password. */
    private JsonObject login(BackendServer.Request req) {
        String acc = req.query("acc").trim();
        JsonObject user = acc.isEmpty() ? null : server.findRow("Users", "UserNO", acc);
        if (user == null) {
            user = userByPhone(acc);
        }
        if (user == null || !md5(req.query("pwd")).equals(BackendServer.text(user, "Password"))) {
            return BackendServer.fail("账号或密码错误");
        }
        return BackendServer.ok(BackendServer.publicUser(user));
    }

    /**
     * GET ?no=&type= : l (login) and e (reset) need a registered phone, r (register) a new one.
     * Keeps a new 6-digit code for the phone and type.
     */
    private JsonObject sendCode(BackendServer.Request req) {
        String phone = req.query("no").trim();
        String type = req.query("type").trim();
        if (!phone.matches("1\\d{10}")) {
            return BackendServer.fail("手机号码格式不正确");
        }
        boolean registered = userByPhone(phone) != null;
        if ("r".equals(type) && registered) {
            return BackendServer.fail("该手机号已注册");
        }
        if (("l".equals(type) || "e".equals(type)) && !registered) {
            return BackendServer.fail("该手机号未注册");
        }
        if (!"r".equals(type) && !"l".equals(type) && !"e".equals(type)) {
            return BackendServer.fail("参数错误");
        }
        JsonObject row = codeRow(phone, type);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Phone", phone);
            row.addProperty("Type", type);
            server.table("SmsCodes").add(row);
        }
        row.addProperty("Code", String.format("%06d", random.nextInt(1000000)));
        row.addProperty("Verified", false);
        row.addProperty("AddTime", BackendServer.now());
        return BackendServer.ok(null);
    }

    /** GET ?no=&code= -> the user of the phone when the login code matches (used once). */
    private JsonObject phoneLogin(BackendServer.Request req) {
        String phone = req.query("no").trim();
        JsonObject user = userByPhone(phone);
        if (user == null || !codeMatches(phone, "l", req.query("code").trim())) {
            return BackendServer.fail("验证码错误");
        }
        server.table("SmsCodes").remove(codeRow(phone, "l"));
        return BackendServer.ok(BackendServer.publicUser(user));
    }

    /** GET ?no=&code= -> a new farmer account for the phone (no password yet), logged in. */
    private JsonObject register(BackendServer.Request req) {
        String phone = req.query("no").trim();
        if (!codeMatches(phone, "r", req.query("code").trim())) {
            return BackendServer.fail("验证码错误");
        }
        if (userByPhone(phone) != null) {
            return BackendServer.fail("该手机号已注册");
        }
        long id = 10000;
        for (JsonElement e : server.table("Users")) {
            id = Math.max(id, e.getAsJsonObject().get("UserID").getAsLong());
        }
        JsonObject user = new JsonObject();
        user.addProperty("UserID", id + 1);
        user.addProperty("UserNO", phone);
        user.addProperty("UserName", phone);
        user.addProperty("Password", "");
        user.addProperty("TokenID", UUID.randomUUID().toString());
        user.addProperty("CompanyID", "");
        user.addProperty("OrgID", "");
        user.addProperty("Roles", "farmer");
        user.addProperty("HeadImg", "");
        user.addProperty("UserPhone", phone);
        server.table("Users").add(user);
        server.table("SmsCodes").remove(codeRow(phone, "r"));
        return BackendServer.ok(BackendServer.publicUser(user));
    }

    /** GET ?no=&code=&type= -> success when the code matches; the phone counts as verified. */
    private JsonObject verify(BackendServer.Request req) {
        String phone = req.query("no").trim();
        String type = req.query("type").trim();
        if (!codeMatches(phone, type, req.query("code").trim())) {
            return BackendServer.fail("验证码错误");
        }
        codeRow(phone, type).addProperty("Verified", true);
        return BackendServer.ok(null);
    }

    /**
     * GET ?id=&old=&pwd= (MD5s): change when old is the password. GET ?no=&pwd= (MD5): reset the
     * password of a phone verified for a reset (type e), once.
     */
    private JsonObject editPassword(BackendServer.Request req) {
        String pwd = req.query("pwd").trim();
        if (pwd.isEmpty()) {
            return BackendServer.fail("参数错误");
        }
        JsonObject user;
        if (!req.query("id").isEmpty()) {
            user = server.findRow("Users", "UserID", req.query("id").trim());
            if (user == null || !req.query("old").trim().equals(BackendServer.text(user, "Password"))) {
                return BackendServer.fail("原密码错误");
            }
        } else {
            String phone = req.query("no").trim();
            user = userByPhone(phone);
            JsonObject code = codeRow(phone, "e");
            if (user == null || code == null || !code.get("Verified").getAsBoolean()) {
                return BackendServer.fail("手机号未验证");
            }
            server.table("SmsCodes").remove(code);
        }
        user.addProperty("Password", pwd);
        return BackendServer.ok(null);
    }

    /** POST {UserID, TokenID, UserName | UserSex | HeadImg} -> the saved user. */
    private JsonObject putUser(BackendServer.Request req) {
        JsonObject body = req.body();
        JsonObject user = server.userByToken(BackendServer.text(body, "TokenID"));
        if (user == null || !BackendServer.text(user, "UserID").equals(BackendServer.text(body, "UserID"))) {
            return BackendServer.fail("登录已失效，请重新登录");
        }
        for (String key : new String[]{"UserName", "UserSex", "HeadImg"}) {
            JsonElement value = body.get(key);
            if (value != null && !value.isJsonNull()) {
                user.add(key, value.deepCopy());
            }
        }
        return BackendServer.ok(BackendServer.publicUser(user));
    }
}
