/*
 * Helpers shared by the adapter tests for the host's side: a live activity, placement configs, and
 * ways to run the main looper by tasks due now or by clock time. Logs read back what the SDK
 * classes logged under their class names, which tests use to count fetches and see images. Calls
 * builds proxy listeners for any listener interface and records each callback's name in order,
 * plus the last arguments per name, so a test can assert the sequence and pull out an AdError.
 */
package com.obvavo.oppoadapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obvavo.ads.AdType;
import com.obvavo.ads.core.AdError;
import com.obvavo.core.tool.MapWrapper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The host's part in tests: an activity, placement configs, the looper, and recording listeners. */
final class Host {
    static Activity activity() {
        // Driven through setup, so the activity is created, started and resumed.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static MapWrapper conf(AdType adType, String placementId) {
        // The returned MapWrapper chains, so a test can add more keys such as a timeout or splash
        // texts.
        return MapWrapper.create().put("adType", adType).put("ad_placement_id", placementId);
    }

    static void idle() {
        // Runs every task due now without moving the clock; delayed work needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** What was logged under tag, oldest first. */
    static List<String> logs(String tag) {
        // Keeps only the message text of each entry that Robolectric recorded for the tag.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The view that a dialog's content starts with. */
    static View content(Dialog dialog) {
        // Android's content frame holds the view passed to setContentView as its first child.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Records, by name and in order, each callback that its listeners get. */
    static final class Calls {
        /**
         * A copy-on-write list, so callbacks recorded on another thread land in the same ordered
         * list that the test reads.
         */
        final List<String> names = new CopyOnWriteArrayList<>();
        /**
         * Holds only the latest arguments for each method name; a repeat call overwrites them.
         */
        private final Map<String, Object[]> args = new ConcurrentHashMap<>();

        <T> T of(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, arguments) -> {
                if (method.getDeclaringClass() == Object.class) {
                    // Object methods answer without being recorded: equals by identity, hashCode
                    // 0, and toString the interface's simple name.
                    return method.getName().equals("equals") ? proxy == arguments[0] : method.getName().equals("hashCode") ? 0 : type.getSimpleName();
                }
                names.add(method.getName());
                // A method with no parameters gets null arguments; storing an empty array lets
                // error loop over them.
                args.put(method.getName(), arguments == null ? new Object[0] : arguments);
                return null;
            }));
        }

        /** The AdError that the last call of name carried. */
        AdError error(String name) {
            // Returns the first AdError among the last arguments recorded for name, or null if
            // none of them is one. The name must have been recorded.
            for (Object argument : args.get(name)) {
                if (argument instanceof AdError) {
                    return (AdError) argument;
                }
            }
            return null;
        }
    }
}
