// Stands in for ObjectBox (io.objectbox.query): builds a query from property conditions (joined by AND).
package io.objectbox.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.Property;

public class QueryBuilder<T> {
    public enum StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(values -> {
            Object stored = values.get(property.id);
            return stored instanceof Number && ((Number) stored).longValue() == value;
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        conditions.add(values -> {
            Object stored = values.get(property.id);
            if (!(stored instanceof String) || value == null) {
                return false;
            }
            return order == StringOrder.CASE_INSENSITIVE
                    ? ((String) stored).equalsIgnoreCase(value) : stored.equals(value);
        });
        return this;
    }

    public QueryBuilder<T> and() {
        return this;
    }

    public Query<T> build() {
        // Because the list is copied, this builder can be built again or extended after build; the
        // library closes its builder in build, so later calls on it throw IllegalStateException.
        List<Predicate<Map<Integer, Object>>> all = new ArrayList<>(conditions);
        return new Query<>(box, values -> {
            for (Predicate<Map<Integer, Object>> c : all) {
                if (!c.test(values)) {
                    return false;
                }
            }
            return true;
        });
    }
}
