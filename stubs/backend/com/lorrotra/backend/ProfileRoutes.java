package com.lorrotra.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.lorrotra.backend.Backend.JAVA;

/** The backend stand-in's paths for the profile, verification and feedback (P1-P7). */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(final Backend b) throws IOException {
        // The file host the uploaded avatars are served from, as the app loads them by headUrl.
        final Map<String, byte[]> files = new ConcurrentHashMap<>();
        final HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", ex -> {
            byte[] file = files.get(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                OutputStream out = ex.getResponseBody();
                out.write(file);
                out.close();
            }
            ex.close();
        });
        host.start();

        b.on(JAVA, "user/getUserInfo", call -> {
            JsonObject u = call.user;
            JsonObject info = new JsonObject();
            for (String key : new String[]{"phone", "headUrl", "realName", "identityCard", "authFlag", "haveUserInfo"}) {
                info.add(key, u.get(key));
            }
            return info;
        });

        // The face verification service passes whoever starts a verification with a token issued
        // here (the SDK stand-in has no camera and reports the face check passed).
        b.on(JAVA, "personAuth/getRPBasicToken", call -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", "rp-" + call.user.get("userId").getAsString() + "-" + System.nanoTime());
            call.user.add("rpToken", token.get("token"));
            return token;
        });

        b.on(JAVA, "personAuth/getAuthResult", call -> {
            JsonObject result = new JsonObject();
            if (call.user.has("rpToken")) {
                call.user.addProperty("authFlag", 1);
                result.addProperty("state", 1);
                result.addProperty("conclusions", "认证通过");
            } else {
                result.addProperty("state", 2);
                result.addProperty("conclusions", "未进行人脸认证");
            }
            return result;
        });

        // No OCR engine here: the card photographed is read as the tenant's own, as the landlord
        // registered it (realName, identityCard). The photos are kept on the user.
        b.on(JAVA, "personAuth/ocrScan", call -> {
            String file = call.need("file");
            image(file);
            String side = call.need("cardType");
            if ("3".equals(side)) {
                call.user.addProperty("idCardEmblem", file);
                return "";
            }
            if (!"2".equals(side)) {
                throw new Backend.Fail(400, "参数错误cardType");
            }
            call.user.addProperty("idCardFace", file);
            JsonObject card = new JsonObject();
            card.add("id", call.user.get("identityCard"));
            card.add("name", call.user.get("realName"));
            return card;
        });

        b.on(JAVA, "personAuth/changeInfo", call -> {
            String name = call.need("name").trim();
            String id = call.need("idCardNum").trim();
            if (!id.matches("\\d{17}[\\dXx]")) {
                throw new Backend.Fail(500, "身份证号格式不正确");
            }
            if (!call.user.has("idCardFace")) {
                throw new Backend.Fail(500, "请先上传身份证照片");
            }
            call.user.addProperty("realName", name);
            call.user.addProperty("identityCard", id.toUpperCase());
            return "";
        });

        // The face is compared with the ID photos uploaded before: without both sides it does not
        // match (authStatus 0).
        b.on(JAVA, "personAuth/photoAuth", call -> {
            String file = call.need("file");
            image(file);
            JsonObject result = new JsonObject();
            boolean match = call.user.has("idCardFace") && call.user.has("idCardEmblem");
            result.addProperty("authStatus", match ? 1 : 0);
            if (match) {
                call.user.addProperty("facePhoto", file);
                call.user.addProperty("authFlag", 1);
            }
            return result;
        });

        b.on(JAVA, "user/updHead", call -> {
            String path = "/head/" + call.user.get("userId").getAsString() + "_" + System.nanoTime() + ".jpg";
            files.put(path, image(call.need("head")));
            String url = "http://127.0.0.1:" + host.getAddress().getPort() + path;
            call.user.addProperty("headUrl", url);
            JsonObject result = new JsonObject();
            result.addProperty("headUrl", url);
            return result;
        });

        b.on(JAVA, "sms/updPhoneCode", call -> {
            String phone = newPhone(b, call);
            b.sendSms(phone);
            return "";
        });

        // The intercom guards (supplier 2) keep the long-term passwords under the user's phone:
        // a new phone drops them, and the answer counts them for the user to set again.
        b.on(JAVA, "user/updPhone", call -> {
            String phone = newPhone(b, call);
            b.checkSms(phone, call.param("code"));
            call.user.addProperty("phone", phone);
            int dropped = 0;
            for (JsonElement g : HomeRoutes.mine(b, "guards", call)) {
                if (g.getAsJsonObject().get("supplier").getAsInt() == 2) {
                    for (Iterator<JsonElement> it = g.getAsJsonObject().getAsJsonArray("pwds").iterator(); it.hasNext(); ) {
                        if (it.next().getAsJsonObject().get("lockMode").getAsInt() == 0) {
                            it.remove();
                            dropped++;
                        }
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("zgRkePwdCount", dropped);
            return result;
        });

        b.on(JAVA, "app/suggestion", call -> {
            long type = call.needLong("type");
            String content = call.need("content");
            if (type < 1 || type > 3) {
                throw new Backend.Fail(400, "参数错误type");
            }
            if (content.length() < 10 || content.length() > 200) {
                throw new Backend.Fail(500, "反馈内容须为10-200个字");
            }
            JsonObject s = new JsonObject();
            s.add("userId", call.user.get("userId"));
            s.addProperty("type", type);
            s.addProperty("content", content);
            HomeRoutes.list(b, "suggestions").add(s);
            return "";
        });
    }

    /** The new number of user/updPhone and its code: well formed and nobody's yet. */
    private static String newPhone(Backend b, Backend.Call call) {
        String phone = call.need("updPhone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Fail(400, "手机号格式不正确");
        }
        if (b.userByPhone(phone) != null) {
            throw new Backend.Fail(500, "该手机号已被注册");
        }
        return phone;
    }

    /** An uploaded photo: base64 of a JPEG, else code 400. */
    private static byte[] image(String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length < 3 || (bytes[0] & 0xff) != 0xFF || (bytes[1] & 0xff) != 0xD8) {
            throw new Backend.Fail(400, "图片格式错误");
        }
        return bytes;
    }
}
