// Stand-in for the billing backend: products, balance, prepayment, recharge orders (never paid by itself), invoices.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.EvidenceServer.*;

final class Money {
    static final class Product {
        String id, name, description, billing;
        double price, discounts = 1;
        long start_date, end_date;
        transient String group;
    }

    static final class Order {
        String id, product, payment_channel, serial_number, description, status, status_text, hash;
        double actual_amount, payment_money;
        long createtime;
        Long completiontime, payment_time;
        Invoice invoice;
        transient String owner, kind, productId;
        transient int num;
    }

    static final class Invoice {
        String id, email, title, type_text, invoicefile, tax_number, status;
        double amount;
        List<String> orderlist;
        long createtime, issue_date;
        transient String owner;
    }

    private static final Map<String, String> STATES = Map.of("created", "已创建", "payment", "待支付", "tasking", "处理中",
            "successful", "已完成", "closed", "已关闭", "refunding", "退款中", "refunded", "已退款");
    private final EvidenceServer s;
    private final List<Product> products = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Order> pending = new HashMap<>();
    private final List<Invoice> invoices = new ArrayList<>();

    Money(EvidenceServer s) {
        this.s = s;
        long t = now();
        product("上链", "c200", "拍照取证", "次", "count", 1, 1, 0);
        product("上链", "c300", "网页取证", "次", "count", 1, 1, 0);
        product("上链", "c400", "录音取证", "分钟", "time", 0.5, 1, 0);
        product("上链", "c500", "录像取证", "分钟", "time", 0.5, 1, 0);
        product("上链", "c600", "录屏取证", "分钟", "time", 0.5, 1, 0);
        product("上链", "c100", "取证", "次", "count", 1, 1, 0);
        product("保全", "s700", "保全证据", "次", "count", 5, 1, 0);
        product("充值", "r10", "充值10元", "元", "count", 10, 1, 0);
        product("充值", "r50", "充值50元", "元", "count", 50, 1, 0);
        product("充值", "r100", "充值100元", "元", "count", 100, 0.98, t);
        product("充值", "r500", "充值500元", "元", "count", 500, 0.95, t);
        product("充值", "rc", "自定义金额", "元", "count", -1, 1, 0);

        s.onGet("consume/product", r -> List.of("上链", "保全", "充值").stream().map(g -> m("name", g,
                "data", products.stream().filter(p -> p.group.equals(g)).toList())).toList());
        s.on("blockchain/prepayment", r -> {
            Users.User u = r.user();
            Product p = product(r.str("productId"), "上链", "保全");
            int num = r.num("num", 1);
            if (num < 1) throw new Fail(0, "数量错误");
            cancel(u);
            Order o = consume(u, p, num, r.opt("description"));
            state(o, "tasking");
            pending.put(u.id, o);
            return new Res(1, "预支付成功", o.id);
        });
        s.on("blockchain/cancelPay", r -> new Res(1, cancel(r.user()) ? "预支付已退回" : "没有待取消的预支付", null));
        s.on("consume/recharges", r -> {
            Users.User u = r.user();
            Product p = product(r.str("product"), "充值");
            String channel = r.str("paychannel");
            if (!channel.equals("alipay") && !channel.equals("wechat")) throw new Fail(0, "不支持的支付方式");
            Order o = order(u, "recharge", p, Math.max(1, r.num("num", 1)));
            if (p.price < 0) {
                o.actual_amount = o.payment_money = r.num("money", 0);
                if (o.actual_amount < 1 || o.actual_amount > 50000) throw new Fail(0, "充值金额须在1-50000元之间");
            } else {
                o.actual_amount = money(cents(p.price) * o.num);
                o.payment_money = money(cents(finalPrice(p)) * o.num);
            }
            o.payment_channel = channel;
            o.serial_number = random(24, "0123456789");
            o.description = r.opt("description");
            state(o, "payment");
            orders.put(o.id, o);
            return m("orderId", o.id, "serialNumber", o.serial_number, "money", o.payment_money, "payment", channel);
        });
        s.on("consume/checkOrder", r -> own(r));
        s.on("consume/close", r -> {
            Order o = own(r);
            if (!o.status.equals("payment")) throw new Fail(0, "订单当前状态不可关闭");
            state(o, "closed");
            return null;
        });
        s.on("consume/refund", r -> {
            Order o = own(r);
            r.str("reason");
            if (!o.kind.equals("recharge") || !o.status.equals("successful")) throw new Fail(0, "订单当前状态不可退款");
            if (o.invoice != null) throw new Fail(0, "已开票的订单不可退款");
            Users.User p = s.users.payer(r.user());
            if (p.cents < cents(o.actual_amount)) throw new Fail(0, "余额不足以退款");
            p.cents -= cents(o.actual_amount);
            state(o, "refunding");
            return null;
        });
        s.on("consume/rechargesHistory", r -> page(history(r.user(), "recharge"), r, 20));
        s.on("consume/consumeHistory", r -> page(history(r.user(), "consume"), r, 20));
        s.on("control/invoice", this::invoice);
        s.on("control/invoiceHistory", r -> {
            String uid = r.user().id;
            return page(reversed(invoices.stream().filter(i -> i.owner.equals(uid)).toList()), r, 30);
        });
    }

