package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIObjectFactory;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the UI kit's hub (TUICore), which no registry serves. Plug-ins register services,
 * object factories, event listeners and extensions by name; the kit (here a test or an example) looks
 * them up, creates objects, sends events and collects extensions. A route name is the simple class
 * name of an activity of the app's manifest; a name that no manifest activity has belongs to a kit
 * screen that is not rebuilt, and the request is only recorded (getLastUnresolvedActivityName/Param).
 */
public class TUICore {
    private static final String TAG = "TUICore";
    private static final Map<String, ITUIService> services = new HashMap<>();
    private static final Map<String, ITUIObjectFactory> objectFactories = new HashMap<>();
    private static final Map<String, List<ITUINotification>> notifications = new HashMap<>();
    private static final Map<String, List<ITUIExtension>> extensions = new HashMap<>();
    private static String lastUnresolvedActivityName;
    private static Bundle lastUnresolvedActivityParam;

    public static void registerService(String serviceName, ITUIService service) {
        services.put(serviceName, service);
    }

    public static ITUIService getService(String serviceName) {
        return services.get(serviceName);
    }

    public static void registerObjectFactory(String factoryName, ITUIObjectFactory factory) {
        objectFactories.put(factoryName, factory);
    }

    /**
     * Null when no factory has the name.
     */
    public static Object createObject(String factoryName, String objectName, Map<String, Object> param) {
        ITUIObjectFactory factory = objectFactories.get(factoryName);
        return factory == null ? null : factory.onCreateObject(objectName, param);
    }

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        addOnce(notifications, key + "/" + subKey, notification);
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> listeners = notifications.get(key + "/" + subKey);
        if (listeners != null) {
            for (ITUINotification notification : new ArrayList<>(listeners)) {
                notification.onNotifyEvent(key, subKey, param);
            }
        }
    }

    public static void registerExtension(String extensionID, ITUIExtension extension) {
        addOnce(extensions, extensionID, extension);
    }

    /**
     * Every registered extension's items for the id, the highest weight first.
     */
    public static List<TUIExtensionInfo> getExtensionList(String extensionID, Map<String, Object> param) {
        List<TUIExtensionInfo> result = new ArrayList<>();
        List<ITUIExtension> registered = extensions.get(extensionID);
        if (registered != null) {
            for (ITUIExtension extension : registered) {
                List<TUIExtensionInfo> infos = extension.onGetExtension(extensionID, param);
                if (infos != null) {
                    result.addAll(infos);
                }
            }
        }
        result.sort((first, second) -> Integer.compare(second.getWeight(), first.getWeight()));
        return result;
    }

    /**
     * Lets every extension registered for the id put its views into parentView.
     */
    public static void raiseExtension(String extensionID, View parentView, Map<String, Object> param) {
        List<ITUIExtension> registered = extensions.get(extensionID);
        if (registered != null) {
            for (ITUIExtension extension : registered) {
                extension.onRaiseExtension(extensionID, parentView, param);
            }
        }
    }

    public static void startActivity(String activityName, Bundle param) {
        startActivity(null, activityName, param, -1);
    }

    /**
     * starter is the Context to start from (an Activity starts for a result when requestCode is
     * positive); null starts from the application context.
     */
    public static void startActivity(Object starter, String activityName, Bundle param, int requestCode) {
        Context context = starter instanceof Context ? (Context) starter : TUIConfig.getAppContext();
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.i(TAG, "no activity of this app is named " + activityName + ": the request is only recorded");
            lastUnresolvedActivityName = activityName;
            lastUnresolvedActivityParam = param;
            return;
        }
        Intent intent = new Intent().setClassName(context, className);
        if (param != null) {
            intent.putExtras(param);
        }
        if (context instanceof Activity) {
            if (requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static String getLastUnresolvedActivityName() {
        return lastUnresolvedActivityName;
    }

    public static Bundle getLastUnresolvedActivityParam() {
        return lastUnresolvedActivityParam;
    }

    private static String findActivity(Context context, String activityName) {
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (activities != null) {
            for (ActivityInfo activity : activities) {
                if (activity.name.substring(activity.name.lastIndexOf('.') + 1).equals(activityName)) {
                    return activity.name;
                }
            }
        }
        return null;
    }

    private static <T> void addOnce(Map<String, List<T>> map, String key, T value) {
        List<T> list = map.computeIfAbsent(key, k -> new ArrayList<>());
        if (!list.contains(value)) {
            list.add(value);
        }
    }
}
