// Stand-in for the parking app's backend, which can't be had: the server's in-memory state,
// loaded from stubs/server/seed.json. Field names are the JSON names the app's module classes read,
// so these objects go out as replies as they are.
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

class Seed {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class User {
        String id, phone, password, realName, idCardNo, createTime;
        double fee;
    }

    static class Lot {
        int id;
        String name, address;
        Double lat, lon;
        // Fee rule: free minutes, the first started hour, each further started hour, a cap per day.
        int freeMinutes;
        double firstHour, nextHour, dailyCap;
    }

    static class Vehicle {
        String id, plateNumber, vehicleOwnerId, createTime;
        int plateColor;
        boolean unconsciousPay, type;
    }

    static class Group {
        String id, groupName, userId, createTime;
        int order;
        ArrayList<Vehicle> vehicles = new ArrayList<>();
    }

    /** A car in a lot now; minutesAgo (seed only) gives its entry time. */
    static class Stay {
        String recordId, orderId, plateNumber, parkinglotName, inTime, parkingCode, plateType, inChannel;
        String invoiceStatus = "0";
        int parkinglotId, status, commonStatus;
        double paidFee;
        Integer minutesAgo;
    }

    static class Order {
        String recordId, orderId, plateNumber, parkinglotName, parkingCode, plateType, inTime, outTime, payTime;
        String couponName, couponCode, invoiceNo, invoiceTitle, userId, createTime, inChannel, outChannel;
        int parkinglotId, invoiceStatus, couponFee, status;
        double actualFee, totalFee;
    }

    /** type 1 free, 2 deductionFee off, 3 deductionTime minutes off, 4 pay discount percent. */
    static class CouponRule {
        int id, type, deductionTime, discount;
        String name;
        double deductionFee;
    }

    /** A coupon on sale; startDays/endDays (seed only) are days from today. */
    static class CouponDef {
        int id, parkinglotId, couponRuleId, singlePurchaseLimit, unitPrice, count, buyCount, usedCount, status;
        String name, desc, parkinglotName, startTime, endTime, releaseUser, releaseTime;
        CouponRule couponRule;
        Integer startDays, endDays;
    }

    static class UserCoupon {
        String recordId, userId, couponName, code, parkinglotName, createTime, useTime, orderRecordId;
        int couponId, status, parkinglotId;
        CouponDef coupon;
    }

    static class MemberRule {
        int id, parkinglotId, month;
        String parkinglotName;
        double price;
    }

    static class Card {
        String recordId, parkinglotName, plateNumber, outTradeNo, startTime, endTime, userId, createBy, createTime;
        int feeRuleId, parkinglotId;
        double fee;
    }

    static class Recharge {
        String recordId, userId, outTradeNo, createTime, createBy;
        int type;
        double fee;
    }

    static class Title {
        String recordId, userId, type, name, tax, addr, phone, email, bankName, bankAccount, createTime;
    }

    static class Invoice {
        String recordId, userId, invoiceNo, lsh, orderRecordId, titleId, createTime, pdfUrl;
        Title invoiceTitle;
    }

    ArrayList<User> users = new ArrayList<>();
    ArrayList<Lot> lots = new ArrayList<>();
    ArrayList<Group> groups = new ArrayList<>();
    ArrayList<Stay> stays = new ArrayList<>();
    ArrayList<Order> orders = new ArrayList<>();
    ArrayList<CouponRule> couponRules = new ArrayList<>();
    ArrayList<CouponDef> coupons = new ArrayList<>();
    ArrayList<UserCoupon> userCoupons = new ArrayList<>();
    ArrayList<MemberRule> packages = new ArrayList<>();
    ArrayList<Card> cards = new ArrayList<>();
    ArrayList<Recharge> recharges = new ArrayList<>();
    ArrayList<Title> titles = new ArrayList<>();
    ArrayList<Invoice> invoices = new ArrayList<>();
    String alipayAppId, wxAppId, wxPartnerId, wxKey;

    static Seed load(Path file) throws IOException {
        Seed s = new Gson().fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Seed.class);
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (Stay st : s.stays) {
            st.inTime = now.minusMinutes(st.minutesAgo).format(TIME);
            st.parkinglotName = s.lot(st.parkinglotId).name;
            st.minutesAgo = null;
        }
        for (Order o : s.orders) {
            o.parkinglotName = s.lot(o.parkinglotId).name;
        }
        for (CouponDef c : s.coupons) {
            c.parkinglotName = s.lot(c.parkinglotId).name;
            for (CouponRule r : s.couponRules) {
                if (r.id == c.couponRuleId) {
                    c.couponRule = r;
                }
            }
            LocalDate today = LocalDate.now();
            c.startTime = today.plusDays(c.startDays).atStartOfDay().format(TIME);
            c.endTime = today.plusDays(c.endDays).atTime(23, 59, 59).format(TIME);
            c.releaseTime = c.startTime;
            c.startDays = c.endDays = null;
        }
        for (UserCoupon u : s.userCoupons) {
            u.coupon = s.coupon(u.couponId);
            u.couponName = u.coupon.name;
            u.parkinglotId = u.coupon.parkinglotId;
            u.parkinglotName = u.coupon.parkinglotName;
        }
        for (MemberRule p : s.packages) {
            p.parkinglotName = s.lot(p.parkinglotId).name;
        }
        for (Card c : s.cards) {
            c.parkinglotName = s.lot(c.parkinglotId).name;
        }
        for (Invoice i : s.invoices) {
            for (Title t : s.titles) {
                if (t.recordId.equals(i.titleId)) {
                    i.invoiceTitle = t;
                }
            }
            Order o = s.order(i.orderRecordId);
            o.invoiceStatus = 1;
            o.invoiceNo = i.invoiceNo;
            o.invoiceTitle = i.invoiceTitle.name;
        }
        return s;
    }

    Lot lot(int id) {
        for (Lot l : lots) {
            if (l.id == id) {
                return l;
            }
        }
        return null;
    }

    CouponDef coupon(int id) {
        for (CouponDef c : coupons) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Order order(String recordId) {
        for (Order o : orders) {
            if (o.recordId.equals(recordId)) {
                return o;
            }
        }
        return null;
    }

    User user(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }
}
