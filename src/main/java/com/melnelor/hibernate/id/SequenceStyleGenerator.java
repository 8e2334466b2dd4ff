package com.melnelor.hibernate.id;

import com.melnelor.hibernate.util.ReflectUtil;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;

/**
 * 序列生成器
 */
public class SequenceStyleGenerator extends org.hibernate.id.enhanced.SequenceStyleGenerator {

	/**
	 * Uses the entity's existing id if set and not zero; otherwise draws the next value from the
	 * inherited sequence logic.
	 */
	@Override
	public Serializable generate(SharedSessionContractImplementor session, Object object) throws HibernateException {
        Serializable id = (Serializable) ReflectUtil.getIdValue(object);
        if (id == null || (String.class.isInstance(id) && id.toString().length() == 0)
        		|| (Number.class.isInstance(id) && ((Number) id).doubleValue() == 0)) {
        	id = super.generate(session, object);
        }
        return id;
    }
	
}
