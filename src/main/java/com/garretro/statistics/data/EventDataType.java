/*
 * Enum of cache row types; the key is what insert stores and what countByType counts.
 */
package com.garretro.statistics.data;

/**
 * Kind of data kept in the cache and uploaded together; the key is the cache's y_type.
 */
public enum EventDataType {

	EVENT("event");

	private String key;

	EventDataType(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
