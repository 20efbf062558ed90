/*
 * Holds an immigration adviser's name; it has no status code and implements Serializable.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import java.io.Serializable;

/**
 * 好望角移民顾问
 */
public class GuwenBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
