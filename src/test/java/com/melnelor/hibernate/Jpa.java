package com.melnelor.hibernate;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.hibernate.Session;
import org.hibernate.cfg.AvailableSettings;

/**
 * Boots Hibernate through JPA as a user does: the unit "test" of persistence.xml, which turns on
 * the strategy provider, with the dialect, database and entities that a test names.
 */
public final class Jpa {

    /** The PostgreSQL server of the tests, set by system property or environment. */
    public static final String PG_URL = setting("PG_URL", "jdbc:postgresql://localhost:5432/postgres");
    public static final String PG_USER = setting("PG_USER", "postgres");
    public static final String PG_PASSWORD = setting("PG_PASSWORD", "postgres");

    private Jpa() {
    }

    private static String setting(String name, String fallback) {
        // A system property wins over an environment variable of the same name; the fallback
        // applies only when neither is set.
        String value = System.getProperty(name, System.getenv(name));
        return value == null ? fallback : value;
    }

    public static EntityManagerFactory boot(Class<?> dialect, String url, Class<?>... entities) {
        Map<String, Object> settings = new HashMap<>();
        settings.put(AvailableSettings.DIALECT, dialect.getName());
        settings.put(AvailableSettings.JPA_JDBC_URL, url);
        // Credentials go only with the exact PostgreSQL URL, so the in-memory Derby and H2 URLs
        // boot without a user or password.
        if (url.equals(PG_URL)) {
            settings.put(AvailableSettings.JPA_JDBC_USER, PG_USER);
            settings.put(AvailableSettings.JPA_JDBC_PASSWORD, PG_PASSWORD);
        }
        // Only the entities that a test passes are mapped in this factory.
        settings.put(AvailableSettings.LOADED_CLASSES, Arrays.asList(entities));
        return Persistence.createEntityManagerFactory("test", settings);
    }

    /** Runs the work in one transaction. */
    public static <T> T inTx(EntityManagerFactory emf, Function<EntityManager, T> work) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            T result = work.apply(em);
            em.getTransaction().commit();
            return result;
        } finally {
            em.close();
        }
    }

    /** Saves the entity with Session.save, which hands a preset id to the generator. */
    public static Object save(EntityManagerFactory emf, Object entity) {
        // Returns the identifier that save assigned, read after the commit.
        return inTx(emf, em -> em.unwrap(Session.class).save(entity));
    }

    public static <T> T find(EntityManagerFactory emf, Class<T> type, Object id) {
        return inTx(emf, em -> em.find(type, id));
    }

    /** The type of a column as the database's JDBC metadata names it. */
    public static String columnType(EntityManagerFactory emf, String table, String column) {
        return inTx(emf, em -> em.unwrap(Session.class).doReturningWork(connection -> {
            DatabaseMetaData metaData = connection.getMetaData();
            // Metadata lookups match the stored case of names: "Flagged" is looked up as "FLAGGED"
            // where unquoted identifiers are stored upper case (Derby, H2) and as "flagged" in
            // PostgreSQL.
            boolean upper = metaData.storesUpperCaseIdentifiers();
            try (ResultSet rs = metaData.getColumns(null, null, upper ? table.toUpperCase() : table.toLowerCase(),
                    upper ? column.toUpperCase() : column.toLowerCase())) {
                // Null when no column matches; the type is lower-cased so tests compare names like
                // "int2" whatever case the driver reports.
                return rs.next() ? rs.getString("TYPE_NAME").toLowerCase() : null;
            }
        }));
    }
}
