// Stand-in for the user backend: accounts, SMS codes, sessions and devices, real-name records, sub-accounts.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.EvidenceServer.*;

final class Users {
    static final class User {
        String id, mobile, nickname, avatar, email, pwHash, salt, parent, remark;
        long createtime, cents;
        Auth auth;
        Map<String, Object> just;
        List<String> rules = new ArrayList<>();
    }

    static final class Auth {
        String type, name, code, legalPerson, businessKey, ext;
        long createtime;
    }

    static final class Session {
        String token, userId, name, type, version, unique;
        long createtime, expiretime;
    }

    private static final class Code {
        String code;
        long sent;
        int tries;
    }

    static final Set<String> EVENTS = Set.of("mobilelogin", "resetpwd", "checkAccount", "changemobile", "delete", "unRealname");
    static final String EMAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";
    static final long CODE_TTL = 300, RESEND = 60;

    private final EvidenceServer s;
    final Map<String, User> byId = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Long> checked = new HashMap<>();
    private final Map<String, String> faceTokens = new HashMap<>();
    private final Map<String, Map<String, Object>> licences = new HashMap<>();
    private final Set<String> verifiedCompanies = new HashSet<>();
    private int seq = 1000;

    Users(EvidenceServer s) {
        this.s = s;
        s.on("verification/send", this::send);
        s.on("verification/check", r -> {
            String mobile = r.str("mobile"), event = r.str("event");
            verify(mobile, event, r.str("captcha"));
            checked.put(mobile + "|" + event, now());
            return null;
        });
        s.on("user/login", r -> {
            User u = byMobile(r.str("mobile"));
            if (u == null || u.pwHash == null || !u.pwHash.equals(hash(r.str("password"), u.salt)))
                throw new Fail(0, "账号或密码错误");
            return issue(u, r);
        });
        s.on("user/mobilelogin", r -> {
            String mobile = mobile(r.str("mobile"));
            verify(mobile, "mobilelogin", r.str("captcha"));
            return issue(register(mobile), r);
        });
        s.on("user/user", r -> userData(r.user(), r.session()));
        s.on("user/profile", r -> {
            User u = r.user();
            String name = r.str("name"), email = email(r.opt("email"));
            if (name.length() > 30) throw new Fail(0, "昵称过长");
            u.nickname = name;
            u.email = email;
            return null;
        });
        s.on("user/avatar", r -> {
            User u = r.user();
            String key = r.str("key");
            if (!key.startsWith("avatar/" + u.id + "/") || s.storage.bytes(key) == null) throw new Fail(0, "头像未上传");
            u.avatar = s.storage.publicUrl(key);
            return m("avatar", u.avatar);
        });
        s.on("user/logout", r -> {
            sessions.remove(r.session().token);
            return null;
        });
        s.on("user/check", r -> renew(r.session()));
        s.on("user/refresh", r -> {
            Session se = r.session();
            device(se, r);
            return renew(se);
        });
        s.on("user/changemobile", r -> {
            User u = r.user();
            String mobile = mobile(r.str("mobile"));
            if (byMobile(mobile) != null) throw new Fail(0, "手机号已被占用");
            Long t = checked.get(u.mobile + "|checkAccount");
            if (t == null || now() - t > 600) throw new Fail(0, "请先验证原手机号");
            verify(mobile, "changemobile", r.str("captcha"));
            checked.remove(u.mobile + "|checkAccount");
            u.mobile = mobile;
            return null;
        });
        s.on("user/delete", r -> {
            User u = r.user();
            if (!r.str("mobile").equals(u.mobile)) throw new Fail(0, "手机号与当前账号不符");
            verify(u.mobile, "delete", r.str("captcha"));
            byId.values().removeIf(x -> x == u || u.id.equals(x.parent));
            sessions.values().removeIf(se -> !byId.containsKey(se.userId));
            s.records.dropOwner(u.id);
            return null;
        });
        s.on("user/resetpwd", r -> {
            User u = byMobile(r.str("mobile"));
            if (u == null) throw new Fail(0, "手机号未注册");
            String pw = password(r.str("password"));
            verify(u.mobile, "resetpwd", r.str("captcha"));
            setPassword(u, pw);
            return null;
        });
        s.on("control/loginDevice", r -> {
            Session cur = r.session();
            return sessions.values().stream().filter(x -> x.userId.equals(cur.userId))
                    .map(x -> m("name", x.name, "type", x.type, "version", x.version, "unique", x.unique,
                            "createTime", x.createtime, "expiredTime", x.expiretime, "isCurrentDevice", x == cur)).toList();
        });
        s.on("auth/getVerificationToken", r -> {
            User u = r.user();
            if (payer(u).auth != null) throw new Fail(0, "已完成实名认证");
            String name = r.str("name"), id = r.str("idCard").toUpperCase();
            if (name.length() < 2 || name.length() > 30) throw new Fail(0, "姓名格式错误");
            if (!idCardValid(id)) throw new Fail(0, "身份证号码无效");
            String token = randomId(32);
            faceTokens.put(token, u.id + "|" + name + "|" + id);
            return m("name", name, "idCard", id, "verificationToken", token);
        });
        s.on("auth/certification", this::certification);
        s.on("auth/ocrBusiness", r -> {
            User u = r.user();
            String key = r.str("business");
            byte[] img = key.startsWith("tmp/" + u.id + "/") ? s.storage.bytes(key) : null;
            if (img == null || img.length == 0) throw new Fail(0, "营业执照图片不存在");
            Map<String, Object> b = licence(img);
            licences.put((String) b.get("creditCode"), b);
            return b;
        });
        s.on("auth/verifyBusiness", r -> {
            User u = r.user();
            String name = r.str("companyName"), code = r.str("creditCode").toUpperCase(), legal = r.str("legalPerson");
            Map<String, Object> b = licences.get(code);
            if (!usccValid(code) || b == null || !name.equals(b.get("companyName")) || !legal.equals(b.get("legalPerson")))
                throw new Fail(0, "企业三要素核验不一致", false);
            verifiedCompanies.add(u.id + "|" + name + "|" + code + "|" + legal);
            return true;
        });
        s.on("auth/unCertification", r -> {
            User u = r.user();
            if (u.auth == null) throw new Fail(0, "尚未实名认证", false);
            verify(u.mobile, "unRealname", r.str("captcha"));
            u.auth = null;
            return true;
        });
        s.on("user/sublist", r -> subs(master(r)).stream().map(Users::subView).toList());
        s.on("user/addSub", r -> {
            User m = master(r);
            if (subs(m).size() >= limit(m.auth)) throw new Fail(0, "子账号数量已达上限");
            String mobile = mobile(r.str("mobile")), pw = password(r.str("password"));
            if (byMobile(mobile) != null) throw new Fail(0, "手机号已被占用");
            String name = r.str("name"), email = email(r.opt("email"));
            User x = register(mobile);
            x.parent = m.id;
            x.nickname = name;
            x.email = email;
            x.remark = r.opt("remark");
            setPassword(x, pw);
            return null;
        });
        s.on("user/updateSub", r -> {
            User x = sub(master(r), r.str("mobile"));
            String name = r.str("name"), email = email(r.opt("email")), pw = r.opt("password");
            if (pw != null) setPassword(x, password(pw));
            x.nickname = name;
            x.email = email;
            x.remark = r.opt("remark");
            return null;
        });
        s.on("user/deleteSub", r -> {
            User x = sub(master(r), r.str("mobile"));
            byId.remove(x.id);
            sessions.values().removeIf(se -> se.userId.equals(x.id));
            s.records.dropOwner(x.id);
            return null;
        });
        s.on("user/ruleSub", r -> {
            JsonObject j = r.json();
            User x = sub(master(r), j.has("mobile") ? j.get("mobile").getAsString() : "");
            List<String> rules = new ArrayList<>();
            if (j.has("rules")) for (JsonElement e : j.getAsJsonArray("rules")) rules.add(e.getAsString());
            x.rules = rules;
            if (rules.contains("登录")) sessions.values().removeIf(se -> se.userId.equals(x.id));
            return null;
        });
    }

