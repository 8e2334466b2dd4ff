/*
 * Wraps the inherited GUID generation so that an entity keeps any id it already has. ReflectUtil
 * reads the current id, and the parent generator runs only when that id is null or an empty
 * string.
 */
package com.melnelor.hibernate.id;

import com.melnelor.hibernate.util.ReflectUtil;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.GUIDGenerator;

/**
 * Guid生成策略（GeneratedValue(generator="system-guid",strategy=GenerationType.IDENTITY)）
 */
public class GuidGenerator extends GUIDGenerator {

    @Override
	public Serializable generate(SharedSessionContractImplementor session, Object object) throws HibernateException {
        Serializable id = (Serializable) ReflectUtil.getIdValue(object);
        // Numbers get no zero test here, so a preset 0 is returned as is.
        if (id == null || (String.class.isInstance(id) && id.toString().length() == 0)) {
        	id = super.generate(session, object);
        }
        return id;
    }

}
