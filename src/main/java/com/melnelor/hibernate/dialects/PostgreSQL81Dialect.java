/*
 * Extends Hibernate's PostgreSQL81Dialect to store booleans and bits as int2 numbers, and CLOB and
 * BLOB as text and bytea. The constructor sets the DDL names, toBooleanValueString sets the SQL
 * literals and getSqlTypeDescriptorOverride sets the value binding, and all three must agree.
 */
package com.melnelor.hibernate.dialects;

import java.sql.Types;

import org.hibernate.type.descriptor.sql.LongNVarcharTypeDescriptor;
import org.hibernate.type.descriptor.sql.LongVarbinaryTypeDescriptor;
import org.hibernate.type.descriptor.sql.LongVarcharTypeDescriptor;
import org.hibernate.type.descriptor.sql.SqlTypeDescriptor;
import org.hibernate.type.descriptor.sql.TinyIntTypeDescriptor;

public class PostgreSQL81Dialect extends org.hibernate.dialect.PostgreSQL81Dialect {

    /**
     * Registrations come after super() so they replace the parent's DDL names for the same codes.
     */
    public PostgreSQL81Dialect() {
        super();
        registerColumnType(Types.BIT, "int2");
        registerColumnType(Types.BOOLEAN, "int2");

        registerColumnType(Types.CLOB, "text");
        registerColumnType(Types.BLOB, "bytea");
    }

    /**
     * Gives the literal that matches the int2 column: true gives 1 and false gives 0.
     */
    @Override
    public String toBooleanValueString(boolean bool) {
        return bool ? "1" : "0";
    }

    /**
     * BOOLEAN, BIT, CLOB, NCLOB and BLOB never reach super, and every other code gets the parent's
     * descriptor.
     */
    @Override
    public SqlTypeDescriptor getSqlTypeDescriptorOverride(int sqlCode) {
        SqlTypeDescriptor descriptor = null;
        if (sqlCode == Types.BOOLEAN) {
            descriptor = TinyIntTypeDescriptor.INSTANCE;
        } else if (sqlCode == Types.BIT) {
            descriptor = TinyIntTypeDescriptor.INSTANCE;
        } else if (Types.CLOB == sqlCode) {
            descriptor = LongVarcharTypeDescriptor.INSTANCE;
        } else if (Types.NCLOB == sqlCode) {
            descriptor = LongNVarcharTypeDescriptor.INSTANCE;
        } else if (Types.BLOB == sqlCode) {
            descriptor = LongVarbinaryTypeDescriptor.INSTANCE;
        } else {
            descriptor = super.getSqlTypeDescriptorOverride(sqlCode);
        }
        return descriptor;
    }

}