    // ---- SMS ----

    private Object send(Req r) {
        String mobile = mobile(r.str("mobile")), event = r.str("event");
        if (!EVENTS.contains(event)) throw new Fail(0, "事件错误");
        User u = byMobile(mobile);
        if (event.equals("changemobile") && u != null) throw new Fail(0, "手机号已被占用");
        if (!event.equals("changemobile") && !event.equals("mobilelogin") && u == null) throw new Fail(0, "手机号未注册");
        Code c = codes.get(mobile + "|" + event);
        if (c != null && now() - c.sent < RESEND) throw new Fail(0, "发送频繁，请" + (RESEND - (now() - c.sent)) + "秒后再试");
        c = new Code();
        c.code = random(6, "0123456789");
        c.sent = now();
        codes.put(mobile + "|" + event, c);
        lastCode.put(mobile, c.code);
        // No text message goes out here: the six-digit code is only printed to standard output,
        // where a real SMS service would deliver it to the phone.
        System.out.println("[sms] to " + mobile + " event " + event + ": code " + c.code);
        return new Res(1, "发送成功", null);
    }

    void verify(String mobile, String event, String captcha) {
        String key = mobile + "|" + event;
        Code c = codes.get(key);
        if (c == null || now() - c.sent > CODE_TTL) throw new Fail(0, "验证码不正确或已过期");
        if (!c.code.equals(captcha)) {
            if (++c.tries >= 10) codes.remove(key);
            throw new Fail(0, "验证码不正确");
        }
        codes.remove(key);
    }

