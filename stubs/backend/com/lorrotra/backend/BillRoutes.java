package com.lorrotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.lorrotra.backend.Backend.JAVA;
import static com.lorrotra.backend.Backend.PAY;

/**
 * The backend stand-in's paths for the bills and payment (M1-M5). Seed "bills" are the tenants'
 * bills (result 0 to pay, 1 paid, 2 void); pay/app and alipay/app open an order in "orders"
 * (state 1 paying) for an unpaid bill, which pay/getOrder answers. No payment provider reaches
 * this server, so no order is ever marked paid here.
 */
final class BillRoutes {

    /** The merchant's WeChat app, as the pay server is set up with it. */
    private static final String WX_APP_ID = "wx3b5d7f9a1c2e4f60";

    private BillRoutes() {
    }

    static void register(final Backend b) {
        // Newest month first; contractId, when given, keeps that contract's bills only.
        b.on(JAVA, "bill/getBillList", call -> {
            long page = call.needLong("page");
            long size = call.needLong("pageSize");
            if (page < 1 || size < 1) {
                throw new Backend.Fail(400, "参数错误");
            }
            String contractId = call.param("contractId");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : b.state.getAsJsonArray("bills")) {
                JsonObject bill = e.getAsJsonObject();
                if (own(call, bill) && (contractId == null || contractId.isEmpty()
                        || contractId.equals(bill.get("contractId").getAsString()))) {
                    mine.add(bill);
                }
            }
            mine.sort((x, y) -> (y.get("billMonth").getAsString() + y.get("billId").getAsString())
                    .compareTo(x.get("billMonth").getAsString() + x.get("billId").getAsString()));
            JsonArray list = new JsonArray();
            for (long i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                list.add(mine.get((int) i));
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });

        b.on(JAVA, "bill/detailv1_5", call -> {
            JsonObject bill = bill(b, call);
            JsonObject out = bill.deepCopy();
            JsonObject baseInfo = new JsonObject();
            for (String key : new String[]{"address", "createTime", "contractId", "quitTime", "payTime"}) {
                baseInfo.add(key, bill.get(key));
            }
            out.add("baseInfo", baseInfo);
            return out;
        });

        // The PayReq fields WeChat needs; this server holds no merchant key, so its sign is only
        // a digest of the fields.
        b.on(PAY, "pay/app", call -> {
            JsonObject order = order(b, call, "wechat");
            JsonObject req = new JsonObject();
            req.add("outTradeNo", order.get("outTradeNo"));
            req.addProperty("appid", WX_APP_ID);
            req.addProperty("partnerid", "1900000001");
            req.addProperty("prepayid", "wx" + order.get("outTradeNo").getAsString());
            req.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("wxpackage", "Sign=WXPay");
            req.addProperty("sign", Integer.toHexString(req.toString().hashCode()).toUpperCase());
            return req;
        });

        b.on(PAY, "alipay/app", call -> {
            JsonObject order = order(b, call, "alipay");
            JsonObject out = new JsonObject();
            out.add("outTradeNo", order.get("outTradeNo"));
            out.addProperty("bodyString", "method=alipay.trade.app.pay&out_trade_no="
                    + order.get("outTradeNo").getAsString() + "&total_amount=" + order.get("totalFee").getAsString());
            return out;
        });

        b.on(PAY, "pay/getOrder", call -> {
            String no = call.need("outTradeNo");
            for (JsonElement e : b.state.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (own(call, order) && order.get("outTradeNo").getAsString().equals(no)) {
                    return order;
                }
            }
            throw new Backend.Fail(500, "订单不存在");
        });
    }

    private static boolean own(Backend.Call call, JsonObject o) {
        return o.get("userId").getAsString().equals(call.user.get("userId").getAsString());
    }

    /** The caller's bill named by billId: code 500 when there is none. */
    private static JsonObject bill(Backend b, Backend.Call call) {
        String id = call.need("billId");
        for (JsonElement e : b.state.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (own(call, bill) && bill.get("billId").getAsString().equals(id)) {
                return bill;
            }
        }
        throw new Backend.Fail(500, "账单不存在");
    }

    /**
     * A new order for the caller's unpaid bill. type 2: the first bill of a contract, whose
     * payment puts the contract in force; 1: any other bill.
     */
    private static JsonObject order(Backend b, Backend.Call call, String way) {
        JsonObject bill = bill(b, call);
        if (bill.get("result").getAsInt() != 0) {
            throw new Backend.Fail(500, "该账单无需支付");
        }
        JsonArray orders = b.state.getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", System.currentTimeMillis() + String.format("%04d", orders.size() + 1));
        order.add("userId", bill.get("userId"));
        order.add("billId", bill.get("billId"));
        order.add("contractId", bill.get("contractId"));
        order.add("operatorName", bill.get("operatorName"));
        order.addProperty("payWay", way);
        order.addProperty("type", bill.has("firstOfContract") ? 2 : 1);
        order.addProperty("state", 1);
        order.addProperty("totalFee", String.format(Locale.ROOT, "%.2f", bill.get("realityTotalFee").getAsDouble()));
        orders.add(order);
        return order;
    }
}
