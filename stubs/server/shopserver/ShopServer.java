/*
 * Stand-in for the Snacks shop's server (the backend behind http://api.goods-shop.example/),
 * which can't be had here. It keeps its state in memory, seeds the catalogue from the
 * classpath resource /catalogue.json and answers the app's POST endpoints (net/ApiService)
 * in the HttpResult envelope {"code":200,"msg":"...","data":...}, plus the pages the app's
 * WebViews GET. The SMS gateway is not rebuilt: codes are printed on the output (lastCode).
 * Run: java -cp <gson.jar>:stubs/server stubs/server/shopserver/ShopServer.java 8080
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ShopServer {

    // a 1x1 PNG served for every img/ path of the seed
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer server;
    private String base;
    private Catalogue cat;
    private int seq = 100;
    private String failing;

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<CartLine> cart = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<UserCoupon> userCoupons = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        ShopServer s = start(Integer.parseInt(args[0]));
        System.out.println("ShopServer listening on " + s.base);
    }

    public static ShopServer start(int port) throws IOException {
        final ShopServer s = new ShopServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.base = "http://127.0.0.1:" + s.port() + "/";
        s.load();
        s.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.handle(ex);
            }
        });
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to that number, or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** What the shop's staff do: move an order (its id or order number) on, e.g. "3" dispatched, "4" delivered. */
    public synchronized void setOrderStatus(String orderId, String status) {
        for (Order o : orders) {
            if (o.id.equals(orderId) || o.order_id.equals(orderId)) {
                o.order_status = status;
                notice(o);
                return;
            }
        }
        throw new Fail("订单不存在");
    }

    /** What a failing server does: the next call to that path (e.g. "comment/goods_comment") answers with a server error. */
    public synchronized void failNext(String path) {
        failing = path;
    }

    // ---------------------------------------------------------------- http

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if ("GET".equals(ex.getRequestMethod())) {
            get(ex, path);
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            String text = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject b = text.isEmpty() ? new JsonObject() : gson.fromJson(text, JsonObject.class);
            if (path.equals(failing)) {
                failing = null;
                throw new Fail(503, "服务器繁忙");
            }
            Object data = post(path, b);
            answer.put("code", 200);
            answer.put("msg", "成功");
            answer.put("data", data);
        } catch (Fail f) {
            answer.put("code", f.code);
            answer.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", 500);
            answer.put("msg", "服务器错误: " + e);
        }
        reply(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void get(HttpExchange ex, String path) throws IOException {
        String id = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("goods/goods_detail_web/") && findGoods(id) != null) {
            Goods g = findGoods(id);
            StringBuilder body = new StringBuilder("<h3>" + g.name + "</h3><p>￥" + g.sell_price + "</p><p>" + g.desc + "</p>");
            for (String image : g.roll_image) {
                body.append("<img src=\"").append(image).append("\" width=\"100%\">");
            }
            reply(ex, 200, "text/html; charset=utf-8", html(g.name, body.toString()));
        } else if (path.startsWith("roll/roll_web/") && findRoll(id) != null) {
            Roll r = findRoll(id);
            reply(ex, 200, "text/html; charset=utf-8", html(r.title, "<h3>" + r.title + "</h3><img src=\"" + r.image + "\" width=\"100%\">"));
        } else if (path.startsWith("img/")) {
            reply(ex, 200, "image/png", Base64.getDecoder().decode(PNG));
        } else if (avatars.containsKey(path)) {
            reply(ex, 200, "image/jpeg", avatars.get(path));
        } else {
            reply(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void load() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("/catalogue.json");
        cat = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        in.close();
        for (Cls c : cat.classes) {
            c.icon = base + c.icon;
            for (Cls sub : c.secord_list) {
                sub.icon = base + sub.icon;
            }
        }
        for (Goods g : cat.goods) {
            g.good_logo = base + g.good_logo;
            for (int i = 0; i < g.roll_image.size(); i++) {
                g.roll_image.set(i, base + g.roll_image.get(i));
            }
        }
        for (Roll r : cat.rolls) {
            r.image = base + r.image;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Object post(String path, JsonObject b) {
        switch (path) {
            // accounts
            case "shortmsg/send": {
                String type = s(b, "type"), mobile = s(b, "mobile");
                if (empty(mobile)) throw new Fail("请输入手机号");
                if ("reg".equals(type) && userByMobile(mobile) != null) throw new Fail("该手机号已注册");
                if ("forget".equals(type) && userByMobile(mobile) == null) throw new Fail("该手机号未注册");
                if ("replace".equals(type) && userByMobile(mobile) != null) throw new Fail("该手机号已被使用");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(type + "\t" + mobile, code);
                lastCodes.put(mobile, code);
                System.out.println("SMS to " + mobile + " (" + type + "): " + code);
                return map();
            }
            case "register/register": {
                String mobile = s(b, "mobile");
                checkCode("reg", mobile, s(b, "verify_code"));
                if (userByMobile(mobile) != null) throw new Fail("该手机号已注册");
                User u = new User();
                u.user_id = next();
                u.mobile = mobile;
                u.user_name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
                u.password = s(b, "password");
                users.add(u);
                return login(u);
            }
            case "login/forgetPass": {
                String mobile = s(b, "mobile");
                checkCode("forget", mobile, s(b, "verify_code"));
                User u = userByMobile(mobile);
                if (u == null) throw new Fail("该手机号未注册");
                u.password = s(b, "password");
                return login(u);
            }
            case "login/login": {
                User u = userByMobile(s(b, "user_name"));
                if (u == null) throw new Fail("该手机号未注册");
                if (u.password == null || !u.password.equals(s(b, "password"))) throw new Fail("密码错误");
                return login(u);
            }
            case "login/third_login": {
                String type = s(b, "type"), keyid = s(b, "keyid");
                for (User u : users) {
                    if (keyid != null && keyid.equals(u.keyid) && type != null && type.equals(u.type)) return login(u);
                }
                User u = new User();
                u.user_id = next();
                u.keyid = keyid;
                u.type = type;
                u.user_name = s(b, "username");
                u.avatar = s(b, "avatar");
                users.add(u);
                return login(u);
            }
            case "user/index": {
                User u = auth(b);
                int unread = 0, coupons = 0;
                for (Message m : messages) if (m.user_id.equals(u.user_id) && "1".equals(m.is_read)) unread++;
                for (UserCoupon c : userCoupons) if (c.user_id.equals(u.user_id) && !c.used) coupons++;
                return map("mobile", u.mobile, "user_name", u.user_name, "avatar", u.avatar,
                        "wait_pay", "" + orderCount(u, "1"), "wait_rate", "" + orderCount(u, "4"), "shipping", "" + orderCount(u, "3"),
                        "coupn", "" + coupons, "service_phone", cat.service_phone, "message", "" + unread,
                        "is_password", empty(u.password) ? "0" : "1");
            }
            case "user/update_name": {
                User u = auth(b);
                u.user_name = s(b, "user_name");
                return map();
            }
            case "user/change_password": {
                User u = auth(b);
                if (!empty(u.password) && !u.password.equals(s(b, "old_password"))) throw new Fail("原密码错误");
                u.password = s(b, "new_password");
                return map();
            }
            case "user/edit_phone": {
                User u = auth(b);
                String mobile = s(b, "mobile");
                checkCode("replace", mobile, s(b, "verify_code"));
                if (userByMobile(mobile) != null) throw new Fail("该手机号已被使用");
                u.mobile = mobile;
                return map();
            }
            case "user/avatar_edit": {
                User u = auth(b);
                String image = s(b, "base64_image");
                String name = "avatar/" + u.user_id + "_" + next() + ".jpg";
                avatars.put(name, Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1)));
                u.avatar = base + name;
                return map("avatar", u.avatar);
            }

            // catalogue
            case "classify/getClass": {
                List<Object> list = new ArrayList<>();
                for (Cls c : cat.classes) list.add(map("id", c.id, "name", c.name));
                return list;
            }
            case "classify/classify_first": {
                List<Object> list = new ArrayList<>();
                for (Cls c : cat.classes) list.add(map("id", c.id, "name", c.name, "icon", c.icon));
                return list;
            }
            case "classify/classify_list":
                return cat.classes;
            case "goods/getGoods": {
                String cId = s(b, "c_id"), name = s(b, "name"), sort = s(b, "sort");
                List<Goods> found = new ArrayList<>();
                for (Goods g : cat.goods) {
                    if ("1".equals(s(b, "is_home")) && !"1".equals(g.is_home)) continue;
                    if (!empty(cId) && !cId.equals(g.c_id) && !cId.equals(parentClass(g.c_id))) continue;
                    if (!empty(name) && !g.name.contains(name)) continue;
                    found.add(g);
                }
                if (!empty(sort)) {
                    final boolean byPrice = sort.startsWith("price");
                    final int dir = sort.endsWith("desc") ? -1 : 1;
                    Collections.sort(found, new Comparator<Goods>() {
                        @Override
                        public int compare(Goods x, Goods y) {
                            return dir * (byPrice ? Double.compare(d(x.sell_price), d(y.sell_price)) : Integer.compare(x.sell_num, y.sell_num));
                        }
                    });
                }
                return goodsList(page(found, b));
            }
            case "goods/saleGoods": {
                List<Goods> found = new ArrayList<>();
                for (Goods g : cat.goods) if ("2".equals(g.is_sale)) found.add(g);
                return goodsList(page(found, b));
            }
            case "goods/goods_detail": {
                Goods g = goods(s(b, "id"));
                List<Comment> list = comments(g.id);
                Object evaluate = null;
                if (!list.isEmpty()) {
                    double sum = 0;
                    for (Comment c : list) sum += d(c.goods_level);
                    evaluate = map("star", "" + Math.round(sum / list.size() * 10) / 10.0, "total", "" + list.size(),
                            "content", list.get(list.size() - 1).content);
                }
                return map("id", g.id, "name", g.name, "sell_price", g.sell_price, "cost_price", g.cost_price,
                        "is_sale", g.is_sale, "limit_num", g.limit_num, "roll_image", g.roll_image, "evaluate", evaluate);
            }
            case "roll/getRoll": {
                List<Object> list = new ArrayList<>();
                for (Roll r : cat.rolls) if (r.type.equals(s(b, "type"))) list.add(map("id", r.id, "image", r.image));
                return list;
            }
            case "roll/rollDetail": {
                Roll r = findRoll(s(b, "id"));
                if (r == null) throw new Fail("活动不存在");
                List<Goods> list = new ArrayList<>();
                for (String id : r.goods) list.add(goods(id));
                return map("link", base + "roll/roll_web/" + r.id, "goods", goodsList(list));
            }
            case "school/index": {
                List<Object> list = new ArrayList<>();
                for (String name : cat.schools) list.add(map("name", name));
                return list;
            }

            // cart
            case "cart/addCart": {
                User u = auth(b);
                Goods g = goods(s(b, "goods_id"));
                int q = quantity(s(b, "quantity"));
                CartLine line = null;
                for (CartLine l : cart) if (l.user_id.equals(u.user_id) && l.goods_id.equals(g.id)) line = l;
                if ((line == null ? 0 : line.quantity) + q > g.stock_num) throw new Fail(g.name + "库存不足");
                if (line == null) {
                    line = new CartLine();
                    line.id = next();
                    line.user_id = u.user_id;
                    line.goods_id = g.id;
                    cart.add(line);
                }
                line.quantity += q;
                return map();
            }
            case "cart/updateCart": {
                User u = auth(b);
                CartLine line = cartLine(u, s(b, "cart_id"));
                int q = quantity(s(b, "quantity"));
                if (q > goods(line.goods_id).stock_num) throw new Fail(goods(line.goods_id).name + "库存不足");
                line.quantity = q;
                return cartList(u);
            }
            case "cart/deleteCart": {
                User u = auth(b);
                cart.remove(cartLine(u, s(b, "cart_id")));
                return cartList(u);
            }
            case "cart/index":
                return cartList(auth(b));
            case "cart/getCartCount": {
                User u = auth(b);
                int count = 0;
                for (CartLine l : cart) if (l.user_id.equals(u.user_id)) count += l.quantity;
                return map("result", "" + count);
            }

            // addresses
            case "address/getAddress":
                return addresses(auth(b), null);
            case "address/addAddress": {
                User u = auth(b);
                Address a = new Address();
                a.id = next();
                a.user_id = u.user_id;
                addresses.add(a);
                return addresses(u, saveAddress(a, b));
            }
            case "address/updateAddress": {
                User u = auth(b);
                return addresses(u, saveAddress(address(u, s(b, "id")), b));
            }
            case "address/delAddress": {
                User u = auth(b);
                addresses.remove(address(u, s(b, "id")));
                return addresses(u, null);
            }

            // orders
            case "appoint/preAppoint": {
                User u = auth(b);
                List<Item> items = select(u, s(b, "cart_id"), s(b, "goods_id"), s(b, "quantity"));
                double goodsPrice = goodsPrice(items);
                List<Object> lines = new ArrayList<>();
                for (Item i : items) lines.add(line(i.line == null ? null : i.line.id, i.goods, i.quantity));
                List<Object> coupons = new ArrayList<>();
                UserCoupon best = null;
                for (UserCoupon c : userCoupons) {
                    if (!c.user_id.equals(u.user_id) || c.used) continue;
                    boolean usable = goodsPrice >= d(c.coupon.total_sum);
                    coupons.add(coupon(c, usable ? "1" : "2"));
                    if (usable && (best == null || d(c.coupon.coupon_sum) > d(best.coupon.coupon_sum))) best = c;
                }
                List<Address> address = addresses(u, null);
                return map("goods", lines, "address", address.isEmpty() ? null : address,
                        "coupon_price", best == null ? "0" : best.coupon.coupon_sum, "coupon_id", best == null ? "" : best.c_id,
                        "total", money(goodsPrice + d(cat.dc_price)), "coupon", coupons, "dc_price", cat.dc_price,
                        "purchase_amount", cat.purchase_amount, "goods_price", goodsPrice);
            }
            case "appoint/createOrder": {
                User u = auth(b);
                List<Item> items = select(u, s(b, "cart_id"), null, s(b, "quantity"));
                Address a = null;
                for (Address x : addresses) if (x.user_id.equals(u.user_id) && x.id.equals(s(b, "address_id"))) a = x;
                if (a == null) throw new Fail("请选择收货地址");
                double goodsPrice = goodsPrice(items);
                if (goodsPrice < cat.purchase_amount) throw new Fail("商品总价小于" + cat.purchase_amount + "元起购价格");
                for (Item i : items) if (i.quantity > i.goods.stock_num) throw new Fail(i.goods.name + "库存不足");
                UserCoupon coupon = null;
                if (!empty(s(b, "coupon_id"))) {
                    for (UserCoupon c : userCoupons) if (c.c_id.equals(s(b, "coupon_id")) && c.user_id.equals(u.user_id) && !c.used) coupon = c;
                    if (coupon == null || goodsPrice < d(coupon.coupon.total_sum)) throw new Fail("优惠券不可用");
                    coupon.used = true;
                }
                boolean offline = "offline".equals(s(b, "pay_mode"));
                Order o = new Order();
                o.id = next();
                o.order_id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
                o.user_id = u.user_id;
                o.create_time = now();
                o.consignee = a.consignee;
                o.phone = a.mobile;
                o.address = a.school + a.address;
                o.order_status = offline ? "3" : "1";
                o.pay_type = offline ? "货到付款" : "在线支付";
                o.remark = s(b, "remark");
                o.dc_price = cat.dc_price;
                o.coupon_price = coupon == null ? "0" : coupon.coupon.coupon_sum;
                o.final_price = money(Math.max(0, goodsPrice + d(cat.dc_price) - d(o.coupon_price)));
                o.coupon = coupon;
                o.items = items;
                o.goods_list = new ArrayList<>();
                for (Item i : items) {
                    o.goods_list.add(line(null, i.goods, i.quantity));
                    i.goods.stock_num -= i.quantity;
                    i.goods.sell_num += i.quantity;
                    cart.remove(i.line);
                }
                orders.add(o);
                notice(o);
                return map("order_id", o.order_id, "school", a.school, "address", a.address, "pay_price", o.final_price);
            }
            case "appoint/appoint_list": {
                User u = auth(b);
                String status = s(b, "order_status");
                List<Order> list = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    if (o.user_id.equals(u.user_id) && (empty(status) || "0".equals(status) || status.equals(o.order_status))) list.add(o);
                }
                return page(list, b);
            }
            case "appoint/edit_status": {
                User u = auth(b);
                Order o = order(u, s(b, "appoint_id"));
                String status = s(b, "order_status");
                if ("2".equals(status) && "1".equals(o.order_status)) {
                    for (Item i : o.items) {
                        i.goods.stock_num += i.quantity;
                        i.goods.sell_num -= i.quantity;
                    }
                    if (o.coupon != null) o.coupon.used = false;
                } else if (!("4".equals(status) && "3".equals(o.order_status))) {
                    throw new Fail("当前订单状态不能进行此操作");
                }
                o.order_status = status;
                notice(o);
                return map();
            }
            case "pay/pay": {
                User u = auth(b);
                Order o = null;
                for (Order x : orders) if (x.user_id.equals(u.user_id) && x.order_id.equals(s(b, "order_id"))) o = x;
                if (o == null) throw new Fail("订单不存在");
                if (!"1".equals(o.order_status)) throw new Fail("该订单不是待付款状态");
                // No payment provider is contacted here. The app id, partner id, prepay id and
                // sign are all made up locally, so neither the Alipay nor the WeChat Pay client
                // would accept them. This call also leaves the order at status "1"; only
                // setOrderStatus or edit_status move it on.
                String payCode = s(b, "pay_code");
                if (!"alipay".equals(payCode) && !"wxpay".equals(payCode)) throw new Fail("不支持的支付方式");
                Map<String, Object> p = map("appId", "snacks-" + payCode, "partnerid", "snacks-shop",
                        "prepayid", payCode + o.order_id, "package1", "Sign=WXPay",
                        "nonceStr", Long.toHexString(random.nextLong()), "timeStamp", "" + System.currentTimeMillis() / 1000);
                p.put("sign", md5(p + "&total_fee=" + o.final_price));
                return p;
            }

            // coupons
            case "user_coupon/get_list": {
                User u = auth(b);
                List<Object> list = new ArrayList<>();
                for (Coupon c : cat.coupons) {
                    if (userCoupon(u, c.id) == null) {
                        list.add(map("id", c.id, "title", c.title, "coupon_sum", c.coupon_sum, "valid_time", c.valid_time,
                                "total_sum", c.total_sum, "color", c.color));
                    }
                }
                return page(list, b);
            }
            case "user_coupon/get_coupon": {
                User u = auth(b);
                Coupon coupon = null;
                for (Coupon c : cat.coupons) if (c.id.equals(s(b, "c_id"))) coupon = c;
                if (coupon == null) throw new Fail("优惠券不存在");
                if (userCoupon(u, coupon.id) != null) throw new Fail("您已领取过该优惠券");
                UserCoupon c = new UserCoupon();
                c.c_id = next();
                c.user_id = u.user_id;
                c.coupon = coupon;
                userCoupons.add(c);
                return map();
            }
            case "user_coupon/coupon_list": {
                User u = auth(b);
                List<Object> list = new ArrayList<>();
                for (UserCoupon c : userCoupons) if (c.user_id.equals(u.user_id) && !c.used) list.add(coupon(c, "1"));
                return page(list, b);
            }

            // comments
            case "comment/add_comment": {
                User u = auth(b);
                Order o = order(u, s(b, "appoint_id"));
                if (!"4".equals(o.order_status)) throw new Fail("该订单不能评价");
                JsonArray list = b.has("comment") ? b.getAsJsonArray("comment") : new JsonArray();
                for (JsonElement e : list) {
                    JsonObject c = e.getAsJsonObject();
                    Comment m = new Comment();
                    m.goods_id = s(c, "goods_id");
                    m.user_name = u.user_name;
                    m.goods_level = s(c, "goods_level");
                    m.content = s(c, "content");
                    m.create_time = now();
                    comments.add(m);
                }
                o.order_status = "5";
                notice(o);
                return map();
            }
            case "comment/goods_comment": {
                List<Comment> list = comments(s(b, "goods_id"));
                Collections.reverse(list);
                return page(list, b);
            }

            // messages
            case "user/user_message": {
                User u = auth(b);
                List<Message> list = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) if (messages.get(i).user_id.equals(u.user_id)) list.add(messages.get(i));
                return page(list, b);
            }
            case "user/edit_status": {
                User u = auth(b);
                for (Message m : messages) {
                    if (m.user_id.equals(u.user_id) && m.id.equals(s(b, "message_id"))) {
                        m.is_read = "0";
                        return map();
                    }
                }
                throw new Fail("消息不存在");
            }
            default:
                throw new Fail(404, "接口不存在: " + path);
        }
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return map("user_id", u.user_id, "token", u.token);
    }

    private User auth(JsonObject b) {
        for (User u : users) {
            if (u.user_id.equals(s(b, "user_id")) && u.token != null && u.token.equals(s(b, "token"))) return u;
        }
        throw new Fail(401, "请先登录");
    }

    private void checkCode(String type, String mobile, String code) {
        String sent = codes.get(type + "\t" + mobile);
        if (sent == null || !sent.equals(code)) throw new Fail("验证码错误");
        codes.remove(type + "\t" + mobile);
    }

    private User userByMobile(String mobile) {
        for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    private Goods findGoods(String id) {
        for (Goods g : cat.goods) if (g.id.equals(id)) return g;
        return null;
    }

    private Goods goods(String id) {
        Goods g = findGoods(id);
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    private Roll findRoll(String id) {
        for (Roll r : cat.rolls) if (r.id.equals(id)) return r;
        return null;
    }

    private String parentClass(String cId) {
        for (Cls c : cat.classes) for (Cls sub : c.secord_list) if (sub.id.equals(cId)) return c.id;
        return null;
    }

    private List<Object> goodsList(List<Goods> goods) {
        List<Object> list = new ArrayList<>();
        for (Goods g : goods) {
            list.add(map("id", g.id, "name", g.name, "good_logo", g.good_logo, "sell_price", g.sell_price,
                    "cost_price", g.cost_price, "sell_num", "" + g.sell_num, "stock_num", "" + (g.sell_num + g.stock_num))); // the app shows sold / stock_num: the whole stock
        }
        return list;
    }

    private List<Comment> comments(String goodsId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.goods_id.equals(goodsId)) list.add(c);
        return list;
    }

    private Map<String, Object> line(String id, Goods g, int quantity) {
        return map("id", id, "goods_id", g.id, "goods_name", g.name, "good_logo", g.good_logo,
                "sell_price", g.sell_price, "quantity", "" + quantity);
    }

    private CartLine cartLine(User u, String id) {
        for (CartLine l : cart) if (l.user_id.equals(u.user_id) && l.id.equals(id)) return l;
        throw new Fail("购物车中没有该商品");
    }

    private List<Object> cartList(User u) {
        List<Object> list = new ArrayList<>();
        for (CartLine l : cart) if (l.user_id.equals(u.user_id)) list.add(line(l.id, goods(l.goods_id), l.quantity));
        return list;
    }

    private int quantity(String q) {
        int n = empty(q) ? 1 : Integer.parseInt(q.trim());
        if (n <= 0) throw new Fail("数量必须大于0");
        return n;
    }

    /** The goods of an order: "g"+goods id or goods_id (buy now), else the cart lines listed in cart_id, else the whole cart. */
    private List<Item> select(User u, String cartId, String goodsId, String quantity) {
        if (cartId != null && cartId.startsWith("g")) {
            goodsId = cartId.substring(1);
        }
        List<Item> items = new ArrayList<>();
        if (!empty(goodsId)) {
            items.add(new Item(null, goods(goodsId), quantity(quantity)));
        } else {
            for (CartLine l : cart) {
                if (l.user_id.equals(u.user_id) && (empty(cartId) || Arrays.asList(cartId.split(",")).contains(l.id))) {
                    items.add(new Item(l, goods(l.goods_id), l.quantity));
                }
            }
        }
        if (items.isEmpty()) throw new Fail("购物车为空");
        return items;
    }

    private double goodsPrice(List<Item> items) {
        double sum = 0;
        for (Item i : items) sum += d(i.goods.sell_price) * i.quantity;
        return money(sum);
    }

    private Address address(User u, String id) {
        for (Address a : addresses) if (a.user_id.equals(u.user_id) && a.id.equals(id)) return a;
        throw new Fail("地址不存在");
    }

    private Address saveAddress(Address a, JsonObject b) {
        a.consignee = s(b, "consignee");
        a.mobile = s(b, "mobile");
        a.school = s(b, "school");
        a.address = s(b, "address");
        a.is_default = "1".equals(s(b, "is_default")) ? "1" : "0";
        if ("1".equals(a.is_default)) {
            for (Address x : addresses) if (x != a && x.user_id.equals(a.user_id)) x.is_default = "0";
        }
        return a;
    }

    /** The user's addresses: the one just saved first, then the default one, then the others. */
    private List<Address> addresses(User u, Address first) {
        List<Address> list = new ArrayList<>();
        if (first != null) list.add(first);
        for (Address a : addresses) if (a != first && a.user_id.equals(u.user_id) && "1".equals(a.is_default)) list.add(a);
        for (Address a : addresses) if (a != first && a.user_id.equals(u.user_id) && !"1".equals(a.is_default)) list.add(a);
        return list;
    }

    private UserCoupon userCoupon(User u, String couponId) {
        for (UserCoupon c : userCoupons) if (c.user_id.equals(u.user_id) && c.coupon.id.equals(couponId)) return c;
        return null;
    }

    private Map<String, Object> coupon(UserCoupon c, String status) {
        return map("id", c.coupon.id, "c_id", c.c_id, "title", c.coupon.title, "coupon_sum", c.coupon.coupon_sum,
                "valid_time", c.coupon.valid_time, "total_sum", c.coupon.total_sum, "color", c.coupon.color, "status", status);
    }

    private Order order(User u, String id) {
        for (Order o : orders) if (o.user_id.equals(u.user_id) && o.id.equals(id)) return o;
        throw new Fail("订单不存在");
    }

    private int orderCount(User u, String status) {
        int n = 0;
        for (Order o : orders) if (o.user_id.equals(u.user_id) && status.equals(o.order_status)) n++;
        return n;
    }

    /** The message the shop sends when an order is made or changes status. */
    private void notice(Order o) {
        String[] names = {"", "已提交，待付款", "已取消", "配送中", "已送达，待评价", "已完成"};
        String name = names[Integer.parseInt(o.order_status)];
        Message m = new Message();
        m.id = next();
        m.user_id = o.user_id;
        m.title = "订单" + name;
        m.desc = "订单号 " + o.order_id;
        m.content = "您的订单 " + o.order_id + "（￥" + o.final_price + "）" + name + "。";
        m.create_time = now();
        m.is_read = "1";
        messages.add(m);
    }

    private static <T> List<T> page(List<T> list, JsonObject b) {
        int page = (int) d(s(b, "page")), count = (int) d(s(b, "count"));
        if (page <= 0 || count <= 0) return list;
        int from = Math.min((page - 1) * count, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + count, list.size())));
    }

    private String next() {
        return "" + (++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String s(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static double d(String s) {
        return empty(s) ? 0 : Double.parseDouble(s.trim());
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- state (transient fields stay out of the answers)

    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(400, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Catalogue {
        String dc_price, service_phone;
        double purchase_amount;
        List<Cls> classes;
        List<Goods> goods;
        List<Roll> rolls;
        List<String> schools;
        List<Coupon> coupons;
    }

    static class Cls {
        String id, name, icon;
        List<Cls> secord_list;
    }

    static class Goods {
        String id, c_id, name, sell_price, cost_price, good_logo, is_home, is_sale, desc;
        int stock_num, sell_num, limit_num;
        List<String> roll_image;
    }

    static class Roll {
        String id, type, title, image;
        List<String> goods;
    }

    static class Coupon {
        String id, title, coupon_sum, total_sum, valid_time, color;
    }

    static class User {
        String user_id, mobile, user_name, password, token, avatar = "", keyid, type;
    }

    static class CartLine {
        String id, user_id, goods_id;
        int quantity;
    }

    static class Item {
        final CartLine line;
        final Goods goods;
        final int quantity;

        Item(CartLine line, Goods goods, int quantity) {
            this.line = line;
            this.goods = goods;
            this.quantity = quantity;
        }
    }

    static class Address {
        String id, consignee, mobile, school, address, is_default;
        transient String user_id;
    }

    static class UserCoupon {
        String c_id, user_id;
        Coupon coupon;
        boolean used;
    }

    static class Order {
        String id, order_id, create_time, consignee, phone, address, order_status, coupon_price, remark, pay_type, dc_price;
        Double final_price;
        List<Map<String, Object>> goods_list;
        transient String user_id;
        transient UserCoupon coupon;
        transient List<Item> items;
    }

    static class Message {
        String id, title, desc, content, create_time, is_read;
        transient String user_id;
    }

    static class Comment {
        String user_name, goods_level, create_time, content;
        transient String goods_id;
    }
}
