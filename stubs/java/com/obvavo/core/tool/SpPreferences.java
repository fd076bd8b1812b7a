// Stand-in for the obvavo host's SpPreferences (its maker's code, not served by any registry):
// one named SharedPreferences file of the host's Application.
package com.obvavo.core.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvavo.core.AndroidApplication;

public class SpPreferences {
    private final SharedPreferences preferences;

    private SpPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SpPreferences findCache(String name) {
        return new SpPreferences(AndroidApplication.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @SuppressWarnings("unchecked")
    public <T> T find(String key, T defaultValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }

    public void putAndCommit(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }
}
