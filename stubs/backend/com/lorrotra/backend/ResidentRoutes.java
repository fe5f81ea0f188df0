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
            JsonObject stay = stay(b, call);
            boolean signer = signer(stay, call);
            JsonObject out = new JsonObject();
            out.addProperty("signUser", signer ? 1 : 0);
            out.add("contractId", stay.get("contractId"));
            out.add("supplier", stay.get("supplier"));
            out.add("limit", stay.get("coResidentLimit"));
            JsonArray list = new JsonArray();
            if (signer) {
                for (JsonObject r : residents(b, stay)) {
                    list.add(r);
                }
            }
            out.add("coResidentList", list);
            return out;
        });

        b.on(JAVA, "lock/getCoResidentDetails", call -> {
            JsonObject r = find(b, "residents", "authId", call.need("authId"));
            if (r == null || !signer(find(b, "stays", "contractId", r.get("contractId").getAsString()), call)) {
                throw new Backend.Fail(500, "同住人不存在");
            }
            return r;
        });

        b.on(JAVA, "lock/addUserAuth", call -> {
            JsonObject stay = stay(b, call);
            if (!signer(stay, call)) {
                throw new Backend.Fail(500, "只有签约人可以添加同住人");
            }
            String phone = call.need("phone").trim();
            if (!phone.matches("1\\d{10}")) {
                throw new Backend.Fail(400, "手机号格式不正确");
            }
            if (phone.equals(call.user.get("phone").getAsString())) {
                throw new Backend.Fail(500, "不能添加自己为同住人");
            }
            int count = 0;
            for (JsonObject r : residents(b, stay)) {
                if (r.get("phone").getAsString().equals(phone)) {
                    throw new Backend.Fail(500, "该手机号已是同住人");
                }
                count++;
            }
            if (count >= stay.get("coResidentLimit").getAsInt()) {
                throw new Backend.Fail(500, "同住人数量已达上限");
            }
            JsonObject user = b.userByPhone(phone);
            JsonObject r = new JsonObject();
            r.addProperty("authId", nextId(b.state.getAsJsonArray("residents"), "authId", 7001));
            r.add("contractId", stay.get("contractId"));
            r.addProperty("realName", user == null ? "" : user.get("realName").getAsString());
            r.addProperty("phone", phone);
            r.addProperty("authFlag", user == null ? 0 : user.get("authFlag").getAsInt());
            b.state.getAsJsonArray("residents").add(r);
            return null;
        });

        // The renter's own stay: nothing (the empty page) for whoever did not sign the contract.
        b.on(JAVA, "contract/getContractInfo", call -> {
            JsonObject stay = stay(b, call);
            if (!signer(stay, call)) {
                return null;
            }
            JsonObject info = stay.deepCopy();
            for (String key : new String[]{"realName", "phone", "identityCard"}) {
                info.add(key, call.user.get(key));
            }
            return info;
        });

        b.on(JAVA, "operator/getOperatorInfo", call -> find(b, "operators", "operatorId",
                stay(b, call).get("operatorId").getAsString()));

        b.on(JAVA, "repair/queryRepairRoomList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.state.getAsJsonArray("repairRooms")) {
                if (e.getAsJsonObject().get("userId").equals(call.user.get("userId"))) {
                    list.add(e);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });

        b.on(JAVA, "repair/uploadPhoto", call -> {
            byte[] photo;
            try {
                photo = Base64.getDecoder().decode(call.need("photoData"));
            } catch (IllegalArgumentException e) {
                throw new Backend.Fail(400, "图片数据错误");
            }
            JsonArray photos = array(b, "repairPhotos");
            JsonObject p = new JsonObject();
            p.addProperty("photoUrl", b.url(JAVA) + "repair/photo/" + (photos.size() + 1) + ".jpg");
            p.add("userId", call.user.get("userId"));
            p.addProperty("size", photo.length);
            photos.add(p);
            return p;
        });

        b.on(JAVA, "repair/submitRepair", call -> {
            JsonObject room = null;
            for (JsonElement e : b.state.getAsJsonArray("repairRooms")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").equals(call.user.get("userId")) && o.get("roomId").getAsString().equals(call.need("roomId"))) {
                    room = o;
                }
            }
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
            JsonArray repairs = array(b, "repairs");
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

    /** The stay (contract) the request's contractId names: code 500 when there is none. */
    private static JsonObject stay(Backend b, Backend.Call call) {
        JsonObject stay = find(b, "stays", "contractId", call.need("contractId"));
        if (stay == null) {
            throw new Backend.Fail(500, "合同不存在");
        }
        return stay;
    }

    private static boolean signer(JsonObject stay, Backend.Call call) {
        return stay != null && stay.get("signUserId").equals(call.user.get("userId"));
    }

    private static List<JsonObject> residents(Backend b, JsonObject stay) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.state.getAsJsonArray("residents")) {
            if (e.getAsJsonObject().get("contractId").equals(stay.get("contractId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject find(Backend b, String key, String field, String value) {
        for (JsonElement e : array(b, key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(Backend b, String key) {
        if (!b.state.has(key)) {
            b.state.add(key, new JsonArray());
        }
        return b.state.getAsJsonArray(key);
    }

    private static int nextId(JsonArray list, String field, int first) {
        int id = first;
        for (JsonElement e : list) {
            id = Math.max(id, e.getAsJsonObject().get(field).getAsInt() + 1);
        }
        return id;
    }
}
