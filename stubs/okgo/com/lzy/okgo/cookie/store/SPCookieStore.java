// Stand-in for OkGo 3's SharedPreferences cookie store (com.lzy.okgo.cookie.store.SPCookieStore).
// Every cookie, session cookies included, is kept as "origin host<TAB>Set-Cookie text" so it
// survives a restart; expired cookies are dropped when loading.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory keyed by name, domain and path, mirrored to one preferences string set
 * that is rewritten whole on each change. loadCookie filters with Cookie.matches, whereas OkGo's
 * own store returns every unexpired cookie saved under the request's host.
 */
public class SPCookieStore {
    private static final String PREFS = "okgo_cookie_store";
    private static final String KEY = "cookies";

    private final SharedPreferences prefs;
    // name;domain;path -> entry, so a newer cookie replaces the older one of the same identity
    private final LinkedHashMap<String, String> entries = new LinkedHashMap<>();
    private final LinkedHashMap<String, Cookie> cookies = new LinkedHashMap<>();

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String entry : prefs.getStringSet(KEY, new HashSet<String>())) {
            int tab = entry.indexOf('\t');
            HttpUrl origin = tab > 0 ? HttpUrl.parse("http://" + entry.substring(0, tab) + "/") : null;
            Cookie cookie = origin == null ? null : Cookie.parse(origin, entry.substring(tab + 1));
            if (cookie != null) {
                put(origin.host(), cookie);
            }
        }
    }

    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            put(url.host(), cookie);
        }
        removeExpired();
        persist();
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        if (removeExpired()) {
            persist();
        }
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private void put(String host, Cookie cookie) {
        String id = cookie.name() + ";" + cookie.domain() + ";" + cookie.path();
        entries.put(id, host + "\t" + cookie);
        cookies.put(id, cookie);
    }

    private boolean removeExpired() {
        boolean removed = false;
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().expiresAt() < now) {
                entries.remove(e.getKey());
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private void persist() {
        Set<String> set = new HashSet<>(entries.values());
        prefs.edit().putStringSet(KEY, set).apply();
    }
}
