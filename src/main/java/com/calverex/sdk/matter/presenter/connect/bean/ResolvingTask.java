/*
 * A Runnable that hands one operational name to NsdResolver under the "_matter._tcp." service type
 * and reports through the callback fixed at construction. Equality and hash use only the name, so
 * two tasks for the same name with different callbacks are equal, and a set or a contains check
 * holds at most one per name.
 */
package com.calverex.sdk.matter.presenter.connect.bean;

import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matterlib.MdnsServiceCallback;

import java.util.Objects;

public class ResolvingTask implements Runnable {
    /**
     * Because equals and hashCode read this public field, changing it while the task sits in a
     * hash-based collection would leave it unfindable.
     */
    public String operationalName;
    private final MdnsServiceCallback resolveCallback;

    public ResolvingTask(String operationalName, MdnsServiceCallback resolveCallback) {
        this.operationalName = operationalName;
        this.resolveCallback = resolveCallback;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResolvingTask that = (ResolvingTask) o;
        return Objects.equals(operationalName, that.operationalName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(operationalName);
    }

    @Override
    public void run() {
        NsdResolver.getInstance().resolve(operationalName, "_matter._tcp.", 0, 0, resolveCallback);
    }

    @Override
    public String toString() {
        return "ResolvingTask{" +
                "operationalName='" + operationalName + '\'' +
                '}';
    }
}
