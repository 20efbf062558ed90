/*
 * Stores and reads cache entries as files named by key inside one directory set by init, shared
 * through a static instance. String and object writes become bytes in the platform default
 * charset, with objects serialized by fastjson first. Reads decode the same way, so values
 * round-trip. Write and read failures are printed and swallowed, which leaves reads returning
 * null.
 */
package cn.dranevex.android.fso.library.cache;

import cn.dranevex.android.fso.library.cache.impl.IDisk;
import cn.dranevex.android.fso.library.utils.FileUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * 文件缓存
 */

public class FileCache implements IDisk {
    private static FileCache CACHE;
    private String path;

    public static FileCache getInstance() {
        if (CACHE == null) {
            CACHE = new FileCache();
        }
        return CACHE;
    }

    /**
     * Creates the directory and records it. Every other method resolves names against this path,
     * so init must run first.
     */
    public void init(String path) {
        FileUtils.createDirectory(path);
        this.path = path;
    }

    @Override
    public void put(String data, String name) {
        try {
            FileUtils.saveText(path, name, data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void put(byte[] data, String name) {
        try {
            FileUtils.saveText(path, name, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void remove(String name) {
        File file = new File(path, name);
        FileUtils.DeleteFile(file);
    }

    @Override
    public void removeAll() {
        File file = new File(path);
        FileUtils.DeleteFile(file);
    }

    @Override
    public void put(Object obj, String key) {
        String data = JSON.toJSONString(obj);
        try {
            FileUtils.saveText(path, key, data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getStringData(String key) {
        byte[] res = getByteArrayData(key);
        // A missing or unreadable file gives null, not an empty string.
        return res == null ? null : new String(res);
    }

    @Override
    public <T> T getObjectData(Class<T> clazz, String key) {
        String json = getStringData(key);
        // Empty content is treated like a missing entry and returns null without calling the
        // parser.
        if (json == null || json.equals("")) return null;
        return JSONObject.parseObject(json, clazz);
    }

    @Override
    public byte[] getByteArrayData(String key) {
        // Keys are joined to the directory as plain file names, so a key containing separators
        // points into subdirectories.
        String cacheFile = path + File.separator + key;
        byte[] res = null;
        try {
            res = FileUtils.toByteArray(cacheFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }
}
