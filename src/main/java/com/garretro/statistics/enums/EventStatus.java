/*
 * Its name is the status text that StatisticsCore.recordEvent writes into each cached event.
 */
package com.garretro.statistics.enums;

/**
 * 事件状态
 */
public enum EventStatus {

    SUCCESS("success");

    private String name;

    EventStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
