// Stand-in for the parking app's backend server, which can't be had: a plain-JVM HTTP server on
// 127.0.0.1 answering the app's calls under /prod-api from in-memory state loaded from
// stubs/server/seed.json. It also stands in for the SMS gateway (codes are printed to stdout).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import standin.Seed.*;

public class StandInServer implements HttpHandler {
    private static final String BASE = "/prod-api";
    private static final String OK = "操作成功";
    private static final String[] ID_PATHS = {"/bussiness/group/remove/", "/bussiness/group/addVehicle/",
            "/bussiness/group/removeVehicle/", "/bussiness/coupon/getDetail/", "/bussiness/invoice/remove/"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final AtomicLong seq = new AtomicLong(10000);
    private final Seed s;
    private final String seedPhone, seedPassword;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private HttpServer server;

    /** A payment waiting for its outTradeNo to be paid: a stay, a coupon purchase, a card or a recharge. */
    private static class Pending {
        String outTradeNo, kind, subject, outTime;
        User user;
        double fee, totalFee, couponFee;
        Stay stay;
        UserCoupon coupon;
        CouponDef def;
        int count;
        Card card;
        Recharge recharge;
    }

    private StandInServer(Seed seed) {
        s = seed;
        seedPhone = seed.users.get(0).phone;
        seedPassword = seed.users.get(0).password;
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8089"));
        StandInServer server = start(port);
        System.out.println("Stand-in server: " + server.baseUrl());
        System.out.println("Seeded sign-in: phone " + server.seedPhone + ", password " + server.seedPassword);
    }

    /** Loads the seed (system property standin.seed, else stubs/server/seed.json) and serves on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer st = new StandInServer(Seed.load(Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"))));
            st.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            st.server.createContext(BASE + "/", st);
            st.server.start();
            return st;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The user's balance, or NaN when no user has that phone. */
    public synchronized double balance(String phone) {
        User u = s.user(phone);
        return u == null ? Double.NaN : u.fee;
    }

    public synchronized String realName(String phone) {
        User u = s.user(phone);
        return u == null ? null : u.realName;
    }

    public synchronized boolean isParked(String plateNumber) {
        return stay(plateNumber) != null;
    }

    /** Password-free pay of the plate's entries, or null when no group holds the plate. */
    public synchronized Boolean unconsciousPay(String plateNumber) {
        for (Group g : s.groups) {
            for (Vehicle v : g.vehicles) {
                if (v.plateNumber.equals(plateNumber)) {
                    return v.unconsciousPay;
                }
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        String type = "application/json;charset=utf-8";
        byte[] body;
        synchronized (this) {
            if (path.startsWith("/invoice/pdf/")) {
                type = "application/pdf";
                body = pdf(path.substring("/invoice/pdf/".length()).replace(".pdf", ""));
            } else {
                Object reply;
                try {
                    reply = route(path, params(ex), ex.getRequestHeaders().getFirst("Authorization"));
                } catch (RuntimeException e) {
                    reply = err(500, "服务器错误: " + e);
                }
                body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private Object route(String path, Map<String, String> p, String auth) {
        String id = null;
        for (String pre : ID_PATHS) {
            if (path.startsWith(pre)) {
                id = path.substring(pre.length());
                path = pre;
            }
        }
        User u = null;
        if (path.startsWith("/bussiness/") && !path.equals("/bussiness/user/login") && !path.equals("/bussiness/user/pwLogin")) {
            u = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
            if (u == null) {
                return err(401, "登录状态已过期，请重新登录");
            }
        }
        switch (path) {
            case "/captchaPhone": return captcha(p.get("phone"));
            case "/bussiness/user/login": return login(p.get("phone"), p.get("captcha"));
            case "/bussiness/user/pwLogin": return pwLogin(p.get("phone"), p.get("password"));
            case "/bussiness/user/getUserInfo": return ok(m("id", u.id, "phone", u.phone, "userName", u.phone,
                    "realName", u.realName, "idCardNo", u.idCardNo, "fee", u.fee, "createTime", u.createTime));
            case "/bussiness/user/realNameAuth": return realNameAuth(u, p.get("realName"), p.get("idCardNo"));
            case "/bussiness/group/list": return ok(groups(u));
            case "/bussiness/group/add": return groupAdd(u, p.get("groupName"));
            case "/bussiness/group/edit": return groupEdit(u, p.get("id"), p.get("groupName"));
            case "/bussiness/group/remove/": return groupRemove(u, id);
            case "/bussiness/group/addVehicle/": return addVehicle(u, id, p.get("plateNumber"), p.get("plateColor"));
            case "/bussiness/group/removeVehicle/": return removeVehicle(u, id, p.get("plateNumber"));
            case "/bussiness/group/unconsciousPay": return unconsciousPay(u, p.get("plateNumber"), p.get("opera"));
            case "/bussiness/order/listDefaultOrder": return listDefaultOrder(u, p.get("plateNumber"));
            case "/bussiness/order/list": return orderList(u);
            case "/bussiness/order/selectPrePayOrder": return selectPrePayOrder(u, p.get("plateNumber"), p.get("couponCode"));
            case "/bussiness/account/pay": return accountPay(u, p.get("outTradeNo"));
            case "/bussiness/coupon/pay": return couponPay(u, p.get("outTradeNo"));
            case "/pay/aliAppPay": return aliAppPay(p.get("outTradeNo"));
            case "/pay/wxAppPay": return wxAppPay(p.get("outTradeNo"));
            case "/bussiness/common/listParkinglot": return ok(s.lots);
            case "/bussiness/coupon/listAllCoupon": return listAllCoupon();
            case "/bussiness/coupon/getDetail/": return couponDetail(id);
            case "/bussiness/coupon/selectPrePayCouponOrder": return selectPrePayCouponOrder(u, p.get("couponId"), p.get("count"));
            case "/bussiness/coupon/listUseInfo": return rows(userCoupons(u, toInt(p.getOrDefault("status", "0")), -1));
            case "/bussiness/coupon/listCanUse": return rows(userCoupons(u, 0, toInt(p.getOrDefault("parkinglotId", "-1"))));
            case "/bussiness/member/listRule": return rows(s.packages);
            case "/bussiness/member/selectPrePayMember": return selectPrePayMember(u, p);
            case "/bussiness/member/list": return rows(mine(s.cards, u, c -> c.userId));
            case "/bussiness/account/listAccountDetail": return rows(mine(s.recharges, u, r -> r.userId));
            case "/bussiness/account/selectPrePayRechargeOrder": return selectPrePayRechargeOrder(u, p.get("fee"));
            case "/bussiness/invoice/listTitle": return ok(mine(s.titles, u, t -> t.userId));
            case "/bussiness/invoice/add": return invoiceAdd(u, p);
            case "/bussiness/invoice/remove/": return invoiceRemove(u, id);
            case "/bussiness/invoice/createInvoice": return createInvoice(u, p.get("orderRecordId"), p.get("titleId"));
            case "/bussiness/invoice/list": return rows(invoices(u));
            default: return err(404, "接口不存在: " + path);
        }
    }

    // ---- sign-in ----

    private Object captcha(String phone) {
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return err(500, "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private Object login(String phone, String captcha) {
        if (phone == null || captcha == null || !captcha.equals(codes.get(phone))) {
            return err(500, "验证码错误");
        }
        codes.remove(phone);
        User u = s.user(phone);
        if (u == null) {
            u = new User();
            u.id = nextId();
            u.phone = phone;
            u.createTime = now();
            s.users.add(u);
        }
        return signIn(u);
    }

    private Object pwLogin(String phone, String password) {
        User u = s.user(phone);
        if (u == null || u.password == null || !md5(u.password).equalsIgnoreCase(password)) {
            return err(500, "手机号或密码错误");
        }
        return signIn(u);
    }

    private Object signIn(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return ok(token);
    }

    private Object realNameAuth(User u, String realName, String idCardNo) {
        if (blank(realName) || idCardNo == null || !idCardNo.matches("\\d{17}[0-9Xx]")) {
            return err(500, "请输入正确的姓名和身份证号码");
        }
        u.realName = realName.trim();
        u.idCardNo = idCardNo.toUpperCase();
        return ok(null);
    }

    // ---- plate groups ----

    private List<Group> groups(User u) {
        return mine(s.groups, u, g -> g.userId);
    }

    private Group group(User u, String id) {
        for (Group g : groups(u)) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    private Object groupAdd(User u, String name) {
        if (blank(name)) {
            return err(500, "请输入分组名称");
        }
        Group g = new Group();
        g.id = nextId();
        g.groupName = name.trim();
        g.userId = u.id;
        g.order = groups(u).size();
        g.createTime = now();
        s.groups.add(g);
        return ok(g);
    }

    private Object groupEdit(User u, String id, String name) {
        Group g = group(u, id);
        if (g == null || blank(name)) {
            return err(500, g == null ? "分组不存在" : "请输入分组名称");
        }
        g.groupName = name.trim();
        return ok(g);
    }

    private Object groupRemove(User u, String ids) {
        List<Group> gone = new ArrayList<>();
        for (String id : ids.split(",")) {
            Group g = group(u, id.trim());
            if (g == null) {
                return err(500, "分组不存在");
            }
            gone.add(g);
        }
        s.groups.removeAll(gone);
        return ok(null);
    }

    private Object addVehicle(User u, String groupId, String plate, String color) {
        Group g = group(u, groupId);
        if (g == null) {
            return err(500, "分组不存在");
        }
        if (blank(plate)) {
            return err(500, "请输入车牌号");
        }
        for (Vehicle v : g.vehicles) {
            if (v.plateNumber.equals(plate.trim())) {
                return err(500, "该分组已有此车牌");
            }
        }
        Vehicle v = new Vehicle();
        v.id = nextId();
        v.plateNumber = plate.trim();
        v.plateColor = blank(color) ? 0 : toInt(color);
        v.vehicleOwnerId = u.id;
        v.createTime = now();
        g.vehicles.add(v);
        return ok(v);
    }

    private Object removeVehicle(User u, String groupId, String plate) {
        Group g = group(u, groupId);
        if (g == null || !g.vehicles.removeIf(v -> v.plateNumber.equals(plate))) {
            return err(500, g == null ? "分组不存在" : "车牌不存在");
        }
        return ok(null);
    }

    private Object unconsciousPay(User u, String plate, String opera) {
        List<Vehicle> found = new ArrayList<>();
        for (Group g : groups(u)) {
            for (Vehicle v : g.vehicles) {
                if (v.plateNumber.equals(plate)) {
                    found.add(v);
                }
            }
        }
        if (found.isEmpty()) {
            return err(500, "车牌不存在");
        }
        if (!found.get(0).vehicleOwnerId.equals(u.id)) {
            return err(500, "暂无权限");
        }
        boolean on = blank(opera) ? !found.get(0).unconsciousPay : Boolean.parseBoolean(opera);
        for (Group g : s.groups) {
            for (Vehicle v : g.vehicles) {
                if (v.plateNumber.equals(plate) && v.vehicleOwnerId.equals(u.id)) {
                    v.unconsciousPay = on;
                }
            }
        }
        return ok(null);
    }

    // ---- stays, orders and payments ----

    private Stay stay(String plate) {
        for (Stay st : s.stays) {
            if (st.plateNumber.equals(plate)) {
                return st;
            }
        }
        return null;
    }

    private Object listDefaultOrder(User u, String plate) {
        Set<String> plates = new HashSet<>();
        if (blank(plate)) {
            for (Group g : groups(u)) {
                for (Vehicle v : g.vehicles) {
                    plates.add(v.plateNumber);
                }
            }
        } else {
            plates.add(plate);
        }
        List<Stay> list = new ArrayList<>();
        for (Stay st : s.stays) {
            if (plates.contains(st.plateNumber)) {
                list.add(st);
            }
        }
        return rows(list);
    }

    private Object orderList(User u) {
        List<Order> list = mine(s.orders, u, o -> o.userId);
        list.sort((a, b) -> b.payTime.compareTo(a.payTime));
        return ok(list);
    }

    private Object selectPrePayOrder(User u, String plate, String couponCode) {
        Stay st = stay(plate);
        if (st == null) {
            return err(500, "未查询到该车辆的在场记录");
        }
        Lot lot = s.lot(st.parkinglotId);
        LocalDateTime end = LocalDateTime.now().withNano(0);
        long minutes = Duration.between(LocalDateTime.parse(st.inTime, Seed.TIME), end).toMinutes();
        double total = parkingFee(lot, minutes);
        Pending p = newPending("order", u, "停车费-" + plate);
        if (!blank(couponCode) && !couponCode.equals("null")) {
            for (UserCoupon c : userCoupons(u, 0, st.parkinglotId)) {
                if (c.code.equals(couponCode)) {
                    p.coupon = c;
                }
            }
            if (p.coupon == null) {
                return err(500, "优惠券不可用");
            }
            CouponRule r = p.coupon.coupon.couponRule;
            double save = r.type == 1 ? total
                    : r.type == 2 ? Math.min(r.deductionFee, total)
                    : r.type == 3 ? total - parkingFee(lot, Math.max(0, minutes - r.deductionTime))
                    : r.type == 4 ? total * (100 - r.discount) / 100.0 : 0;
            p.couponFee = round2(save);
        }
        p.stay = st;
        p.totalFee = total;
        p.outTime = end.format(Seed.TIME);
        p.fee = Math.max(0, round2(total - st.paidFee - p.couponFee));
        pending.put(p.outTradeNo, p);
        return ok(m("orderNo", st.orderId, "plateNumber", st.plateNumber, "parkinglotId", st.parkinglotId,
                "parkinglotName", st.parkinglotName, "calcStartTime", st.inTime, "calcEndTime", p.outTime,
                "calcPeriod", period(minutes), "totalFee", total, "couponFee", p.couponFee, "paidFee", st.paidFee,
                "fee", p.fee, "outTradeNo", p.outTradeNo));
    }

    /** Fee for a stay: free minutes, then per day the first and each further started hour, capped per day. */
    static double parkingFee(Lot lot, long minutes) {
        if (minutes <= lot.freeMinutes) {
            return 0;
        }
        return round2(minutes / 1440 * dayFee(lot, 1440) + dayFee(lot, minutes % 1440));
    }

    private static double dayFee(Lot lot, long minutes) {
        long hours = (minutes + 59) / 60;
        return hours == 0 ? 0 : Math.min(lot.dailyCap, lot.firstHour + (hours - 1) * lot.nextHour);
    }

    private static String period(long minutes) {
        long d = minutes / 1440, h = minutes % 1440 / 60, min = minutes % 60;
        return (d > 0 ? d + "天" : "") + (d > 0 || h > 0 ? h + "小时" : "") + min + "分钟";
    }

    private Pending newPending(String kind, User u, String subject) {
        Pending p = new Pending();
        p.outTradeNo = "T" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + seq.incrementAndGet();
        p.kind = kind;
        p.user = u;
        p.subject = subject;
        return p;
    }

    private Pending pendingOf(User u, String outTradeNo) {
        Pending p = outTradeNo == null ? null : pending.get(outTradeNo);
        return p != null && p.user == u ? p : null;
    }

    private Object accountPay(User u, String outTradeNo) {
        Pending p = pendingOf(u, outTradeNo);
        if (p == null) {
            return err(500, "订单不存在");
        }
        String problem = problem(p);
        if (problem != null) {
            return err(500, problem);
        }
        if (u.fee < p.fee) {
            return err(500, "余额不足");
        }
        u.fee = round2(u.fee - p.fee);
        complete(p);
        return ok(null);
    }

    private Object couponPay(User u, String outTradeNo) {
        Pending p = pendingOf(u, outTradeNo);
        if (p == null || !p.kind.equals("order")) {
            return err(500, "订单不存在");
        }
        String problem = p.fee > 0 ? "待支付金额大于0，请选择其他支付方式" : problem(p);
        if (problem != null) {
            return err(500, problem);
        }
        complete(p);
        return ok(null);
    }

    /** Why a pending stay payment can no longer be completed, or null. */
    private String problem(Pending p) {
        if (p.kind.equals("order") && !s.stays.contains(p.stay)) {
            return "该订单已支付";
        }
        if (p.coupon != null && p.coupon.status != 0) {
            return "优惠券已使用";
        }
        return null;
    }

    private void complete(Pending p) {
        pending.remove(p.outTradeNo);
        String now = now();
        switch (p.kind) {
            case "order":
                Stay st = p.stay;
                s.stays.remove(st);
                Order o = new Order();
                o.recordId = nextId();
                o.orderId = st.orderId;
                o.plateNumber = st.plateNumber;
                o.parkinglotId = st.parkinglotId;
                o.parkinglotName = st.parkinglotName;
                o.parkingCode = st.parkingCode;
                o.plateType = st.plateType;
                o.inChannel = st.inChannel;
                o.inTime = st.inTime;
                o.outTime = p.outTime;
                o.payTime = o.createTime = now;
                o.totalFee = p.totalFee;
                // the app reads couponFee as an int
                o.couponFee = (int) Math.round(p.couponFee);
                o.actualFee = p.fee;
                o.status = 3;
                o.userId = p.user.id;
                if (p.coupon != null) {
                    o.couponName = p.coupon.couponName;
                    o.couponCode = p.coupon.code;
                    p.coupon.status = 1;
                    p.coupon.useTime = now;
                    p.coupon.orderRecordId = o.recordId;
                    p.coupon.coupon.usedCount++;
                }
                s.orders.add(o);
                break;
            case "coupon":
                for (int i = 0; i < p.count; i++) {
                    UserCoupon c = new UserCoupon();
                    c.recordId = nextId();
                    c.userId = p.user.id;
                    c.couponId = p.def.id;
                    c.couponName = p.def.name;
                    c.code = "CP" + c.recordId;
                    c.parkinglotId = p.def.parkinglotId;
                    c.parkinglotName = p.def.parkinglotName;
                    c.createTime = now;
                    c.coupon = p.def;
                    s.userCoupons.add(c);
                }
                p.def.buyCount += p.count;
                break;
            case "member":
                s.cards.add(p.card);
                break;
            case "recharge":
                p.user.fee = round2(p.user.fee + p.recharge.fee);
                p.recharge.createTime = now;
                s.recharges.add(p.recharge);
                break;
        }
    }

    private Object aliAppPay(String outTradeNo) {
        Pending p = outTradeNo == null ? null : pending.get(outTradeNo);
        if (p == null) {
            return err(500, "订单不存在");
        }
        String biz = gson.toJson(m("out_trade_no", p.outTradeNo, "total_amount", String.format("%.2f", p.fee),
                "subject", p.subject, "product_code", "QUICK_MSECURITY_PAY"));
        String order = "app_id=" + s.alipayAppId + "&biz_content=" + enc(biz) + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0";
        // Alipay's RSA2 sign is an SHA256withRSA signature made with the merchant's private key;
        // this one is a bare SHA-256 digest, Base64-encoded, although the string names
        // sign_type=RSA2, so Alipay itself would not verify it.
        String sign = Base64.getEncoder().encodeToString(hash("SHA-256", order.getBytes(StandardCharsets.UTF_8)));
        return ok(order + "&sign=" + enc(sign));
    }

    private Object wxAppPay(String outTradeNo) {
        Pending p = outTradeNo == null ? null : pending.get(outTradeNo);
        if (p == null) {
            return err(500, "订单不存在");
        }
        Map<String, Object> req = new LinkedHashMap<>();
        req.put("appid", s.wxAppId);
        req.put("noncestr", md5(p.outTradeNo + random.nextLong()));
        req.put("package", "Sign=WXPay");
        req.put("partnerid", s.wxPartnerId);
        // WeChat Pay issues the prepay id from its own order call; here it is built locally as
        // "wx" plus the first 28 hex digits of the trade number's MD5, so no WeChat payment stands
        // behind it.
        req.put("prepayid", "wx" + md5(p.outTradeNo).substring(0, 28));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : req.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        req.put("sign", md5(signed + "key=" + s.wxKey).toUpperCase());
        return ok(m("appid", s.wxAppId, "prepayid", gson.toJson(req)));
    }

    // ---- coupons ----

    private static boolean expired(CouponDef c) {
        return LocalDateTime.parse(c.endTime, Seed.TIME).isBefore(LocalDateTime.now());
    }

    private Object listAllCoupon() {
        List<CouponDef> list = new ArrayList<>();
        for (CouponDef c : s.coupons) {
            if (c.status == 1 && !expired(c)) {
                list.add(c);
            }
        }
        return rows(list);
    }

    private Object couponDetail(String id) {
        CouponDef c = s.coupon(toInt(id));
        return c == null ? err(500, "优惠券不存在") : ok(c);
    }

    private Object selectPrePayCouponOrder(User u, String couponId, String count) {
        CouponDef c = s.coupon(toInt(couponId));
        if (c == null || c.status != 1 || expired(c)) {
            return err(500, "优惠券不存在或已下架");
        }
        int n = toInt(count);
        if (n < 1 || n > c.singlePurchaseLimit) {
            return err(500, "限购" + c.singlePurchaseLimit + "张");
        }
        Pending p = newPending("coupon", u, c.name + "x" + n);
        p.def = c;
        p.count = n;
        p.fee = n * c.unitPrice;
        pending.put(p.outTradeNo, p);
        return ok(m("recordId", nextId(), "userId", u.id, "parkinglotId", c.parkinglotId, "parkinglotName", c.parkinglotName,
                "outTradeNo", p.outTradeNo, "couponId", c.id, "count", n, "fee", n * c.unitPrice));
    }

    /** The user's coupons of a status (0 unused, 1 used, 2 expired), at one lot unless lotId < 0. */
    private List<UserCoupon> userCoupons(User u, int status, int lotId) {
        List<UserCoupon> list = new ArrayList<>();
        for (UserCoupon c : mine(s.userCoupons, u, c -> c.userId)) {
            if (c.status == 0 && expired(c.coupon)) {
                c.status = 2;
            }
            if (c.status == status && (lotId < 0 || c.parkinglotId == lotId)) {
                list.add(c);
            }
        }
        return list;
    }

    // ---- monthly cards and recharges ----

    private Object selectPrePayMember(User u, Map<String, String> p) {
        MemberRule pk = null;
        for (MemberRule x : s.packages) {
            if (x.id == toInt(p.get("feeRuleId"))) {
                pk = x;
            }
        }
        String plate = p.get("plateNumber"), start = p.getOrDefault("startTime", "");
        if (blank(plate)) {
            return err(500, "请选择车牌");
        }
        if (pk == null || pk.parkinglotId != toInt(p.get("parkinglotId"))) {
            return err(500, "该停车场没有此套餐");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(start.length() >= 10 ? start.substring(0, 10) : start);
        } catch (RuntimeException e) {
            return err(500, "开始时间格式错误");
        }
        Pending pd = newPending("member", u, "月卡-" + plate);
        Card c = new Card();
        c.recordId = nextId();
        c.feeRuleId = pk.id;
        c.parkinglotId = pk.parkinglotId;
        c.parkinglotName = pk.parkinglotName;
        c.plateNumber = plate;
        c.outTradeNo = pd.outTradeNo;
        c.startTime = day.atStartOfDay().format(Seed.TIME);
        c.endTime = day.plusMonths(pk.month).atStartOfDay().format(Seed.TIME);
        c.userId = u.id;
        c.createBy = u.phone;
        c.createTime = now();
        c.fee = round2(pk.month * pk.price);
        pd.card = c;
        pd.fee = c.fee;
        pending.put(pd.outTradeNo, pd);
        return ok(c);
    }

    private Object selectPrePayRechargeOrder(User u, String fee) {
        double amount;
        try {
            amount = round2(Double.parseDouble(fee));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (!(amount > 0)) {
            return err(500, "请输入正确的充值金额");
        }
        Pending p = newPending("recharge", u, "账户充值");
        Recharge r = new Recharge();
        r.recordId = nextId();
        r.userId = u.id;
        r.type = 1;
        r.fee = amount;
        r.outTradeNo = p.outTradeNo;
        r.createBy = u.phone;
        p.recharge = r;
        p.fee = amount;
        pending.put(p.outTradeNo, p);
        return ok(r);
    }

    // ---- invoices ----

    private Object invoiceAdd(User u, Map<String, String> p) {
        Title t = new Title();
        t.type = p.get("type");
        t.name = p.get("name");
        t.tax = p.containsKey("tax") ? p.get("tax") : p.get("taxNo");
        if (!"01".equals(t.type) && !"03".equals(t.type) || blank(t.name)) {
            return err(500, "请填写抬头类型和名称");
        }
        if (t.type.equals("01") && blank(t.tax)) {
            return err(500, "请填写税号");
        }
        t.recordId = nextId();
        t.userId = u.id;
        t.addr = p.get("addr");
        t.phone = p.get("phone");
        t.email = p.get("email");
        t.bankName = p.get("bankName");
        t.bankAccount = p.get("bankAccount");
        t.createTime = now();
        s.titles.add(t);
        return ok(t);
    }

    private Title title(User u, String recordId) {
        for (Title t : mine(s.titles, u, t -> t.userId)) {
            if (t.recordId.equals(recordId)) {
                return t;
            }
        }
        return null;
    }

    private Object invoiceRemove(User u, String recordId) {
        Title t = title(u, recordId);
        if (t == null) {
            return err(500, "发票抬头不存在");
        }
        s.titles.remove(t);
        return ok(null);
    }

    private Object createInvoice(User u, String orderRecordId, String titleId) {
        Order o = orderRecordId == null ? null : s.order(orderRecordId);
        Title t = title(u, titleId);
        if (o == null || !o.userId.equals(u.id)) {
            return err(500, "订单不存在");
        }
        if (o.invoiceStatus != 0) {
            return err(500, "该订单已开具发票");
        }
        if (t == null) {
            return err(500, "发票抬头不存在");
        }
        long no = 0;
        for (Invoice i : s.invoices) {
            no = Math.max(no, Long.parseLong(i.invoiceNo));
        }
        Invoice i = new Invoice();
        i.recordId = nextId();
        i.userId = u.id;
        i.invoiceNo = String.format("%08d", no + 1);
        i.lsh = "LSH" + i.invoiceNo;
        i.orderRecordId = o.recordId;
        i.titleId = t.recordId;
        i.createTime = now();
        i.invoiceTitle = t;
        s.invoices.add(i);
        o.invoiceStatus = 1;
        o.invoiceNo = i.invoiceNo;
        o.invoiceTitle = t.name;
        i.pdfUrl = baseUrl() + "/invoice/pdf/" + i.invoiceNo + ".pdf";
        return ok(i);
    }

    private List<Invoice> invoices(User u) {
        List<Invoice> list = mine(s.invoices, u, i -> i.userId);
        for (Invoice i : list) {
            i.pdfUrl = baseUrl() + "/invoice/pdf/" + i.invoiceNo + ".pdf";
        }
        return list;
    }

    /** A one-page PDF 1.4 naming the invoice number, amount and title; null for an unknown number. */
    private byte[] pdf(String invoiceNo) {
        Invoice inv = null;
        for (Invoice i : s.invoices) {
            if (i.invoiceNo.equals(invoiceNo)) {
                inv = i;
            }
        }
        if (inv == null) {
            return null;
        }
        Order o = s.order(inv.orderRecordId);
        StringBuilder hex = new StringBuilder();
        for (byte b : ("发票抬头：" + inv.invoiceTitle.name).getBytes(StandardCharsets.UTF_16BE)) {
            hex.append(String.format("%02X", b & 0xff));
        }
        String text = "BT /F1 16 Tf 50 780 Td (Invoice No. " + inv.invoiceNo + ") Tj 0 -26 Td (Amount: "
                + String.format("%.2f", o.actualFee) + " CNY   Date: " + inv.createTime + ") Tj ET\n"
                + "BT /F2 14 Tf 50 726 Td <" + hex + "> Tj ET\n";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R /F2 6 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [7 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 8 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [0 -200 1000 900] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String ascii) {
        byte[] b = ascii.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    // ---- helpers ----

    /** Query, form-body and JSON-body parameters, all as strings. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static <T> List<T> mine(List<T> all, User u, Function<T, String> owner) {
        List<T> list = new ArrayList<>();
        for (T item : all) {
            if (u.id.equals(owner.apply(item))) {
                list.add(item);
            }
        }
        return list;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Object ok(Object data) {
        return m("code", 200, "msg", OK, "data", data);
    }

    /** A paged list reply. */
    private static Object rows(List<?> rows) {
        return m("code", 200, "msg", OK, "total", rows.size(), "rows", rows);
    }

    private static Object err(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    private String nextId() {
        return String.valueOf(seq.incrementAndGet());
    }

    private static String now() {
        return LocalDateTime.now().format(Seed.TIME);
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static int toInt(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static byte[] hash(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : hash("MD5", text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
