package cn.dranevex.android.fso.library.cache.impl;

/**
 * 持久化层
 */

public interface     IDisk {
    /**
     * 保存写入文本
     * @param data
     * @param name
     */
    void put(String data,String name);

    /**
     * 保存写入byte[]
     * @param data
     * @param name
     */
    void put(byte[] data,String name);

    /**
     * 保存对象
     * @param obj
     * @param key
     */
    void put(Object obj,String key);

    /**
     * 移除指定的值
     * @param name
     */
    void remove(String name);

    /**
     * 移除所有
     */
    void removeAll();

    /**
     * 根据name获取数据
     * @param key
     * @return
     */
    String getStringData(String key);

    /**
     * 根据key获取数据
     * @param clazz
     * @param key
     * @return
     */
    <T> T getObjectData(Class<T> clazz, String key);

    /**
     * 根据name获取数据
     * @param key
     * @return
     */
    byte[] getByteArrayData(String key);
}
