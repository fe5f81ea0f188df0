package com.lorrotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.lorrotra.backend.Backend.JAVA;

/** The backend stand-in's paths for the co-residents, stay information and repair (R1-R6). */
final class ResidentRoutes {

    private ResidentRoutes() {
    }

    static void register(final Backend b) {
        b.on(JAVA, "lock/getCoResidentList", call -> {
            JsonObject contract = contract(b, call);
            boolean signer = signer(contract, call);
            JsonObject out = new JsonObject();
            out.addProperty("signUser", signer ? 1 : 0);
            out.add("contractId", contract.get("contractId"));
            JsonObject room = find(b, "rooms", "contractId", call.need("contractId"));
            out.add("supplier", room == null ? null : room.get("supplier"));
            out.add("limit", b.state.get("coResidentLimit"));
            JsonArray list = new JsonArray();
            if (signer) {
                for (JsonObject auth : residents(b, contract)) {
                    list.add(person(b, auth));
                }
            }
            out.add("coResidentList", list);
            return out;
        });

        b.on(JAVA, "lock/getCoResidentDetails", call -> {
            JsonObject auth = find(b, "lockAuths", "authId", call.need("authId"));
            if (auth == null || auth.get("grade").getAsInt() != 2
                    || !signer(find(b, "contracts", "contractId", auth.get("contractId").getAsString()), call)) {
                throw new Backend.Fail(500, "同住人不存在");
            }
            return person(b, auth);
        });

        // A co-resident is a right (grade 2) on the lock of the contract, as the lock part keeps them.
        b.on(JAVA, "lock/addUserAuth", call -> {
            JsonObject contract = contract(b, call);
            if (!signer(contract, call)) {
                throw new Backend.Fail(500, "只有签约人可以添加同住人");
            }
            String phone = call.need("phone").trim();
            if (!phone.matches("1\\d{10}")) {
                throw new Backend.Fail(400, "手机号格式不正确");
            }
            if (phone.equals(call.user.get("phone").getAsString())) {
                throw new Backend.Fail(500, "不能添加自己为同住人");
            }
            List<JsonObject> residents = residents(b, contract);
            for (JsonObject r : residents) {
                if (r.get("phone").getAsString().equals(phone)) {
                    throw new Backend.Fail(500, "该手机号已是同住人");
                }
            }
            if (residents.size() >= b.state.get("coResidentLimit").getAsInt()) {
                throw new Backend.Fail(500, "同住人数量已达上限");
            }
            JsonArray auths = HomeRoutes.list(b, "lockAuths");
            JsonObject user = b.userByPhone(phone);
            JsonObject auth = new JsonObject();
            auth.addProperty("authId", LockRoutes.nextId(auths, "authId"));
            auth.add("contractId", contract.get("contractId"));
            auth.addProperty("userId", user == null ? "" : user.get("userId").getAsString());
            auth.addProperty("phone", phone);
            auth.addProperty("nickName", call.param("nickName"));
            auth.addProperty("grade", 2);
            auth.addProperty("app", 1);
            auth.addProperty("addFinger", false);
            auths.add(auth);
            return null;
        });

        // The renter's own stay, from the contract: nothing (the empty page) for who did not sign it.
        b.on(JAVA, "contract/getContractInfo", call -> {
            JsonObject contract = contract(b, call);
            if (!signer(contract, call)) {
                return null;
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"realName", "phone", "identityCard"}) {
                info.add(key, call.user.get(key));
            }
            for (String key : new String[]{"beginTime", "endTime", "rentFee", "antecedentMoney", "payDate"}) {
                info.add(key, contract.get(key));
            }
            // The ID number's 17th digit is odd for a man (1), even for a woman (2).
            info.addProperty("sex", 2 - call.user.get("identityCard").getAsString().charAt(16) % 2);
            info.addProperty("address", contract.get("address").getAsString() + contract.get("roomName").getAsString());
            JsonArray costs = new JsonArray();
            if (contract.has("feeList")) {
                for (JsonElement e : contract.getAsJsonArray("feeList")) {
                    JsonObject fee = e.getAsJsonObject();
                    JsonObject cost = new JsonObject();
                    cost.add("name", fee.get("title"));
                    cost.add("cfgValue", fee.get("unitsFee"));
                    cost.add("units", fee.get("unitsName"));
                    costs.add(cost);
                }
            }
            info.add("costList", costs);
            return info;
        });

        // The landlord is the operator who signed the contract.
        b.on(JAVA, "operator/getOperatorInfo", call -> {
            JsonObject contract = contract(b, call);
            JsonObject operator = new JsonObject();
            operator.add("realName", contract.get("operatorSignName"));
            operator.add("phone", contract.get("callPhone"));
            return operator;
        });