    private void product(String group, String id, String name, String description, String billing, double price,
                         double discounts, long from) {
        Product p = new Product();
        p.group = group;
        p.id = id;
        p.name = name;
        p.description = description;
        p.billing = billing;
        p.price = price;
        p.discounts = discounts;
        if (from > 0) {
            p.start_date = from - 86400;
            p.end_date = from + 30 * 86400;
        }
        products.add(p);
    }

    private Product product(String id, String... groups) {
        for (Product p : products) if (p.id.equals(id) && List.of(groups).contains(p.group)) return p;
        throw new Fail(0, "产品不存在");
    }

    private static double finalPrice(Product p) {
        long t = now();
        return p.start_date > 0 && p.start_date < t && t < p.end_date ? p.price * p.discounts : p.price;
    }

    private static void state(Order o, String status) {
        o.status = status;
        o.status_text = STATES.get(status);
    }

    private Order order(Users.User u, String kind, Product p, int num) {
        Order o = new Order();
        // Orders made within one second share the time part; the random tail must not repeat one.
        do o.id = "M" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + random(4, "0123456789");
        while (orders.containsKey(o.id));
        o.owner = u.id;
        o.kind = kind;
        o.productId = p.id;
        o.product = p.name;
        o.num = num;
        o.createtime = now();
        return o;
    }

    /** A balance payment: takes the price from the (master) account's balance or answers -100. */
    private Order consume(Users.User u, Product p, int num, String description) {
        Users.User payer = s.users.payer(u);
        long cost = cents(finalPrice(p)) * num;
        if (payer.cents < cost) throw new Fail(-100, "余额不足，请先充值");
        payer.cents -= cost;
        Order o = order(u, "consume", p, num);
        o.actual_amount = o.payment_money = money(cost);
        o.payment_channel = "balance";
        o.serial_number = o.id;
        o.description = description;
        o.payment_time = o.completiontime = now();
        state(o, "successful");
        orders.put(o.id, o);
        return o;
    }

    /** Pays for one chain registration: uses the pending prepayment, charges what it does not cover. */
    void chargeChain(Users.User u, String productId, String hash, double minutes) {
        Product p = product(productId, "上链", "保全");
        int units = p.billing.equals("time") ? (int) Math.max(1, Math.ceil(minutes)) : 1;
        Order pre = pending.get(u.id);
        int paid = pre != null && pre.productId.equals(p.id) ? pre.num : 0;
        if (units > paid) consume(u, p, units - paid, "上链").hash = hash;
        if (paid > 0) {
            pending.remove(u.id);
            pre.hash = hash;
            state(pre, "successful");
        }
    }

    /** A balance payment for a product of the 保全 group (notarization). */
    void pay(Users.User u, String productId, String description) { consume(u, product(productId, "保全"), 1, description); }

    private boolean cancel(Users.User u) {
        Order o = pending.remove(u.id);
        if (o == null) return false;
        s.users.payer(u).cents += cents(o.payment_money);
        state(o, "refunded");
        return true;
    }

    private Order own(Req r) {
        Order o = orders.get(r.str("orderId"));
        if (o == null || !o.owner.equals(r.user().id)) throw new Fail(0, "订单不存在");
        return o;
    }

    private List<Order> history(Users.User u, String kind) {
        return reversed(orders.values().stream().filter(o -> o.owner.equals(u.id) && o.kind.equals(kind)).toList());
    }

    boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        Users.User u = o == null ? null : s.users.byId.get(o.owner);
        if (u == null || !o.kind.equals("recharge") || !o.status.equals("payment")) return false;
        s.users.payer(u).cents += cents(o.actual_amount);
        o.payment_time = o.completiontime = now();
        state(o, "successful");
        return true;
    }

    private Object invoice(Req r) {
        Users.User u = r.user();
        JsonObject j = r.json();
        String name, email, tax;
        List<Order> list = new ArrayList<>();
        try {
            name = j.get("name").getAsString().trim();
            email = j.get("email").getAsString().trim();
            tax = j.has("taxNumber") && !j.get("taxNumber").isJsonNull() ? j.get("taxNumber").getAsString().trim() : "";
            for (JsonElement e : j.getAsJsonArray("orders")) {
                Order o = orders.get(e.getAsString());
                if (o == null || !o.owner.equals(u.id) || !o.kind.equals("recharge") || !o.status.equals("successful") || o.invoice != null)
                    throw new Fail(0, "订单不可开票: " + e.getAsString());
                list.add(o);
            }
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw new Fail(0, "参数错误");
        }
        if (name.isEmpty() || list.isEmpty()) throw new Fail(0, "请填写发票抬头并选择订单");
        if (!email.matches(Users.EMAIL)) throw new Fail(0, "邮箱格式错误");
        String type = j.has("type") && !j.get("type").isJsonNull() ? j.get("type").getAsString() : "";
        if ((type.equals("company") || type.equals("企业")) && tax.isEmpty()) throw new Fail(0, "请填写纳税人识别号");
        Invoice inv = new Invoice();
        inv.id = "I" + (invoices.size() + 1001);
        inv.owner = u.id;
        inv.title = name;
        inv.email = email;
        inv.type_text = tax.isEmpty() ? "个人" : "企业";
        inv.tax_number = tax.isEmpty() ? null : tax;
        inv.orderlist = list.stream().map(o -> o.id).toList();
        inv.amount = money(list.stream().mapToLong(o -> cents(o.payment_money)).sum());
        inv.createtime = now();
        inv.status = "open";
        invoices.add(inv);
        for (Order o : list) o.invoice = inv;
        return m("money", inv.amount);
    }
}
