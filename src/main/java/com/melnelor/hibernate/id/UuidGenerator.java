/*
 * Keeps an entity's existing id and otherwise falls back to the inherited UUID generation.
 * ReflectUtil supplies the current id, and only a null or empty-string value triggers a new one.
 */
package com.melnelor.hibernate.id;

import com.melnelor.hibernate.util.ReflectUtil;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.UUIDGenerator;

/**
 * Uuid生成策略（System.Guid.NewGuid().ToString()）
 * GeneratedValue(generator="system-uuid",strategy=GenerationType.IDENTITY)
 */
public class UuidGenerator extends UUIDGenerator {

    @Override
	public Serializable generate(SharedSessionContractImplementor session, Object object) throws HibernateException {
    	Serializable id = (Serializable) ReflectUtil.getIdValue(object);
        // A numeric id, even 0, counts as set here and is returned unchanged.
        if (id == null || (String.class.isInstance(id) && id.toString().length() == 0)) {
        	id = super.generate(session, object);
        }
        return id;
    }
	
}
