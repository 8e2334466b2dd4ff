package com.melnelor.hibernate.dialects;

import static com.melnelor.hibernate.Jpa.PG_URL;
import static com.melnelor.hibernate.Jpa.boot;
import static com.melnelor.hibernate.Jpa.columnType;
import static com.melnelor.hibernate.Jpa.find;
import static com.melnelor.hibernate.Jpa.inTx;
import static com.melnelor.hibernate.Jpa.save;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import javax.persistence.Entity;
import javax.persistence.EntityManagerFactory;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;

import org.junit.Test;

/**
 * Each dialect booted through JPA against a real database: hbm2ddl makes the schema, rows round-trip
 * and the column types are read back from JDBC metadata.
 */
public class DialectTest {

    /**
     * The entity name is both the HQL name and the table name that columnType looks up.
     */
    @Entity(name = "Flagged")
    public static class Flagged {
        @Id
        @GeneratedValue
        public Long id;
        public boolean flag;
    }

    @Entity(name = "Lobs")
    public static class Lobs {
        @Id
        @GeneratedValue
        public Long id;
        @Lob
        public String text;
        @Lob
        public byte[] data;
    }

    @Entity(name = "Bytes")
    public static class Bytes {
        @Id
        @GeneratedValue
        public Long id;
        @Lob
        public byte[] data;
    }

    /**
     * Saves a true and a false row, reads them back, finds only the true one with an HQL boolean
     * literal and returns the type of the boolean column.
     */
    private static String checkBooleans(EntityManagerFactory emf) {
        Flagged yes = new Flagged();
        yes.flag = true;
        Object yesId = save(emf, yes);
        // This row keeps the default false flag.
        Object noId = save(emf, new Flagged());
        assertTrue(find(emf, Flagged.class, yesId).flag);
        assertFalse(find(emf, Flagged.class, noId).flag);
        // The result must be exactly the one id, so the table must hold no other true row when
        // this runs.
        assertEquals(Collections.singletonList(yesId), inTx(emf, em -> em
                .createQuery("select e.id from Flagged e where e.flag = true").getResultList()));
        return columnType(emf, "Flagged", "flag");
    }

    /** Saves text and bytes as LOBs and reads them back. */
    private static void checkLobs(EntityManagerFactory emf) {
        Lobs lobs = new Lobs();
        // Non-ASCII characters check that the text LOB keeps multi-byte characters.
        lobs.text = "大对象 text";
        // Includes 0 and -1 (0xFF), the byte values most likely to be mangled in transit.
        lobs.data = new byte[] {0, 1, -1, 42};
        Lobs found = find(emf, Lobs.class, save(emf, lobs));
        assertEquals(lobs.text, found.text);
        assertArrayEquals(lobs.data, found.data);
    }

    @Test
    public void derbyStoresBooleansAsSmallint() {
        // create=true makes the in-memory Derby database on first connect.
        EntityManagerFactory emf = boot(DerbyTenSevenDialect.class, "jdbc:derby:memory:dialects;create=true",
                Flagged.class);
        assertEquals("smallint", checkBooleans(emf));
        emf.close();
    }

    @Test
    public void h2StoresBooleansAsTinyint() {
        EntityManagerFactory emf = boot(H2Dialect.class, "jdbc:h2:mem:dialects", Flagged.class);
        assertEquals("tinyint", checkBooleans(emf));
        emf.close();
    }

    @Test
    public void postgreSqlDialectsStoreBooleansAsInt2AndLobsInline() {
        // Every dialect boots against the same server, one after another; each factory is closed
        // before the next boots.
        for (Class<?> dialect : Arrays.asList(PostgreSQL81Dialect.class, PostgreSQL82Dialect.class,
                PostgreSQL9Dialect.class, PostgreSQL91Dialect.class, PostgreSQL92Dialect.class,
                PostgreSQL93Dialect.class, PostgreSQL94Dialect.class, PostgreSQL95Dialect.class,
                PostgreSQL10Dialect.class)) {
            EntityManagerFactory emf = boot(dialect, PG_URL, Flagged.class, Lobs.class);
            // The dialect's name is the message, so a failure shows which dialect broke.
            assertEquals(dialect.getSimpleName(), "int2", checkBooleans(emf));
            assertEquals(dialect.getSimpleName(), "text", columnType(emf, "Lobs", "text"));
            assertEquals(dialect.getSimpleName(), "bytea", columnType(emf, "Lobs", "data"));
            checkLobs(emf);
            emf.close();
        }
    }

    /** PostgreSQL stands in for HighGo DB. */
    @Test
    public void hgdbStoresBlobsAsBytea() {
        EntityManagerFactory emf = boot(HgdbDialect.class, PG_URL, Bytes.class);
        assertEquals("bytea", columnType(emf, "Bytes", "data"));
        Bytes bytes = new Bytes();
        bytes.data = new byte[] {7, 0, -7};
        assertArrayEquals(bytes.data, find(emf, Bytes.class, save(emf, bytes)).data);
        emf.close();
    }

    /** PostgreSQL stands in for KingbaseES; the vendor's parent maps LOBs to types it lacks. */
    @Test
    public void kingbaseStoresBooleansAsInt2() {
        EntityManagerFactory emf = boot(Kingbase8Dialect.class, PG_URL, Flagged.class);
        assertEquals("int2", checkBooleans(emf));
        emf.close();
    }

    /** H2 in Oracle mode stands in for an Oracle server; ids come from a sequence. */
    @Test
    public void oracleDialectsRoundTrip() {
        for (Class<?> dialect : Arrays.asList(Oracle10gDialect.class, Oracle12cDialect.class)) {
            EntityManagerFactory emf = boot(dialect, "jdbc:h2:mem:oracle;MODE=Oracle", Flagged.class);
            // The column type is not asserted here; only the round trip and the HQL literal are
            // checked.
            checkBooleans(emf);
            emf.close();
        }
    }
}
