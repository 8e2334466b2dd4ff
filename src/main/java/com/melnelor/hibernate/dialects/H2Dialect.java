/*
 * Extends Hibernate's H2Dialect so booleans and bits are stored as tinyint 1 or 0, with column
 * DDL, SQL literals and JDBC binding kept in step.
 */
package com.melnelor.hibernate.dialects;

import java.sql.Types;

import org.hibernate.type.descriptor.sql.SqlTypeDescriptor;
import org.hibernate.type.descriptor.sql.TinyIntTypeDescriptor;

public class H2Dialect extends org.hibernate.dialect.H2Dialect {

	public H2Dialect() {
		super();
		// Runs after super() so it replaces the parent's DDL names for these codes.
		registerColumnType(Types.BIT, "tinyint");
		registerColumnType(Types.BOOLEAN, "tinyint");
	}
	
	@Override
	public String toBooleanValueString(boolean bool) {
	    return bool ? "1" : "0";
	}

	/**
	 * BOOLEAN and BIT get tinyint binding, and other codes use the parent's result.
	 */
	@Override
    public SqlTypeDescriptor getSqlTypeDescriptorOverride(int sqlCode) {
        SqlTypeDescriptor descriptor = null;
        if (sqlCode == Types.BOOLEAN) {
            descriptor = TinyIntTypeDescriptor.INSTANCE;
        } else if (sqlCode == Types.BIT) {
            descriptor = TinyIntTypeDescriptor.INSTANCE;
        } else {
            descriptor = super.getSqlTypeDescriptorOverride(sqlCode);
        }
        return descriptor;
    }
	
	
}
