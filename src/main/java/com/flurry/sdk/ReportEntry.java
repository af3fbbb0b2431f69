/*
 * Represents a report entry ordered by priority, then by sequence, with named values and optional
 * JSON extras. Equality, hashing and ordering use only priority and sequence, so two entries with
 * the same pair count as duplicates in sets and maps.
 */
package com.flurry.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class ReportEntry implements Comparable {
    Map<String, ReportEntryValue> entries = new HashMap<>();
    JSONObject extras;
    ReportPriority priority;
    public int revision;
    public int sequence;

    public ReportEntry(ReportEntry other) {
        this.priority = other.priority;
        this.sequence = other.sequence;
        this.revision = other.revision;
        this.extras = other.extras;
        // The value map is copied, so changes to the copy's entries leave the source alone, but
        // extras is the same JSONObject.
        this.entries = new HashMap<>(other.entries);
    }

    @Override
    public final int compareTo(Object obj) {
        ReportEntry other = (ReportEntry) obj;
        ReportPriority ownPriority = this.priority;
        ReportPriority otherPriority = other.priority;
        // An entry with priority Ooooo sorts before one with a different priority; equal
        // priorities sort by ascending sequence, so sequences 3 and 7 give -4.
        return ownPriority != otherPriority ? ownPriority == ReportPriority.Ooooo ? -1 : 1 : this.sequence - other.sequence;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReportEntry)) {
            return false;
        }
        ReportEntry other = (ReportEntry) obj;
        if (this.priority != other.priority || this.sequence != other.sequence) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.priority.hashCode() * 31) + this.sequence;
    }

    public final Set<Map.Entry<String, ReportEntryValue>> entrySet() {
        return this.entries.entrySet();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.priority);
        sb.append(":");
        sb.append(this.sequence);
        sb.append(":");
        sb.append(this.revision);
        return sb.toString();
    }

    public ReportEntry(ReportPriority priority) {
        this.priority = priority;
    }
}
