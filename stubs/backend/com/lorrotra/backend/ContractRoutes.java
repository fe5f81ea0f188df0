package com.lorrotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import static com.lorrotra.backend.Backend.JAVA;

/**
 * The backend stand-in's paths for the contracts (C1-C7). A contract of seed "contracts" is
 * stored in the shape of the app's ContractDetailBean plus its tenant's userId. status: 0 to
 * sign, 1 in effect, 3 expired, 4 cancelled, 5 to pay (paySecond seconds left when first asked
 * for, then counting down), 6 to take effect. Signing a first contract (no lastContractId) opens
 * its first bill (deposit and the first payNum months of rent) in seed "bills", to be paid
 * within 30 minutes; a renewal takes effect on contract/contractSuccess.
 */
final class ContractRoutes {

    private static final long PAY_SECONDS = 1800;

    private ContractRoutes() {
    }

    static void register(final Backend b) {
        b.on(JAVA, "contract/getContractList", call -> {
            int page = (int) call.needLong("page");
            int size = (int) call.needLong("pageSize");
            JsonArray list = new JsonArray();
            int i = 0;
            for (JsonElement e : b.state.getAsJsonArray("contracts")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("userId").equals(call.user.get("userId")) && i++ >= (page - 1) * size && list.size() < size) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"contractId", "contractNo", "roomName", "address", "beginTime", "endTime", "status", "noCheck"}) {
                        row.add(key, c.get(key));
                    }
                    row.addProperty("paySecond", paySecond(c));
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });

        b.on(JAVA, "contract/getContractInfoDetailed", call -> {
            JsonObject c = contract(b, call);
            JsonObject out = c.deepCopy();
            out.remove("userId");
            out.remove("payBy");
            out.add("id", c.get("contractId"));
            out.add("userAuth", call.user.get("authFlag"));
            out.add("userSignName", call.user.get("realName"));
            out.add("userPhone", call.user.get("phone"));
            out.addProperty("paySecond", paySecond(c));
            c.addProperty("noCheck", 0);
            return out;
        });

        b.on(JAVA, "contract/getContractUrl", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("url", b.url(JAVA) + "chudaoH5/contract.html?id=" + contract(b, call).get("contractId"));
            return out;
        });

        b.on(JAVA, "contract/cancelContract", call -> {
            JsonObject c = contract(b, call);
            int status = c.get("status").getAsInt();
            if (status != 0 && status != 5) {
                throw new Backend.Fail(500, "该合同不能取消");
            }
            c.addProperty("status", 4);
            c.addProperty("quitTime", now("yyyy-MM-dd HH:mm"));
            JsonObject bill = bill(b, c);
            if (bill != null) {
                bill.addProperty("result", 2);
            }
            return null;
        });

        b.on(JAVA, "sms/sendContractCode", call -> {
            toSign(contract(b, call));
            b.sendSms(call.user.get("phone").getAsString());
            return null;
        });

        b.on(JAVA, "contract/signContract", call -> {
            JsonObject c = contract(b, call);
            toSign(c);
            if (call.user.get("authFlag").getAsInt() != 1) {
                throw new Backend.Fail(500, "请先完成实名认证");
            }
            b.checkSms(call.user.get("phone").getAsString(), call.param("code"));
            c.addProperty("userSignStatus", 1);
            c.addProperty("userSignTime", now("yyyy-MM-dd HH:mm"));
            c.add("effectTime", c.get("userSignTime"));
            JsonObject out = new JsonObject();
            out.addProperty("billId", "0");
            if (c.get("lastContractId").getAsInt() == 0) {
                JsonArray bills = b.state.getAsJsonArray("bills");
                if (bills == null) {
                    bills = new JsonArray();
                    b.state.add("bills", bills);
                }
                long id = 700;
                for (JsonElement e : bills) {
                    id = Math.max(id, e.getAsJsonObject().get("billId").getAsLong());
                }
                LocalDate begin = LocalDate.parse(c.get("beginTime").getAsString());
                LocalDate end = begin.plusMonths(c.get("payNum").getAsInt()).minusDays(1);
                double rent = c.get("payNum").getAsInt() * c.get("rentFee").getAsDouble();
                JsonObject bill = new JsonObject();
                bill.addProperty("billId", String.valueOf(id + 1));
                bill.add("userId", c.get("userId"));
                bill.addProperty("contractId", c.get("contractId").getAsString());
                bill.add("address", c.get("address"));
                bill.addProperty("billMonth", begin.toString().substring(0, 7).replace("-", ""));
                bill.addProperty("beginDate", begin.toString());
                bill.addProperty("endDate", end.toString());
                bill.addProperty("realityTotalFee", rent + c.get("antecedentMoney").getAsDouble());
                bill.addProperty("result", 0);
                bill.addProperty("isOverTime", 0);
                bill.addProperty("createTime", now("yyyy-MM-dd"));
                bill.addProperty("payAuth", 0);
                bill.add("operatorName", c.get("operatorSignName"));
                bill.add("operatorPhone", c.get("callPhone"));
                bill.addProperty("firstOfContract", 1);
                JsonArray terms = new JsonArray();
                terms.add(term("房租", rent, begin.toString().replace('-', '.') + "-" + end.toString().replace('-', '.')));
                terms.add(term("押金", c.get("antecedentMoney").getAsDouble(), null));
                bill.add("termList", terms);
                bills.add(bill);
                c.add("billId", bill.get("billId"));
                c.addProperty("status", 5);
                c.addProperty("payBy", System.currentTimeMillis() + PAY_SECONDS * 1000);
                out.add("billId", bill.get("billId"));
            }
            return out;
        });

        b.on(JAVA, "contract/contractSuccess", call -> {
            JsonObject c = contract(b, call);
            if (!c.has("userSignStatus") || c.get("userSignStatus").getAsInt() != 1) {
                throw new Backend.Fail(500, "合同尚未签署");
            }
            if (c.get("status").getAsInt() == 0) {
                c.addProperty("status", 1);
            }
            return null;
        });
    }

    /** The caller's contract named by the parameter contractId. */
    private static JsonObject contract(Backend b, Backend.Call call) {
        long id = call.needLong("contractId");
        for (JsonElement e : b.state.getAsJsonArray("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("contractId").getAsLong() == id && c.get("userId").equals(call.user.get("userId"))) {
                return c;
            }
        }
        throw new Backend.Fail(500, "合同不存在");
    }

    private static void toSign(JsonObject c) {
        if (c.get("status").getAsInt() != 0) {
            throw new Backend.Fail(500, "该合同不是待签约状态");
        }
    }

    private static JsonObject bill(Backend b, JsonObject c) {
        JsonArray bills = b.state.getAsJsonArray("bills");
        for (int i = 0; c.has("billId") && bills != null && i < bills.size(); i++) {
            if (bills.get(i).getAsJsonObject().get("billId").getAsString().equals(c.get("billId").getAsString())) {
                return bills.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject term(String name, double amount, String termStr) {
        JsonObject term = new JsonObject();
        term.addProperty("name", name);
        term.addProperty("amount", amount);
        term.addProperty("termStr", termStr);
        return term;
    }

    /** Seconds left to pay a contract waiting for payment; the count-down starts when first asked. */
    private static long paySecond(JsonObject c) {
        if (c.get("status").getAsInt() != 5) {
            return 0;
        }
        if (!c.has("payBy")) {
            c.addProperty("payBy", System.currentTimeMillis() + c.get("paySecond").getAsLong() * 1000);
        }
        return Math.max(0, (c.get("payBy").getAsLong() - System.currentTimeMillis()) / 1000);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
