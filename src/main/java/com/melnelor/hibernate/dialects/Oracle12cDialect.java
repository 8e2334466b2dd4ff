/*
 * Subclasses Hibernate's Oracle12cDialect without changing or adding any behaviour.
 */
package com.melnelor.hibernate.dialects;

public class Oracle12cDialect extends org.hibernate.dialect.Oracle12cDialect {

}
