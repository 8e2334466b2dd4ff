package org.hibernate.dialect;

/**
 * Stand-in for HighGo DB's own Hibernate dialect, which no registry serves; users of HighGo DB
 * bring the vendor's class. HighGo DB speaks PostgreSQL's SQL, so this only extends Hibernate's
 * PostgreSQL dialect. It is compiled for the build and tests and left out of the jar.
 */
public class HgdbDialect extends PostgreSQL10Dialect {

}
