/*
 * Subclasses Hibernate's Oracle10gDialect without changing or adding any behaviour.
 */
package com.melnelor.hibernate.dialects;

public class Oracle10gDialect extends org.hibernate.dialect.Oracle10gDialect {

}
