/*
 * Static helpers over the share_date SharedPreferences file: put and get choose the typed setter
 * or getter from the runtime class of the value or default, and remove and clear write through
 * EditorApplier. Only String, Integer, Boolean, Float and Long are handled; put writes nothing for
 * other types and get returns null for them. put saves synchronously with commit, while remove and
 * clear use apply when it can be found.
 */
package com.talnovio.lizijinfu_project.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SpUtils {

    private static final String FILE_NAME = "share_date";

    /***
     * 保存数据
     */
    public static void put(Context context,String key,Object object){
        // The simple class name selects the setter, so a null object throws NullPointerException
        // here.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if("String".equals(type)){
            editor.putString(key, (String) object);
        }else if("Integer".equals(type)){
            editor.putInt(key, (Integer) object);
        }else if("Boolean".equals(type)){
            editor.putBoolean(key, (Boolean) object);
        }else if("Float".equals(type)){
            editor.putFloat(key, (Float) object);
        }else if("Long".equals(type)){
            editor.putLong(key, (Long) object);
        }
        // commit runs even when no branch matched, saving the file with no change.
        editor.commit();
    }

    /***
     * 读取数据
     */
    public static Object get(Context context, String key,Object defaultObject){
        // The default's type decides which getter runs, so reading a key stored under another type
        // makes SharedPreferences throw ClassCastException.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        if("String".equals(type)){
           return sharedPreferences.getString(key, (String) defaultObject);
        }else if("Integer".equals(type)){
           return sharedPreferences.getInt(key, (Integer) defaultObject);
        }else if("Boolean".equals(type)){
           return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        }else if("Float".equals(type)){
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        }else if("Long".equals(type)){
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        EditorApplier.applyOrCommit(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        EditorApplier.applyOrCommit(editor);
    }

    /**
     * 查询某个key是否已经存在
     */
    public static boolean contains2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值
     */
    public static Map<String, ?> getAll2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }


    /**
     * APPLY改进的源码，如果版本支持，就是使用Apply提交
     * 避免了一种版本在调用不同的API，写一堆重复的代码
     */
    private static class EditorApplier {

        // --------------------------反射处理是否在支持apply提交--------------------------------------------
        private static final Method applyMethod = findApplyMethod(); // 判断是否存在 Apply 方找出此方法

        /**
         * Looks up apply once, when the nested class is initialised; if the method is absent the
         * field stays null.
         */
        private static Method findApplyMethod() {
            Method applyMethod = null;
            try {
                applyMethod = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return applyMethod;
        }

        /**
         * 反射提交
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            boolean isApply = false;
            try {
                // Only reflective failures fall back to commit; a successful apply finishes the
                // disk write in the background.
                if (applyMethod != null) { // 当做 apply方式去处理
                    applyMethod.invoke(editor);
                    isApply = true;
                }
            } catch (IllegalArgumentException e) {
                isApply = false;
            } catch (IllegalAccessException e) {
                isApply = false;
            } catch (InvocationTargetException e) {
                isApply = false;
            }

            // commit runs when apply is absent or its invocation failed, so the change is handed
            // to one of the two either way.
            if (!isApply) { // 当做 commit方式去处理
                editor.commit();
            }
        }
    }
}
