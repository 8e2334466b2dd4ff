/*
 * Extends Hibernate's Kingbase8Dialect so booleans are kept in int2 columns holding 1 or 0, while
 * BIT keeps the parent's handling.
 */
package com.melnelor.hibernate.dialects;

import java.sql.Types;

import org.hibernate.type.descriptor.sql.SqlTypeDescriptor;
import org.hibernate.type.descriptor.sql.TinyIntTypeDescriptor;

public class Kingbase8Dialect extends org.hibernate.dialect.Kingbase8Dialect {

    public Kingbase8Dialect() {
        super();
        registerColumnType(Types.BOOLEAN, "int2");
    }

    @Override
    public String toBooleanValueString(boolean bool) {
        return bool ? "1" : "0";
    }

    @Override
    public SqlTypeDescriptor getSqlTypeDescriptorOverride(int sqlCode) {
        // The parent decides first, and then only BOOLEAN is replaced with tinyint binding; for
        // example, BIT returns the parent's descriptor.
        SqlTypeDescriptor descriptor = super.getSqlTypeDescriptorOverride(sqlCode);

        if (Types.BOOLEAN == sqlCode) {
            descriptor = TinyIntTypeDescriptor.INSTANCE;
        }
        return descriptor;
    }

}
