package com.lorrotra.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import static com.lorrotra.backend.Backend.JAVA;
import static com.lorrotra.backend.Backend.PHP;

/** The backend stand-in's login paths: SMS codes, the logins, login passwords and logout. */
final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(final Backend b) {
        Backend.Route sendCode = call -> {
            String phone = call.need("phone");
            registered(b, phone);
            b.sendSms(phone);
            return "验证码已发送";
        };
        b.open(JAVA, "sms/sendCode", sendCode);
        b.open(PHP, "yylock/sendmsg", sendCode);

        Backend.Route smsLogin = call -> {
            String phone = call.need("phone");
            JsonObject user = registered(b, phone);
            b.checkSms(phone, call.need("code"));
            return b.issueLogin(user);
        };
        b.open(JAVA, "user/login", smsLogin);
        b.open(PHP, "yylock/login", smsLogin);

        b.open(JAVA, "user/pwdLogin", call -> {
            JsonObject user = registered(b, call.need("phone"));
            if (!user.has("pwdMd5") || !user.get("pwdMd5").getAsString().equalsIgnoreCase(call.need("pwd"))) {
                throw new Backend.Fail(400, "账号或密码错误");
            }
            return b.issueLogin(user);
        });

        // Face login: the verification service passes the face of a name-verified tenant for the
        // token issued here (the SDK stand-in has no camera); faceLogin takes that token once.
        b.open(JAVA, "personAuth/getLoginRPBasicToken", call -> {
            JsonObject user = registered(b, call.need("phone"));
            if (user.get("authFlag").getAsInt() != 1) {
                throw new Backend.Fail(400, "未完成实名认证，请使用验证码登录");
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", "rp-login-" + System.nanoTime());
            user.add("loginRpToken", token.get("token"));
            return token;
        });

        b.open(JAVA, "user/faceLogin", call -> {
            JsonObject user = registered(b, call.need("phone"));
            JsonElement token = user.remove("loginRpToken");
            if (token == null || !token.getAsString().equals(call.need("token"))) {
                throw new Backend.Fail(400, "人脸认证未通过，请重新认证");
            }
            return b.issueLogin(user);
        });

        b.on(JAVA, "user/addPwd", call -> {
            call.user.addProperty("pwdMd5", newPwd(call));
            return "设置成功";
        });

        b.on(JAVA, "user/updatePwdCode", call -> {
            b.sendSms(call.user.get("phone").getAsString());
            return "验证码已发送";
        });

        b.on(JAVA, "user/resetPwd", call -> {
            String pwd = newPwd(call);
            b.checkSms(call.user.get("phone").getAsString(), call.need("code"));
            call.user.addProperty("pwdMd5", pwd);
            return "修改成功";
        });

        b.on(JAVA, "user/loginOut", call -> {
            b.sessions.remove(call.headers.get("access-token"));
            return "退出成功";
        });
    }

    /** The tenant with this phone: code 500 (shown with the service number) when there is none. */
    static JsonObject registered(Backend b, String phone) {
        JsonObject user = b.userByPhone(phone);
        if (user == null) {
            throw new Backend.Fail(500, "该手机号未登记租住信息，请联系客服4008001234");
        }
        return user;
    }

    /** The MD5 of a new login password (plain in the request): 8 to 16 letters and digits. */
    static String newPwd(Backend.Call call) {
        String pwd = call.need("pwd");
        if (!pwd.matches("(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{8,16}")) {
            throw new Backend.Fail(400, "密码须为8-16位字母和数字");
        }
        return md5(pwd);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
