// Stand-in for the evidence backend: evidence records, chain registration and certificates, share links, charts.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.EvidenceServer.*;

final class Records {
    static final class Evidence {
        String id, name, type, md5, hash, address, check, status_text;
        long createtime;
        float size;
        double latitude, longitude;
        Chain blockchain;
        transient String owner, key, keyCert, status;
        transient boolean recycled;
    }

    static final class Chain {
        String id, evId, txHash, block_height, createtime, cert_url, access_code, hash;
        long updatetime;
        transient String owner, userType, epName, creditCode, contact, idcard;
    }

    private static final class Share {
        String linkId, passwd, owner, evidenceId;
        int maxVisits, visits, maxDownload, download;
        long expiretime, createtime;
    }

    private static final DateTimeFormatter TX_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai"));
    private final EvidenceServer s;
    private final Map<String, Evidence> evidence = new LinkedHashMap<>();
    private final List<Chain> chain = new ArrayList<>();
    private final Map<String, Share> shares = new LinkedHashMap<>();
    private int seq;

    Records(EvidenceServer s) {
        this.s = s;
        s.on("blockchain/blockchain", this::register);
        s.on("blockchain/queryCert", r -> {
            Chain c = chainOf(r.user().id, r.str("hash"));
            if (c == null) throw new Fail(0, "未找到上链记录");
            return c;
        });
        s.on("evidence/upload", this::upload);
        s.on("evidence/list", r -> {
            String type = r.opt("type");
            boolean recycle = r.bool("recycle");
            return page(mine(r.user().id).stream().filter(e -> e.status == null && e.recycled == recycle && (type == null || type.equals(e.type)))
                    .sorted(Comparator.comparingLong((Evidence e) -> e.createtime).reversed()).map(this::view).toList(), r, 20);
        });
        s.on("evidence/listStatue", r -> mine(r.user().id).stream()
                .map(e -> m("status", e.status != null ? e.status : e.recycled ? "delete" : "open", "md5", e.md5)).toList());
        s.on("evidence/rename", r -> {
            Evidence e = find(r.user(), r.str("id"), r.str("md5"));
            String name = r.str("name");
            if (name.length() > 100) throw new Fail(0, "名称过长");
            e.name = name;
            return null;
        });
        s.on("evidence/updateInfo", r -> {
            Evidence e = find(r.user(), r.str("id"), r.str("md5"));
            e.address = r.str("address");
            return m("total", 1, "per_page", 1, "current_page", 1, "last_page", 1, "data", List.of(view(e)));
        });
        s.on("evidence/delete", r -> delete(List.of(find(r.user(), r.str("id"), r.str("md5"))), r.bool("recycle")));
        s.on("evidence/deleteList", r -> {
            JsonObject j = r.json();
            return delete(items(r), j.has("recycle") && j.get("recycle").getAsBoolean());
        });
        s.on("evidence/restore", r -> restore(List.of(find(r.user(), r.str("id"), r.str("md5")))));
        s.on("evidence/restoreList", r -> restore(items(r)));
        s.on("storage/downloadEvidence", r -> {
            Evidence e = find(r.user(), r.str("id"), r.str("md5"));
            if (s.storage.bytes(e.key) == null) throw new Fail(0, "文件不存在");
            return m("downloadUrl", s.storage.downloadUrl(e.key));
        });
        s.on("storage/downloadCert", r -> {
            String key = "cert/" + r.user().id + "/" + Storage.safe(r.str("hash")) + ".pdf";
            if (s.storage.bytes(key) == null) throw new Fail(0, "证书不存在");
            return m("downloadUrl", s.storage.downloadUrl(key));
        });
        s.on("share/create", r -> {
            Users.User u = r.user();
            String hash = r.str("hash");
            Evidence e = mine(u.id).stream().filter(x -> x.hash.equals(hash) && !x.recycled).findFirst()
                    .orElseThrow(() -> new Fail(0, "请先上传存证"));
            Share sh = new Share();
            sh.maxVisits = r.num("maxVisits", 0);
            sh.maxDownload = r.num("maxDownload", 0);
            sh.expiretime = r.lng("validity", 0);
            if (sh.maxVisits < 0 || sh.maxDownload < 0) throw new Fail(0, "次数限制无效");
            if (sh.expiretime != 0 && sh.expiretime <= now()) throw new Fail(0, "有效期须晚于当前时间");
            sh.linkId = randomId(16);
            sh.passwd = r.opt("passwd");
            sh.owner = u.id;
            sh.evidenceId = e.id;
            sh.createtime = now();
            shares.put(sh.linkId, sh);
            return m("link_id", sh.linkId);
        });
        s.on("share/list", r -> {
            String uid = r.user().id;
            List<Object> list = new ArrayList<>();
            for (Share sh : shares.values()) {
                Evidence e = evidence.get(sh.evidenceId);
                if (sh.owner.equals(uid) && e != null)
                    list.add(0, m("linkId", sh.linkId, "maxVisits", sh.maxVisits, "visits", sh.visits, "maxDownload", sh.maxDownload,
                            "download", sh.download, "expiretime", sh.expiretime, "createtime", sh.createtime,
                            "data", m("name", e.name, "size", e.size, "createtime", e.createtime)));
            }
            return page(list, r, 30);
        });
        s.on("share/del", r -> {
            Share sh = shares.get(r.str("linkId"));
            if (sh == null || !sh.owner.equals(r.user().id)) throw new Fail(0, "分享不存在");
            shares.remove(sh.linkId);
            return null;
        });
        s.on("chart/evidence", r -> {
            String uid = r.user().id;
            List<Evidence> l = mine(uid);
            return m("total", l.size(), "delete", l.stream().filter(e -> e.recycled).count(),
                    "blockchain", chain.stream().filter(c -> c.owner.equals(uid)).count(), "detail", details(l));
        });
        s.on("chart/evidenceTime", r -> {
            Map<String, List<Evidence>> months = new TreeMap<>();
            for (Evidence e : mine(r.user().id)) {
                long ms = e.createtime < 100_000_000_000L ? e.createtime * 1000 : e.createtime;
                String month = DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(ms));
                months.computeIfAbsent(month, k -> new ArrayList<>()).add(e);
            }
            return months.entrySet().stream().map(en -> m("count", en.getValue().size(), "month", en.getKey(),
                    "detail", details(en.getValue()))).toList();
        });
    }

    void setStatus(String md5, String status) {
        for (Evidence e : evidence.values()) if (e.md5.equalsIgnoreCase(md5)) e.status = status;
    }

    private List<Evidence> mine(String uid) { return evidence.values().stream().filter(e -> e.owner.equals(uid)).toList(); }

    /** EvidenceInfo of one of the user's records, for a notarization request. */
    Map<String, Object> info(Users.User u, String id) {
        Evidence e = evidence.get(id);
        if (e == null || !e.owner.equals(u.id)) throw new Fail(0, "存证不存在");
        return m("id", e.id, "name", e.name, "md5", e.md5, "type", e.type);
    }

    private Evidence view(Evidence e) {
        e.blockchain = chainOf(e.owner, e.hash);
        return e;
    }

    private Chain chainOf(String uid, String hash) {
        for (Chain c : chain) if (c.owner.equals(uid) && c.hash.equals(hash)) return c;
        return null;
    }

    private Evidence find(Users.User u, String id, String md5) {
        Evidence e = evidence.get(id);
        if (e == null || !e.owner.equals(u.id) || !e.md5.equalsIgnoreCase(md5)) throw new Fail(0, "存证不存在");
        return e;
    }

    private List<Evidence> items(Req r) {
        List<Evidence> list = new ArrayList<>();
        try {
            for (JsonElement el : r.json().getAsJsonArray("list")) {
                JsonObject o = el.getAsJsonObject();
                list.add(find(r.user(), o.get("id").getAsString(), o.get("md5").getAsString()));
            }
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw new Fail(0, "列表格式错误");
        }
        if (list.isEmpty()) throw new Fail(0, "列表为空");
        return list;
    }

    private Object delete(List<Evidence> list, boolean recycle) {
        for (Evidence e : list) {
            if (recycle) {
                e.recycled = true;
                e.status_text = "删除";
            } else {
                evidence.remove(e.id);
                s.storage.delete(e.key);
                shares.values().removeIf(sh -> sh.evidenceId.equals(e.id));
            }
        }
        return null;
    }

    private Object restore(List<Evidence> list) {
        for (Evidence e : list) if (!e.recycled) throw new Fail(0, "存证不在回收站: " + e.name);
        for (Evidence e : list) {
            e.recycled = false;
            e.status_text = "正常";
        }
        return null;
    }

    /** Drops a deleted account's records and links; its chain entries stay, as a chain's do. */
    void dropOwner(String uid) {
        for (Evidence e : mine(uid)) s.storage.delete(e.key);
        evidence.values().removeIf(e -> e.owner.equals(uid));
        shares.values().removeIf(sh -> sh.owner.equals(uid));
    }

    private static List<Object> details(List<Evidence> l) {
        Map<String, Integer> c = new LinkedHashMap<>();
        for (Evidence e : l) c.merge(e.type, 1, Integer::sum);
        return c.entrySet().stream().map(x -> (Object) m("type", x.getKey(), "count", x.getValue())).toList();
    }

    // ---- chain ----

    private Object register(Req r) {
        Users.User u = r.user();
        String hash = r.str("hash"), productId = r.str("productId"), ext = r.q.getOrDefault("ext", "");
        checkSign(r, r.q.get("hash") + r.q.get("productId") + ext);
        if (u.rules.contains("保全")) throw new Fail(0, "子账号无存证权限");
        Chain c = chainOf(u.id, hash);
        if (c != null) return c;
        s.money.chargeChain(u, productId, hash, r.opt("time") == null ? 0 : r.dbl("time"));
        c = new Chain();
        String prev = chain.isEmpty() ? "0".repeat(64) : chain.get(chain.size() - 1).txHash;
        int height = 1_000_001 + chain.size();
        c.id = String.valueOf(chain.size() + 1);
        c.hash = hash;
        c.txHash = sha256(prev + hash + height);
        c.block_height = String.valueOf(height);
        c.evId = "EV" + sha256(u.id + ":" + hash).substring(0, 16).toUpperCase();
        c.access_code = sha256(hash + c.txHash).substring(0, 12).toUpperCase();
        c.updatetime = now();
        c.createtime = String.valueOf(c.updatetime);
        c.owner = u.id;
        Users.Auth a = s.users.payer(u).auth;
        boolean company = a != null && a.type.equals("company");
        c.userType = company ? "1" : "0";
        c.epName = company ? a.name : "";
        c.creditCode = company ? a.code : null;
        c.contact = a == null ? u.nickname : company ? a.legalPerson : a.name;
        c.idcard = a == null || company ? "" : a.code.substring(0, 6) + "********" + a.code.substring(14);
        chain.add(c);
        return c;
    }

    /** The certificate lookup by access code, in the chain service's own shape. */
    Object cert(String accessCode) {
        for (Chain c : chain)
            if (c.access_code.equals(accessCode))
                return m("retCode", 0, "retMsg", "success", "data", m("certNo", "ZX" + c.block_height + c.evId.substring(2, 8),
                        "userType", c.userType, "epName", c.epName, "creditCode", c.creditCode, "contact", c.contact,
                        "idcard", c.idcard, "evId", c.evId, "txHash", c.txHash, "evHash", c.hash,
                        "txTime", TX_TIME.format(Instant.ofEpochSecond(c.updatetime)), "blockHeight", c.block_height));
        return m("retCode", 404, "retMsg", "证书不存在");
    }

    // ---- upload registration ----

    private static String f(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private Object upload(Req r) {
        Users.User u = r.user();
        if (u.rules.contains("上传")) throw new Fail(0, "子账号无上传权限");
        JsonObject j = r.json();
        long ts;
        List<JsonObject> items = new ArrayList<>();
        try {
            ts = j.get("timestamp").getAsLong();
            for (JsonElement el : j.getAsJsonArray("list")) items.add(el.getAsJsonObject());
        } catch (RuntimeException e) {
            throw new Fail(0, "参数错误");
        }
        boolean expired = Math.abs(now() - ts) > SIGN_WINDOW, bad = expired;
        List<Object> out = new ArrayList<>();
        for (JsonObject o : items) {
            String content = f(o, "name") + f(o, "createtime") + f(o, "type") + f(o, "md5") + f(o, "size") + f(o, "latitude")
                    + f(o, "longitude") + f(o, "address") + f(o, "check") + f(o, "hash") + f(o, "key") + f(o, "keyCert");
            boolean ok = !expired && md5(md5(content) + ts).equalsIgnoreCase(f(o, "sign"));
            bad |= !ok;
            out.add(m("status", false, "hash", f(o, "hash"), "id", "0", "msg", ok ? "未处理" : expired ? "请求已过期" : "签名错误"));
        }
        if (bad) return new Res(-300, expired ? "请求已过期" : "签名错误", out);
        out.clear();
        for (JsonObject o : items) out.add(register(u, o));
        return out;
    }

    private Object register(Users.User u, JsonObject o) {
        String hash = f(o, "hash"), md5 = f(o, "md5"), key = f(o, "key");
        byte[] data = key.startsWith("evidence/" + u.id + "/") ? s.storage.bytes(key) : null;
        if (data == null) return m("status", false, "hash", hash, "id", "0", "msg", "文件未上传");
        if (!digest("MD5", data).equalsIgnoreCase(md5)) return m("status", false, "hash", hash, "id", "0", "msg", "文件校验失败");
        Evidence e = mine(u.id).stream().filter(x -> x.md5.equalsIgnoreCase(md5)).findFirst().orElse(null);
        if (e == null) {
            e = new Evidence();
            e.id = String.valueOf(++seq);
            e.owner = u.id;
            e.status_text = "正常";
            e.name = f(o, "name");
            e.type = f(o, "type");
            e.md5 = md5;
            e.hash = hash;
            e.address = f(o, "address");
            e.check = f(o, "check");
            try {
                e.createtime = Long.parseLong(f(o, "createtime"));
                e.size = Float.parseFloat(f(o, "size"));
                e.latitude = Double.parseDouble(f(o, "latitude"));
                e.longitude = Double.parseDouble(f(o, "longitude"));
            } catch (NumberFormatException ex) {
                return m("status", false, "hash", hash, "id", "0", "msg", "参数错误");
            }
            evidence.put(e.id, e);
        }
        e.key = key;
        e.keyCert = f(o, "keyCert");
        return m("status", true, "hash", hash, "id", e.id, "msg", "上传成功");
    }

    // ---- share links, as the recipient opens them ----

    private Share openShare(Req r) {
        Share sh = shares.get(r.str("linkId"));
        if (sh == null || !evidence.containsKey(sh.evidenceId)) throw new Fail(0, "分享不存在");
        if (sh.expiretime > 0 && sh.expiretime < now()) throw new Fail(0, "分享已过期");
        if (sh.passwd != null && !sh.passwd.equals(r.opt("passwd"))) throw new Fail(0, "提取密码错误");
        return sh;
    }

    Object shareVisit(Req r) {
        Share sh = openShare(r);
        if (sh.maxVisits > 0 && sh.visits >= sh.maxVisits) throw new Fail(0, "访问次数已达上限");
        sh.visits++;
        Evidence e = evidence.get(sh.evidenceId);
        String dl = s.baseUrl + "verification/download?linkId=" + sh.linkId
                + (sh.passwd == null ? "" : "&passwd=" + URLEncoder.encode(sh.passwd, StandardCharsets.UTF_8));
        return m("name", e.name, "type", e.type, "size", e.size, "createtime", e.createtime, "md5", e.md5, "hash", e.hash,
                "blockchain", chainOf(e.owner, e.hash), "visits", sh.visits, "maxVisits", sh.maxVisits, "download", sh.download,
                "maxDownload", sh.maxDownload, "expiretime", sh.expiretime, "downloadUrl", dl);
    }

    void shareDownload(Req r) throws IOException {
        byte[] data;
        String name;
        try {
            synchronized (s) {
                Share sh = openShare(r);
                if (sh.maxDownload > 0 && sh.download >= sh.maxDownload) throw new Fail(0, "下载次数已达上限");
                Evidence e = evidence.get(sh.evidenceId);
                data = s.storage.bytes(e.key);
                if (data == null) throw new Fail(0, "文件不存在");
                sh.download++;
                name = e.key.substring(e.key.lastIndexOf('/') + 1);
            }
        } catch (Fail f) {
            send(r.ex, 403, "application/json; charset=utf-8", envelope(new Res(f.code, f.getMessage(), null)));
            return;
        }
        r.ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        send(r.ex, 200, "application/octet-stream", data);
    }
}
