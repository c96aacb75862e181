package json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述： 用于处理 {@link org.json} 包以 {@code Object} 对象实例方式返回解析到的元素数据类型,
 *          这里将返回的 java.lang.Object 实例按照 key 指定的类型强制转为指定数据类型.
 */
public class JsonConverter {
    public JsonConverter() {
    }

    public static Boolean asBoolean(final Object value) {
        // Only an actual Boolean or the text "true"/"false" in any letter case converts; numbers
        // such as 1 or 0 and every other value give null.
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof String) {
            final String text = (String) value;
            if ("true".equalsIgnoreCase(text)) {
                return true;
            } else if ("false".equalsIgnoreCase(text)) {
                return false;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static Double asDouble(final Object value) {
        if (value instanceof Double) {
            return (Double) value;
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof String) {
            try {
                // Accepts anything Double.valueOf parses, including "NaN" and "1e3"; a null value
                // never reaches here because instanceof fails on null.
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static int[] asIntArray(final Object value) {
        if (value instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) value;
            // The array is sized before reading, so a failure part way returns null rather than a
            // partly filled array.
            int[] numbers = new int[jsonArray.length()];
            try {
                // getInt coerces each element the way org.json does, so 2.9 or "2.9" becomes 2; an
                // element it cannot read as a number throws.
                for (int i = 0; i < numbers.length; i++)
                    numbers[i] = jsonArray.getInt(i);
            } catch (final JSONException e) {
                e.printStackTrace();
                return null;
            }
            return numbers;
        }
        return null;
    }

    public static ArrayList<Integer> asIntList(final Object value) {
        if (value instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) value;
            ArrayList<Integer> numbers = new ArrayList<>();
            try {
                // Same element rules as asIntArray, but collected into a growable list; any bad
                // element discards the whole list.
                for (int i = 0; i < jsonArray.length(); i++)
                    numbers.add(jsonArray.getInt(i));
            } catch (final JSONException e) {
                e.printStackTrace();
                return null;
            }
            return numbers;
        }
        return null;
    }

    public static Integer asInteger(final Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof Number) {
            // intValue truncates toward zero and wraps on overflow, so 3.9 becomes 3 and
            // 4294967297L becomes 1.
            return ((Number) value).intValue();
        } else if (value instanceof String) {
            try {
                // Parsing as double first lets "3.7" become 3 instead of failing; values beyond
                // int range clamp to Integer.MAX_VALUE or MIN_VALUE.
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static Map<String, Object> asMap(final Object value) {
        if (value instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            try {
                // Values are copied shallowly, so nested JSONObject and JSONArray values stay
                // org.json types in the map, and insertion order is not kept.
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    map.put(key, jsonObject.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return map;
        } else {
            return null;
        }
    }

    public static Map<String, Object>[] asMapArray(final Object value) {
        if (value instanceof JSONArray) {
            JSONArray json = (JSONArray) value;
            // The unchecked generic array is filled index by index; every element must be a
            // JSONObject or the whole result becomes null.
            Map<String, Object>[] maplist = new Map[json.length()];
            try {
                for (int k = 0; k < json.length(); k++) {
                    maplist[k] = new HashMap<>();
                    JSONObject jb = json.getJSONObject(k);
                    Iterator<String> it = jb.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        Object value1 = jb.get(key);
                        maplist[k].put(key, value1);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return maplist;
        } else {
            return null;
        }
    }

    public static ArrayList<Map<String, Object>> asMapList(final Object value) {
        if (value instanceof JSONArray) {
            JSONArray json = (JSONArray) value;
            ArrayList<Map<String, Object>> maplist = new ArrayList<>();
            try {
                // Same element rules as asMapArray; the list holds one HashMap per array element,
                // in array order.
                for (int k = 0; k < json.length(); k++) {
                    Map<String, Object> map = new HashMap<>();
                    JSONObject jb = json.getJSONObject(k);
                    Iterator<String> it = jb.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        Object value1 = jb.get(key);
                        map.put(key, value1);
                    }
                    maplist.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return maplist;
        } else {
            return null;
        }
    }

    public static String asString(final Object value) {
        if (value instanceof String) {
            return (String) value;
        } else if (value != null) {
            return String.valueOf(value);
        } else {
            return null;
        }
    }

    public static String[] asStringArray(final Object value) {
        if (value instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) value;
            String[] strings = new String[jsonArray.length()];
            try {
                // getString throws for elements that are not strings, so a numeric element makes
                // the whole result null.
                for (int i = 0; i < strings.length; i++)
                    strings[i] = jsonArray.getString(i);
            } catch (final JSONException e) {
                e.printStackTrace();
                return null;
            }
            return strings;
        } else {
            return null;
        }
    }

    public static ArrayList<String> asStringList(final Object value) {
        if (value instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) value;
            ArrayList<String> strings = new ArrayList<>();
            try {
                // Same element rules as asStringArray, collected into a list.
                for (int i = 0; i < jsonArray.length(); i++)
                    strings.add(jsonArray.getString(i));
            } catch (final JSONException e) {
                e.printStackTrace();
                return null;
            }
            return strings;
        } else {
            return null;
        }
    }
}
