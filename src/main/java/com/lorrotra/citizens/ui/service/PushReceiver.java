/*
 * Handles broadcasts from the push SDK whose actions start with cn.jpush.android, dispatching on
 * the action string. Every intent's extras are first logged. Registration, notification-received,
 * rich-push and connection actions are only logged. A custom message is parsed with Gson into a
 * PusehMessageBean and posted as a local notification, and an opened notification's extra JSON
 * decides which activity to start. Both paths map the numeric types 100 to 106 onto MainActivity,
 * ContractManagementActivity or MyBillActivity: toActivity starts the screen at once, while
 * showNotification wraps the same intent in a PendingIntent.
 */
package com.lorrotra.citizens.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.push.PusehMessageBean;
import com.lorrotra.citizens.ui.activity.ContractManagementActivity;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.MyBillActivity;
import com.lorrotra.citizens.utils.Lg;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // The extras are rendered for the log on every intent, whatever its action, before any
            // dispatch happens.
            Lg.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // Each action is compared with the literal on the left, so an intent with a null
            // action falls through to the unhandled branch instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Lg.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Lg.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Only this action leads to a posted notification, and its payload is the JSON
                // carried in the message extra.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Lg.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // The notification id is read only for logging; nothing else is done with the
                // system notification here.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Lg.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Lg.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // Opening a notification routes on the extra JSON, not on the message text.
                openNotification(context, bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Lg.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Lg.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Lg.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Catching Exception keeps a failure in any branch, such as a message string that Gson
            // cannot parse, from escaping the receiver; the failure is only logged together with
            // the action.
            Lg.e(TAG, "[MyReceiver] onReceive failed - " + intent.getAction() + ": " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra. The notification id and the connection flag are read with
        // typed getters, the extra JSON is expanded into one line per top-level key, and every
        // other key goes through the untyped getter.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra string adds no line at all; it only produces an info
                // log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Lg.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each line keeps the outer key and lists the inner key with its value as
                        // text; for an extra of {"type":101} this appends
                        // key:cn.jpush.android.EXTRA, value: [type - 101].
                        sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                    }
                } catch (JSONException e) {
                    // A malformed extra drops only its own lines, and the rest of the bundle is
                    // still printed.
                    Lg.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // bundle.get returns the boxed value, so its toString is what gets appended.
                sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        // Gson returns null for a null or empty message string, and showNotification treats a null
        // bean as nothing to show.
        PusehMessageBean pusehMessageBean = gson.fromJson(message, PusehMessageBean.class);
        showNotification(context, pusehMessageBean);
    }

    private void openNotification(Context context, Bundle bundle) {
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        // Without an extra string there is nothing to route on, so the tap is ignored.
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(extra);
            // optInt yields 0 when type is missing or cannot be read as a number, so 0 stands for
            // no target screen.
            int type = jsonObject.optInt("type");
            if (type == 0) {
                return;
            }
            // A type outside 100 to 106 reaches toActivity but matches no case there, so no
            // activity starts.
            toActivity(context, type);
        } catch (Exception e) {
            // A malformed extra JSON is only printed as a stack trace; the tap is then ignored.
            e.printStackTrace();
        }
    }

    /**
     * Starts the screen for a notification type directly, with the same mapping that
     * showNotification uses for its PendingIntent.
     */
    private void toActivity(Context context, int type) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity, and an
        // activity started from such a context must begin a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Types 100 and 103 open MainActivity, 101 and 102 open ContractManagementActivity, and
        // 104 to 106 open MyBillActivity; for example, type 105 starts MyBillActivity, while any
        // other value leaves the switch without starting anything.
        switch (type) {
            case 100:
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
                break;
            case 101:
            case 102:
                intent.setClass(context, ContractManagementActivity.class);
                context.startActivity(intent);
                break;
            case 103:
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
                break;
            case 104:
            case 105:
            case 106:
                intent.setClass(context, MyBillActivity.class);
                context.startActivity(intent);
                break;
        }
    }


    /**
     * Posts a local notification for a custom message. The message needs an alert and a type
     * from 100 to 106.
     */
    private void showNotification(Context context, PusehMessageBean pusehMessageBean) {

        // A null bean covers a null or empty message, and a bean without an alert has no title or
        // text to show.
        if (pusehMessageBean == null || pusehMessageBean.getAlert() == null) {
            return;
        }
        int type = pusehMessageBean.getType();
        if (type == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same type-to-screen mapping as toActivity, except that here an unknown type returns
        // before anything is posted.
        switch (type) {
            case 100:
                intent.setClass(context, MainActivity.class);
                break;
            case 101:
            case 102:
                intent.setClass(context, ContractManagementActivity.class);
                break;
            case 103:
                intent.setClass(context, MainActivity.class);
                break;
            case 104:
            case 105:
            case 106:
                intent.setClass(context, MyBillActivity.class);
                break;
            default:
                return;
        }

        // A random request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite the intent of an earlier notification that is
        // still shown.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(pusehMessageBean.getAlert().getTitle());
        // Auto-cancel removes the notification once the user taps it and its PendingIntent fires.
        builder.setAutoCancel(true);
        builder.setContentText(pusehMessageBean.getAlert().getContent());
        builder.setSmallIcon(R.drawable.icon_logo);
        Notification notification;
        notification = builder.build();

        //设置默认声音和震动
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The defaults are assigned after build, so they replace any defaults the builder set;
        // DEFAULT_ALL also includes the default lights.
        notification.defaults = Notification.DEFAULT_ALL;

        // The message type serves as the notification id, so a new message replaces a shown one of
        // the same type, while different types appear side by side; two type 104 messages leave
        // one notification.
        notificationManager.notify(pusehMessageBean.getType(), notification);
    }

}
