package com.lorrotra.backend;

import com.google.gson.JsonObject;

import static com.lorrotra.backend.Backend.JAVA;

/** The backend stand-in's paths for the profile, verification and feedback (P1-P7). */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(final Backend b) {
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
    }
}