        b.on(JAVA, "repair/queryRepairRoomList", call -> {
            JsonObject out = new JsonObject();
            out.add("list", HomeRoutes.mine(b, "repairRooms", call));
            return out;
        });

        b.on(JAVA, "repair/uploadPhoto", call -> {
            byte[] photo;
            try {
                photo = Base64.getDecoder().decode(call.need("photoData"));
            } catch (IllegalArgumentException e) {
                throw new Backend.Fail(400, "图片数据错误");
            }
            JsonArray photos = HomeRoutes.list(b, "repairPhotos");
            JsonObject p = new JsonObject();
            p.addProperty("photoUrl", b.url(JAVA) + "repair/photo/" + (photos.size() + 1) + ".jpg");
            p.add("userId", call.user.get("userId"));
            p.addProperty("size", photo.length);
            photos.add(p);
            return p;
        });

        b.on(JAVA, "repair/submitRepair", call -> {
            JsonObject room = HomeRoutes.find(HomeRoutes.mine(b, "repairRooms", call), "roomId", call.need("roomId"));
            if (room == null) {
                throw new Backend.Fail(500, "房间不存在");
            }
            String type = call.need("repairType");
            boolean known = false;
            for (JsonElement t : room.getAsJsonArray("repairTypes")) {
                known |= t.getAsJsonObject().get("key").getAsString().equals(type);
            }
            if (!known) {
                throw new Backend.Fail(400, "报修类型错误");
            }
            String description = call.need("repairDescription").trim();
            if (description.length() < 5) {
                throw new Backend.Fail(400, "报修描述至少5个字");
            }
            JsonArray photos = new JsonArray();
            for (String url : call.param("photos") == null ? new String[0] : call.param("photos").split(",")) {
                if (!url.isEmpty()) {
                    JsonObject p = find(b, "repairPhotos", "photoUrl", url);
                    if (p == null || !p.get("userId").equals(call.user.get("userId"))) {
                        throw new Backend.Fail(400, "照片不存在");
                    }
                    photos.add(url);
                }
            }
            if (photos.size() > 3) {
                throw new Backend.Fail(400, "最多上传3张照片");
            }
            JsonArray repairs = HomeRoutes.list(b, "repairs");
            JsonObject repair = new JsonObject();
            repair.addProperty("repairId", repairs.size() + 1);
            repair.add("userId", call.user.get("userId"));
            repair.add("roomId", room.get("roomId"));
            repair.addProperty("repairType", type);
            repair.addProperty("repairDescription", description);
            repair.add("photos", photos);
            repairs.add(repair);
            return repair;
        });
    }

    /** The contract the request's contractId names: code 500 unless the caller lives there. */
    private static JsonObject contract(Backend b, Backend.Call call) {
        JsonObject contract = find(b, "contracts", "contractId", call.need("contractId"));
        boolean lives = false;
        for (JsonElement e : HomeRoutes.list(b, "lockAuths")) {
            JsonObject auth = e.getAsJsonObject();
            lives |= auth.get("userId").equals(call.user.get("userId")) && auth.get("contractId").getAsString().equals(call.need("contractId"));
        }
        if (contract == null || !lives && !signer(contract, call)) {
            throw new Backend.Fail(500, "合同不存在");
        }
        return contract;
    }

    private static boolean signer(JsonObject contract, Backend.Call call) {
        return contract != null && contract.get("userId").equals(call.user.get("userId"));
    }

    /** The co-residents' rights on the lock of the contract. */
    private static List<JsonObject> residents(Backend b, JsonObject contract) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : HomeRoutes.list(b, "lockAuths")) {
            JsonObject auth = e.getAsJsonObject();
            if (auth.get("contractId").equals(contract.get("contractId")) && auth.get("grade").getAsInt() == 2) {
                list.add(auth);
            }
        }
        return list;
    }

    /** A co-resident as the app shows one: the verified name only if the person verified it. */
    private static JsonObject person(Backend b, JsonObject auth) {
        JsonObject user = b.userById(auth.get("userId").getAsString());
        JsonObject out = new JsonObject();
        out.add("authId", auth.get("authId"));
        out.add("phone", auth.get("phone"));
        out.addProperty("realName", user == null ? "" : user.get("realName").getAsString());
        out.addProperty("authFlag", user == null ? 0 : user.get("authFlag").getAsInt());
        return out;
    }

    private static JsonObject find(Backend b, String key, String field, String value) {
        return HomeRoutes.find(HomeRoutes.list(b, key), field, value.trim());
    }
}
