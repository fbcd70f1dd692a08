/*
 * Hash key that pairs a name with an integer code. Two keys are equal when their codes match and
 * their names are both null or equal.
 */
package com.google.appinventor.components.runtime;

public class NameCodeKey {

    private String name;
    private int code;

    public NameCodeKey(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NameCodeKey key = (NameCodeKey) o;

        if (code != key.code) return false;
        return !(name != null ? !name.equals(key.name) : key.name != null);
    }

    @Override
    public int hashCode() {
        // A null name hashes as 0, so new NameCodeKey(null, 5) hashes to 5, which agrees with
        // equals treating two null names as equal.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + code;
        return result;
    }
}