    // ---- accounts and sessions ----

    User byMobile(String mobile) {
        for (User u : byId.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User register(String mobile) {
        User u = byMobile(mobile(mobile));
        if (u != null) return u;
        u = new User();
        u.id = String.valueOf(++seq);
        u.mobile = mobile;
        u.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
        u.createtime = now();
        u.salt = randomId(8);
        byId.put(u.id, u);
        return u;
    }

    User payer(User u) { return u.parent == null ? u : byId.get(u.parent); }

    void setPassword(User u, String pw) { u.pwHash = hash(password(pw), u.salt); }

    private static String hash(String pw, String salt) { return sha256(salt + ":" + pw); }

    private static String password(String pw) {
        if (pw.length() < 6 || pw.length() > 30) throw new Fail(0, "密码长度须为6-30位");
        return pw;
    }

    private static String mobile(String m) {
        if (!m.matches("1\\d{10}")) throw new Fail(0, "手机号格式错误");
        return m;
    }

    private static String email(String e) {
        if (e != null && !e.matches(EMAIL)) throw new Fail(0, "邮箱格式错误");
        return e;
    }

    private Object issue(User u, Req r) {
        if (u.rules.contains("登录")) throw new Fail(0, "账号已被禁用");
        String unique = nz(r.header("unique"));
        sessions.values().removeIf(x -> x.userId.equals(u.id) && x.unique.equals(unique));
        Session se = new Session();
        se.token = randomId(32);
        se.userId = u.id;
        device(se, r);
        se.createtime = now();
        se.expiretime = se.createtime + tokenTtl;
        sessions.put(se.token, se);
        return userData(u, se);
    }

    private static void device(Session se, Req r) {
        se.type = nz(r.header("type"));
        se.name = nz(r.header("name"));
        se.unique = nz(r.header("unique"));
        se.version = nz(r.header("version"));
    }

    private static String nz(String v) { return v == null ? "" : v; }

    Session session(String token) {
        Session se = token == null ? null : sessions.get(token);
        if (se == null) throw new Fail(401, "请先登录");
        if (se.expiretime < now()) {
            sessions.remove(token);
            throw new Fail(401, "登录已过期，请重新登录");
        }
        return se;
    }

    private static Object renew(Session se) {
        se.expiretime = now() + tokenTtl;
        return m("expires_in", se.expiretime - se.createtime, "token", se.token);
    }

    /** UserData; expires_in counts from createtime (the token's), as the app adds the two for the expiry. */
    Map<String, Object> userData(User u, Session se) {
        return m("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "mobile", u.mobile, "email", u.email,
                "auth", authView(u), "just", u.just, "money", money(payer(u).cents), "sub_account", u.parent != null,
                "createtime", se.createtime, "expiretime", se.expiretime, "expires_in", se.expiretime - se.createtime,
                "token", se.token);
    }

    Map<String, Object> authView(User u) {
        Auth a = payer(u).auth;
        if (a == null) return null;
        boolean master = u.parent == null;
        return m("user_type", a.type, "real_name", a.name, "subaccount_auth", master,
                "subaccount_limit", master ? limit(a) : 0, "createtime", a.createtime);
    }

    private static int limit(Auth a) { return a.type.equals("company") ? 10 : 3; }

    // ---- real name ----

    private Object certification(Req r) {
        User u = r.user();
        String type = r.str("type"), name = r.str("name"), code = r.str("code").toUpperCase();
        String legal = r.opt("legalPerson"), key = r.opt("businessUrlKey"), ext = r.opt("ext");
        checkSign(r, r.q.get("type") + r.q.get("name") + r.q.get("code") + nz(r.q.get("businessUrlKey"))
                + nz(r.q.get("legalPerson")) + nz(r.q.get("ext")));
        if (u.parent != null) throw new Fail(0, "子账号不能实名认证");
        if (u.auth != null) throw new Fail(0, "已完成实名认证");
        if (type.equals("personal")) {
            String token = null;
            try {
                token = GSON.fromJson(ext, JsonObject.class).get("verificationToken").getAsString();
            } catch (RuntimeException ignored) {
            }
            if (token == null || !(u.id + "|" + name + "|" + code).equals(faceTokens.get(token)))
                throw new Fail(0, "实人认证未通过");
            faceTokens.remove(token);
        } else if (type.equals("company")) {
            if (legal == null || key == null || !verifiedCompanies.contains(u.id + "|" + name + "|" + code + "|" + legal))
                throw new Fail(0, "企业信息未核验");
            if (s.storage.bytes(key) == null) throw new Fail(0, "营业执照未上传");
        } else throw new Fail(0, "认证类型错误");
        for (User x : byId.values())
            if (x.auth != null && x.auth.code.equals(code)) throw new Fail(0, "该证件已被其他账号认证");
        Auth a = new Auth();
        a.type = type;
        a.name = name;
        a.code = code;
        a.legalPerson = legal;
        a.businessKey = key;
        a.ext = ext;
        a.createtime = now();
        u.auth = a;
        return null;
    }

    /** Resident id: 18 characters, a real birth date, ISO 7064 MOD 11-2 check character. */
    static boolean idCardValid(String id) {
        if (!id.matches("[1-8]\\d{16}[\\dX]")) return false;
        try {
            LocalDate b = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (b.isAfter(LocalDate.now()) || b.getYear() < 1900) return false;
        } catch (RuntimeException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static final String USCC = "0123456789ABCDEFGHJKLMNPQRTUWXY";

    /** Unified social credit code check character (GB 32100-2015). */
    static char usccCheck(String body) {
        int[] w = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int v = USCC.indexOf(body.charAt(i));
            if (v < 0) return '?';
            sum += v * w[i];
        }
        return USCC.charAt((31 - sum % 31) % 31);
    }

    static boolean usccValid(String c) { return c.length() == 18 && usccCheck(c) == c.charAt(17); }

    /** Licence OCR stand-in: reads the picture's bytes and derives the licence fields from them. */
    private static Map<String, Object> licence(byte[] img) {
        byte[] d = java.util.HexFormat.of().parseHex(digest("SHA-256", img));
        int c = d[0] & 3;
        String[] cities = {"北京", "上海", "杭州", "深圳"}, regions = {"110105", "310115", "330106", "440305"};
        String[] words = {"恒信", "云证", "数安", "链存", "明鉴", "立信"};
        String[] surnames = {"王", "李", "张", "刘", "陈", "杨", "赵", "周"}, given = {"伟", "芳", "敏", "静", "强", "磊", "洋", "婷"};
        StringBuilder body = new StringBuilder("91").append(regions[c]);
        for (int i = 0; i < 9; i++) body.append(USCC.charAt((d[10 + i] & 0xff) % 31));
        String code = body.toString() + usccCheck(body.toString());
        String reg = String.format("%d-%02d-%02d", 2005 + (d[5] & 0xff) % 15, 1 + (d[6] & 0xff) % 12, 1 + (d[7] & 0xff) % 28);
        return m("creditCode", code, "companyName", cities[c] + words[(d[2] & 0xff) % 6] + "科技有限公司",
                "companyType", "有限责任公司(自然人投资或控股)",
                "legalPerson", surnames[(d[3] & 0xff) % 8] + given[(d[4] & 0xff) % 8],
                "validFromDate", reg, "validToDate", "长期", "validPeriod", reg + "至长期",
                "businessScope", "技术开发、技术服务、数据处理", "businessAddress", cities[c] + "市科技路" + (1 + (d[8] & 0xff)) + "号",
                "registeredCapital", (100 + (d[9] & 0xff)) + "万元人民币", "RegistrationDate", reg);
    }

    // ---- sub-accounts ----

    private User master(Req r) {
        User u = r.user();
        if (u.parent != null) throw new Fail(0, "子账号无此权限");
        if (u.auth == null) throw new Fail(0, "请先完成实名认证");
        return u;
    }

    private List<User> subs(User m) { return byId.values().stream().filter(x -> m.id.equals(x.parent)).toList(); }

    private User sub(User m, String mobile) {
        User x = byMobile(mobile);
        if (x == null || !m.id.equals(x.parent)) throw new Fail(0, "子账号不存在");
        return x;
    }

    private static Object subView(User x) {
        return m("nickname", x.nickname, "id", x.id, "avatar", x.avatar, "mobile", x.mobile, "email", x.email,
                "rulelist", x.rules, "remark", x.remark, "createTime", x.createtime * 1000); // the sheet reads milliseconds
    }
}
