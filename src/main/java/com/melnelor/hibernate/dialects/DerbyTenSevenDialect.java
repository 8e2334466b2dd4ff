/*
 * Extends Hibernate's DerbyTenSevenDialect so booleans and bits are stored in smallint columns as
 * 1 or 0, with column DDL, SQL literals and JDBC binding all changed to agree.
 */
package com.melnelor.hibernate.dialects;

import java.sql.Types;

import org.hibernate.type.descriptor.sql.SmallIntTypeDescriptor;
import org.hibernate.type.descriptor.sql.SqlTypeDescriptor;

public class DerbyTenSevenDialect extends org.hibernate.dialect.DerbyTenSevenDialect {

    public DerbyTenSevenDialect() {
        super();
        // Runs after super() so it replaces the parent's DDL name for these two codes.
        registerColumnType(Types.BIT, "smallint");
        registerColumnType(Types.BOOLEAN, "smallint");
    }

    @Override
    public String toBooleanValueString(boolean bool) {
        return bool ? "1" : "0";
    }

    /**
     * BOOLEAN and BIT bind as smallint, and every other code uses the parent's result.
     */
    @Override
    public SqlTypeDescriptor getSqlTypeDescriptorOverride(int sqlCode) {
        SqlTypeDescriptor descriptor = null;
        if (sqlCode == Types.BOOLEAN) {
            descriptor = SmallIntTypeDescriptor.INSTANCE;
        } else if (sqlCode == Types.BIT) {
            descriptor = SmallIntTypeDescriptor.INSTANCE;
        } else {
            descriptor = super.getSqlTypeDescriptorOverride(sqlCode);
        }
        return descriptor;
    }

}
