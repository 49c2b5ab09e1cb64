// Stand-in for the control backend: notices, functions, versions, feedback, logs, geography, notary agencies.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.EvidenceServer.*;

final class Control {
    /** Geocoding table: latitude, longitude, province, city, district, town, street, place. */
    private static final Object[][] PLACES = {
            {39.9087, 116.3975, "北京市", "北京市", "东城区", "东华门街道", "东长安街", "天安门"},
            {39.9990, 116.3264, "北京市", "北京市", "海淀区", "燕园街道", "颐和园路", "北京大学"},
            {31.2304, 121.4737, "上海市", "上海市", "黄浦区", "南京东路街道", "人民大道", "人民广场"},
            {31.2397, 121.4998, "上海市", "上海市", "浦东新区", "陆家嘴街道", "世纪大道", "东方明珠"},
            {30.2592, 120.1302, "浙江省", "杭州市", "西湖区", "北山街道", "北山街", "西湖"},
            {22.5431, 114.0579, "广东省", "深圳市", "福田区", "福田街道", "福华三路", "市民中心"},
            {23.1291, 113.2644, "广东省", "广州市", "越秀区", "北京街道", "北京路", "北京路步行街"},
            {30.6586, 104.0648, "四川省", "成都市", "青羊区", "督院街道", "人民南路", "天府广场"},
            {34.2610, 108.9423, "陕西省", "西安市", "碑林区", "南院门街道", "南大街", "钟楼"},
            {30.5928, 114.3055, "湖北省", "武汉市", "江岸区", "一元街道", "沿江大道", "江汉关"},
    };
    private final EvidenceServer s;
    private final List<Map<String, Object>> notices = new ArrayList<>(), versions = new ArrayList<>();
    private final List<Map<String, Object>> functions = new ArrayList<>(), mechanisms = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> notaries = new HashMap<>(), justHistory = new HashMap<>();
    private final List<Object> feedback = new ArrayList<>(), logs = new ArrayList<>();
    private int seq;

    Control(EvidenceServer s) {
        this.s = s;
        long t = now();
        String[] names = {"拍照取证", "网页取证", "录音取证", "录像取证", "录屏取证", "保全证据"};
        String[] desc = {"拍摄照片并固定证据", "截取网页全貌并固定证据", "录制现场声音并固定证据", "录制视频并固定证据",
                "录制手机屏幕并固定证据", "保全已有证据"};
        for (int i = 0; i < names.length; i++)
            functions.add(m("id", String.valueOf(i + 1), "name", names[i], "description", desc[i], "login_data", "open",
                    "vip_level", 0, "createtime", t, "dialog", i < 5 ? "open" : "close"));
        versions.add(m("id", "1", "version", 338, "name", "1.3.1", "type", "android", "appfile", null,
                "description", "当前版本", "createtime", t, "updatetime", t));
        // The two notary agencies, and the one notary each, are fixed seed data. Their websites
        // are on the reserved .example domain, so these links open no real site.
        mechanisms.add(m("id", "1", "name", "北京市长安公证处", "introduce", "提供电子证据保全、公证咨询等服务。", "avatar", "",
                "website", "https://changan-notary.example/", "createtime", t, "updatetime", t));
        mechanisms.add(m("id", "2", "name", "上海市东方公证处", "introduce", "提供知识产权、电子数据公证等服务。", "avatar", "",
                "website", "https://dongfang-notary.example/", "createtime", t, "updatetime", t));
        notaries.put("1", List.of(m("id", "11", "real_name", "李明", "real_id", "110101********1234", "createtime", t, "updatetime", t)));
        notaries.put("2", List.of(m("id", "21", "real_name", "王芳", "real_id", "310101********5678", "createtime", t, "updatetime", t)));

        s.on("control/notify", r -> notices.stream().filter(n -> (long) n.get("expirationtime") > now()).toList());
        s.on("control/functions", r -> functions);
        s.on("control/checkVersion", r -> {
            String platform = r.str("platform");
            return versions.stream().filter(v -> v.get("type").equals(platform))
                    .max(Comparator.comparingInt(v -> (int) v.get("version"))).orElseThrow(() -> new Fail(0, "暂无版本信息"));
        });
        s.on("control/changelog", r -> {
            String type = r.str("type");
            return versions.stream().filter(v -> v.get("type").equals(type))
                    .sorted(Comparator.comparingInt(v -> -(int) v.get("version"))).toList();
        });
        s.on("control/feedback", r -> {
            String content = r.str("content");
            if (content.length() > 1000) throw new Fail(0, "反馈内容过长");
            feedback.add(m("type", r.str("type"), "content", content, "device", r.opt("device"), "connect", r.opt("connect"), "time", now()));
            return new Res(1, "感谢您的反馈", null);
        });
        s.on("control/geography", r -> geography(r.dbl("latitude"), r.dbl("longitude")));
        s.on("log/submit", r -> {
            logs.add(r.json());
            System.out.println("[log] " + r.json());
            return null;
        });
        s.on("just/mechanismList", r -> mechanisms);
        s.on("control/selectMechanism", r -> {
            Map<String, Object> mech = mechanism(r.str("id"));
            r.user().just = m("id", mech.get("id"), "name", mech.get("name"), "introduce", mech.get("introduce"),
                    "website", mech.get("website"), "createtime", mech.get("createtime"), "updatetime", mech.get("updatetime"));
            return null;
        });
        s.on("just/userList", r -> {
            List<Map<String, Object>> list = notaries.get(r.str("just"));
            if (list == null) throw new Fail(0, "公证机构不存在");
            return list;
        });
        s.on("just/applyUserList", r -> {
            Object me = applicant(r.user());
            return me == null ? List.of() : List.of(me);
        });
        s.on("just/just", this::just);
        s.on("just/justHistory", r -> page(reversed(justHistory.getOrDefault(r.user().id, List.of())), r, 20));
    }

