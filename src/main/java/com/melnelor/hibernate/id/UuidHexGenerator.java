/*
 * Returns the entity's preset id when ReflectUtil finds one, and calls the inherited hex UUID
 * generation only for a null or empty-string id.
 */
package com.melnelor.hibernate.id;

import com.melnelor.hibernate.util.ReflectUtil;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.UUIDHexGenerator;

/**
 * UuidHex生成策略（System.Guid.NewGuid().ToString("N")）
 * UUIDHexGenerator
 */
public class UuidHexGenerator extends UUIDHexGenerator {

    @Override
	public Serializable generate(SharedSessionContractImplementor session, Object object) throws HibernateException {
        Serializable id = (Serializable) ReflectUtil.getIdValue(object);
        // There is no zero test, so any Number id, including 0, is kept.
        if (id == null || (String.class.isInstance(id) && id.toString().length() == 0)) {
        	id = super.generate(session, object);
        }
        return id;
    }

}
