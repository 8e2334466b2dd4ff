/*
 * Checks which value ReflectUtil.getIdValue picks from a map and from classes that mark their id
 * in different ways: an @Id field, an @Id getter, a getID method, a field named ID, or an @Id only
 * on a mapped superclass.
 */
package com.melnelor.hibernate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.junit.Test;

public class ReflectUtilTest {

    /**
     * Every fixture also has getName, so picking the wrong member would return a string instead of
     * the expected number.
     */
    static class IdField {
        @Id
        private Long key = 1L;
        private String name = "name";

        public String getName() {
            return name;
        }
    }

    static class IdGetter {
        public String getName() {
            return "name";
        }

        @Id
        public Long getKey() {
            return 2L;
        }
    }

    static class GetIdMethod {
        public String getName() {
            return "name";
        }

        public Long getID() {
            return 3L;
        }
    }

    static class IdNamedField {
        private Long ID = 4L;

        public String getName() {
            return "name";
        }
    }

    @MappedSuperclass
    static class Base {
        @Id
        String id = "id";
    }

    static class Named extends Base {
        public String getName() {
            return "alice";
        }
    }

    @Test
    public void findsTheIdAndNeverAnotherGetter() {
        // The map holds its id under the key "ID", so the expected result is 5L.
        Map<String, Object> map = new HashMap<>();
        map.put("ID", 5L);
        map.put("name", "name");
        assertEquals(5L, ReflectUtil.getIdValue(map));
        assertEquals(1L, ReflectUtil.getIdValue(new IdField()));
        assertEquals(2L, ReflectUtil.getIdValue(new IdGetter()));
        assertEquals(3L, ReflectUtil.getIdValue(new GetIdMethod()));
        assertEquals(4L, ReflectUtil.getIdValue(new IdNamedField()));
        // An @Id on a superclass is not looked for: no id, rather than the name.
        assertNull(ReflectUtil.getIdValue(new Named()));
    }
}
