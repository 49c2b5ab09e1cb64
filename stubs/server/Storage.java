// Stand-in for the object storage behind the app's presigned URLs, and for the storage/* API that hands them out.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.EvidenceServer.*;

final class Storage {
    static final class Obj {
        final byte[] data;
        final String type, etag;
        final long mtime = now();

        Obj(byte[] data, String type) {
            this.data = data;
            this.type = type == null ? "application/octet-stream" : type;
            etag = digest("MD5", data);
        }
    }

    private static final class Upload {
        String id, key, owner;
        final TreeMap<Integer, Obj> parts = new TreeMap<>();
    }

    private final EvidenceServer s;
    private final Map<String, Obj> objects = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final String secret = randomId(32);

    Storage(EvidenceServer s) {
        this.s = s;
        s.on("storage/getUrl", r -> {
            Users.User u = r.user();
            String hash = safe(r.str("hash")), suffix = safe(r.str("suffix"));
            r.str("contentType");
            checkSign(r, r.q.get("hash") + r.q.get("suffix"));
            if (u.rules.contains("上传")) throw new Fail(0, "子账号无上传权限");
            long exp = expires(r);
            String key = "evidence/" + u.id + "/" + hash + "." + suffix, certKey = "cert/" + u.id + "/" + hash + ".pdf";
            return m("url", presign("PUT", key, exp, null, 0), "key", key, "certUrl", presign("PUT", certKey, exp, null, 0),
                    "certKey", certKey, "validityDate", exp, "multipart", multipart(u, key, exp, r.num("multipart", 1)));
        });
        s.on("storage/tmpUrl", r -> {
            Users.User u = r.user();
            String name = r.str("name");
            r.str("contentType");
            checkSign(r, r.q.get("name") + r.q.get("contentType") + r.q.get("timeout"));
            long exp = expires(r);
            String key = "tmp/" + u.id + "/" + safe(name);
            return m("name", name, "url", presign("PUT", key, exp, null, 0), "key", key, "validityDate", exp,
                    "multipart", multipart(u, key, exp, r.num("multipart", 1)));
        });
        s.on("storage/avatarUrl", r -> {
            Users.User u = r.user();
            if (!"avatar".equals(r.opt("type"))) throw new Fail(0, "上传类型错误");
            String key = "avatar/" + u.id + "/" + safe(r.str("name"));
            return m("url", presign("PUT", key, expires(r), null, 0), "key", key);
        });
        s.on("storage/completeMultipart", r -> {
            Upload up = upload(r);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int last = 0;
            try {
                for (JsonElement e : JsonParser.parseString(r.str("parts")).getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    int n = p.get("PartNumber").getAsInt();
                    Obj o = up.parts.get(n);
                    if (n <= last || o == null || !o.etag.equalsIgnoreCase(p.get("ETag").getAsString().replace("\"", "")))
                        throw new Fail(0, "分片" + n + "无效");
                    last = n;
                    out.writeBytes(o.data);
                }
            } catch (Fail f) {
                throw f;
            } catch (RuntimeException e) {
                throw new Fail(0, "分片列表格式错误");
            }
            if (last == 0) throw new Fail(0, "分片列表为空");
            objects.put(up.key, new Obj(out.toByteArray(), up.parts.firstEntry().getValue().type));
            uploads.remove(up.id);
            return m("key", up.key, "uploadId", up.id);
        });
        s.on("storage/multipartDelete", r -> {
            Upload up = upload(r);
            uploads.remove(up.id);
            return m("key", up.key, "uploadId", up.id);
        });
        s.on("storage/listParts", r -> upload(r).parts.entrySet().stream().map(e -> m("partNumber", e.getKey(),
                "eTag", e.getValue().etag, "size", e.getValue().data.length, "lastModified", e.getValue().mtime)).toList());
    }

    static String safe(String name) { return name.replaceAll("[^A-Za-z0-9._-]", "_"); }

    private static long expires(Req r) { return now() + Math.max(60, Math.min(7 * 86400, r.num("timeout", 3600))); }

    private Object multipart(Users.User u, String key, long exp, int n) {
        if (n <= 1) return null;
        Upload up = new Upload();
        up.id = randomId(24);
        up.key = key;
        up.owner = u.id;
        uploads.put(up.id, up);
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= Math.min(n, 100); i++) urls.add(presign("PUT", key, exp, up.id, i));
        return m("uploadId", up.id, "partUrls", urls);
    }

    private Upload upload(Req r) {
        Upload up = uploads.get(r.str("uploadId"));
        if (up == null || !up.owner.equals(r.user().id) || !up.key.equals(r.str("key"))) throw new Fail(0, "分片上传不存在");
        return up;
    }

    private String sig(String text) { return sha256(secret + "\n" + text).substring(0, 40); }

    String presign(String method, String key, long exp, String uploadId, int part) {
        String q = "Expires=" + exp + (uploadId == null ? "" : "&uploadId=" + uploadId + "&partNumber=" + part);
        return s.baseUrl + "oss/" + key + "?" + q + "&Signature=" + sig(method + "\n" + key + "\n" + q);
    }

    /** A signed GET for downloads, valid for an hour. */
    String downloadUrl(String key) { return presign("GET", key, now() + 3600, null, 0); }

    /** Avatars and app packages are public-read. */
    String publicUrl(String key) { return s.baseUrl + "oss/" + key; }

    byte[] bytes(String key) {
        Obj o = objects.get(key);
        return o == null ? null : o.data;
    }

    void put(String key, byte[] data, String type) { objects.put(key, new Obj(data, type)); }

    void delete(String key) { objects.remove(key); }

    /** The storage host: PUT and GET on presigned URLs. */
    void object(Req r) throws IOException {
        String key = r.path.substring(5), up = r.q.get("uploadId"), etag = null, type = "text/plain";
        String q = "Expires=" + r.q.get("Expires") + (up == null ? "" : "&uploadId=" + up + "&partNumber=" + r.q.get("partNumber"));
        int status = 200;
        byte[] body = new byte[0];
        synchronized (s) {
            boolean open = r.method.equals("GET") && (key.startsWith("avatar/") || key.startsWith("app/"));
            boolean signed;
            try {
                signed = sig(r.method + "\n" + key + "\n" + q).equals(r.q.get("Signature"))
                        && Long.parseLong(r.q.get("Expires")) >= now();
            } catch (RuntimeException e) {
                signed = false;
            }
            if (!open && !signed) {
                status = 403;
                body = "AccessDenied".getBytes(StandardCharsets.UTF_8);
            } else if (r.method.equals("PUT")) {
                Obj o = new Obj(r.body, r.header("Content-Type"));
                Upload u = up == null ? null : uploads.get(up);
                if (up == null) objects.put(key, o);
                else if (u != null && u.key.equals(key)) u.parts.put(Integer.parseInt(r.q.get("partNumber")), o);
                else status = 404;
                if (status == 200) etag = o.etag;
                else body = "NoSuchUpload".getBytes(StandardCharsets.UTF_8);
            } else if (r.method.equals("GET")) {
                Obj o = objects.get(key);
                if (o == null) {
                    status = 404;
                    body = "NoSuchKey".getBytes(StandardCharsets.UTF_8);
                } else {
                    body = o.data;
                    type = o.type;
                }
            } else status = 405;
        }
        if (etag != null) r.ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        send(r.ex, status, type, body);
    }
}
