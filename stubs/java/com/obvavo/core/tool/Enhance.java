// Stand-in for the obvavo host framework's Enhance (its maker's code, not served by any registry).
package com.obvavo.core.tool;

import java.util.List;

public class Enhance {
    public interface Consumer<T> {
        void accept(T t);
    }

    /** Runs runnable, logging instead of throwing whatever it throws. */
    public static void tryCatchRun(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable e) {
            LogTool.w("Enhance", "tryCatchRun: " + e);
        }
    }

    public static <T> void forEach(List<T> list, Consumer<T> consumer) {
        for (T item : list) {
            consumer.accept(item);
        }
    }

    /** A random item of list, or null for a null or empty list. */
    public static <T> T random(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(RandomTool.sRandom.nextInt(list.size()));
    }
}
