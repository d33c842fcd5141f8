package com.cyrifen.trackcontrol;

/**
 * One tracking level: its name and rank.
 */
public class TrackLevelBean {
    public String name;

    /**
     * The rank the levels are sorted by; lower values come first.
     */
    public int level;
}
