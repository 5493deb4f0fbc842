// Stand-in for LitePal 3.x's FluentQuery: runs the where clause given to LitePal.where (with ? placeholders) on an entity table.
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String where;
    private final String[] args;

    FluentQuery(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            where = null;
            args = new String[0];
        } else {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalAccess.query(modelClass, where, args, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalAccess.query(modelClass, where, args, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
