/*
 * Extends Hibernate's HgdbDialect so BLOB columns are created as bytea and bound as long
 * varbinary.
 */
package com.melnelor.hibernate.dialects;

import java.sql.Types;

import org.hibernate.type.descriptor.sql.LongVarbinaryTypeDescriptor;
import org.hibernate.type.descriptor.sql.SqlTypeDescriptor;

public class HgdbDialect extends org.hibernate.dialect.HgdbDialect {

    public HgdbDialect() {
        super();
        this.registerColumnType(Types.BLOB, "bytea");
    }

    @Override
    public SqlTypeDescriptor getSqlTypeDescriptorOverride(int sqlCode) {
        // The parent is still asked first, but its answer for BLOB is overwritten below.
        SqlTypeDescriptor descriptor = super.getSqlTypeDescriptorOverride(sqlCode);

        if (Types.BLOB == sqlCode) {
            descriptor = LongVarbinaryTypeDescriptor.INSTANCE;
        }
        return descriptor;
    }

}