    String addNotice(String type, String title, String message) {
        String id = String.valueOf(++seq);
        notices.add(m("id", id, "title", title, "message", message, "typelist", type, "createtime", now(),
                "updatetime", now(), "expirationtime", now() + 30 * 86400));
        return id;
    }

    void publishVersion(int version, String name, String description, byte[] apk, int level) {
        String key = "app/evtevan-" + version + ".apk";
        s.storage.put(key, apk, "application/vnd.android.package-archive");
        String url = s.storage.publicUrl(key);
        versions.add(m("id", String.valueOf(versions.size() + 1), "version", version, "name", name, "type", "android",
                "appfile", url, "description", description, "createtime", now(), "updatetime", now()));
        addNotice("app", name, GSON.toJson(m("log", description, "url", url, "name", name, "version", version, "level", level)));
    }

    private Object geography(double lat, double lng) {
        List<Object[]> near = new ArrayList<>();
        // Reverse geocoding here knows only the ten fixed places in PLACES. A point resolves to
        // the nearest of them by great-circle distance, and only within 50 km. A point farther
        // than that from all ten fails with code 0, where a geocoding service would resolve
        // arbitrary coordinates.
        for (Object[] p : PLACES) if (km(lat, lng, (double) p[0], (double) p[1]) < 50) near.add(p);
        if (near.isEmpty()) throw new Fail(0, "无法解析该位置");
        near.sort(Comparator.comparingDouble(p -> km(lat, lng, (double) p[0], (double) p[1])));
        Object[] p = near.get(0);
        String city = p[2].equals(p[3]) ? "" : (String) p[3];
        return m("address", m("country", "中国", "province", p[2], "city", p[3], "district", p[4], "town", p[5], "street", p[6]),
                "addressFormat", p[2] + city + p[4] + p[5] + p[6],
                "list", near.stream().limit(5).map(x -> m("address", x[2] + (x[2].equals(x[3]) ? "" : (String) x[3]) + x[4] + x[6],
                        "name", x[7])).toList());
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private Map<String, Object> mechanism(String id) {
        return mechanisms.stream().filter(x -> x.get("id").equals(id)).findFirst().orElseThrow(() -> new Fail(0, "公证机构不存在"));
    }

    private Map<String, Object> applicant(Users.User u) {
        Users.Auth a = s.users.payer(u).auth;
        if (a == null) return null;
        String id = a.type.equals("personal") ? a.code.substring(0, 6) + "********" + a.code.substring(14) : a.code;
        return m("id", u.id, "real_name", a.type.equals("personal") ? a.name : a.legalPerson, "real_id", id,
                "createtime", a.createtime, "updatetime", a.createtime);
    }

    private Object just(Req r) {
        Users.User u = r.user();
        if (u.just == null) throw new Fail(0, "请先选择公证机构");
        Map<String, Object> mech = mechanism((String) u.just.get("id"));
        String notaryId = r.str("justUser");
        Map<String, Object> notary = notaries.get(mech.get("id")).stream().filter(n -> n.get("id").equals(notaryId)).findFirst()
                .orElseThrow(() -> new Fail(0, "公证员不存在"));
        Map<String, Object> evidence = s.records.info(u, r.str("evidence"));
        Map<String, Object> applicant = applicant(u);
        if (applicant == null || !r.str("applyUser").equals(u.id)) throw new Fail(0, "申请人须为已实名认证的本人");
        if (!"balance".equals(r.str("paychannel"))) throw new Fail(0, "仅支持余额支付");
        s.money.pay(u, r.str("product"), r.opt("description"));
        String id = "J" + (++seq);
        justHistory.computeIfAbsent(u.id, k -> new ArrayList<>()).add(m("id", id, "status", "created", "cert_url", null,
                "evidence", evidence, "justUser", m("id", notary.get("id"), "real_name", notary.get("real_name"),
                        "real_id", notary.get("real_id"), "name", mech.get("name"), "introduce", mech.get("introduce"),
                        "avatar", mech.get("avatar"), "website", mech.get("website"), "createtime", mech.get("createtime"),
                        "updatetime", mech.get("updatetime")),
                "applyUser", applicant, "createtime", now(), "updatetime", now()));
        return new Res(1, "公证申请已提交", id);
    }
}
