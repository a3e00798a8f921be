package cn.solreren.services;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class GsonTools {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return fromJson(json, (Type) cls);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null) return null;
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    public static Integer parseJsonNodeAsInt(JsonObject o, String key) {
        JsonElement e = node(o, key);
        try {
            return e == null ? null : e.getAsInt();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    public static String parseJsonNodeAsString(JsonObject o, String key) {
        JsonElement e = node(o, key);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonObject parseJsonNodeAsObject(JsonObject o, String key) {
        JsonElement e = node(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray parseJsonNodeAsArray(JsonObject o, String key) {
        JsonElement e = node(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    private static JsonElement node(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }
}
